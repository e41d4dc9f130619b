/*
 * Application base that keeps its own static instance and, in onCreate, runs the subclass's
 * AppInitializer so the singletons exist before any activity starts.
 */
package de.torvolin.kirchentag15;

import android.app.Activity;

public abstract class EgApplication extends BasicApplication{

	private static EgApplication INSTANCE;
	
	public static EgApplication getInstance(){
		return INSTANCE;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		//set instance for static access
		INSTANCE = this;
		// Runs after INSTANCE is set, so initializer code can already call getInstance.
		initSingletons();
		
	}
	
	public abstract void onActivityStart(Activity activity);
	
	protected void initSingletons(){
		getInitializer().initApp();
	}

	protected abstract AppInitializer getInitializer();
}
