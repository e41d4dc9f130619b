/*
 * Runs the splash screen and advances the main looper by the splash duration, so its timed start
 * of the home screen fires. It then builds that home screen and prints its title and every visible
 * text.
 */
package de.torvolin.event;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;

import de.torvolin.event.view.activities.HomeScreenActivity;
import de.torvolin.event.view.activities.SplashActivity;

import java.time.Duration;

/**
 * Starts the app the way its host does and prints the screen it reaches; not a test (run it with
 * mvn test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false).
 */
public class AppLauncher extends AppTest {

	@Test
	public void launch() throws Exception {
		SplashActivity splash = start(SplashActivity.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_DURATION));
		Activity screen = startNext(splash, HomeScreenActivity.class);
		// Lets the home screen's posted work run before its texts are read.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Screen: " + screen.getClass().getSimpleName() + " \"" + screen.getTitle() + "\"");
		for (String text : texts(screen.getWindow().getDecorView())) {
			System.out.println("  " + text);
		}
	}
}
