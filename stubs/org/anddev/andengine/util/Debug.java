package org.anddev.andengine.util;

import android.util.Log;

/**
 * Stand-in for AndEngine: logs errors.
 */
public class Debug {

	public static void e(final Throwable pThrowable) {
		Log.e("AndEngine", "Exception", pThrowable);
	}
}
