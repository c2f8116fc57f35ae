package com.dralaria.guessthecode.scene;

import android.opengl.GLES10;

import com.dralaria.guessthecode.GuessTheCode;
import com.dralaria.guessthecode.common.Constants;
import com.dralaria.guessthecode.manager.AudioManager;
import com.dralaria.guessthecode.manager.CodeManager;
import com.dralaria.guessthecode.manager.DataManager;
import com.dralaria.guessthecode.manager.GameManager;
import com.dralaria.guessthecode.manager.TextureManager;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;

public class GameScene extends BaseScene implements Scene.IOnAreaTouchListener {

	private int noOfRows = 0;
	private int activeRow = 0;	
	
	private ArrayList<Sprite>container;
	private ArrayList<String> alphabets = new ArrayList<String>();
	private ArrayList<Integer> generatedCode = new ArrayList<Integer>();
	private Sprite activeSprite = null;
	private boolean starPanelActive = false;
	private final float spaceBetweenObjects = 2.8f;
	private final String OK = "ok";
	private final String STARBASE = "starbase";
	private final String RESET = "reset";
	private final String MENU = "menu";
	private final String SOUND = "sound";
	private final String CLOSE = "close";
	private final String STARPANEL = "starpanel";
	private Sprite ansSprite;
	private Sprite starPanel;
	private ArrayList<Integer>codeToSend;
	private Sprite gameLoseSprite;
	private Sprite gameWonSprite;
	private Sprite okSprite;
	private Text scoreText;
	private Sprite gameEndSprite;
	private boolean gameCompleted;
	//Manager References
	private TextureManager textureManager;
	private  GuessTheCode guessTheCode;
	private  DataManager dataManager;
	private  CodeManager codeManager;


	public GameScene(TextureManager textureManager,GuessTheCode guessTheCode,DataManager dataManager) {
		super(textureManager,guessTheCode);
		codeToSend = new ArrayList<Integer>();
		container = new ArrayList<Sprite>();
		this.gameCompleted = false;
		this.textureManager =textureManager;
		this.guessTheCode = guessTheCode;
		this.dataManager = dataManager;
		this.codeManager = new CodeManager();

		loadInitialData();
		addObjects();
		addButtons();
		createColorPanel();
	}

	/**
	 * Load initial scene data.
	 */
	private void loadInitialData() {

		setUserData(Constants.GAME_SCENE);
		setValues();

		setBackground(new SpriteBackground(new Sprite(0, 0, textureManager.gameBgRegion.deepCopy())));
		generatedCode = codeManager.generateRandomCode();
		setOnAreaTouchListener(this);
	}

	/**
	 * Create alphabet data for game.
	 */
	private void setValues(){

		if(GameManager.getInstance().isUseLetters()){
			addAlphabets();
		}

		if(GameManager.getInstance().getLengthOfCode() <=4)
			noOfRows = 10;
		else 
			noOfRows = 12;
		setLimits();
	}

	/**
	 * Fill the letters shown on the stars.
	 */
	private void addAlphabets(){
		if(GameManager.getInstance().getLengthOfCode() <=4){
			alphabets.add("H");
			alphabets.add("I");
			alphabets.add("A");
			alphabets.add("B");
			alphabets.add("C");
			alphabets.add("D");
			alphabets.add("E");
			alphabets.add("F");
			alphabets.add(" ");
			alphabets.add(" ");
		}else{
			alphabets.add("A");
			alphabets.add("B");
			alphabets.add("C");
			alphabets.add("D");
			alphabets.add("E");
			alphabets.add("F");
			alphabets.add("G");
			alphabets.add("H");
			alphabets.add(" ");
			alphabets.add(" ");
		}
	}

	private void setLimits(){

		if(GameManager.getInstance().getLengthOfCode() <=4){
			GameManager.getInstance().setLowerLimit(2);
		}else{
			GameManager.getInstance().setLowerLimit(0);
		}
	}

	/**
	 * Add base game objects.
	 */
	private void addObjects(){
		float x = 119f;
		float y = 82f;
		int textureIndex = 0;
		int starspace = 5;
		if(noOfRows == 12){
			textureIndex = 1;
			starspace =3;
		}
		else{
			y = 122f;
		}

		int noOfSpace = 1+GameManager.getInstance().getLengthOfCode();
		float spaceBetweenStars = (textureManager.starsBgRegion[textureIndex].getWidth() - (45+5) * GameManager.getInstance().getLengthOfCode()) /noOfSpace;
		float starx = spaceBetweenStars;
		activeRow = noOfRows-1;
		for(int i=0;i<noOfRows;i++){

			if(i==0){
				ansSprite = new Sprite(x, 3, textureManager.starsBgRegion[textureIndex].deepCopy());
				attachChild(ansSprite);
				for(int j=0;j<GameManager.getInstance().getLengthOfCode();j++){
					Sprite star = new Sprite(starx, 7, textureManager.topboxStar.deepCopy());
					ansSprite.attachChild(star);
					starx += spaceBetweenStars +star.getWidth();
				}
				ansSprite.setAlpha(0.0f); // will be invisible.
				ansSprite.setBlendFunction(GLES10.GL_SRC_ALPHA, GLES10.GL_ONE_MINUS_SRC_ALPHA);
			}
			Sprite starBg = new Sprite(x, y, textureManager.starsBgRegion[textureIndex].deepCopy());
			attachChild(starBg);
			Sprite textBase = new Sprite(-56.8f, 0, textureManager.textBgSquare[textureIndex].deepCopy());
			starBg.attachChild(textBase);
			Sprite okBase = new Sprite(starBg.getWidth()+spaceBetweenObjects, 0, textureManager.okBgRegion[textureIndex].deepCopy());
			starBg.attachChild(okBase);
			Sprite okSprite = new Sprite(starBg.getWidth()+spaceBetweenObjects+3, 1, textureManager.okBtn[textureIndex].deepCopy());
			okSprite.setUserData(OK);
			starBg.attachChild(okSprite);
			if(i == activeRow)
				okSprite.setVisible(true);
			else
				okSprite.setVisible(false);

			Text seriesNo =null;
			if(noOfRows - i <= 9){
				seriesNo = new Text(textBase.getX()+20, textBase.getY()+8, textureManager.levelSelectFont, ""+(noOfRows-i));
			}else{
				seriesNo = new Text(textBase.getX()+9, textBase.getY()+8, textureManager.levelSelectFont, ""+(noOfRows-i));
			}
			seriesNo.setColor(183f/255,115f/255,224f/255);
			starBg.attachChild(seriesNo);

			
			starx =spaceBetweenStars;
			for(int j=0;j<GameManager.getInstance().getLengthOfCode();j++){
				Sprite star = new Sprite(starx, starspace, textureManager.stars[8].deepCopy());
				star.setUserData(""+8);
				starBg.attachChild(star);
				starx += spaceBetweenStars +star.getWidth();
			}
		
			y += starBg.getHeight()+15;
			starBg.setUserData(STARBASE);
			container.add(starBg);
		}
		activateFirstRow();
	}

	/**
	 * Add button for menu ,sound , reset.
	 */
	private void addButtons(){
		Sprite menuBtn = new Sprite(Constants.CAMERA_WIDTH-textureManager.menuBtn.getWidth()-5, Constants.CAMERA_HEIGHT-textureManager.menuBtn.getHeight(), textureManager.menuBtn.deepCopy());
		menuBtn.setUserData(MENU);
		registerTouchArea(menuBtn);
		attachChild(menuBtn);

		Sprite restartBtn = new Sprite(menuBtn.getX(), menuBtn.getY()-textureManager.resetBtn.getHeight(), textureManager.resetBtn.deepCopy());
		restartBtn.setUserData(RESET);
		registerTouchArea(restartBtn);
		attachChild(restartBtn);

		final AnimatedSprite soundSprite = new AnimatedSprite(0, Constants.CAMERA_HEIGHT-textureManager.soundSprite.getHeight(), textureManager.soundSprite.deepCopy());
		if(GameManager.getInstance().isSoundPlay()){

			if(AudioManager.getInstance().getGameendMusic().isPlaying()){
				AudioManager.getInstance().getGameendMusic().pause();
			}
			AudioManager.getInstance().getGamePlayMusic().play();
			soundSprite.stopAnimation(0);
		}
		else {
			

			if(AudioManager.getInstance().getGameendMusic().isPlaying()){
				AudioManager.getInstance().getGameendMusic().pause();
			}
			if(AudioManager.getInstance().getGamePlayMusic().isPlaying()){
				AudioManager.getInstance().getGamePlayMusic().pause();
			}
			soundSprite.stopAnimation(1);
		}

		registerTouchArea(soundSprite);
		soundSprite.setUserData(SOUND);
		attachChild(soundSprite);
	}


	/**
	 * Enable touch on first row of scene.
	 */
	private void activateFirstRow(){
		for(int i=0;i<container.get(activeRow).getChildCount();i++){
			if(container.get(activeRow).getChild(i).getUserData()!=null)
				registerTouchArea((Sprite)container.get(activeRow).getChild(i));
		}
	}

	@Override
	public boolean onAreaTouched(TouchEvent pTouchEvent,Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,float pTouchAreaLocalY) {


		if(pTouchArea instanceof AnimatedSprite){
			if(pTouchEvent.isActionUp()){
				AnimatedSprite touchSprite = (AnimatedSprite) pTouchArea;
				if(touchSprite.getUserData().toString().equalsIgnoreCase(SOUND)){
					if(dataManager.isSoundPlay()){
						dataManager.setSoundPlay(false);
						GameManager.getInstance().setSoundPlay(false);
						if(!isGameCompleted()){
							if(AudioManager.getInstance().getGamePlayMusic().isPlaying())
								AudioManager.getInstance().getGamePlayMusic().pause();
						}
						else{
							if(AudioManager.getInstance().getGameendMusic().isPlaying()){
								AudioManager.getInstance().getGameendMusic().pause();
							}
						}
						touchSprite.stopAnimation(1);
					}else {
						dataManager.setSoundPlay(true);
						GameManager.getInstance().setSoundPlay(true);
						if(!isGameCompleted()){
							if(!AudioManager.getInstance().getGamePlayMusic().isPlaying()){
								AudioManager.getInstance().getGamePlayMusic().play();
							}
						}else{

							if(!AudioManager.getInstance().getGameendMusic().isPlaying()){
								AudioManager.getInstance().getGameendMusic().play();
							}
						}
						touchSprite.stopAnimation(0);
					}
				}
			}
		}
		else if(pTouchArea instanceof Sprite){
			Sprite touchSprite = (Sprite) pTouchArea;
			String userData = touchSprite.getUserData().toString();	

			if(pTouchEvent.isActionUp()){

				if(userData.equals(MENU)){
					guessTheCode.setScene(Constants.DIFFICULTY_SELECT_SCENE);
				}else if(userData.equals(RESET)){
					guessTheCode.setScene(Constants.GAME_SCENE);
				}else if(userData.equalsIgnoreCase(CLOSE) && starPanelActive){						
					hideStarPanel();
				}else if(userData.equalsIgnoreCase("GAMEENDOK") && touchSprite.isVisible()){
					gameEndSprite.setVisible(false);
					okSprite.setVisible(false);
					scoreText.setVisible(false);
					if(gameWonSprite!=null)
						gameWonSprite.setVisible(false);	
					if(gameLoseSprite!=null)
						gameLoseSprite.setVisible(false);
				}
				else if(!starPanelActive && userData.equalsIgnoreCase(OK) && touchSprite.isVisible()){
					if(GameManager.getInstance().isSoundPlay()){
						AudioManager.getInstance().getButtonClicked().play();
					}
					//Click ok
					collectTheCode();
				}
				else if(starPanelActive && touchSprite.getParent().getUserData().toString().equalsIgnoreCase(STARPANEL)){
					if(GameManager.getInstance().isSoundPlay()){
						AudioManager.getInstance().getPlaceStar().play();
					}
					int index = Integer.parseInt(userData);
					Sprite s = new Sprite(activeSprite.getX(), activeSprite.getY(), textureManager.stars[index]);
					activeSprite.getParent().attachChild(s);
					if(GameManager.getInstance().isUseLetters()){
						s.attachChild(new Text(16, 12, textureManager.microFont, alphabets.get(index)));
					}
					s.setUserData(""+index);
					registerTouchArea(s);
					activeSprite.detachSelf();
					unregisterTouchArea(activeSprite);
					activeSprite = null;
					hideStarPanel();
				}
				else if(!starPanelActive && touchSprite.getParent().getUserData().toString().equalsIgnoreCase(STARBASE) && container.indexOf(touchSprite.getParent()) ==activeRow){
					if(GameManager.getInstance().isSoundPlay()){
						AudioManager.getInstance().getButtonClicked().play();
					}
					activeSprite = touchSprite;
					showStarPanel(touchSprite.getParent().getY());

				}
			}

		}

		return true;
	}

	/**
	 * Show star spanel when user click on star.
	 * @param rowY the y of the row whose star was tapped; the panel opens above it
	 */
	private void showStarPanel(float rowY){
		if(GameManager.getInstance().isSoundPlay()){
			AudioManager.getInstance().getStarPanelOpen().play();
		}
		starPanelActive = true;
		starPanel.setVisible(true);
		starPanel.setPosition(starPanel.getX(), (rowY-starPanel.getHeight()-20));
	}

	/**
	 * Hide star panel when user click on close or star icon.
	 */
	private void hideStarPanel(){
		starPanelActive = false;
		starPanel.setVisible(false);
		starPanel.setPosition(starPanel.getX(), -100);
	}

	private void createColorPanel(){

		starPanel = new Sprite((Constants.CAMERA_WIDTH-textureManager.star_panel.getWidth())/2 , 0, textureManager.star_panel.deepCopy());
		int i=0;
		int noOfStars;
		if(GameManager.getInstance().getLengthOfCode() <=4){
			i=2;
			noOfStars = 8;
		}else
			noOfStars = 10;

		float spaceBetweenStars = (starPanel.getWidth() - textureManager.stars[1].getWidth() * noOfStars )/ (noOfStars+1) ;
		float starX = spaceBetweenStars;
		for(;i<10;i++){			
			Sprite star = new Sprite(starX , 15, textureManager.stars[i].deepCopy());
			if(i==9){
				star.setUserData(CLOSE);
			}
			else{
				star.setUserData(""+i);
			}
			starPanel.attachChild(star);
			if(GameManager.getInstance().isUseLetters())
				star.attachChild(new Text(16, 12, textureManager.microFont, alphabets.get(i)));
			registerTouchArea(star);
			starX += star.getWidth()+spaceBetweenStars;
		}
		starPanel.setUserData(STARPANEL);
		attachChild(starPanel);
		starPanel.setVisible(false);
	}



	/**
	 * Fetch layered user entered values 
	 * entered code layer is highlighted.
	 */
	private void collectTheCode(){

		int index = activeRow;
		ArrayList<Sprite> stars = new ArrayList<Sprite>();
		for(int i=0;i<container.get(index).getChildCount();i++){
			if(container.get(index).getChild(i) instanceof Sprite &&container.get(index).getChild(i).getUserData() != null && container.get(index).getChild(i).getUserData() != OK){
				unregisterTouchArea((Sprite)container.get(index).getChild(i));
				stars.add(((Sprite)container.get(index).getChild(i)));
			}else if(container.get(index).getChild(i).getUserData() == OK){
				unregisterTouchArea((Sprite)container.get(index).getChild(i));
				container.get(index).getChild(i).setVisible(false);
			}
		}
		
		// Sort the stars according to their x position.
		for(int i=0;i<stars.size();i++){
			for(int j=0;j<stars.size()-i-1;j++){
				if(stars.get(j).getX()>stars.get(j+1).getX()){
					Sprite temp = stars.get(j);
					stars.set(j, stars.get(j+1));
					stars.set(j+1, temp);
				}
			}
		}
		
		codeToSend.clear();
		for(int i=0;i<stars.size();i++){
			codeToSend.add(Integer.parseInt(stars.get(i).getUserData().toString()));
		}
		if(codeManager.checkCode(codeToSend)){
			//You Won
			gameWon();
		}
		else{
			showResult();
			activateNextRow();
		}
	}

	/**
	 * Show Result Comparing values with accual code.
	 */
	private void showResult(){

		int correctPosition = codeManager.getCorrectPositions();
		int correctEntries = codeManager.getCorrectEntries();
		
		correctEntries-=correctPosition;
		ArrayList<Sprite> dots = new ArrayList<Sprite>();
		for(int i=0;i<GameManager.getInstance().getLengthOfCode();i++){
			if(correctPosition > 0){
				dots.add(new Sprite(0, 0, textureManager.dot1.deepCopy()));
				correctPosition--;
			}else if(correctEntries>0){
				dots.add(new Sprite(0, 0, textureManager.dot2.deepCopy()));
				correctEntries--;
			}else{
				dots.add(new Sprite(0, 0, textureManager.dot3.deepCopy()));
			}
		}

		if(dots.size() == 3){

			float x = container.get(activeRow).getWidth()+10;
			float y = 4;
			for(int i =0;i<3;i++){
				dots.get(i).setPosition(x, y);
				container.get(activeRow).attachChild(dots.get(i));
				x += 15;
				y += 14;
			}
		}
		else if(dots.size() == 4){
			float x = container.get(activeRow).getWidth()+10;
			float y = 4;
			for(int i =0;i<4;i++){
				dots.get(i).setPosition(x, y);
				container.get(activeRow).attachChild(dots.get(i));
				x += 30;

				if(i==1){
					x = container.get(activeRow).getWidth()+10f;
					y += 28;
				}
			}
		}
		else if(dots.size() == 5){
			float x = container.get(activeRow).getWidth()+10;
			float y = 4;
			for(int i =0;i<5;i++){
				dots.get(i).setPosition(x, y);
				container.get(activeRow).attachChild(dots.get(i));
				x += 30;
				if(i==1){
					x = container.get(activeRow).getWidth()+25;
					y += 14;
				}
				else if(i==2){
					x = container.get(activeRow).getWidth()+10f;
					y += 14;
				}
			}
		}
		dots.clear();
	}

	/**
	 * Active next row if current row is not correct.
	 */
	private void activateNextRow(){

		activeRow--;

		if(activeRow < 0){
			//GAME OVER
			gameLose();

		}else{
			for(int i=0;i<container.get(activeRow).getChildCount();i++){
				if(container.get(activeRow).getChild(i).getUserData() != null && container.get(activeRow).getChild(i).getUserData() !=OK){
					registerTouchArea((Sprite)container.get(activeRow).getChild(i));
				}
				else if(container.get(activeRow).getChild(i).getUserData() == OK){
					registerTouchArea((Sprite)container.get(activeRow).getChild(i));
					container.get(activeRow).getChild(i).setVisible(true);
				}
			}
		}

	}

	/**
	 * User won the game.
	 */
	private void gameWon(){

		setGameCompleted(true);
		if(GameManager.getInstance().isSoundPlay()){
			AudioManager.getInstance().getGameWon().play();
			if(AudioManager.getInstance().getGamePlayMusic().isPlaying()){
				AudioManager.getInstance().getGamePlayMusic().pause();
			}
			AudioManager.getInstance().getGameendMusic().play();
		}
		showCorrectAnsAnimation(true);
	}

	/**
	 * User lost the game.
	 */
	private void gameLose(){

		setGameCompleted(true);
		if(GameManager.getInstance().isSoundPlay()){
			AudioManager.getInstance().getGameFail().play();
			if(AudioManager.getInstance().getGamePlayMusic().isPlaying()){
				AudioManager.getInstance().getGamePlayMusic().pause();
			}
			AudioManager.getInstance().getGameendMusic().play();
		}
		showCorrectAnsAnimation(false);
	}

	/**
	 * Show the correct answer animation.
	 * @param gameWon
	 */
	private void showCorrectAnsAnimation(final boolean gameWon){

		for(int i=0; i<ansSprite.getChildCount() ; i++){
			Sprite s = new Sprite(ansSprite.getX()+ansSprite.getChild(i).getX()+2, ansSprite.getY()+ansSprite.getChild(i).getY()+2, textureManager.stars[generatedCode.get(i)]);
			if(GameManager.getInstance().isUseLetters() && i!=9){
				s.attachChild(new Text(16,12,textureManager.microFont,alphabets.get(generatedCode.get(i))));
			}
			attachChild(s);
			if(GameManager.getInstance().isSoundPlay()){
				AudioManager.getInstance().getShowResult().play();
			}
			if(i != ansSprite.getChildCount()-1){
				s.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.4f, 1, 0), new ScaleModifier(0.4f, 0, 1), new ScaleModifier(0.4f, 1, 0),new ScaleModifier(0.4f, 0, 1)));
			}else{

				s.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.4f, 1, 0), new ScaleModifier(0.4f, 0, 1), new ScaleModifier(0.4f, 1, 0),new ScaleModifier(0.4f, 0, 1)){
					@Override
					protected void onModifierFinished(IEntity pItem) {
						showGameCompletionBox(gameWon);
						super.onModifierFinished(pItem);
					}
				});
			}
		}
	}

	/**
	 * Show the game end sign.
	 * @param gameWon
	 */
	private void showGameCompletionBox(boolean gameWon){
		gameEndSprite = new Sprite((Constants.CAMERA_WIDTH-textureManager.gameEndBox.getWidth())/2, (Constants.CAMERA_HEIGHT-textureManager.gameEndBox.getHeight())*0.25f, textureManager.gameEndBox.deepCopy());
		attachChild(gameEndSprite);

		okSprite = new Sprite(gameEndSprite.getX()+16, gameEndSprite.getY()+gameEndSprite.getHeight()-62, textureManager.gameEndOkButton.deepCopy());
		registerTouchArea(okSprite);
		okSprite.setUserData("GAMEENDOK");
		attachChild(okSprite);

		scoreText= new Text(okSprite.getX() + 100, okSprite.getY() - 25 ,textureManager.microFont,"Score:"+(activeRow+1)*100);
		attachChild(scoreText);
		scoreText.setColor(183f / 255f, 115f / 255f, 224f / 255f);
		if(gameWon){
			gameWonSprite = new Sprite(gameEndSprite.getX()+18, gameEndSprite.getY()+33, textureManager.youWinButton.deepCopy());
			attachChild(gameWonSprite);
		}else{
			gameLoseSprite = new Sprite(gameEndSprite.getX()+17, gameEndSprite.getY()+18, textureManager.tryAgainButton.deepCopy());
			attachChild(gameLoseSprite);
		}
	}
	public boolean isGameCompleted() {
		return gameCompleted;
	}
	public void setGameCompleted(boolean gameCompleted) {
		this.gameCompleted = gameCompleted;
	}
}
