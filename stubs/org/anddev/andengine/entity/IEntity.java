package org.anddev.andengine.entity;

/**
 * Stand-in for AndEngine: what the game reads and changes on any node of the scene tree.
 */
public interface IEntity {

	public float getX();

	public float getY();

	public void setVisible(boolean pVisible);

	public void setScale(float pScale);

	public Object getUserData();

	public void attachChild(IEntity pEntity);
}
