package org.anddev.andengine.opengl.util;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for AndEngine: switches on a GL state for the renderer, which is not rebuilt.
 */
public class GLHelper {

	public static void enableDither(final GL10 pGL) {
		// GL is called every time here; AndEngine skips the call when dithering is already on.
		pGL.glEnable(GL10.GL_DITHER);
	}
}
