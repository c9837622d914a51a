/*
 * Robolectric tests of Android startup. The first test checks the application's package, flags and
 * source location and that MyCrashHandler is the default handler. It then checks that an uncaught
 * thread crash, after MyCrashHandler.init, reaches a previously set handler and is written to
 * crash.log. The second test sets up MainActivity and expects GMain.me to exist and the purchase
 * dialog to be a PurchaseBridge.
 */
package com.cylaza.cyvidex;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.pm.ApplicationInfo;

import com.sg.cyvidex.GMain;

@RunWith(RobolectricTestRunner.class)
public class AndroidStartTest {

	@Test
	public void applicationStarts() throws Exception {
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		ApplicationInfo ai = app.getApplicationInfo();
		assertEquals("com.cylaza.cyvidex3", app.getPackage());
		assertEquals(Integer.toString(ai.flags), app.getAppFlags());
		assertNotNull(ai.sourceDir);
		assertEquals(ai.sourceDir, app.getLocation());

		assertSame(MyCrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
		Throwable[] handed = new Throwable[1];
		// This capturing handler is installed before init, and the test requires the crash to
		// arrive in handed[0].
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> handed[0] = e);
		MyCrashHandler.getInstance().init(app);
		RuntimeException crash = new RuntimeException("boom");
		Thread thread = new Thread(() -> { throw crash; });
		// Joining waits for the thread to die, and its uncaught handler runs before that, so
		// handed[0] is set by the assertion.
		thread.start();
		thread.join();
		assertSame(crash, handed[0]);
		String log = new String(Files.readAllBytes(new File(app.getFilesDir(), "crash.log").toPath()));
		assertTrue(log, log.contains("RuntimeException: boom"));
	}

	@Test
	public void activityStartsGame() {
		Robolectric.buildActivity(MainActivity.class).setup();
		assertNotNull(GMain.me);
		assertTrue(GMain.dialog instanceof PurchaseBridge);
	}
}
