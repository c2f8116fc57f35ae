/*
 * Hands a texture atlas a blank bitmap of the width and height fixed at construction. Each load
 * makes a new bitmap in whatever pixel format the atlas asks for, so nothing is cached between
 * loads.
 */
package com.dralaria.guessthecode.common;

import android.graphics.Bitmap;

import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

/**
 * A fully transparent bitmap of the given size, placed under every asset so that the parts of an
 * atlas that no image covers stay clear.
 */
public class TransparentBitmapTextureAtlasSource implements IBitmapTextureAtlasSource {

	private final int width;
	private final int height;

	public TransparentBitmapTextureAtlasSource(int width, int height) {
		this.width = width;
		this.height = height;
	}

	@Override
	public Bitmap onLoadBitmap(Bitmap.Config pBitmapConfig) {
		// A new bitmap starts with every pixel 0, which is fully transparent.
		return Bitmap.createBitmap(width, height, pBitmapConfig);
	}
}
