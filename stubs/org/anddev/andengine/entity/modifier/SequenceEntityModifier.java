package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

/**
 * Stand-in for AndEngine: runs its modifiers one after another and calls onModifierFinished once
 * when the last one ends.
 */
public class SequenceEntityModifier implements IEntityModifier {

	private final IEntityModifier[] mEntityModifiers;
	private int mCurrentIndex;

	public SequenceEntityModifier(final IEntityModifier... pEntityModifiers) {
		this.mEntityModifiers = pEntityModifiers;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (this.isFinished()) {
			return;
		}
		final IEntityModifier current = this.mEntityModifiers[this.mCurrentIndex];
		// Time left over when the current modifier ends is dropped here, while AndEngine passes it
		// on to the next modifier in the sequence.
		current.onUpdate(pSecondsElapsed, pItem);
		if (current.isFinished() && ++this.mCurrentIndex == this.mEntityModifiers.length) {
			this.onModifierFinished(pItem);
		}
	}

	@Override
	public boolean isFinished() {
		return this.mCurrentIndex == this.mEntityModifiers.length;
	}

	protected void onModifierFinished(final IEntity pItem) {
	}
}
