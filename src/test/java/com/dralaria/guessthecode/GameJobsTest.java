/*
 * Plays the real activity under Robolectric and reads the results from the AndEngine scene graph
 * and the manager singletons. Each test launches the activity, lets the main looper's clock run so
 * the engine's update ticks fire timers, then acts through helpers. tap turns a sprite's scene
 * centre into view pixels and sends a down and an up event; back sends the back key. Sprites are
 * found by their user data, and private state is read by reflection: the code, the texture manager
 * and the loading atlas. GameManager and AudioManager are shared singletons, so a test sets any
 * value it checks before it launches.
 */
package com.dralaria.guessthecode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dralaria.guessthecode.common.Constants;
import com.dralaria.guessthecode.manager.AudioManager;
import com.dralaria.guessthecode.manager.DataManager;
import com.dralaria.guessthecode.manager.GameManager;
import com.dralaria.guessthecode.manager.TextureManager;
import com.dralaria.guessthecode.scene.GameScene;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Jobs 1 to 12 of the game, played on GuessTheCode as a player plays it: taps on its content view
 * at camera coordinates, the back key, pause and resume, and engine time passed on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {

	/**
	 * The controller is kept so tests can pause, resume and recreate the activity, and activity
	 * must be read from it again after a recreate.
	 */
	private ActivityController<GuessTheCode> controller;
	private GuessTheCode activity;

	@Test
	public void startShowsLoadingThenMenu() {
		// These values are put in the opposite state first, so the assertions after launch show
		// that launching itself loads the end music and turns sound on.
		GameManager.getInstance().setSoundPlay(false);
		AudioManager.getInstance().setGameendMusic(null);
		launch();
		assertEquals(Constants.LOADING_SCENE, sceneId());
		assertNotNull(AudioManager.getInstance().getGameendMusic());
		assertTrue(GameManager.getInstance().isSoundPlay());
		// The switch to the menu must fall between 1.9 and 2.1 seconds of engine time, which only
		// passes through idle.
		idle(1900);
		assertEquals(Constants.LOADING_SCENE, sceneId());
		idle(200);
		assertEquals(Constants.MENU_SCENE, sceneId());
		TextureManager textures = textures();
		// Once the menu is up, the loading atlas has been unloaded while the menu's atlases and
		// font are loaded.
		assertFalse(loaded((BitmapTextureAtlas) field(textures, "loadingTextureAtlas")));
		assertTrue(loaded(textures.playBtn.getTexture()) && loaded(textures.onOffButton.getTexture()));
		assertTrue(activity.getEngine().getFontManager().isFontLoaded(textures.microFont));
	}

	@Test
	public void menuCopiesStoredSettingsAndPlayOpensDifficulty() {
		launch();
		// These values are stored after launch but before the loading time ends, and they still
		// show in GameManager after the switch, so the stored values are read at or after the
		// change to the menu.
		DataManager data = new DataManager(activity);
		data.setWriteLetters(true);
		data.setRepeatAllowed(true);
		data.setSoundPlay(false);
		idle(2100);
		GameManager settings = GameManager.getInstance();
		assertTrue(settings.isUseLetters() && settings.isAllowRepeats());
		assertFalse(settings.isAllowSpace() || settings.isSoundPlay());
		tap(find(scene(), "play"));
		assertEquals(Constants.DIFFICULTY_SELECT_SCENE, sceneId());
	}

	@Test
	public void difficultiesOpenGamesOfTheirSizeAndPressedButtonsGrow() {
		start();
		tap(find(scene(), "play"));
		String[] difficulties = { "easy", "medium", "hard" };
		// Difficulty index i maps to digits[i] digits and rows[i] rows, for example hard gives a
		// 5-digit code over 12 rows.
		int[] digits = { 3, 4, 5 };
		int[] rows = { 10, 10, 12 };
		for (int i = 0; i < 3; i++) {
			tap(find(scene(), difficulties[i]));
			assertEquals(Constants.GAME_SCENE, sceneId());
			assertEquals(digits[i], code().size());
			assertEquals(rows[i], rows().size());
			back();
		}
		Sprite setting = find(scene(), "setting");
		// The pressed sprite is scaled to 1.1 while the finger is down and back to 1 on release,
		// and the setting scene is checked only after the release.
		touch(MotionEvent.ACTION_DOWN, setting);
		assertEquals(1.1f, setting.getScaleX(), 0);
		touch(MotionEvent.ACTION_UP, setting);
		assertEquals(1f, setting.getScaleX(), 0);
		assertEquals(Constants.SETTING_SCENE, sceneId());
	}

	@Test
	public void settingsFlipAndAreShownAgainAfterRecreation() {
		openSettings();
		String[] toggles = { "useLetters", "allowedSpace", "allowedRepeats" };
		for (String name : toggles) {
			AnimatedSprite toggle = (AnimatedSprite) find(scene(), name);
			// Every toggle starts at tile 1 in a fresh run, and one tap turns it to 0.
			assertEquals(1, toggle.getCurrentTileIndex());
			tap(toggle);
			assertEquals(0, toggle.getCurrentTileIndex());
		}
		AnimatedSprite repeats = (AnimatedSprite) find(scene(), "allowedRepeats");
		// A second tap turns repeats back to tile 1, and the flags below read letters on, space
		// on, repeats off, so tile 0 means on and tile 1 means off.
		tap(repeats);
		assertEquals(1, repeats.getCurrentTileIndex());
		GameManager settings = GameManager.getInstance();
		DataManager data = new DataManager(activity);
		assertTrue(settings.isUseLetters() && settings.isAllowSpace() && !settings.isAllowRepeats());
		assertTrue(data.isWriteLetters() && data.isSpaceAllowed() && !data.isRepeatAllowed());
		tap(find(scene(), "back"));
		assertEquals(Constants.DIFFICULTY_SELECT_SCENE, sceneId());

		// GameManager's letters and space flags are cleared after the recreate, yet the settings
		// screen still shows them on, so the tiles come back from stored preferences rather than
		// from memory.
		controller.recreate();
		activity = controller.get();
		settings.setUseLetters(false);
		settings.setAllowSpace(false);
		idle(2100);
		tap(find(scene(), "play"));
		tap(find(scene(), "setting"));
		assertEquals(0, ((AnimatedSprite) find(scene(), "useLetters")).getCurrentTileIndex());
		assertEquals(0, ((AnimatedSprite) find(scene(), "allowedSpace")).getCurrentTileIndex());
		assertEquals(1, ((AnimatedSprite) find(scene(), "allowedRepeats")).getCurrentTileIndex());
	}

	@Test
	public void okScoresTheRowWithDotsAndActivatesTheNextRow() {
		game("easy");
		List<Integer> code = code();
		List<Sprite> rows = rows();
		// Rows are listed in child order, and index 9, the last of easy's ten, is the row that
		// starts active; row 8 becomes active next.
		Sprite row = rows.get(9);
		Sprite panel = find(scene(), "starpanel");
		// Tapping a star opens the panel above its row, with the panel's bottom edge at or above
		// the row's top.
		tap(stars(row).get(0));
		assertTrue(panel.isVisible());
		assertTrue(panel.getY() + panel.getHeight() <= row.getY());
		tap(find(panel, "close"));
		assertFalse(panel.isVisible());
		// With code a b c, the guess is a, c and an empty slot: one digit in place, one present
		// elsewhere and one slot with nothing. The test expects exactly one sprite each of dot1,
		// dot2 and dot3 for this.
		place(row, 0, code.get(0));
		place(row, 1, code.get(2));
		assertFalse(panel.isVisible());
		// A placed star keeps its digit as text in its user data.
		assertEquals("" + code.get(2), stars(row).get(1).getUserData());
		tap(find(row, "ok"));
		TextureManager textures = textures();
		assertEquals(1, withRegion(row, textures.dot1).size());
		assertEquals(1, withRegion(row, textures.dot2).size());
		assertEquals(1, withRegion(row, textures.dot3).size());
		// Scoring a row hides its OK button and shows the OK on the row above.
		assertFalse(find(row, "ok").isVisible());
		assertTrue(find(rows.get(8), "ok").isVisible());
	}

	@Test
	public void winningRowRevealsTheCodeAndShowsTheScore() {
		GameScene game = game("easy");
		List<Integer> code = code();
		Sprite row = rows().get(9);
		for (int i = 0; i < 3; i++) {
			// Placing every code digit in order wins on the first row.
			place(row, i, code.get(i));
		}
		tap(find(row, "ok"));
		assertTrue(game.isGameCompleted());
		// The track switch happens at once on a win, before any idle.
		assertTrue(music(false).isPlaying() && !music(true).isPlaying());
		idle(2000);
		TextureManager textures = textures();
		for (int digit : code) {
			// After the 2 second wait, each code digit's star sits above the top row, which shows
			// the code.
			assertTrue(withRegion(scene(), textures.stars[digit]).get(0).getY() < rows().get(0).getY());
		}
		assertEquals(1, withRegion(scene(), textures.youWinButton).size());
		// A win on the first row scores 1000.
		assertEquals("Score:1000", score().getText());
		tap(find(scene(), "GAMEENDOK"));
		assertFalse(withRegion(scene(), textures.gameEndBox).get(0).isVisible());
		assertFalse(score().isVisible());
	}

	@Test
	public void usingUpEveryRowLosesWithScoreZero() {
		GameScene game = game("easy");
		loseAllRows();
		assertTrue(game.isGameCompleted());
		idle(2000);
		assertEquals(1, withRegion(scene(), textures().tryAgainButton).size());
		assertEquals("Score:0", score().getText());
	}

	@Test
	public void lettersShowOnPanelPlacedAndRevealedStars() {
		openSettings();
		tap(find(scene(), "useLetters"));
		tap(find(scene(), "back"));
		tap(find(scene(), "easy"));
		// Digit d shows letters.charAt(d). For example 0 gives H, 4 gives C, and 8 and 9 give a
		// space.
		String letters = "HIABCDEF  ";
		Sprite panel = find(scene(), "starpanel");
		for (int i = 0; i < panel.getChildCount(); i++) {
			assertEquals(1, ((Entity) panel.getChild(i)).getChildCount());
		}
		Sprite row = rows().get(9);
		place(row, 0, 4);
		assertEquals("C", letter(stars(row).get(0)));
		List<Integer> code = code();
		loseAllRows();
		for (int digit : code) {
			assertEquals("" + letters.charAt(digit), letter(withRegion(scene(), textures().stars[digit]).get(0)));
		}
	}

	@Test
	public void codeFollowsTheSpaceSetting() {
		openSettings();
		tap(find(scene(), "allowedSpace"));
		tap(find(scene(), "back"));
		tap(find(scene(), "hard"));
		List<Integer> code = code();
		for (int digit : code) {
			// With space on, hard's five digits must lie in 0 to 8 and each occur once, so repeats
			// are off by default here.
			assertTrue(digit >= 0 && digit <= 8);
			assertEquals(1, code.stream().filter(d -> d == digit).count());
		}
	}

	@Test
	public void soundButtonFlipsPreferenceTileAndMusic() {
		game("easy");
		AnimatedSprite sound = (AnimatedSprite) find(scene(), "sound");
		// Sound starts on with tile 0; a tap turns off the flag in both GameManager and stored
		// preferences, shows tile 1 and pauses the game music.
		assertEquals(0, sound.getCurrentTileIndex());
		assertTrue(music(true).isPlaying());
		tap(sound);
		assertEquals(1, sound.getCurrentTileIndex());
		assertFalse(GameManager.getInstance().isSoundPlay() || new DataManager(activity).isSoundPlay());
		assertFalse(music(true).isPlaying());
		tap(sound);
		assertEquals(0, sound.getCurrentTileIndex());
		assertTrue(GameManager.getInstance().isSoundPlay() && music(true).isPlaying());
	}

	@Test
	public void resetStartsANewGameAndMenuGoesToDifficulty() {
		GameScene first = game("medium");
		List<Integer> firstCode = code();
		tap(find(scene(), "reset"));
		assertNotSame(first, scene());
		assertEquals(Constants.GAME_SCENE, sceneId());
		// assertNotSame only proves a new list object, not different digits, since two random
		// codes may match.
		assertNotSame(firstCode, code());
		tap(find(scene(), "menu"));
		assertEquals(Constants.DIFFICULTY_SELECT_SCENE, sceneId());
	}

	@Test
	public void backKeyGoesUpAndFinishesFromTheMenu() {
		openSettings();
		// Back goes up one level: settings and game go to difficulty select, difficulty goes to
		// the menu, and only from the menu does it finish the activity.
		back();
		assertEquals(Constants.DIFFICULTY_SELECT_SCENE, sceneId());
		tap(find(scene(), "easy"));
		back();
		assertEquals(Constants.DIFFICULTY_SELECT_SCENE, sceneId());
		back();
		assertEquals(Constants.MENU_SCENE, sceneId());
		assertFalse(activity.isFinishing());
		back();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pauseStopsMusicAndResumeRestartsTheGamesTrack() {
		game("easy");
		// Pause stops the track of the current state; resume restarts the game track during play
		// and the end track after the game is over.
		controller.pause();
		assertFalse(music(true).isPlaying());
		controller.resume();
		assertTrue(music(true).isPlaying());
		loseAllRows();
		controller.pause();
		assertFalse(music(false).isPlaying());
		controller.resume();
		assertTrue(music(false).isPlaying() && !music(true).isPlaying());
	}

	// ---- how a player gets there ----

	private void launch() {
		// setup() runs the activity through create, start and resume, so the engine is running
		// when this returns.
		controller = Robolectric.buildActivity(GuessTheCode.class).setup();
		activity = controller.get();
	}

	private void start() {
		launch();
		idle(2100);
	}

	private void openSettings() {
		start();
		tap(find(scene(), "play"));
		tap(find(scene(), "setting"));
	}

	private GameScene game(String difficulty) {
		start();
		tap(find(scene(), "play"));
		tap(find(scene(), difficulty));
		return (GameScene) scene();
	}

	private void idle(long millis) {
		// The main looper is paused under Robolectric, so engine ticks, timers and queued touches
		// run only while this advances its clock.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	private void touch(int action, Sprite sprite) {
		View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// This maps a camera point to a view pixel, the reverse of the engine's mapping. For
		// example, if the view is twice the camera's width, a sprite centred at scene x 100 is
		// touched at pixel 200.
		float x = (sprite.getSceneX() + sprite.getWidth() / 2) * view.getWidth() / Constants.CAMERA_WIDTH;
		float y = (sprite.getSceneY() + sprite.getHeight() / 2) * view.getHeight() / Constants.CAMERA_HEIGHT;
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
		// Idling 20 ms lets at least one tick run at 60 per second (one every 16 ms), which
		// delivers a touch queued for the update thread.
		idle(20);
	}

	private void tap(Sprite sprite) {
		touch(MotionEvent.ACTION_DOWN, sprite);
		touch(MotionEvent.ACTION_UP, sprite);
	}

	/** Taps the star at position i of the row, then the digit's star on the panel. */
	private void place(Sprite row, int i, int digit) {
		tap(stars(row).get(i));
		// The panel's star for a digit is found by the digit written as text in its user data.
		tap(find(find(scene(), "starpanel"), "" + digit));
	}

	/** Presses OK on every row from the bottom up, each left empty, which no code matches. */
	private void loseAllRows() {
		List<Sprite> rows = rows();
		// Rows are pressed from the bottom up, because only the next row's OK is active after each
		// press.
		for (int i = rows.size() - 1; i >= 0; i--) {
			tap(find(rows.get(i), "ok"));
		}
	}

	// ---- what the player sees ----

	private org.anddev.andengine.entity.scene.Scene scene() {
		return activity.getEngine().getScene();
	}

	private int sceneId() {
		// Each scene's user data holds its id as text.
		return Integer.parseInt(scene().getUserData().toString());
	}

	/**
	 * Only direct Sprite children are listed; nested sprites and other entity types are skipped.
	 */
	private static List<Sprite> sprites(Entity parent) {
		List<Sprite> sprites = new ArrayList<Sprite>();
		for (int i = 0; i < parent.getChildCount(); i++) {
			if (parent.getChild(i) instanceof Sprite) {
				sprites.add((Sprite) parent.getChild(i));
			}
		}
		return sprites;
	}

	private static Sprite find(Entity parent, String userData) {
		for (Sprite sprite : sprites(parent)) {
			if (userData.equals(sprite.getUserData())) {
				return sprite;
			}
		}
		// A null here makes the next tap fail with a NullPointerException rather than an assertion
		// message.
		return null;
	}

	private List<Sprite> rows() {
		List<Sprite> rows = new ArrayList<Sprite>();
		for (Sprite sprite : sprites(scene())) {
			if ("starbase".equals(sprite.getUserData())) {
				rows.add(sprite);
			}
		}
		return rows;
	}

	/** The row's stars from left to right. */
	private static List<Sprite> stars(Sprite row) {
		List<Sprite> stars = new ArrayList<Sprite>();
		for (Sprite sprite : sprites(row)) {
			// Every row child with user data other than ok counts as a star, and sorting by x
			// makes the list index the position from left to right.
			if (sprite.getUserData() != null && !"ok".equals(sprite.getUserData())) {
				stars.add(sprite);
			}
		}
		stars.sort(Comparator.comparing(Sprite::getX));
		return stars;
	}

	/** The sprites made from the image that the region was loaded from. */
	private static List<Sprite> withRegion(Entity parent, TextureRegion region) {
		List<Sprite> sprites = new ArrayList<Sprite>();
		for (Sprite sprite : sprites(parent)) {
			// This matches by atlas identity, not by region, so it only tells images apart when
			// each image has its own atlas. Callers take the first match in child order.
			if (sprite.getTextureRegion().getTexture() == region.getTexture()) {
				sprites.add(sprite);
			}
		}
		return sprites;
	}

	private static String letter(Sprite star) {
		return ((Text) star.getChild(0)).getText();
	}

	private Text score() {
		Text score = null;
		for (int i = 0; i < scene().getChildCount(); i++) {
			if (scene().getChild(i) instanceof Text) {
				// If the scene has several Text children, the last one wins.
				score = (Text) scene().getChild(i);
			}
		}
		return score;
	}

	@SuppressWarnings("unchecked")
	private List<Integer> code() {
		// getDeclaredField on the runtime class finds only fields declared by that class itself,
		// not inherited ones, so generatedCode must be declared on the scene class.
		return (List<Integer>) field(scene(), "generatedCode");
	}

	private static Music music(boolean game) {
		return game ? AudioManager.getInstance().getGamePlayMusic() : AudioManager.getInstance().getGameendMusic();
	}

	private TextureManager textures() {
		return (TextureManager) field(activity, "textureManager");
	}

	private boolean loaded(BitmapTextureAtlas atlas) {
		return activity.getEngine().getTextureManager().isTextureLoaded(atlas);
	}

	private static Object field(Object owner, String name) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		} catch (ReflectiveOperationException e) {
			// A renamed or missing field turns into a test failure instead of a checked exception.
			throw new AssertionError(e);
		}
	}
}
