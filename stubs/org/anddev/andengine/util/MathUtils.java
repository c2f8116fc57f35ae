package org.anddev.andengine.util;

import java.util.Random;

/**
 * Stand-in for AndEngine: random whole numbers.
 */
public class MathUtils {

	public static final Random RANDOM = new Random(System.nanoTime());

	/** Both bounds included. */
	public static int random(final int pMin, final int pMax) {
		return pMin + RANDOM.nextInt(pMax - pMin + 1);
	}
}
