/*
 * Plays TomAndJerryScreen, the Jerry round reached by buttons 0 and then 1 from the menu, with
 * Host touches. Held, the left and right areas move Jerry; (60,210) and (60,50) step him a row up
 * or down; button 0 fires. Setup deletes the score file and zeroes Jerry's table, so any saved
 * score comes from the round under test.
 */
package com.fenreza.android.game.ntjgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import framework.Host;
import framework.actors.AnimActor;
import framework.actors.GameConstants;
import framework.actors.MovingActor;

public class TomAndJerryScreenTest {
	private static final int[] COLUMNS = { 215, 280, 360, 450, 540 };
	private NtjGame game;
	private TomAndJerryScreen screen;
	private MovingActor jerry;

	@Before
	public void startRound() {
		Host.start();
		new File("/sdcard/data/tomandjerry.properties").delete();
		Arrays.fill(HighScores.jerryScores, 0);
		game = new NtjGame(mock(AdCallback.class));
		game.create();
		Host.frames(game, 1);
		Host.tap(game, 0);
		Host.frames(game, 1);
		Host.tap(game, 1);
		screen = (TomAndJerryScreen) game.getScreen();
		Host.frames(game, 1);
		jerry = Host.actors(game, MovingActor.class).get(1);
	}

	/**
	 * The first three AnimActors are the foods; the life icons are the visible ones from index 4
	 * on.
	 */
	private List<AnimActor> foods() {
		return Host.actors(game, AnimActor.class).subList(0, 3);
	}

	private int lifeIcons() {
		List<AnimActor> actors = Host.actors(game, AnimActor.class);
		return (int) actors.subList(4, actors.size()).stream().filter(AnimActor::isVisible).count();
	}

	private void tap(float x, float y) {
		Host.touch(x, y);
		Host.frames(game, 1);
		Host.release();
	}

	@Test
	public void theTouchAreasMoveJerryWithinHisLimits() {
		Host.touch(28, 130);
		Host.frames(game, 40);
		assertTrue(jerry.getX() <= 205 && jerry.getX() > 200);
		Host.touch(92, 130);
		Host.frames(game, 70);
		assertTrue(jerry.getX() > 520 && jerry.getX() <= 525);
		Host.release();

		// Rows are 65 apart and stop at 145 and 405. Five up taps give 210, 275, 340, 405, 405,
		// then five down taps give 340, 275, 210, 145, 145.
		float[] rows = { 210, 275, 340, 405, 405, 340, 275, 210, 145, 145 };
		for (int i = 0; i < rows.length; i++) {
			tap(60, i < 5 ? 210 : 50);
			assertEquals(rows[i], jerry.getY(), 0);
		}
	}

	@Test
	public void fireTakesTheFoodUnderJerryThenThrowsItForItsPointsAndAWinMultipliesThemByTheLives() {
		AnimActor food = foods().get(0);
		float foodX = food.getX();
		// Jerry steps toward the food's row, then walks toward it until his x is between 60 left
		// and 20 right of the food's x, where fire takes it.
		while (jerry.getY() != food.getY())
			tap(60, jerry.getY() < food.getY() ? 210 : 50);
		Host.touch(jerry.getX() > foodX ? 28 : 92, 130);
		Host.until(game, 2, () -> jerry.getX() >= foodX - 60 && jerry.getX() <= foodX + 20);
		Host.release();

		Host.tap(game, 0);
		assertEquals(GameConstants.FOOD_HELD, food.state);
		Host.tap(game, 0);
		assertEquals(GameConstants.FOOD_FLYING, food.state);
		// A food at 280, index 1 in COLUMNS, gives 40 + 10 = 50 points. The check assumes foodX is
		// one of COLUMNS.
		int points = 40 + 10 * Arrays.binarySearch(COLUMNS, (int) foodX);
		assertEquals(points, screen.score);

		screen.timeLeft = 1;
		Host.until(game, 1, () -> game.getScreen() instanceof ScoreScreen);
		// Jerry's table is zeroed before loading, so the value checked is the saved one: the score
		// times scoreLimit.
		Arrays.fill(HighScores.jerryScores, 0);
		HighScores.loadScores();
		assertEquals(points * HighScores.scoreLimit, HighScores.jerryScores[0]);
	}

	@Test
	public void tomsBallCostsALifeAndTheLastOneEndsTheRound() {
		assertEquals(6, lifeIcons());
		Host.until(game, 8, () -> lifeIcons() == 5);
		Host.delta = 0.05f;
		// With Host.delta at 0.05, the remaining lives go and the round ends on LoseScreen with
		// scoreLimit 0.
		Host.until(game, 40, () -> game.getScreen() instanceof LoseScreen);
		assertEquals(0, HighScores.scoreLimit);
	}

	@Test
	public void pauseFreezesTheRoundUntilResumeAndBackReturnsToTheGameChoice() {
		game.pause();
		int timeLeft = screen.timeLeft;
		Host.touch(28, 130);
		Host.frames(game, 180);
		assertEquals(timeLeft, screen.timeLeft);
		// The left area is held through 180 paused frames, yet Jerry stays at 352, his starting x.
		// After resume he moves left, and the clock again matches 60 minus the whole seconds
		// elapsed.
		assertEquals(352, jerry.getX(), 0);
		game.resume();
		Host.frames(game, 60);
		assertEquals(60 - (int) screen.elapsedTime(), screen.timeLeft);
		assertTrue(jerry.getX() < 352);
		Host.back();
		assertTrue(game.getScreen() instanceof GameSelectScreen);
	}
}
