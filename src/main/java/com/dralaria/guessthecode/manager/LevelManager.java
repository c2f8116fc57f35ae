/*
 * Reads a level description from an XML asset under game/ into a list of Child objects, each
 * holding an x, a y and a type. loadLevel builds an AndEngine LevelLoader, registers handlers for
 * the level and child elements, then runs the load. The handlers and the method share the
 * childList field: the level handler creates it and the child handler fills it.
 */
package com.dralaria.guessthecode.manager;

import com.dralaria.guessthecode.GuessTheCode;
import com.dralaria.guessthecode.parsing.Child;

import java.io.IOException;
import java.util.ArrayList;

import org.anddev.andengine.level.LevelLoader;
import org.anddev.andengine.level.LevelLoader.IEntityLoader;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.SAXUtils;
import org.xml.sax.Attributes;

public class LevelManager {

	// ===========================================================
	// Fields
	// ===========================================================

	private GuessTheCode mainActivity;
	private ArrayList<Child> childList;

	// ===========================================================
	// Constructors
	// ===========================================================

	public LevelManager(GuessTheCode mainActivity) {
		this.mainActivity = mainActivity;
	}

	// ===========================================================
	// Methods
	// ===========================================================
	public ArrayList<Child> loadLevel(String path) {
		LevelLoader levelLoader = new LevelLoader();
		levelLoader.setAssetBasePath("game/");
		// Each level element starts a fresh list, so if a file held two, only the children after
		// the last one would be returned.
		levelLoader.registerEntityLoader("level", new IEntityLoader() {

			@Override
			public void onLoadEntity(String pEntityName, Attributes pAttributes) {
				childList = new ArrayList<Child>();
			}
		});

		levelLoader.registerEntityLoader("child",
				new IEntityLoader() {

					@Override
					public void onLoadEntity(String pEntityName,
							Attributes pAttributes) {

						Child child = new Child();
						// A child element relies on a level element having already created
						// childList. Missing attributes fall back to 0.0 for x and y and an empty
						// string for type.
						child.setX(SAXUtils.getFloatAttribute(pAttributes, "x",
								0.0f));
						child.setY(SAXUtils.getFloatAttribute(pAttributes, "y",
								0.0f));
						child.setType(SAXUtils.getAttribute(pAttributes,
								"type", ""));
						childList.add(child);
					}
				});
		// On IOException the error is only logged and the method returns null, never an earlier
		// load's list.
		childList = null;
		try {
			levelLoader.loadLevelFromAsset(mainActivity, path);
		} catch (IOException e) {
			Debug.e(e);
		}
		return childList;
	}

}
