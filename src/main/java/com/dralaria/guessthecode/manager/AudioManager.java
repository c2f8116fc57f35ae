/*
 * Keeps one shared AudioManager that loads and holds the game's sound effects and two looping
 * music tracks. prepareAudioManager stores the activity, and loadAudioResources must come after
 * it, because every asset is created through that activity's engine sound and music managers.
 * After loading, other classes fetch each sound or track through the getters.
 */
package com.dralaria.guessthecode.manager;

import com.dralaria.guessthecode.GuessTheCode;

import java.io.IOException;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;

public class AudioManager {
	
	/**
	 * Created eagerly at class load, so getInstance never returns null; the activity field is set
	 * later.
	 */
	private static final AudioManager INSTANCE = new AudioManager();
	private GuessTheCode guessTheCode;
	
	private Sound buttonClicked;
	private Sound starPanelOpen;
	private Sound gameWon;
	private Sound gameFail;
	private Sound showResult;
	private Sound placeStar;
	private Music  gamePlayMusic;
	private Music  gameendMusic;
	
	public static AudioManager getInstance(){
		return INSTANCE;
	}
	
	public static void prepareAudioManager(GuessTheCode guessTheCode){
		getInstance().guessTheCode = guessTheCode;
	}

	public void loadAudioResources(){
		// These base paths are static on the factories, so any later asset loads through
		// MusicFactory or SoundFactory also resolve under them.
		MusicFactory.setAssetBasePath("audio/music/");
		SoundFactory.setAssetBasePath("audio/sound/");
		// Assets load in order; if one throws, the error is printed, and that asset and every
		// asset after it stay null.
		try {

			setButtonClicked(SoundFactory.createSoundFromAsset(guessTheCode.getEngine().getSoundManager(),guessTheCode, "button click.mp3"));
			setStarPanelOpen(SoundFactory.createSoundFromAsset(guessTheCode.getEngine().getSoundManager(),guessTheCode, "BallWindowOpen.mp3"));
			setGameWon(SoundFactory.createSoundFromAsset(guessTheCode.getEngine().getSoundManager(),guessTheCode, "Complete.wav"));
			setGameFail(SoundFactory.createSoundFromAsset(guessTheCode.getEngine().getSoundManager(),guessTheCode, "Fail.mp3"));
			setShowResult(SoundFactory.createSoundFromAsset(guessTheCode.getEngine().getSoundManager(),guessTheCode, "TopStarOpen.mp3"));
			setPlaceStar(SoundFactory.createSoundFromAsset(guessTheCode.getEngine().getSoundManager(),guessTheCode, "SetStarOnEmptyStar.mp3"));
			setGamePlayMusic(MusicFactory.createMusicFromAsset(guessTheCode.getEngine().getMusicManager(),guessTheCode, "gamePlay.mp3"));
			// Both tracks loop until they are paused or stopped.
			gamePlayMusic.setLooping(true);
			setGameendMusic(MusicFactory.createMusicFromAsset(guessTheCode.getEngine().getMusicManager(),guessTheCode, "gameend.mp3"));
			gameendMusic.setLooping(true);
			
		} catch (IllegalStateException e) {

			e.printStackTrace();
		} catch (IOException e) {

			e.printStackTrace();
		}
		
	}

	public Sound getButtonClicked() {
		return buttonClicked;
	}
	public void setButtonClicked(Sound buttonClicked) {
		this.buttonClicked = buttonClicked;
	}
	public Sound getStarPanelOpen() {
		return starPanelOpen;
	}
	public void setStarPanelOpen(Sound starPanelOpen) {
		this.starPanelOpen = starPanelOpen;
	}
	public Sound getGameWon() {
		return gameWon;
	}
	public void setGameWon(Sound gameWon) {
		this.gameWon = gameWon;
	}
	public Sound getGameFail() {
		return gameFail;
	}
	public void setGameFail(Sound gameFail) {
		this.gameFail = gameFail;
	}
	public Sound getShowResult() {
		return showResult;
	}
	public void setShowResult(Sound showResult) {
		this.showResult = showResult;
	}

	public Sound getPlaceStar() {
		return placeStar;
	}

	public void setPlaceStar(Sound placeStar) {
		this.placeStar = placeStar;
	}

	public Music getGamePlayMusic() {
		return gamePlayMusic;
	}

	public void setGamePlayMusic(Music gamePlayMusic) {
		this.gamePlayMusic = gamePlayMusic;
	}

	/**
	 * Used by the activity: paused in onPause, and replayed in onResume once the game scene
	 * reports completion.
	 */
	public Music getGameendMusic() {
		return gameendMusic;
	}

	public void setGameendMusic(Music gameendMusic) {
		this.gameendMusic = gameendMusic;
	}
	

}
