/*
 * Drives the catmouseg game through its menus and end screens with Host, which runs frames, taps
 * buttons by index and presses back. Each test starts from a freshly created CatMouseGame on its
 * main menu. It then checks the active screen, the drawn background, static flags and calls on
 * mocked or spied assets. Because buttons are addressed by their order on the screen, these tests
 * pin the main menu's order: 0 mode choice, 1 high scores, 2 exit, 3 help, 4 sound.
 */
package com.calralix.android.game.catmouseg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.fenreza.android.game.ntjgame.HighScores;

import framework.BaseScreen;
import framework.Host;
import framework.actors.Constants;

public class CatMouseGameTest {
	private CatMouseGame game;

	@Before
	public void createGame() {
		Host.start();
		// ScreenCallback is a bare mock, so nothing in these tests depends on what the game calls
		// on it.
		game = new CatMouseGame(mock(ScreenCallback.class));
		game.create();
		Host.frames(game, 1);
	}

	/**
	 * Replaces the current screen with a new main menu and runs one frame before it is tapped; the
	 * help test uses it to come back to a fresh menu.
	 */
	private void menu() {
		game.setScreen(new MainMenuScreen(game, "Main Menu"));
		Host.frames(game, 1);
	}

	@Test
	public void createLoadsEveryFileAndShowsTheMainMenu() {
		assertTrue(game.getScreen() instanceof MainMenuScreen);
		// The menu background must be the very titleLogo region, not an equal copy, hence
		// assertSame.
		assertSame(Assets.titleLogo, Host.background(game));
		// Each lookup names a region and a frame index in its atlas, so a frame missing from any
		// atlas fails here rather than in the middle of a round.
		assertNotNull(Assets.getJerryAtlas().findRegion("jerryfail", 3));
		assertNotNull(Assets.getTomAtlas().findRegion("tomthrow2", 8));
		assertNotNull(Assets.getBallAtlas().findRegion("ball1", 7));
		assertNotNull(Assets.getItemAtlas().findRegion("kem", 0));
		assertNotNull(Assets.getDaymacAtlas().findRegion("center", 0));
		assertNotNull(Assets.catchSound);
	}

	@Test
	public void theMainMenuLeadsToEachScreen() {
		// In the mode choice, button 1 opens GameScreen and button 0 opens GameScreen2. Back from
		// either returns to the mode choice, and a second back returns to the main menu.
		Host.tap(game, 0);
		assertTrue(game.getScreen() instanceof ModeSelectScreen);
		Host.frames(game, 1);
		Host.tap(game, 1);
		assertTrue(game.getScreen() instanceof GameScreen);
		Host.back();
		assertTrue(game.getScreen() instanceof ModeSelectScreen);
		Host.frames(game, 1);
		Host.tap(game, 0);
		assertTrue(game.getScreen() instanceof GameScreen2);
		Host.back();
		Host.back();
		assertTrue(game.getScreen() instanceof MainMenuScreen);
		Host.frames(game, 1);
		Host.tap(game, 1);
		assertTrue(game.getScreen() instanceof HighScoreScreen);
		Host.back();
		Host.frames(game, 1);
		Host.tap(game, 3);
		assertTrue(game.getScreen() instanceof HelpScreen);
	}

	@Test
	public void exitAndBackEndTheAppOnlyAfterTheFirstHalfSecond() {
		// Exit (button 2) and back, pressed on the first frame after creation, must not call
		// Gdx.app.exit. After 30 more frames, the half second of the test's name at 1/60 s each,
		// each press calls it once, so the count is 2.
		Host.tap(game, 2);
		Host.back();
		verify(Gdx.app, never()).exit();
		Host.frames(game, 30);
		Host.tap(game, 2);
		Host.back();
		verify(Gdx.app, org.mockito.Mockito.times(2)).exit();
	}

	@Test
	public void theSoundButtonFlipsTheFlagAndTheMusicAndItsPicture() {
		// SOUND_ON is static and outlives a test, so it is set to a known value first.
		Constants.SOUND_ON = true;
		Host.tap(game, 4);
		assertFalse(Constants.SOUND_ON);
		// Turning sound off pauses jerryMusic; that field has to hold a Mockito mock for this
		// verify to run.
		verify(Assets.jerryMusic).pause();
		Host.frames(game, 2);
		// The new picture is read after two frames, when button 4's up drawable holds wallTile.
		TextureRegionDrawable up = (TextureRegionDrawable) Host.buttons((BaseScreen) game.getScreen()).get(4).getStyle().up;
		assertSame(Assets.wallTile, up.getRegion());
		Host.tap(game, 4);
		assertTrue(Constants.SOUND_ON);
		Host.frames(game, 2);
		// There are still five buttons after two flips, so each flip swaps the sound button rather
		// than adding one.
		assertEquals(5, Host.buttons((BaseScreen) game.getScreen()).size());
	}

	@Test
	public void theWinAndLossScreensShowTheScoreAndLeadToTheMenuAndTheScores() {
		HighScores.currentScore = 90;
		HighScores.scoreLimit = 4;
		// Assets.scoreFont is static, so swapping in a spy makes every later screen draw through
		// it and lets each draw call be checked by its text.
		Assets.scoreFont = spy(Assets.scoreFont);
		game.setScreen(new WinScreen(game, "back to Win screen"));
		Host.frames(game, 1);
		assertSame(Assets.winBackground, Host.background(game));
		// WinScreen writes the score together with its multiplier: currentScore 90 and scoreLimit
		// 4 give "Your score: 90x4".
		verify(Assets.scoreFont).draw(any(), eq("Your score: 90x4"), anyFloat(), anyFloat());
		Host.tap(game, 1);
		assertTrue(game.getScreen() instanceof HighScoreScreen);

		Constants.SOUND_ON = true;
		long start = System.nanoTime();
		game.setScreen(new ScoreScreen(game, "back to Lose screen"));
		// Building ScoreScreen must return within one second, measured with nanoTime.
		assertTrue(System.nanoTime() - start < 1_000_000_000L);
		Host.frames(game, 1);
		verify(Assets.scoreFont).draw(any(), eq("Your score: 90"), anyFloat(), anyFloat());
		// With SOUND_ON set, the loss screen plays highScoreMusic, and back pauses it.
		verify(Assets.highScoreMusic).play();
		Host.back();
		verify(Assets.highScoreMusic).pause();
		game.setScreen(new ScoreScreen(game, "back to Lose screen"));
		// The tap on button 0 comes after 181 frames, one past three seconds at 1/60 s each, and
		// it leads to the main menu.
		Host.frames(game, 181);
		Host.tap(game, 0);
		assertTrue(game.getScreen() instanceof MainMenuScreen);
		game.setScreen(new WinScreen(game, "back to Win screen"));
		Host.back();
		assertTrue(game.getScreen() instanceof MainMenuScreen);
	}

	@Test
	public void theHighScoresShowEachModesSavedTable() {
		// Both tables are zeroed, one score is added per mode, and the tables are saved. The Tom
		// table is then zeroed again, so the 300 shown later can only come from what was saved.
		Arrays.fill(HighScores.tomScores, 0);
		Arrays.fill(HighScores.jerryScores, 0);
		HighScores.gameMode = Constants.MODE_TOM;
		HighScores.addScore(300);
		HighScores.gameMode = Constants.MODE_JERRY;
		HighScores.addScore(200);
		HighScores.saveScores();
		Arrays.fill(HighScores.tomScores, 0);

		Assets.scoreFont = spy(Assets.scoreFont);
		Host.tap(game, 1);
		Host.frames(game, 1);
		// The screen opens on the mode set last, Jerry, and writes each row as "Score n:", two
		// spaces and the value. Button 0 switches to Tom's table, and button 1 switches back and
		// also sets HighScores.gameMode to Jerry.
		verify(Assets.scoreFont).draw(any(), eq("Score 1:  200"), anyFloat(), anyFloat());
		Host.tap(game, 0);
		Host.frames(game, 1);
		verify(Assets.scoreFont).draw(any(), eq("Score 1:  300"), anyFloat(), anyFloat());
		Host.tap(game, 1);
		assertEquals(Constants.MODE_JERRY, HighScores.gameMode);
	}

	@Test
	public void helpStepsThroughThreePagesThenReturnsToTheMainMenu() {
		Host.tap(game, 3);
		Host.frames(game, 1);
		// Help starts on its first page. Each tap on button 0 makes the next page the background,
		// levelTwoBackground and then levelThreeBackground, and a third tap goes to the main menu.
		for (TextureRegion page : new TextureRegion[] { Assets.levelTwoBackground, Assets.levelThreeBackground }) {
			Host.tap(game, 0);
			assertSame(page, Host.background(game));
		}
		Host.tap(game, 0);
		assertTrue(game.getScreen() instanceof MainMenuScreen);
		// From a fresh menu, back pressed on the help screen also returns to the main menu.
		menu();
		Host.tap(game, 3);
		Host.back();
		assertTrue(game.getScreen() instanceof MainMenuScreen);
	}
}
