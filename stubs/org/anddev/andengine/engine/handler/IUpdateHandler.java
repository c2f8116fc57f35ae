package org.anddev.andengine.engine.handler;

/**
 * Stand-in for AndEngine: something a scene ticks on every engine update.
 */
public interface IUpdateHandler {

	/**
	 * This stub interface lacks AndEngine's reset() method.
	 */
	public void onUpdate(float pSecondsElapsed);
}
