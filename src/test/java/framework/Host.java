/*
 * Puts Mockito mocks into the Gdx statics, and their answers read this class's static fields, so
 * start() has to run before the game is created and before any other method here. Runnables the
 * game posts wait in posted until frames() runs them ahead of the next render. touch() and
 * release() set what the Input mock reports, and frames() clears justTouched after each render.
 * The stage helpers cast the current screen to BaseScreen and send taps straight to whichever
 * input processor the game last set.
 */
package framework;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.GdxNativesLoader;

/**
 * Runs a game as libGDX would, frame by frame, on the headless backend's files and natives, with a
 * GL20 stand-in and an 800x480 screen; a test plays it through taps and touches.
 */
public final class Host {
	/**
	 * Read by getDeltaTime() on every call. until() also advances its own clock by this value, and
	 * start() resets it.
	 */
	public static float delta = 1 / 60f;
	private static boolean touched, justTouched;
	private static int touchX, touchY;
	private static InputProcessor processor;
	/**
	 * Shared by the postRunnable answer and frames(). start() clears it so nothing carries over
	 * between tests.
	 */
	private static final List<Runnable> posted = new ArrayList<Runnable>();

	public static void start() {
		GdxNativesLoader.load();
		Gdx.app = mock(Application.class);
		when(Gdx.app.getType()).thenReturn(Application.ApplicationType.HeadlessDesktop);
		posted.clear();
		// Queues the runnable instead of running it, so it runs at the start of the next frame.
		doAnswer(invocation -> posted.add(invocation.getArgument(0))).when(Gdx.app).postRunnable(any());
		Gdx.files = new HeadlessFiles();
		// Every GL20 call goes to this answer. A result of null becomes zero or false where the
		// method returns a primitive.
		Gdx.gl = Gdx.gl20 = mock(GL20.class, invocation -> {
			String name = invocation.getMethod().getName();
			// Nonzero handles, because 0 means "no object" in GL.
			if (name.equals("glCreateShader") || name.equals("glCreateProgram") || name.startsWith("glGen"))
				return 1;
			// Status queries read 1 (GL_TRUE), so shaders look compiled and linked. The active
			// attribute and uniform counts read 0, so there is nothing to look up.
			if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
				int pname = invocation.getArgument(1);
				((IntBuffer) invocation.getArgument(2)).put(0,
						pname == GL20.GL_ACTIVE_ATTRIBUTES || pname == GL20.GL_ACTIVE_UNIFORMS ? 0 : 1);
			}
			// Gives an empty info log where a String is expected.
			return invocation.getMethod().getReturnType() == String.class ? "" : null;
		});
		Gdx.graphics = mock(Graphics.class);
		when(Gdx.graphics.getWidth()).thenReturn(800);
		when(Gdx.graphics.getHeight()).thenReturn(480);
		when(Gdx.graphics.getBackBufferWidth()).thenReturn(800);
		when(Gdx.graphics.getBackBufferHeight()).thenReturn(480);
		when(Gdx.graphics.getGL20()).thenReturn(Gdx.gl20);
		// thenAnswer makes each call read the field again, so a changed delta takes effect on the
		// next call.
		when(Gdx.graphics.getDeltaTime()).thenAnswer(invocation -> delta);
		Gdx.audio = mock(Audio.class);
		// Fails the test if the file is absent. The Music or Sound returned is a bare mock.
		when(Gdx.audio.newMusic(any())).thenAnswer(invocation -> existing(invocation.getArgument(0), Music.class));
		when(Gdx.audio.newSound(any())).thenAnswer(invocation -> existing(invocation.getArgument(0), Sound.class));
		Gdx.input = mock(Input.class);
		when(Gdx.input.isTouched()).thenAnswer(invocation -> touched);
		when(Gdx.input.justTouched()).thenAnswer(invocation -> justTouched);
		when(Gdx.input.getX()).thenAnswer(invocation -> touchX);
		when(Gdx.input.getY()).thenAnswer(invocation -> touchY);
		// Keeps the game's processor so that tap() and back() can call it directly.
		doAnswer(invocation -> processor = invocation.getArgument(0)).when(Gdx.input).setInputProcessor(any());
		when(Gdx.input.getInputProcessor()).thenAnswer(invocation -> processor);
		delta = 1 / 60f;
		touched = justTouched = false;
	}

	private static <T> T existing(FileHandle file, Class<T> type) {
		assertTrue("missing " + file, file.exists());
		return mock(type);
	}

	/** Renders n frames of delta seconds, each after the runnables posted so far, as libGDX does. */
	public static void frames(Game game, int n) {
		for (int i = 0; i < n; i++) {
			// Copies and then clears, so runnables posted while these run wait for the next frame.
			List<Runnable> runs = new ArrayList<Runnable>(posted);
			posted.clear();
			runs.forEach(Runnable::run);
			game.render();
			// Limits justTouched to the first render after touch().
			justTouched = false;
		}
	}

	/** Keeps the screen touched, from the next frame on, at a point of the rounds' 320x480 camera. */
	public static void touch(float cameraX, float cameraY) {
		touched = justTouched = true;
		// Scales x by 800/320 and flips y, because screen y runs downward. For example, camera
		// (160, 100) becomes screen (400, 380). y is not scaled because both heights are 480.
		touchX = (int) (cameraX * 800 / 320);
		touchY = (int) (480 - cameraY);
	}

	public static void release() {
		touched = justTouched = false;
	}

	/** The screen's buttons, in the order it built them. */
	public static List<ButtonActor> buttons(BaseScreen screen) {
		List<ButtonActor> buttons = new ArrayList<ButtonActor>();
		collect(screen.getStage().getRoot(), buttons);
		return buttons;
	}

	/**
	 * Searches depth first and does not look inside a ButtonActor's own children.
	 */
	private static void collect(Group group, List<ButtonActor> buttons) {
		for (Actor actor : group.getChildren()) {
			if (actor instanceof ButtonActor)
				buttons.add((ButtonActor) actor);
			else if (actor instanceof Group)
				collect((Group) actor, buttons);
		}
	}

	/** The screen's actors of exactly that class, in the order it added them. */
	@SuppressWarnings("unchecked")
	public static <T extends Actor> List<T> actors(Game game, Class<T> type) {
		List<T> found = new ArrayList<T>();
		// Looks only at the stage's top-level actors and matches the class exactly, so subclasses
		// are left out.
		for (Actor actor : ((BaseScreen) game.getScreen()).getStage().getActors())
			if (actor.getClass() == type)
				found.add((T) actor);
		return found;
	}

	/** Renders frames until the condition holds, for at most the given seconds. */
	public static void until(Game game, float seconds, java.util.function.BooleanSupplier condition) {
		// Checks the condition before each frame, so no frames run if it already holds. With delta
		// 1/60 and 2 seconds, about 120 frames run before the assertion fails.
		for (float t = 0; !condition.getAsBoolean(); t += delta) {
			assertTrue("not reached in " + seconds + " s", t < seconds);
			frames(game, 1);
		}
	}

	/** Taps the screen's n-th button as a finger would, where the stage shows it. */
	public static void tap(Game game, int n) {
		BaseScreen screen = (BaseScreen) game.getScreen();
		ButtonActor button = buttons(screen).get(n);
		Stage stage = screen.getStage();
		Vector2 center = button.localToStageCoordinates(new Vector2(button.getWidth() / 2, button.getHeight() / 2));
		assertTrue("button off the screen at " + center, center.x > 0 && center.x < 800 && center.y > 0 && center.y < 480);
		// With touchable set to true, hit() returns the actor that would receive the touch at that
		// point, so anything covering the button fails this check.
		assertSame("button hidden at " + center, button, stage.hit(center.x, center.y, true));
		// Turns stage coordinates back into the y-down screen coordinates that the processor
		// expects.
		Vector2 screenPoint = stage.stageToScreenCoordinates(center);
		assertSame(stage, Gdx.input.getInputProcessor());
		// Sends down and then up at the same point, with nothing in between.
		processor.touchDown((int) screenPoint.x, (int) screenPoint.y, 0, Input.Buttons.LEFT);
		processor.touchUp((int) screenPoint.x, (int) screenPoint.y, 0, Input.Buttons.LEFT);
	}

	/** The picture the screen shows behind its actors. */
	public static com.badlogic.gdx.graphics.g2d.TextureRegion background(Game game) {
		// Expects the first stage actor to be an Image that draws a TextureRegionDrawable. Any
		// other first actor fails the casts below.
		Actor image = ((BaseScreen) game.getScreen()).getStage().getActors().first();
		return ((com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable) ((com.badlogic.gdx.scenes.scene2d.ui.Image) image)
				.getDrawable()).getRegion();
	}

	/** Presses the back key. */
	public static void back() {
		// Sends only keyDown, with no keyUp after it.
		processor.keyDown(Input.Keys.BACK);
	}
}
