package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;

/**
 * Stand-in for AndEngine's Box2D extension: hands on to libGDX's real Box2D World.
 */
public class PhysicsWorld {

	protected final World mWorld;

	/**
	 * Nothing steps this world here, while AndEngine's PhysicsWorld steps it on each update.
	 */
	public PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep) {
		this.mWorld = new World(pGravity, pAllowSleep);
	}

	public Body createBody(final BodyDef pDef) {
		return this.mWorld.createBody(pDef);
	}
}
