package org.anddev.andengine.audio.music;

/**
 * Stand-in for AndEngine: audio output is a device, not rebuilt; the track only keeps whether it
 * plays and loops.
 */
public class Music {

	private boolean mPlaying;
	private boolean mLooping;

	/**
	 * Only the playing and looping flags change in this stub. AndEngine's Music drives a
	 * MediaPlayer, so nothing is heard here.
	 */
	public void play() {
		this.mPlaying = true;
	}

	public void pause() {
		this.mPlaying = false;
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}
}
