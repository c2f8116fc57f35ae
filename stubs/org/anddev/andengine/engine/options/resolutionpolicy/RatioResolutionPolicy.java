package org.anddev.andengine.engine.options.resolutionpolicy;

/**
 * Stand-in for AndEngine: would keep the view at the given width to height ratio. The content view
 * here is a plain view that fills the window, and touches are scaled to the camera by its size.
 */
public class RatioResolutionPolicy {

	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
