/*
 * Holds the 600 by 1024 camera size and the integer ids that tag each scene's user data and drive
 * scene switching and back-key handling.
 */
package com.dralaria.guessthecode.common;

public class Constants {
	public static float CAMERA_WIDTH = 600;
	public static float CAMERA_HEIGHT = 1024;
	
	public static final int MENU_SCENE   		      = 1;
	public static final int DIFFICULTY_SELECT_SCENE   = 2;
	public static final int GAME_SCENE                = 3;
	public static final int SETTING_SCENE			  = 5;
	public static final int GAME_OVER_SCENE			  = 4;
	public static final int LOADING_SCENE			  = 0;
	public static final int INSTRUCTION_SCENE		  = 6;
	

}
