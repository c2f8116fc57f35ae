/*
 * Stores the game's option flags in this activity's private SharedPreferences. Each getter reads
 * one flag with a fixed default, and each setter writes it and commits at once. One Editor is
 * opened in the constructor and shared by every setter. When a DataManager is built and the
 * first-run key is missing, a one-time setup step runs and the flag is then stored as false.
 */
package com.dralaria.guessthecode.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.dralaria.guessthecode.GuessTheCode;

public class DataManager {

	// ===========================================================
	// Constants
	// ===========================================================
	private static final String PREF_FIRST_RUN = "PREF_FIRST_RUN";
	private static final String PREF_SPACE_ALLOWED = "PREF_SPACE_ALLOWED";
	private static final String PREF_REPEAT_ALLOWED = "PREF_REPEAT_ALLOWED";
	private static final String PREF_WRITE_LETTERS = "PREF_WRITE_LETTERS";
	private static final String PREF_SOUND = "PREF_SOUND";

	// ===========================================================
	// Fields
	// ===========================================================
	private SharedPreferences gamePreferences;
	private SharedPreferences.Editor prefEditor;

	// ===========================================================
	// Constructors
	// ===========================================================

	public DataManager(GuessTheCode mainActivity) {
		// getPreferences returns a preferences file tied to this activity, so these values are
		// read and written only through it.
		gamePreferences = mainActivity.getPreferences(Context.MODE_PRIVATE);
		prefEditor = gamePreferences.edit();

		// isFirstRun returns true while the key is absent, so this block runs once on a fresh
		// install; the flag is cleared only after the setup step has run.
		if (isFirstRun()) {
			setInitialLevelDetail();
			setFirstRun(false);
		}
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	private void setFirstRun(boolean isFirstRun) {
		prefEditor.putBoolean(PREF_FIRST_RUN, isFirstRun);
		// commit writes synchronously, so each setter returns only after the value is stored.
		prefEditor.commit();
	}

	private boolean isFirstRun() {
		return gamePreferences.getBoolean(PREF_FIRST_RUN, true);
	}

	/**
	 * @param spaceAllowed
	 *            the spaceAllowed to set
	 */
	public void setSpaceAllowed(boolean spaceAllowed) {
		prefEditor.putBoolean(PREF_SPACE_ALLOWED, spaceAllowed);
		prefEditor.commit();
	}

	/**
	 * @return the spaceAllowed
	 */
	public boolean isSpaceAllowed() {
		return gamePreferences.getBoolean(PREF_SPACE_ALLOWED, false);
	}


	public void setWriteLetters(boolean writeLetters) {
		prefEditor.putBoolean(PREF_WRITE_LETTERS, writeLetters);
		prefEditor.commit();
	}
	
	public boolean isWriteLetters() {
		return gamePreferences.getBoolean(PREF_WRITE_LETTERS, false);
	}

	public void setRepeatAllowed(boolean repeatAllowed){
		prefEditor.putBoolean(PREF_REPEAT_ALLOWED, repeatAllowed);
		prefEditor.commit();
	}

	public boolean isRepeatAllowed(){
		return gamePreferences.getBoolean(PREF_REPEAT_ALLOWED, false);
	}

	public void setSoundPlay(boolean flagSound){
		prefEditor.putBoolean(PREF_SOUND, flagSound);
		prefEditor.commit();
	}

	public boolean isSoundPlay(){
		// Sound is the only flag that defaults to true: with nothing stored, isSoundPlay returns
		// true and the other three getters return false.
		return gamePreferences.getBoolean(PREF_SOUND, true);
	}

	private void setInitialLevelDetail() {
	}

}
