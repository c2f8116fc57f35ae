/*
 * Builds the main menu: a background, a single "play" button, and a one-time copy of the four
 * stored preferences from DataManager into the shared GameManager. Touch handling is split between
 * two listeners that share the touchSprite field. The area listener enlarges a sprite when it is
 * pressed. It opens the difficulty select scene when the remembered sprite is released and tagged
 * "play". The scene listener restores the scale on any release and clears the remembered sprite.
 */
package com.dralaria.guessthecode.scene;

import com.dralaria.guessthecode.GuessTheCode;
import com.dralaria.guessthecode.common.Constants;
import com.dralaria.guessthecode.manager.DataManager;
import com.dralaria.guessthecode.manager.GameManager;
import com.dralaria.guessthecode.manager.TextureManager;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;

public class MenuScene extends BaseScene implements Scene.IOnAreaTouchListener,
		Scene.IOnSceneTouchListener {

	/**
	 * The sprite currently held down, enlarged to 1.1. It is null when nothing is pressed.
	 */
	private Sprite touchSprite;
	private GuessTheCode guessTheCode;
	
	private DataManager dataManager;

	public MenuScene(TextureManager textureManager, GuessTheCode guessTheCode,
			DataManager dataManager) {
		super(textureManager, guessTheCode);
		this.guessTheCode = guessTheCode;
		this.dataManager = dataManager;
		loadInitialData();
		addButtons();
	}

	// LOAD INITIAL DATA
	private void loadInitialData() {
		setUserData(Constants.MENU_SCENE);
		Sprite sprite = new Sprite(0, 0, textureManager.menuBgRegion.deepCopy());
		SpriteBackground spriteBackground = new SpriteBackground(sprite);
		setBackground(spriteBackground);

		// The other scenes read these flags from GameManager, so the stored values must be copied
		// in before they are shown.
		GameManager.getInstance().setAllowSpace(dataManager.isSpaceAllowed());
		GameManager.getInstance().setAllowRepeats(
				dataManager.isRepeatAllowed());
		GameManager.getInstance().setUseLetters(dataManager.isWriteLetters());
		GameManager.getInstance().setSoundPlay(dataManager.isSoundPlay());

		setOnSceneTouchListener(this);
		setOnAreaTouchListener(this);
	}

	// ADD BUTTONS
	private void addButtons() {
		// The button is centred horizontally. Its top sits at 91% of the leftover height, so a
		// camera 800 high and a button 100 high give y = 700 × 0.91 = 637.
		Sprite playBtn = new Sprite(
				(Constants.CAMERA_WIDTH - textureManager.playBtn.getWidth()) / 2,
				(Constants.CAMERA_HEIGHT - textureManager.playBtn.getHeight())
						* 0.91f, textureManager.playBtn.deepCopy());
		// The tag is what onAreaTouched compares against to choose the action.
		playBtn.setUserData("play");
		attachChild(playBtn);
		registerTouchArea(playBtn);
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pTouchEvent) {

		// Resets the pressed button's scale on any release, even when the finger lifts outside the
		// button, and forgets the button, so only a later press on it can navigate.
		if (touchSprite != null && pTouchEvent.isActionUp()) {
			touchSprite.setScale(1f);
			touchSprite = null;
		}
		return false;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		if (pTouchArea instanceof Sprite) {
			if (pTouchEvent.isActionDown()) {
				touchSprite = (Sprite) pTouchArea;
				touchSprite.setScale(1.1f);
			}
			if (pTouchEvent.isActionUp()) {
				// The press decides which button acts, since the release checks the remembered
				// sprite rather than the area now under the finger.
				if (touchSprite != null && touchSprite.getUserData() != null) {
					String userData = touchSprite.getUserData().toString();
					if (userData.equalsIgnoreCase("play")) {
						guessTheCode.setScene(Constants.DIFFICULTY_SELECT_SCENE);
					}
				}
			}
		}
		// Returning false leaves the event unhandled.
		return false;
	}

}
