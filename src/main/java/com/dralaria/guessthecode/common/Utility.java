/*
 * Static helpers that create textures and fonts on the activity's engine. Each texture helper
 * makes a bilinear, premultiplied-alpha atlas of the given size, loads it into the engine's
 * texture manager, covers it with a same-size TransparentBitmapTextureAtlasSource and places the
 * asset at the atlas origin, returning that region. The font helpers do the same with a fixed 256
 * by 256 atlas and also register the font with the engine's font manager.
 */
package com.dralaria.guessthecode.common;

import android.graphics.Typeface;

import com.dralaria.guessthecode.GuessTheCode;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Utility {
	
	/**
	 * Static, so one value is shared by every caller; it starts at level 1.
	 */
	public static int 	levelId  = 1;
	
	
	public static  TextureRegion loadTexture(int width,int height,String path,GuessTheCode guessTheCode){
	/*
	 * Create Texture Atlas for the textures to be loaded
	 */
	BitmapTextureAtlas texture   =      new BitmapTextureAtlas(width,height,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	guessTheCode.getEngine().getTextureManager().loadTexture(texture);
	
	// Drawn first at 0,0 over the full atlas, so the asset region created next at the same origin
	// sits on top of it; width and height must be large enough to hold the asset.
	BitmapTextureAtlasTextureRegionFactory.createFromSource(texture,new TransparentBitmapTextureAtlasSource(width,height),0,0);
    TextureRegion textureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture,guessTheCode,path,0,0);
	

	return textureRegion;
	
}
	public static TiledTextureRegion loadTiledTexture(int width,int height,int col,int row,String path,GuessTheCode guessTheCode){
		BitmapTextureAtlas texture   =      new BitmapTextureAtlas(width,height,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		guessTheCode.getEngine().getTextureManager().loadTexture(texture);
		
		BitmapTextureAtlasTextureRegionFactory.createFromSource(texture,new TransparentBitmapTextureAtlasSource(width,height),0,0);
		// col and row split the asset into a grid of tiles; for example, 4 columns by 2 rows gives
		// 8 tiles.
		TiledTextureRegion textureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(texture,guessTheCode,path,0,0,col,row);

		return textureRegion;
	}
/*
 * Basic font loader
 */
	public static Font loadFont(int fontSize,int fontColor,GuessTheCode guessTheCode){
	
	/*
	 * Create font for text display
	 */
	BitmapTextureAtlas mFontTexture = new BitmapTextureAtlas(256, 256,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	// Uses the default typeface in bold with antialiasing, and all glyphs share the fixed 256 by
	// 256 atlas.
	Font mFont = new Font(mFontTexture, Typeface.create(Typeface.DEFAULT,Typeface.BOLD), fontSize,true, fontColor);
	guessTheCode.getEngine().getTextureManager().loadTexture(mFontTexture);
	BitmapTextureAtlasTextureRegionFactory.createFromSource(mFontTexture,new TransparentBitmapTextureAtlasSource(256,256),0,0);

	guessTheCode.getEngine().getFontManager().loadFont(mFont);
	
	return mFont;
}
/*
 * Loader for custom font from asset
 */
	public static Font loadCustomFont(int fontSize,int fontColor,String path,GuessTheCode guessTheCode){
	
	BitmapTextureAtlas mFontTexture = new BitmapTextureAtlas(256, 256,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	Font mFont = FontFactory.createFromAsset(mFontTexture,guessTheCode, path,fontSize,true, fontColor);

	guessTheCode.getEngine().getTextureManager().loadTexture(mFontTexture);
	BitmapTextureAtlasTextureRegionFactory.createFromSource(mFontTexture,new TransparentBitmapTextureAtlasSource(256,256),0,0);
	// Registration with the font manager lets the engine load the font's glyphs onto the atlas.
	guessTheCode.getEngine().getFontManager().loadFont(mFont);
	
	return mFont;
}
}
