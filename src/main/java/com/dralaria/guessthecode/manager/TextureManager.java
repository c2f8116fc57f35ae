/*
 * Loads and holds the bitmap regions and fonts for each screen of the game, as public fields that
 * other code reads after the matching load method has run. Each load method points AndEngine's
 * static asset base path at one screen's folder, then fills its fields through Utility helpers, so
 * a region stays null until its screen is loaded. loadGameTexture also loads the game-end pop-up
 * by calling loadGameEndTexture. The loading screen is handled differently: its atlas is built
 * here and registered with the engine directly, so unloadLoadingTexture can release it later.
 */
package com.dralaria.guessthecode.manager;

import android.graphics.Color;

import com.dralaria.guessthecode.GuessTheCode;
import com.dralaria.guessthecode.common.Utility;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class TextureManager {

	//---------------------------------------------
	// INSTANCE VARIABLES
	//---------------------------------------------

	/* Quizz */
	public TextureRegion gameBgRegion;
	/**
	 * In each two-element array, index 0 is loaded from the objects/10 folder and index 1 from
	 * objects/12, so callers pick the variant by index.
	 */
	public TextureRegion[] textBgSquare=new TextureRegion[2];
	public TextureRegion[] okBtn=new TextureRegion[2];
	public TextureRegion[] okBgRegion=new TextureRegion[2];
	public TextureRegion[] starsBgRegion=new TextureRegion[2];

	public Font levelSelectFont;
	public Font microFont;
	public Font settingFont;

	/**
	 * Filled by the loop in loadGameTexture, where stars[i] comes from star_(i+1).png, e.g.
	 * stars[0] from star_1.png and stars[9] from star_10.png.
	 */
	public TextureRegion[] stars=new TextureRegion[10];
	public TextureRegion star_panel;
	public TextureRegion dot1,dot2,dot3;
	public TextureRegion topboxStar;

	/* GameOverButton */
	public TextureRegion resetBtn;
	public TextureRegion menuBtn; 

	/* sound sprite resources */
	public TiledTextureRegion soundSprite;

	public TextureRegion gameOverBgRegion; 
	/**
	 * Kept as a field so the loading screen's atlas can be released later by unloadLoadingTexture.
	 */
	private BitmapTextureAtlas loadingTextureAtlas;
	public TextureRegion loadingBgRegion; 
	public TextureRegion playBtn;
	public TextureRegion menuBgRegion;
	public TextureRegion levelSelectBgRegion;

	public TextureRegion categoryeasyregion;
	public TextureRegion categoryhardregion;
	public TextureRegion categorymediumregion; 
	public TextureRegion setting;
	public TextureRegion masterTheCodeText;

	/* Level Complete Pop-up Dialog */
	public TextureRegion gameEndBox;
	public TextureRegion gameEndOkButton;
	public TextureRegion youWinButton;
	public TextureRegion tryAgainButton;

	/* Settings Texture Resources */
	public TiledTextureRegion onOffButton;
	public TextureRegion backBtn;
	public TextureRegion allowAlphabets;
	public TextureRegion allowSpace;
	public TextureRegion allowRepeats;

	/**
	 * Activity used as the asset source for every load, and as the route to the engine's own
	 * texture manager for the loading screen.
	 */
	private GuessTheCode guessTheCode;

	//---------------------------------------------
	// CONSTRUCTORS 
	//---------------------------------------------
	public TextureManager(GuessTheCode guessTheCode){
		this.guessTheCode = guessTheCode;
	}

	/**
	 * Every loader is synchronized on this instance, so two loads on the same manager cannot
	 * interleave between setting the static base path and reading assets under it.
	 */
	public synchronized void loadGameTexture() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("game/");

		levelSelectFont = Utility.loadFont(32,Color.WHITE,guessTheCode);
		microFont = Utility.loadFont(26, Color.WHITE, guessTheCode);

		/* load  background texture */
		gameBgRegion = Utility.loadTexture(1024, 1024, "bg/game_bg.png", guessTheCode);

		/* load  text background box */
		textBgSquare[0] = Utility.loadTexture(64, 64, "objects/10/text_bg_box_10.png", guessTheCode);
		textBgSquare[1] = Utility.loadTexture(64, 64, "objects/12/text_bg_box_12.png", guessTheCode);

		/* load  ok button face and back */
		okBtn[0] = Utility.loadTexture(64, 64, "objects/10/ok_button_10.png", guessTheCode);
		okBtn[1] = Utility.loadTexture(64, 64, "objects/12/ok_button_12.png", guessTheCode); 
		okBgRegion[0] = Utility.loadTexture(64, 64, "objects/10/ok_bg_box_10.png", guessTheCode);
		okBgRegion[1] = Utility.loadTexture(64, 64, "objects/12/ok_bg_box_12.png", guessTheCode); 
	
		/* stars region */
		starsBgRegion[0] = Utility.loadTexture(512, 64, "objects/10/star_bg_box_10.png", guessTheCode);
		starsBgRegion[1] = Utility.loadTexture(512, 64, "objects/12/star_bg_box_12.png", guessTheCode);

		star_panel = Utility.loadTexture(512, 128, "objects/star_panel.png", guessTheCode);

		dot1=Utility.loadTexture(32, 32, "objects/dots/1.png", guessTheCode);
		dot2=Utility.loadTexture(32, 32, "objects/dots/2.png", guessTheCode);
		dot3=Utility.loadTexture(32, 32, "objects/dots/3.png", guessTheCode);
		topboxStar = Utility.loadTexture(64, 64, "objects/stars/top_box_star.png", guessTheCode);

		/* STARS */
		for(int i=0;i<10;i++){
			stars[i]=Utility.loadTexture(64, 64, "objects/stars/star_"+(i+1)+".png", guessTheCode);
		}

		/* load game complete popup texture */
		loadGameEndTexture();

		/* GAME OVER RESOURCES */
		resetBtn = Utility.loadTexture(256, 64, "buttons/Reset.png", guessTheCode);
		menuBtn = Utility.loadTexture(256, 64, "buttons/Menu.png", guessTheCode);

		/* sound on/off sprite button */
		soundSprite = Utility.loadTiledTexture(256, 128, 2, 1, "sound/soundSprite.png", guessTheCode);  
	}

	public synchronized void loadGameEndTexture() {
		// The base path is set again even though loadGameTexture has just set the same folder, so
		// this method also works when called on its own.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("game/");
		/* Level Complete Pop-up Dialog */
		gameEndBox = Utility.loadTexture(512, 256, "gamecomplete/game_end_box.png", guessTheCode);
		gameEndOkButton = Utility.loadTexture(512, 128, "gamecomplete/ok_gameComplete.png", guessTheCode);
		youWinButton = Utility.loadTexture(512, 128, "gamecomplete/you_win.png", guessTheCode);
		tryAgainButton = Utility.loadTexture(512, 128, "gamecomplete/try_again.png", guessTheCode);
	}

	/**
	 * The menu screen needs only its background and play button, both under menu/.
	 */
	public synchronized void loadMenuTexture() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("menu/");
		/* load  background texture */
		menuBgRegion=Utility.loadTexture(1024, 1024, "bg/menuBgRegion.png", guessTheCode);
		/* load play button */
		playBtn=Utility.loadTexture(1024, 128, "gfx/playBtn.png", guessTheCode);
	}

	public synchronized void loadLevelSelectTexture() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("levelselect/");    
		levelSelectBgRegion=Utility.loadTexture(1024, 1024, "bg/menuBg.png", guessTheCode);
		categoryeasyregion = Utility.loadTexture(256, 256, "category/easy.png", guessTheCode);
		categorymediumregion = Utility.loadTexture(512, 256, "category/medium.png", guessTheCode);
		categoryhardregion = Utility.loadTexture(256, 256, "category/hard.png", guessTheCode);
		setting = Utility.loadTexture(256, 256, "category/setting.png", guessTheCode);
		masterTheCodeText = Utility.loadTexture(1024, 64, "MasterTheCodeText.png", guessTheCode);
	}

	/* Load Texture Settings Screen */
	public synchronized void loadSettingsTexture() {
		// The on-off button below is a tiled region split into 2 columns by 1 row, giving two
		// tiles, in the same way as the sound sprite in loadGameTexture.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("settings/");
		/* On Off Button Sprite */
		onOffButton =Utility.loadTiledTexture(512, 256, 2, 1, "on-off.png", guessTheCode);
		/* Back Button */
		backBtn=Utility.loadTexture(128, 128, "back.png", guessTheCode);
		allowAlphabets = Utility.loadTexture(512, 32, "texts/allow_alphabet.png", guessTheCode);
		allowSpace = Utility.loadTexture(512, 32, "texts/allow_empty.png", guessTheCode);
		allowRepeats = Utility.loadTexture(512, 32, "texts/allow_repeat.png", guessTheCode);
	}

	public synchronized void loadLoadingTexture() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("loading/");
		/* load  background texture */
		loadingTextureAtlas = new BitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The region is cut from the atlas at (0, 0), so bg/loadingbg.png, read from the loading/
		// folder, must fit inside the 1024x1024 atlas.
		loadingBgRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(loadingTextureAtlas,guessTheCode, "bg/loadingbg.png", 0, 0);
		// Registering the atlas with the engine's texture manager is what queues it for upload;
		// until then, loadingBgRegion has no loaded texture to draw from.
		guessTheCode.getEngine().getTextureManager().loadTexture(loadingTextureAtlas);
	}

	public synchronized void unloadLoadingTexture(){
		// Releases only the atlas from the latest loadLoadingTexture call, so that method must
		// have run first; loadingBgRegion still points into the released atlas afterwards.
		guessTheCode.getEngine().getTextureManager().unloadTexture(loadingTextureAtlas);
	}

	/**
	 * Loads only the game-over background; the resetBtn and menuBtn buttons are loaded by
	 * loadGameTexture from game/buttons instead.
	 */
	public synchronized void loadGameOverTexture() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gameover/");
		/* load  background texture */
		gameOverBgRegion = Utility.loadTexture(1024, 1024, "bg/gameoverbg.png", guessTheCode);
	}
}
