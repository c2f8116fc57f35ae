package org.anddev.andengine.audio.sound;

/**
 * Stand-in for AndEngine: audio output is a device, not rebuilt, so playing makes no sound.
 */
public class Sound {

	/**
	 * Silent in this stub; AndEngine plays through a SoundPool.
	 */
	public void play() {
	}
}
