package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

/**
 * Stand-in for AndEngine: a change of an entity over time, ticked by the entity's updates.
 */
public interface IEntityModifier {

	public void onUpdate(float pSecondsElapsed, IEntity pItem);

	public boolean isFinished();
}
