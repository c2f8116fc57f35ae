/*
 * Base for the game's scenes: it keeps the activity and texture manager for subclasses and offers
 * a full reset.
 */
package com.dralaria.guessthecode.scene;

import com.dralaria.guessthecode.GuessTheCode;
import com.dralaria.guessthecode.manager.TextureManager;

import org.anddev.andengine.entity.scene.Scene;

public class BaseScene extends Scene {

	protected GuessTheCode mainActivity;
	protected TextureManager textureManager;
	
	public BaseScene(TextureManager textureManager, GuessTheCode guessTheCode) {
		this.mainActivity = guessTheCode;
		this.textureManager = textureManager;
		
	}

	public void clearScene() {
		// The teardown is queued on the engine's update thread, so the scene is not yet empty when
		// this method returns.
		mainActivity.runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				clearEntityModifiers();
				clearTouchAreas();
				clearUpdateHandlers();
				detachChildren();
			}
		});

	}
	
}
