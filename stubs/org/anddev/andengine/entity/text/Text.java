package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.opengl.font.Font;

/**
 * Stand-in for AndEngine: a string in a font at a position. Nothing is drawn.
 */
public class Text extends Entity {

	private final Font mFont;
	private final String mText;

	public Text(final float pX, final float pY, final Font pFont, final String pText) {
		super(pX, pY);
		this.mFont = pFont;
		this.mText = pText;
	}

	public String getText() {
		return this.mText;
	}

	/** Colour belongs to the renderer, which is not rebuilt. */
	public void setColor(final float pRed, final float pGreen, final float pBlue) {
	}
}
