/*
 * Builds the difficulty menu: on construction it tags the scene, pauses playing music when sound
 * is enabled, sets the background and stacks four centred buttons. Each button carries a string
 * tag as user data. Area touches dispatch on that tag to set the code length (3, 4 or 5) and open
 * the game scene, or to open the settings scene. A pressed button grows to 1.1 and is reset to 1.0
 * on release through the shared last-touched sprite.
 */
package com.dralaria.guessthecode.scene;

import com.dralaria.guessthecode.GuessTheCode;
import com.dralaria.guessthecode.common.Constants;
import com.dralaria.guessthecode.manager.AudioManager;
import com.dralaria.guessthecode.manager.GameManager;
import com.dralaria.guessthecode.manager.TextureManager;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;

public class DifficultySelectScene extends BaseScene implements Scene.IOnSceneTouchListener, Scene.IOnAreaTouchListener{

	private TextureManager textureManager;
	private GuessTheCode guessTheCode;
	/**
	 * Last button that got an area touch, null until the first one; onSceneTouchEvent uses it to
	 * undo the press scaling.
	 */
	private Sprite touchSprite;
	/**
	 * Tags stored as button user data and matched case-insensitively in onAreaTouched.
	 */
	private final String EASY = "easy";
	private final String MEDIUM = "medium";
	private final String HARD = "hard";
	private final String SETTING = "setting";

	public DifficultySelectScene(TextureManager textureManager,GuessTheCode guessTheCode) {
		super(textureManager, guessTheCode);
		this.textureManager = textureManager;
		this.guessTheCode = guessTheCode;


		// Both calls read texture regions, so textureManager must already be assigned above.
		loadInitialData();
		addButtons();
	}
	private void loadInitialData(){

		setUserData(Constants.DIFFICULTY_SELECT_SCENE);

		// With sound disabled the music is left untouched here.
		if(GameManager.getInstance().isSoundPlay()){
			if(AudioManager.getInstance().getGameendMusic().isPlaying()){
				AudioManager.getInstance().getGameendMusic().pause();
			}
			if(AudioManager.getInstance().getGamePlayMusic().isPlaying()){
				AudioManager.getInstance().getGamePlayMusic().pause();
			}

		}

		final Sprite bg = new Sprite(0, 0, textureManager.levelSelectBgRegion.deepCopy());
		SpriteBackground spriteBackground = new SpriteBackground(bg);
		setBackground(spriteBackground);
		
		// Area touches drive the buttons; scene touches only catch releases so a pressed button
		// can shrink back.
		setOnSceneTouchListener(this);
		setOnAreaTouchListener(this);
	}

	private void addButtons() {
		Sprite masterTheCode = new Sprite(10, 100, textureManager.masterTheCodeText.deepCopy());
		masterTheCode.setScale(0.9f);
		attachChild(masterTheCode);

		// Centred horizontally, placed at 30% of the free vertical space; for example, a 480x800
		// camera and a 200x80 region give x = (480-200)*0.5 = 140 and y = (800-80)*0.3 = 216.
		Sprite easyBtn = new Sprite((Constants.CAMERA_WIDTH - textureManager.categoryeasyregion.getWidth())*0.5f, (Constants.CAMERA_HEIGHT-textureManager.categoryeasyregion.getHeight())*0.3f, textureManager.categoryeasyregion.deepCopy());
		attachChild(easyBtn);
		easyBtn.setUserData(EASY);
		// Only registered sprites reach onAreaTouched, so the title sprite never reacts to
		// touches.
		registerTouchArea(easyBtn);

		// Each later button sits 40 px below the one above; with easy at y 216 and 80 high, medium
		// lands at 216+80+40 = 336.
		Sprite mediumBtn = new Sprite((Constants.CAMERA_WIDTH - textureManager.categorymediumregion.getWidth())*0.5f, easyBtn.getY()+easyBtn.getHeight()+40, textureManager.categorymediumregion.deepCopy());
		attachChild(mediumBtn);
		mediumBtn.setUserData(MEDIUM);
		registerTouchArea(mediumBtn);

		Sprite difficultBtn = new Sprite((Constants.CAMERA_WIDTH - textureManager.categoryhardregion.getWidth())*0.5f, mediumBtn.getY()+mediumBtn.getHeight()+40, textureManager.categoryhardregion.deepCopy());
		attachChild(difficultBtn);
		difficultBtn.setUserData(HARD);
		registerTouchArea(difficultBtn);
		
		Sprite settingBtn = new Sprite((Constants.CAMERA_WIDTH - textureManager.setting.getWidth())*0.5f, difficultBtn.getY()+difficultBtn.getHeight()+40, textureManager.setting.deepCopy());
		attachChild(settingBtn);
		settingBtn.setUserData(SETTING);
		registerTouchArea(settingBtn);
		
	}

	@Override
	public boolean onAreaTouched(TouchEvent pTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if(pTouchArea instanceof Sprite){
			touchSprite = (Sprite)pTouchArea;
			// Every registered button got a tag in addButtons, so getUserData is non-null for
			// them.
			String userData = touchSprite.getUserData().toString();
			if(pTouchEvent.isActionUp()){
				touchSprite.setScale(1.0f);
				if(userData.equalsIgnoreCase(EASY)){
					// Easy sets a code length of 3 in the shared GameManager before the game scene
					// is shown; medium uses 4 and hard 5.
					GameManager.getInstance().setLengthOfCode(3);
					guessTheCode.setScene(Constants.GAME_SCENE);

				}
				else if(userData.equalsIgnoreCase(MEDIUM)){
					GameManager.getInstance().setLengthOfCode(4);
					guessTheCode.setScene(Constants.GAME_SCENE);

				}
				else if(userData.equalsIgnoreCase(HARD)){
					GameManager.getInstance().setLengthOfCode(5);
					guessTheCode.setScene(Constants.GAME_SCENE);
				}
				else if(userData.equalsIgnoreCase(SETTING)){
					guessTheCode.setScene(Constants.SETTING_SCENE);
				}
				
			}

			// enlarge the button while it is pressed
			if(pTouchEvent.isActionDown()){
				touchSprite.setScale(1.1f);

			}
		}
		// Returning false leaves the touch unhandled by the area, so the scene listener can see it
		// too.
		return false;
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pTouchEvent) {
		// Any release anywhere resets the last pressed button, which covers a finger dragged off
		// the button before lifting.
		if(touchSprite != null){
			if(pTouchEvent.isActionUp()){
				touchSprite.setScale(1.0f);
			}
		}
		return false;
	}

}
