/*
 * Drives NtjGame through its menu, sound toggle, end screens, high scores and help pages with
 * Host, against a mocked AdCallback whose calls are checked. Each test starts from a freshly
 * created game on MenuScreen. Buttons are tapped by index, which pins the menu's order: 0 game
 * choice, 1 high scores, 2 unlock, 3 skin pages, 4 sound.
 */
package com.fenreza.android.game.ntjgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertArrayEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import framework.BaseScreen;
import framework.ButtonActor;
import framework.Host;
import framework.actors.GameConstants;

public class NtjGameTest {
	private AdCallback platform;
	private NtjGame game;

	@Before
	public void createGame() {
		Host.start();
		platform = mock(AdCallback.class);
		game = new NtjGame(platform);
		game.create();
		Host.frames(game, 1);
	}

	@Test
	public void createLoadsEveryFileAndShowsTheMenu() {
		assertTrue(game.getScreen() instanceof MenuScreen);
		assertNotNull(Assets.scoreFont);
		assertNotNull(Assets.throwSound);
		// Each lookup names a region and a frame index in its atlas, so a frame missing from any
		// atlas fails here.
		assertNotNull(Assets.loadJerryAtlas().findRegion("jerrysteal", 8));
		assertNotNull(Assets.loadTomAtlas().findRegion("ball", 12));
		assertNotNull(Assets.loadBallAtlas().findRegion("ball11", 0));
		assertNotNull(Assets.loadItemAtlas().findRegion("item", 0));
		assertNotNull(Assets.loadDayAtlas().findRegion("daymac"));
	}

	@Test
	public void theMenuLeadsToEachScreenAndUnlocks() {
		Host.tap(game, 0);
		assertTrue(game.getScreen() instanceof GameSelectScreen);
		Host.back();
		assertTrue(game.getScreen() instanceof MenuScreen);
		Host.frames(game, 1);
		Host.tap(game, 1);
		assertTrue(game.getScreen() instanceof HighScoreScreen);
		// The high score and skin screens are left by setting a new MenuScreen, not by back.
		game.setScreen(new MenuScreen(game, "Main Menu"));
		Host.frames(game, 1);
		Host.tap(game, 3);
		assertTrue(game.getScreen() instanceof SkinSelectScreen);
		game.setScreen(new MenuScreen(game, "Main Menu"));
		Host.frames(game, 1);
		Host.tap(game, 2);
		// Button 2 calls unlockGame on the platform mock.
		verify(platform).unlockGame();
	}

	@Test
	public void theSoundButtonFlipsTheFlagAndTheMusicAndItsPicture() {
		GameConstants.soundEnabled = true;
		Host.tap(game, 4);
		assertFalse(GameConstants.soundEnabled);
		// Sound off pauses jerryMusic, and after two frames button 4 shows bonusRegion; sound on
		// shows bombRegion.
		verify(Assets.jerryMusic).pause();
		Host.frames(game, 2);
		List<ButtonActor> buttons = Host.buttons((BaseScreen) game.getScreen());
		assertSame(Assets.bonusRegion, ((TextureRegionDrawable) buttons.get(4).getStyle().up).getRegion());

		Host.tap(game, 4);
		assertTrue(GameConstants.soundEnabled);
		// The count covers every play on the mock since the game was created, so the toggle adds
		// one to an earlier play.
		verify(Assets.jerryMusic, org.mockito.Mockito.times(2)).play();
		Host.frames(game, 2);
		buttons = Host.buttons((BaseScreen) game.getScreen());
		assertSame(Assets.bombRegion, ((TextureRegionDrawable) buttons.get(4).getStyle().up).getRegion());
		// There are five buttons after two flips, so each flip swaps button 4 rather than adding
		// one.
		assertEquals(5, buttons.size());
	}

	@Test
	public void theWinAndLossScreensShowTheScoreAndLeadToTheMenuAndTheScores() {
		HighScores.currentScore = 120;
		HighScores.scoreLimit = 3;
		Assets.scoreFont = spy(Assets.scoreFont);
		// ScoreScreen is the win screen here. It has splashRegion behind it, writes the score as
		// 120x3 from currentScore and scoreLimit, and button 0 leads back to the menu.
		game.setScreen(new ScoreScreen(game, "back to Win screen"));
		Host.frames(game, 1);
		assertSame(Assets.splashRegion, Host.background(game));
		verify(Assets.scoreFont).draw(any(), eq("Your score: 120x3"), anyFloat(), anyFloat());
		Host.tap(game, 0);
		assertTrue(game.getScreen() instanceof MenuScreen);

		game.setScreen(new LoseScreen(game, "back to Lose screen"));
		// The bubble is requested as soon as LoseScreen is set, before any frame has run.
		verify(platform).showBubble();
		Host.frames(game, 1);
		verify(Assets.scoreFont).draw(any(), eq("Your score: 120"), anyFloat(), anyFloat());
		// The loss screen writes the plain score, 120, and button 1 opens the high scores.
		Host.tap(game, 1);
		assertTrue(game.getScreen() instanceof HighScoreScreen);
	}

	@Test
	public void theHighScoresShowTheSavedTableOfTheChosenModeInOrder() {
		// Removing the file and its folder leaves the saved table holding only what this test
		// adds.
		new File("/sdcard/data/tomandjerry.properties").delete();
		new File("/sdcard/data").delete();
		Arrays.fill(HighScores.tomScores, 0);
		Arrays.fill(HighScores.jerryScores, 0);
		HighScores.gameMode = GameConstants.tomMode;
		// Tom gets six scores for five slots. The table keeps them high to low with duplicates,
		// 50, 50, 40, 30, 20, and the 10 drops out.
		for (int score : new int[] { 30, 50, 40, 50, 10, 20 })
			HighScores.addScore(score);
		HighScores.gameMode = GameConstants.jerryMode;
		HighScores.addScore(70);
		HighScores.saveScores();
		// Both tables are zeroed after saving, so what the screen shows can only come from the
		// file.
		Arrays.fill(HighScores.tomScores, 0);
		Arrays.fill(HighScores.jerryScores, 0);

		Assets.scoreFont = spy(Assets.scoreFont);
		Host.tap(game, 1);
		Host.frames(game, 1);
		// The screen opens on Jerry's table, the mode set last. Button 0 switches to Tom's table,
		// loaded in order, and button 1 switches back to Jerry.
		verify(Assets.scoreFont).draw(any(), eq("Score 1:  70"), anyFloat(), anyFloat());
		Host.tap(game, 0);
		Host.frames(game, 1);
		assertArrayEquals(new int[] { 50, 50, 40, 30, 20 }, HighScores.tomScores);
		verify(Assets.scoreFont).draw(any(), eq("Score 5:  20"), anyFloat(), anyFloat());
		Host.tap(game, 1);
		assertEquals(GameConstants.jerryMode, HighScores.gameMode);
	}

	@Test
	public void helpStepsThroughThreePagesThenReturnsToTheMenu() {
		Host.tap(game, 3);
		Host.frames(game, 1);
		// The pages start on skinOne. The last button steps to skinTwo, then skinThree, then back
		// to the menu; it is looked up afresh on each page from the current screen's button count.
		assertSame(Assets.skinOne, Host.background(game));
		for (TextureRegion page : new TextureRegion[] { Assets.skinTwo, Assets.skinThree }) {
			Host.tap(game, Host.buttons((BaseScreen) game.getScreen()).size() - 1);
			assertSame(page, Host.background(game));
			Host.frames(game, 2);
		}
		Host.tap(game, Host.buttons((BaseScreen) game.getScreen()).size() - 1);
		assertTrue(game.getScreen() instanceof MenuScreen);
		Host.frames(game, 1);
		Host.tap(game, 3);
		// Back from the first page also returns to the menu.
		Host.back();
		assertTrue(game.getScreen() instanceof MenuScreen);
	}
}
