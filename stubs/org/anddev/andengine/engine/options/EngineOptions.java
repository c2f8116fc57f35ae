package org.anddev.andengine.engine.options;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

/**
 * Stand-in for AndEngine: the camera, and whether the engine offers sound and music and runs
 * touches on its update thread.
 */
public class EngineOptions {

	private final Camera mCamera;
	private final RenderOptions mRenderOptions = new RenderOptions();
	private final TouchOptions mTouchOptions = new TouchOptions();
	private boolean mNeedsSound;
	private boolean mNeedsMusic;

	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation, final RatioResolutionPolicy pResolutionPolicy, final Camera pCamera) {
		// Fullscreen, orientation and resolution policy are dropped here, unlike AndEngine, which
		// keeps them for the activity and view.
		this.mCamera = pCamera;
	}

	public Camera getCamera() {
		return this.mCamera;
	}

	public RenderOptions getRenderOptions() {
		return this.mRenderOptions;
	}

	public TouchOptions getTouchOptions() {
		return this.mTouchOptions;
	}

	public boolean needsSound() {
		return this.mNeedsSound;
	}

	public EngineOptions setNeedsSound(final boolean pNeedsSound) {
		this.mNeedsSound = pNeedsSound;
		return this;
	}

	public boolean needsMusic() {
		return this.mNeedsMusic;
	}

	public EngineOptions setNeedsMusic(final boolean pNeedsMusic) {
		this.mNeedsMusic = pNeedsMusic;
		return this;
	}

	public static enum ScreenOrientation {
		LANDSCAPE, PORTRAIT
	}

	/** Vertex buffer objects belong to the renderer, which is not rebuilt. */
	public static class RenderOptions {
		/**
		 * This has no effect in the stub; in AndEngine it turns off the vertex buffer object
		 * extension.
		 */
		public RenderOptions disableExtensionVertexBufferObjects() {
			return this;
		}
	}

	public static class TouchOptions {
		private boolean mRunOnUpdateThread;

		public boolean isRunOnUpdateThread() {
			return this.mRunOnUpdateThread;
		}

		public TouchOptions setRunOnUpdateThread(final boolean pRunOnUpdateThread) {
			this.mRunOnUpdateThread = pRunOnUpdateThread;
			return this;
		}
	}
}
