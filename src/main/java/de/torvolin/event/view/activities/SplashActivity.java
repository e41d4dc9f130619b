/*
 * Shows the splash layout with the action bar hidden, then after a delay opens HomeScreenActivity
 * with a fade and finishes itself. The delayed step is a KtRunnable posted to a Handler in
 * onCreate, and onDestroy sets its kill flag so that a later run does nothing.
 */
package de.torvolin.event.view.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.actionbarsherlock.app.SherlockActivity;

import de.torvolin.event.model.EventAppSettingStore;
import de.torvolin.kirchentag15.R;

public class SplashActivity extends SherlockActivity {
	
	/** How long the Splash Screen should stay */
	public static final int SPLASH_DURATION = 3000;
	private SplashActivity.KtRunnable killableRunnable;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		getSupportActionBar().hide();
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_splash);
		
		SplashActivity splashActivity = this;
		// The runnable stays queued on the Handler after the activity is destroyed; the isKilled
		// check inside run is what turns a late firing into a no-op.
		killableRunnable = new SplashActivity.KtRunnable() {
			private Boolean isKilled = false;
			
			@Override
			public void run() {
				if (!isKilled) {
					Intent intent = new Intent(splashActivity, HomeScreenActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.fadein, R.anim.fadeout);
					splashActivity.finish();
				}
			}
			
			@Override
			public void kill() {
				this.isKilled = true;
			}
		};
		Handler mHandler = new Handler();
		
		// In a test version the delay is 0 ms, otherwise SPLASH_DURATION (3000 ms).
		mHandler.postDelayed(killableRunnable, EventAppSettingStore.getInstance().isTestVersion() ? 0 : SPLASH_DURATION);
	}
	
	/**
	 *  Stops the pending runnable so a destroyed SplashActivity doesn't open the home screen.
	 */
	@Override
	protected void onDestroy() {
		this.killableRunnable.kill();
		super.onDestroy();
	}
	
	public interface KtRunnable extends Runnable { public void kill(); }
}
