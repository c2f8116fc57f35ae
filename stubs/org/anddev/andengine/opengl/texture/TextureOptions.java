package org.anddev.andengine.opengl.texture;

/**
 * Stand-in for AndEngine: how a renderer would filter a texture. Nothing is drawn, so it holds
 * nothing.
 */
public class TextureOptions {

	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();

	private TextureOptions() {
	}
}
