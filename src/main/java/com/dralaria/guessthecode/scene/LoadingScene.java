/*
 * Shows a dithered splash background, then after two seconds of scene updates loads the game,
 * level-select, menu and settings textures, switches to the menu scene and frees the loading
 * texture. The constructor must set the background before starting the timer, because the timer's
 * callback unloads the very texture that background draws from.
 */
package com.dralaria.guessthecode.scene;

import com.dralaria.guessthecode.GuessTheCode;
import com.dralaria.guessthecode.common.Constants;
import com.dralaria.guessthecode.manager.TextureManager;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.util.GLHelper;

public class LoadingScene extends BaseScene {

	public LoadingScene(TextureManager textureManager, GuessTheCode mainActivity) {
		super(textureManager, mainActivity);
		loadInitialData();
		loadAllTextures();
	}

	
	private void loadInitialData() {
		setUserData(Constants.LOADING_SCENE);
		// A deep copy of the region gives this sprite its own region object, separate from the
		// texture manager's.
		setBackground(new SpriteBackground(new Sprite(0, 0,textureManager.loadingBgRegion.deepCopy()) {
			@Override
			protected void onInitDraw(GL10 pGL) {
				GLHelper.enableDither(pGL);
				super.onInitDraw(pGL);
			}
		}));
		
	}
	
	
	// LOAD ALL TEXTURES, THEN SWITCH TO THE MENU
	private void loadAllTextures() {
		
		// The 2.0 is seconds of scene update time, so the splash stays at least that long even
		// when loading is quick.
		registerUpdateHandler(new TimerHandler(
				2.0f, new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler timerHandler) {
						unregisterUpdateHandler(timerHandler);
						textureManager.loadGameTexture();
						textureManager.loadLevelSelectTexture();
						textureManager.loadMenuTexture();
						textureManager.loadSettingsTexture();
						mainActivity.setScene(Constants.MENU_SCENE);
						// Unloading comes after the scene switch, so the splash background stops
						// being drawn before its texture goes away.
						textureManager.unloadLoadingTexture();
					}
				}));
	}
}
