/*
 * Installed by init as the default uncaught-exception handler; each crash is saved to crash.log,
 * then passed to whatever handler was installed before it.
 */
package com.cylaza.cyvidex;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/** Writes an uncaught exception's stack trace to a file in the app's files dir, then hands it on. */
public class MyCrashHandler implements Thread.UncaughtExceptionHandler {

	private static final MyCrashHandler INSTANCE = new MyCrashHandler();
	private Context context;
	private Thread.UncaughtExceptionHandler previous;

	public static MyCrashHandler getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
		this.context = context;
		// Not remembering itself keeps a repeated init from passing crashes back to itself.
		if (Thread.getDefaultUncaughtExceptionHandler() != this)
			previous = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// FileWriter truncates, so only the latest crash is kept; any failure while writing is
		// swallowed so the earlier handler is still called.
		try (PrintWriter out = new PrintWriter(new FileWriter(new File(context.getFilesDir(), "crash.log")))) {
			ex.printStackTrace(out);
		} catch (Exception e) {
		}
		if (previous != null)
			previous.uncaughtException(thread, ex);
	}
}
