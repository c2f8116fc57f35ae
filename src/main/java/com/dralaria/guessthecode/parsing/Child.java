/*
 * A mutable record of two floats and a string, filled in setter by setter. Until they are set, the
 * floats stay 0 and the type stays null.
 */
package com.dralaria.guessthecode.parsing;

/**
 * One child element of a level file: its position and type.
 */
public class Child {

	private float x;
	private float y;
	private String type;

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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
