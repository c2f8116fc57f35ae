/*
 * Builds static Box2D bodies from shape data in an XML asset. loadBodyData parses the file with a
 * LevelLoader into a map of named BodyOrgan objects, each holding fixtures, polygons and vertices.
 * createBody reloads that file on each call, looks up one body by name and turns every polygon
 * into a fixture on a new body in the given physics world. Coordinates go from pixels to meters by
 * dividing by 32.
 */
package com.dralaria.guessthecode.manager;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.dralaria.guessthecode.GuessTheCode;
import com.dralaria.guessthecode.parsing.BodyFixture;
import com.dralaria.guessthecode.parsing.BodyOrgan;
import com.dralaria.guessthecode.parsing.BodyPolygon;
import com.dralaria.guessthecode.parsing.BodyVertex;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.level.LevelLoader;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.SAXUtils;
import org.xml.sax.Attributes;

public class BodyManager {
	
	private GuessTheCode mainActivity;
	/**
	 * Parsed bodies, keyed by name attribute; the map is recreated whenever a bodies element is
	 * read, so it holds only the last file loaded.
	 */
	private HashMap<String,BodyOrgan> bodyDataMap;
	/**
	 * These lists refer to the lists of the most recently opened body, fixture and polygon, to
	 * which child elements are appended.
	 */
	private ArrayList<BodyFixture> bodyFixtureList;
	private ArrayList<BodyPolygon> bodyPolygonList;
	private ArrayList<BodyVertex>  bodyVertexList;
	
	public BodyManager(GuessTheCode mainActivity) {
	
		this.mainActivity = mainActivity;
	}
	
	private void loadBodyData(String file_name){

		final LevelLoader levelLoader = new LevelLoader();
		levelLoader.registerEntityLoader("bodies", new LevelLoader.IEntityLoader() {
			
			@Override
			public void onLoadEntity(String pEntityName, Attributes pAttributes) {
				bodyDataMap = new HashMap<String,BodyOrgan>();
			}
		});
		
	levelLoader.registerEntityLoader("body", new LevelLoader.IEntityLoader() {
		
		@Override
		public void onLoadEntity(String pEntityName, Attributes pAttributes) {
			
			// A new list is made per body and kept in the field, so the fixture elements that
			// follow attach to this body; this relies on the document order of nested elements. A
			// repeated name replaces the earlier body in the map.
			bodyFixtureList = new ArrayList<BodyFixture>();
			String name = SAXUtils.getAttribute(pAttributes, "name", "");
			BodyOrgan bodyOrgan = new BodyOrgan();
			bodyOrgan.setName(name);
			bodyOrgan.setFixtureList(bodyFixtureList);
			bodyDataMap.put(name, bodyOrgan);
			
			}
		});
	
	levelLoader.registerEntityLoader("fixture", new LevelLoader.IEntityLoader() {
		
		@Override
		public void onLoadEntity(String pEntityName, Attributes pAttributes) {
			
		
			BodyFixture bodyFixture = new BodyFixture();
			bodyPolygonList = new ArrayList<BodyPolygon>();
			bodyFixture.setPolygonList(bodyPolygonList);
			bodyFixtureList.add(bodyFixture);
			}
		
		});
	
	levelLoader.registerEntityLoader("polygon", new LevelLoader.IEntityLoader() {
		
		@Override
		public void onLoadEntity(String pEntityName, Attributes pAttributes) {
						
	    bodyVertexList = new ArrayList<BodyVertex>();
		BodyPolygon bodyPolygon = new BodyPolygon();
		bodyPolygon.setVertexList(bodyVertexList);
		bodyPolygonList.add(bodyPolygon);
			
			}	
	});
	
	levelLoader.registerEntityLoader("vertex", new LevelLoader.IEntityLoader() {
		
		@Override
		public void onLoadEntity(String pEntityName, Attributes pAttributes) {
			
		   BodyVertex vertex = new BodyVertex();
		   
		   // Missing x or y attributes default to 0.
		   vertex.setX(SAXUtils.getFloatAttribute(pAttributes, "x", 0));
		   vertex.setY(SAXUtils.getFloatAttribute(pAttributes, "y", 0));
		   bodyVertexList.add(vertex);
		}
	});
	
	// On an IOException the error is logged and bodyDataMap keeps whatever the previous load left
	// in it.
	try {
		levelLoader.loadLevelFromAsset(mainActivity, file_name);
	} catch (IOException e) {
		Debug.e(e);
	}
	}
	
	public Body createBody(Vector2 spawnPoint, String name,String filePath,float rotate,PhysicsWorld mPhysicsWorld,FixtureDef FIXTURE_DEF){

		loadBodyData(filePath);
		BodyDef BODY_DEF = new BodyDef();
 		BODY_DEF.angle =(float)Math.toRadians(rotate);
        BODY_DEF.type = BodyDef.BodyType.StaticBody;
        // The position is in pixels divided by 32, so a spawn point of (320, 160) becomes (10, 5)
        // in the world; rotate is given in degrees.
        BODY_DEF.position.set(spawnPoint.x/32f, spawnPoint.y/32f);
        
        // name must match a body's name attribute in the file; otherwise bodyOrgan is null and the
        // loop below throws.
        BodyOrgan bodyOrgan = this.bodyDataMap.get(name);
        Body mBody = mPhysicsWorld.createBody(BODY_DEF);
        
        for(BodyFixture bodyFixture: bodyOrgan.getFixtureList()){        	
        	for(BodyPolygon bodyPolygon:bodyFixture.getPolygonList()){
        		
        		Vector2[] vector2Array = new Vector2[bodyPolygon.getVertexList().size()];
        		int i = 0;
        		for(BodyVertex bodyVertex: bodyPolygon.getVertexList()){
        			
        			// Vertices scale the same way, so (64, -32) becomes (2, -1). Box2D polygons
        			// take at most 8 vertices and must be convex, so each polygon in the file has
        			// to meet that.
        			vector2Array[i++] = new Vector2(bodyVertex.getX()/32f, bodyVertex.getY()/32f);
        		}
        		 PolygonShape poly = new PolygonShape();
				poly.set(vector2Array);
				// createFixture copies the shape at once, so it is disposed right after and
				// overwriting it for the next polygon leaves earlier fixtures unchanged. The
				// caller's FIXTURE_DEF keeps the last, disposed shape.
				FIXTURE_DEF.shape = poly;
				mBody.createFixture(FIXTURE_DEF);
				poly.dispose();
        	}
        }
	return mBody;
	}
}
