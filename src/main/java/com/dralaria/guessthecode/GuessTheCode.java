/*
 * Runs the game as an AndEngine activity: it builds a 60 fps portrait engine, loads the loading
 * texture, audio and saved sound setting, then starts on a LoadingScene. Scenes change through
 * setScene, which clears the current scene, builds the new one from a scene id in Constants and
 * hands it to the engine. The current scene's user data holds its id, which the back key and
 * onResume parse to decide where to go and which music to resume. Music is paused and resumed only
 * while the sound flag kept in GameManager is on.
 */
package com.dralaria.guessthecode;

import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.dralaria.guessthecode.common.Constants;
import com.dralaria.guessthecode.manager.AudioManager;
import com.dralaria.guessthecode.manager.DataManager;
import com.dralaria.guessthecode.manager.GameManager;
import com.dralaria.guessthecode.manager.TextureManager;
import com.dralaria.guessthecode.scene.BaseScene;
import com.dralaria.guessthecode.scene.DifficultySelectScene;
import com.dralaria.guessthecode.scene.GameScene;
import com.dralaria.guessthecode.scene.LoadingScene;
import com.dralaria.guessthecode.scene.MenuScene;
import com.dralaria.guessthecode.scene.SettingScene;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.LimitedFPSEngine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class GuessTheCode extends BaseGameActivity{

	private Camera mCamera;
/*
 * Manager Object
 */
	private BaseScene mBaseScene;
	private TextureManager textureManager;
	private DataManager dataManager;
	
	@Override
	public Engine onLoadEngine() {
		this.mCamera = new Camera(0, 0, Constants.CAMERA_WIDTH,
						Constants.CAMERA_HEIGHT);
		Display display = ((WindowManager) getSystemService(WINDOW_SERVICE))
				.getDefaultDisplay();
		// RatioResolutionPolicy takes the device display size so the 600 by 1024 camera keeps its
		// aspect ratio on screen.
		final EngineOptions engineOptions = new EngineOptions(true,EngineOptions.ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(display.getWidth(),display.getHeight()), this.mCamera).setNeedsSound(true).setNeedsMusic(true);
						
		engineOptions.getRenderOptions().disableExtensionVertexBufferObjects();
		// Touch events are handled on the update thread, the same thread that runs scene updates.
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);
		return new LimitedFPSEngine(engineOptions, 60);
	}

	@Override
	public void onLoadResources() {
		
				textureManager = new TextureManager(this);
				textureManager.loadLoadingTexture();
			/*
			 * Prepare audio manager and load audio resources
			 */
				AudioManager.prepareAudioManager(this);
				// prepareAudioManager above must run first, since loading asks the stored
				// activity's engine for its sound and music managers.
				AudioManager.getInstance().loadAudioResources();
			/*
			 *  Prepare data manager
			 */
				dataManager = new DataManager(this);
				// Copies the saved sound preference into GameManager, which onPause and onResume
				// check before touching music.
				GameManager.getInstance().setSoundPlay(dataManager.isSoundPlay());
	}

	@Override
	public Scene onLoadScene() {

		mBaseScene = new LoadingScene(textureManager, this);
		return mBaseScene;
	}

	@Override
	public void onLoadComplete() {

	}
	
	/**
	 * clearScene runs on the old scene first; an id with no case leaves mBaseScene pointing at
	 * that cleared scene, which is then set on the engine again.
	 */
	public void setScene(int scene){
		this.mBaseScene.clearScene();
		switch(scene){
		case (Constants.MENU_SCENE):	    	this.mBaseScene = new MenuScene(textureManager,this,dataManager);
	    										break;
	    case (Constants.DIFFICULTY_SELECT_SCENE):this.mBaseScene = new DifficultySelectScene(textureManager, this);
	    										 break;
	    case  (Constants.GAME_SCENE):			this.mBaseScene = new GameScene(textureManager,this,dataManager);
	    										break;
	    case Constants.SETTING_SCENE:       	this.mBaseScene = new SettingScene(textureManager,this,dataManager);
	    										break;
		}
	this.getEngine().setScene(this.mBaseScene);
	}
	
/*
 * Handle back button behavior - Move to the right scene at the right time
 */
	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		boolean keyHandled = false;

		if (pKeyCode == KeyEvent.KEYCODE_BACK
				&& pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			
			// Back from the menu closes the activity, difficulty select returns to the menu, and
			// game and settings both return to difficulty select. Any other id, such as
			// LOADING_SCENE, matches no case, yet the key is still reported as handled.
			int sceneKey = Integer.parseInt(mBaseScene.getUserData().toString());
			switch(sceneKey){
			case Constants.MENU_SCENE:     finish();
										   break;
			case Constants.DIFFICULTY_SELECT_SCENE:setScene(Constants.MENU_SCENE);
											  	break;
			case Constants.GAME_SCENE:    	  setScene(Constants.DIFFICULTY_SELECT_SCENE);
											  break;
			case Constants.SETTING_SCENE:     setScene(Constants.DIFFICULTY_SELECT_SCENE);
			  	  							break;
			}

			keyHandled = true;
		}

		return keyHandled;
	}
	
/*
 * Handling music pause when the app goes into background/inactive mode
 */
 @Override
 protected void onPause() {
	// Both tracks are checked because either one may be playing, depending on whether the game
	// ended; nothing is paused when sound is off.
	if (GameManager.getInstance().isSoundPlay()) {
		if (AudioManager.getInstance().getGameendMusic().isPlaying()) {
			AudioManager.getInstance().getGameendMusic().pause();
		}
		if (AudioManager.getInstance().getGamePlayMusic().isPlaying()) {
			AudioManager.getInstance().getGamePlayMusic().pause();
		}
	}
	super.onPause();
 }
 
 
/*
 * Handling music on resume when the app is on foreground again		
 */
 @Override
 protected void onResume() {
	 
	  if(GameManager.getInstance()!=null){
     if(GameManager.getInstance().isSoundPlay()){
    	
       // Only the game scene resumes music: the end track if its game is completed, otherwise the
       // play track. The cast relies on the GAME_SCENE id belonging only to GameScene objects.
       int sceneKey = Integer.parseInt(mBaseScene.getUserData().toString());
       if(sceneKey == Constants.GAME_SCENE){
           if(((GameScene) mBaseScene).isGameCompleted()){
        	   AudioManager.getInstance().getGameendMusic().play();
    	   }else{
    		   AudioManager.getInstance().getGamePlayMusic().play();
    	 }
       }
     }
	  }
	 super.onResume();
 }
}
