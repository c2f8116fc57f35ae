package org.anddev.andengine.engine.handler.timer;

/**
 * Stand-in for AndEngine: what a TimerHandler calls once its time has passed.
 */
public interface ITimerCallback {

	public void onTimePassed(TimerHandler pTimerHandler);
}
