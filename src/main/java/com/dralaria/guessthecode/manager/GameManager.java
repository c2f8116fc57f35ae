package com.dralaria.guessthecode.manager;

/**
 * Process-wide holder for the current round's settings, kept in memory only. In a new process
 * every field starts at 0 or false until something sets it.
 */
public class GameManager {

	// ===========================================================
	// Fields
	// ===========================================================
	private int lengthOfCode;
	/**
	 * No setter checks that lowerLimit is at most upperLimit or that lengthOfCode is positive, so
	 * callers must keep these consistent.
	 */
	private int upperLimit;
	private int lowerLimit;
	private boolean useLetters;
	private boolean allowSpace;
	private boolean allowRepeats;
	private boolean soundPlay;
	// ===========================================================
	// Constructors
	// ==========================================================

	private GameManager() {

	}

	/**
	 * Created eagerly when the class loads, so getInstance needs no locking. The fields themselves
	 * are not synchronized.
	 */
	private static final GameManager INSTANCE = new GameManager();

	public static GameManager getInstance() {
		return INSTANCE;
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	

	/**
	 * @return the useLetters
	 */
	public boolean isUseLetters() {
		return useLetters;
	}

	/**
	 * @param useLetters the useLetters to set
	 */
	public void setUseLetters(boolean useLetters) {
		this.useLetters = useLetters;
	}

	/**
	 * @return the allowSpace
	 */
	public boolean isAllowSpace() {
		return allowSpace;
	}

	/**
	 * @param allowSpace the allowSpace to set
	 */
	public void setAllowSpace(boolean allowSpace) {
		this.allowSpace = allowSpace;
	}

	/**
	 * @return the allowRepeats
	 */
	public boolean isAllowRepeats() {
		return allowRepeats;
	}

	/**
	 * @param allowRepeats the allowRepeats to set
	 */
	public void setAllowRepeats(boolean allowRepeats) {
		this.allowRepeats = allowRepeats;
	}

	/**
	 * @return the lengthOfCode
	 */
	public int getLengthOfCode() {
		return lengthOfCode;
	}

	/**
	 * @param lengthOfCode the lengthOfCode to set
	 */
	public void setLengthOfCode(int lengthOfCode) {
		this.lengthOfCode = lengthOfCode;
	}

	/**
	 * @return the upperLimit
	 */
	public int getUpperLimit() {
		return upperLimit;
	}

	/**
	 * @param upperLimit the upperLimit to set
	 */
	public void setUpperLimit(int upperLimit) {
		this.upperLimit = upperLimit;
	}

	/**
	 * @return the lowerLimit
	 */
	public int getLowerLimit() {
		return lowerLimit;
	}

	/**
	 * @param lowerLimit the lowerLimit to set
	 */
	public void setLowerLimit(int lowerLimit) {
		this.lowerLimit = lowerLimit;
	}

	public boolean isSoundPlay() {
		return soundPlay;
	}

	public void setSoundPlay(boolean soundPlay) {
		this.soundPlay = soundPlay;
	}

}
