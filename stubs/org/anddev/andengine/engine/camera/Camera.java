package org.anddev.andengine.engine.camera;

/**
 * Stand-in for AndEngine: the part of the scene that fills the view.
 */
public class Camera {

	private final float mX;
	private final float mY;
	private final float mWidth;
	private final float mHeight;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	/** The scene point of a view pixel, the view's size standing for the camera's. */
	public float[] convertViewToSceneCoordinates(final float pViewX, final float pViewY, final int pViewWidth, final int pViewHeight) {
		return new float[] { this.mX + pViewX * this.mWidth / pViewWidth, this.mY + pViewY * this.mHeight / pViewHeight };
	}
}
