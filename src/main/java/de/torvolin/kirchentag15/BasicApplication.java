/*
 * Stores the running Application in a static field for access without a Context; getInstance
 * returns null until onCreate has run.
 */
package de.torvolin.kirchentag15;

import android.app.Application;

public class BasicApplication extends Application {
	
	private static BasicApplication INSTANCE;
	
	public static BasicApplication getInstance(){
		return INSTANCE;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		//set instance for static access
		INSTANCE = this;
	}
}
