/*
 * Settings screen with three text labels, each paired with an on/off toggle, plus a back button.
 * Each toggle is an AnimatedSprite used only as a two-frame switch: tile 0 means on and tile 1
 * means off. Its starting tile comes from the matching GameManager flag. Releasing a toggle flips
 * its tile and writes the new value to both GameManager and DataManager. That keeps the running
 * game and the stored preferences in step, and MenuScene reloads them from storage. The back
 * button returns to the difficulty select scene.
 */
package com.dralaria.guessthecode.scene;

import com.dralaria.guessthecode.GuessTheCode;
import com.dralaria.guessthecode.common.Constants;
import com.dralaria.guessthecode.manager.DataManager;
import com.dralaria.guessthecode.manager.GameManager;
import com.dralaria.guessthecode.manager.TextureManager;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;

public class SettingScene extends BaseScene implements Scene.IOnAreaTouchListener,
		Scene.IOnSceneTouchListener {

	/**
	 * The toggle named by the current touch event. It is overwritten on every touch and only read
	 * within that call.
	 */
	private AnimatedSprite touchSprite;
	/**
	 * Holds the same reference passed to the superclass constructor.
	 */
	private TextureManager textureManager;
	private DataManager dataManager;
	private GuessTheCode guessTheCode;

	/**
	 * Vertical distance in pixels from one label row to the next.
	 */
	final int spaceBetweenLines = 150;
	/**
	 * Each toggle is drawn this many pixels higher than its label's top edge.
	 */
	final int buttonAboveText = 18;

	private final String USELETTERS = "useLetters";
	private final String ALLOWEDSPACE = "allowedSpace";
	private final String ALLOWEDREPEATS = "allowedRepeats";
	private final String BACK = "back";

	public SettingScene(TextureManager textureManager,
			GuessTheCode mainActivity, DataManager dataManager) {
		super(textureManager, mainActivity);
		this.textureManager = textureManager;
		this.dataManager = dataManager;
		this.guessTheCode = mainActivity;
		loadInitialData();
		addButtons();
	}

	private void loadInitialData() {
		setUserData(Constants.SETTING_SCENE);
		Sprite sprite = new Sprite(0, 0,
				textureManager.levelSelectBgRegion.deepCopy());
		SpriteBackground spriteBackground = new SpriteBackground(sprite);
		setBackground(spriteBackground);
		setOnSceneTouchListener(this);
		setOnAreaTouchListener(this);
	}

	private void addButtons() {

		// USE LETTERS
		Sprite allowAlphabets = new Sprite(Constants.CAMERA_WIDTH * 0.15f,
				Constants.CAMERA_HEIGHT * 0.32f,
				textureManager.allowAlphabets.deepCopy());
		attachChild(allowAlphabets);
		// The toggle starts 20 pixels past the label's right edge. With a label at x 72 and 200
		// wide, that puts the toggle at x 292.
		AnimatedSprite onOffButton = new AnimatedSprite(allowAlphabets.getX()
				+ allowAlphabets.getWidth() + 20, allowAlphabets.getY()
				- buttonAboveText, textureManager.onOffButton.deepCopy());
		registerTouchArea(onOffButton);
		onOffButton.setUserData(USELETTERS);
		attachChild(onOffButton);
		// The frame is chosen from the current flag: on shows tile 0 and off shows tile 1.
		if (GameManager.getInstance().isUseLetters()) {
			onOffButton.stopAnimation(0);
		} else {
			onOffButton.stopAnimation(1);
		}

		// ALLOW SPACE
		Sprite allowSpace = new Sprite(allowAlphabets.getX(),
				allowAlphabets.getY() + spaceBetweenLines,
				textureManager.allowSpace.deepCopy());
		attachChild(allowSpace);
		// Reusing the first toggle's x keeps all three switches in one column, whatever the widths
		// of the other labels.
		AnimatedSprite onOffButton2 = new AnimatedSprite(
				onOffButton.getX(), allowSpace.getY()
						- buttonAboveText, textureManager.onOffButton.deepCopy());
		registerTouchArea(onOffButton2);
		onOffButton2.setUserData(ALLOWEDSPACE);
		attachChild(onOffButton2);
		if (GameManager.getInstance().isAllowSpace()) {
			onOffButton2.stopAnimation(0);
		} else {
			onOffButton2.stopAnimation(1);
		}

		// ALLOW REPEATS
		Sprite allowrepeat = new Sprite(allowAlphabets.getX(),
				allowSpace.getY() + spaceBetweenLines,
				textureManager.allowRepeats.deepCopy());
		attachChild(allowrepeat);
		AnimatedSprite onOffButton3 = new AnimatedSprite(
				onOffButton.getX(), allowrepeat.getY()
						- buttonAboveText, textureManager.onOffButton.deepCopy());
		registerTouchArea(onOffButton3);
		onOffButton3.setUserData(ALLOWEDREPEATS);
		attachChild(onOffButton3);
		if (GameManager.getInstance().isAllowRepeats()) {
			onOffButton3.stopAnimation(0);
		} else {
			onOffButton3.stopAnimation(1);
		}

		// The back button is placed near the top-left corner, at 6% of the width and 8% of the
		// height.
		Sprite backButton = new Sprite(Constants.CAMERA_WIDTH * 0.06f,
				Constants.CAMERA_HEIGHT * 0.08f, textureManager.backBtn.deepCopy());
		registerTouchArea(backButton);
		backButton.setUserData(BACK);
		attachChild(backButton);
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pTouchEvent) {
		// Touches outside the registered areas are ignored.
		return false;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		// Only the three toggles are AnimatedSprites, and each has a tag. That lets this branch
		// read the user data without a null check.
		if (pTouchArea instanceof AnimatedSprite) {
			touchSprite = (AnimatedSprite) pTouchArea;
			String userData = touchSprite.getUserData().toString();
			// Acting only on release makes one tap flip the switch once. Presses and moves do
			// nothing.
			if (pTouchEvent.isActionUp()) {
				if (userData.equalsIgnoreCase(USELETTERS)) {
					// The shown frame is the source of truth for the current state. Tile 0 (on)
					// switches everything to off and tile 1; any other tile switches to on and
					// tile 0.
					if (touchSprite.getCurrentTileIndex() == 0) {
						GameManager.getInstance().setUseLetters(false);
						// Saving through DataManager lets the choice survive until MenuScene
						// copies it back on its next construction.
						dataManager.setWriteLetters(false);
						touchSprite.stopAnimation(1);
					} else {
						GameManager.getInstance().setUseLetters(true);
						dataManager.setWriteLetters(true);
						touchSprite.stopAnimation(0);
					}
				} else if (userData.equalsIgnoreCase(ALLOWEDSPACE)) {
					if (touchSprite.getCurrentTileIndex() == 0) {
						GameManager.getInstance().setAllowSpace(false);
						dataManager.setSpaceAllowed(false);
						touchSprite.stopAnimation(1);
					} else {
						GameManager.getInstance().setAllowSpace(true);
						dataManager.setSpaceAllowed(true);
						touchSprite.stopAnimation(0);
					}
				} else if (userData.equalsIgnoreCase(ALLOWEDREPEATS)) {
					if (touchSprite.getCurrentTileIndex() == 0) {
						GameManager.getInstance().setAllowRepeats(false);
						dataManager.setRepeatAllowed(false);
						touchSprite.stopAnimation(1);
					} else {
						GameManager.getInstance().setAllowRepeats(true);
						dataManager.setRepeatAllowed(true);
						touchSprite.stopAnimation(0);
					}
				}
			}
		} else if (pTouchArea instanceof Sprite) {
			// This branch runs for any touch event that reaches the back button, including the
			// initial press.
			if (((Sprite) pTouchArea).getUserData().toString().equals(BACK)) {
				guessTheCode.setScene(Constants.DIFFICULTY_SELECT_SCENE);

			}
		}
		// Returning false leaves the event unhandled.
		return false;
	}

}
