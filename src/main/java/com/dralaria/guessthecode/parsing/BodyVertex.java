/*
 * A plain mutable point of two floats, read and written only through getters and setters. Neither
 * setter checks its value, and both coordinates start at 0.
 */
package com.dralaria.guessthecode.parsing;

/**
 * One vertex of a polygon outline, in pixels relative to the body origin.
 */
public class BodyVertex {

	private float x;
	private float y;

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}
}
