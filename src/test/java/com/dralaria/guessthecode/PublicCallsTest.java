/*
 * Launches the activity before every test and then calls the level loader, the body builder and
 * the font helper directly on the test's own assets. Each test checks what one public call
 * returns: parsed children, a Box2D body, or a registered font.
 */
package com.dralaria.guessthecode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.dralaria.guessthecode.common.Utility;
import com.dralaria.guessthecode.manager.BodyManager;
import com.dralaria.guessthecode.manager.LevelManager;
import com.dralaria.guessthecode.parsing.Child;

import java.util.List;

import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.font.Font;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs 13 to 15: the public calls, on the running GuessTheCode with the test's own assets.
 */
@RunWith(RobolectricTestRunner.class)
public class PublicCallsTest {

	private GuessTheCode activity;

	@Before
	public void launch() {
		activity = Robolectric.buildActivity(GuessTheCode.class).setup().get();
	}

	@Test
	public void levelFileGivesEachChildWithDefaults() {
		// The first child carries x 10, y 20.5 and type star. The second has no coordinates, so
		// both read as 0.
		List<Child> children = new LevelManager(activity).loadLevel("level.xml");
		assertEquals(2, children.size());
		assertEquals(10f, children.get(0).getX(), 0);
		assertEquals(20.5f, children.get(0).getY(), 0);
		assertEquals("star", children.get(0).getType());
		assertEquals(0f, children.get(1).getX(), 0);
		assertEquals(0f, children.get(1).getY(), 0);
		assertEquals("dot", children.get(1).getType());
	}

	@Test
	public void missingLevelFileGivesNoList() {
		// A missing asset gives null rather than an exception, so callers have to check for null.
		assertNull(new LevelManager(activity).loadLevel("missing.xml"));
	}

	@Test
	public void bodyFileGivesAStaticTurnedBodyWithAFixturePerPolygon() {
		PhysicsWorld world = new PhysicsWorld(new Vector2(0, -10), false);
		// The pixel position (320, 64) becomes metres by dividing by 32, giving (10, 2), and the
		// angle of 90 degrees becomes π/2 radians.
		Body body = new BodyManager(activity).createBody(new Vector2(320, 64), "box", "bodies.xml", 90, world, new FixtureDef());
		assertEquals(BodyDef.BodyType.StaticBody, body.getType());
		assertEquals(10f, body.getPosition().x, 1e-5);
		assertEquals(2f, body.getPosition().y, 1e-5);
		assertEquals(Math.PI / 2, body.getAngle(), 1e-5);
		// One fixture is made per polygon in file order, so the triangle is the second.
		assertEquals(2, body.getFixtureList().size);
		PolygonShape triangle = (PolygonShape) body.getFixtureList().get(1).getShape();
		assertEquals(3, triangle.getVertexCount());
		Vector2 vertex = new Vector2();
		float maxX = 0;
		for (int i = 0; i < 3; i++) {
			triangle.getVertex(i, vertex);
			maxX = Math.max(maxX, vertex.x);
		}
		// The triangle's largest x of 96 pixels becomes 3 metres, so vertices are scaled by the
		// same 32 as the position.
		assertEquals(96 / 32f, maxX, 1e-5);
	}

	@Test
	public void customFontIsMadeFromTheAssetAndRegistered() {
		Font font = Utility.loadCustomFont(30, Color.RED, "font/NimbusSansNarrow-Regular.otf", activity);
		assertTrue(activity.getEngine().getFontManager().isFontLoaded(font));
	}
}
