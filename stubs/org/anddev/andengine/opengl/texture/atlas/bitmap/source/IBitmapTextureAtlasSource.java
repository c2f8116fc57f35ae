package org.anddev.andengine.opengl.texture.atlas.bitmap.source;

import android.graphics.Bitmap;

/**
 * Stand-in for AndEngine: something that makes the bitmap to place on an atlas.
 */
public interface IBitmapTextureAtlasSource {

	public Bitmap onLoadBitmap(Bitmap.Config pBitmapConfig);
}
