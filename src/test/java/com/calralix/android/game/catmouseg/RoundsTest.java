/*
 * Plays whole rounds of GameScreen and GameScreen2 through touches at fixed points. Held, the left
 * area (28,130) and the right area (92,130) move the player sideways; (60,210) moves it a row up,
 * (60,50) a row down, and button 0 fires. Each test starts on the mode choice with the saved score
 * file deleted and Jerry's table zeroed. It then checks positions, scores, life icons, timing and
 * the screen each round ends on.
 */
package com.calralix.android.game.catmouseg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.fenreza.android.game.ntjgame.HighScores;

import framework.Host;
import framework.actors.Constants;
import framework.actors.Item;
import framework.actors.MouseActor;
import framework.actors.PlayerActor;
import framework.actors.Projectile;
import framework.actors.TomActor;

/** GameScreen (the right tile) and GameScreen2 (the left tile), played from the mode choice. */
public class RoundsTest {
	/**
	 * The x of each food column, in rising order. A food is worth 40 plus 10 for each column to
	 * its left, so one at 215 gives 40 and one at 540 gives 80.
	 */
	private static final int[] COLUMNS = { 215, 280, 360, 450, 540 };
	private CatMouseGame game;

	@Before
	public void createGame() {
		Host.start();
		new File("/sdcard/data/tomandjerry.properties").delete();
		Arrays.fill(HighScores.jerryScores, 0);
		game = new CatMouseGame(mock(ScreenCallback.class));
		game.create();
		Host.frames(game, 1);
		Host.tap(game, 0);
		Host.frames(game, 1);
	}

	/**
	 * Touches for exactly one frame and then releases, which moves the player one row.
	 */
	private void tap(float x, float y) {
		Host.touch(x, y);
		Host.frames(game, 1);
		Host.release();
	}

	/**
	 * Counts the visible Items from index first onward; the Items before first are not life icons.
	 */
	private int lifeIcons(int first) {
		List<Item> items = Host.actors(game, Item.class);
		return (int) items.subList(first, items.size()).stream().filter(Item::isVisible).count();
	}

	@Test
	public void gameScreenJerryMovesAndThrowsFoodForItsPointsAndAWinMultipliesThemByTheLives() {
		Host.tap(game, 1);
		GameScreen screen = (GameScreen) game.getScreen();
		Host.frames(game, 1);
		MouseActor jerry = Host.actors(game, MouseActor.class).get(1);
		Host.touch(28, 130);
		Host.frames(game, 40);
		// Held left, Jerry stops just above 200; held right, just under 525. Five up taps leave
		// him on the top row, at 405.
		assertTrue(jerry.getX() <= 205 && jerry.getX() > 200);
		Host.touch(92, 130);
		Host.frames(game, 70);
		assertTrue(jerry.getX() > 520 && jerry.getX() <= 525);
		for (int i = 0; i < 5; i++)
			tap(60, 210);
		assertEquals(405, jerry.getY(), 0);

		// Jerry steps down until his row matches the first food's row, then walks left until he is
		// within 20 of its x.
		Item food = Host.actors(game, Item.class).get(0);
		float foodX = food.getX();
		while (jerry.getY() != food.getY())
			tap(60, 50);
		Host.touch(28, 130);
		Host.until(game, 2, () -> jerry.getX() <= foodX + 20);
		Host.release();
		// The first fire picks the food up and the second throws it. The points follow the column:
		// a food at 360, index 2 in COLUMNS, gives 60. The check assumes foodX is exactly one of
		// COLUMNS.
		Host.tap(game, 0);
		assertEquals(Constants.FOOD_HELD, food.state);
		Host.tap(game, 0);
		assertEquals(Constants.FOOD_THROWN, food.state);
		int points = 40 + 10 * Arrays.binarySearch(COLUMNS, (int) foodX);
		assertEquals(points, screen.score);

		// Setting timeLeft to 1 makes the round end as a win. The win saves the score times
		// scoreLimit, which is read back from the file.
		screen.timeLeft = 1;
		Host.until(game, 1, () -> game.getScreen() instanceof WinScreen);
		HighScores.loadScores();
		assertEquals(points * HighScores.scoreLimit, HighScores.jerryScores[0]);
	}

	@Test
	public void gameScreenTomsBallCostsALifeUntilTheRoundIsLostAndPauseFreezesItUntilResume() {
		Host.tap(game, 1);
		GameScreen screen = (GameScreen) game.getScreen();
		Host.frames(game, 1);
		// While paused, 120 frames leave timeLeft unchanged. After resume it follows 60 minus the
		// whole seconds elapsed, for example 57 at 3.4 s.
		game.pause();
		int timeLeft = screen.timeLeft;
		Host.frames(game, 120);
		assertEquals(timeLeft, screen.timeLeft);
		game.resume();
		Host.frames(game, 60);
		assertEquals(60 - (int) screen.elapsedTime(), screen.timeLeft);
		// goBack returns to the mode choice, and a fresh GameScreen is started from there.
		screen.goBack();
		assertTrue(game.getScreen() instanceof ModeSelectScreen);

		Host.frames(game, 1);
		Host.tap(game, 1);
		Host.frames(game, 1);
		// Six life icons show from index 4 on, and Tom's ball takes one. With Host.delta raised to
		// 0.05, the rest go until the round ends on ScoreScreen.
		assertEquals(6, lifeIcons(4));
		Host.until(game, 8, () -> lifeIcons(4) == 5);
		Host.delta = 0.05f;
		Host.until(game, 40, () -> game.getScreen() instanceof ScoreScreen);
	}

	@Test
	public void gameScreen2HitsScoreAndFoodCarriedOffCostsALife() {
		Host.tap(game, 0);
		GameScreen2 screen = (GameScreen2) game.getScreen();
		Host.frames(game, 1);
		// Actors are found by class and order: the first PlayerActor, then the lower and upper
		// mice as MouseActor 0 and 1. The life icons are the Items from index 2 on.
		PlayerActor player = Host.actors(game, PlayerActor.class).get(0);
		MouseActor lower = Host.actors(game, MouseActor.class).get(0);
		MouseActor upper = Host.actors(game, MouseActor.class).get(1);
		assertEquals(6, lifeIcons(2));
		Host.until(game, 3, () -> lifeIcons(2) == 5);
		// The lower mouse walks to the left edge and turns back. Firing once it has passed 250
		// hits it for 100.
		Host.until(game, 3, () -> lower.getX() <= 0);
		Host.until(game, 3, () -> lower.getX() >= 250);
		Host.tap(game, 0);
		Projectile ball = Host.actors(game, Projectile.class).get(0);
		assertEquals(Constants.PROJECTILE_FLYING, ball.state);
		Host.until(game, 1, () -> screen.score == 100);

		tap(60, 210);
		// After one row up, the upper mouse goes out past 800 and comes back. Firing once it is
		// under 480 hits it for 50, which makes 150.
		Host.until(game, 7, () -> upper.getX() >= 800);
		Host.until(game, 2, () -> upper.getX() <= 480);
		Host.tap(game, 0);
		Host.until(game, 2, () -> screen.score == 150);

		// The player has two rows, 350 and 120, and stays on them. Held left, it stops just below
		// 0; held right, just under 745.
		tap(60, 210);
		assertEquals(350, player.getY(), 0);
		tap(60, 50);
		tap(60, 50);
		assertEquals(120, player.getY(), 0);
		Host.touch(28, 130);
		Host.frames(game, 200);
		assertTrue(player.getX() < 0 && player.getX() >= -5);
		Host.touch(92, 130);
		Host.frames(game, 200);
		assertTrue(player.getX() > 740 && player.getX() <= 745);
		Host.release();

		screen.timeLeft = 1;
		Host.until(game, 1, () -> game.getScreen() instanceof WinScreen);
		// The win keeps the round's score, 150, as currentScore.
		assertEquals(150, HighScores.currentScore);
	}

	@Test
	public void gameScreen2TimesTheThrowAndTheBurstFromTheirStartAndItsClockOutlastsALongFrame() {
		Host.tap(game, 0);
		GameScreen2 screen = (GameScreen2) game.getScreen();
		Host.frames(game, 1);
		TomActor tom = Host.actors(game, TomActor.class).get(0);
		MouseActor lower = Host.actors(game, MouseActor.class).get(0);
		Projectile ball = Host.actors(game, Projectile.class).get(0);
		// Fire is tapped at 1.6 s or later in a 1.8 s cycle, so a throw timed to the cycle would
		// end within 0.2 s. Tom must instead be idle again 1.6 s after the tap, and the burst must
		// last 0.6 s from the hit, each within 0.05 s.
		Host.until(game, 2, () -> screen.elapsedTime() % 1.8f >= 1.6f);
		Host.tap(game, 0);
		float start = screen.elapsedTime();
		Host.until(game, 2, () -> tom.state == Constants.TOM_IDLE);
		assertEquals(1.6f, screen.elapsedTime() - start, 0.05f);

		Host.until(game, 8, () -> lower.getX() <= 0);
		Host.until(game, 3, () -> lower.getX() >= 250);
		Host.tap(game, 0);
		Host.until(game, 1, () -> ball.state == Constants.PROJECTILE_BURST);
		float hit = screen.elapsedTime();
		Host.until(game, 1, () -> ball.state == Constants.PROJECTILE_READY);
		assertEquals(0.6f, screen.elapsedTime() - hit, 0.05f);

		// One frame with a delta of 2.5 comes first, then 60 frames at 1/60. timeLeft must still
		// equal 60 minus the whole seconds elapsed.
		Host.delta = 2.5f;
		Host.frames(game, 1);
		Host.delta = 1 / 60f;
		Host.frames(game, 60);
		assertEquals(60 - (int) screen.elapsedTime(), screen.timeLeft);
	}

	@Test
	public void gameScreen2LosingEveryLifeEndsTheRound() {
		Host.tap(game, 0);
		Host.delta = 0.05f;
		Host.until(game, 55, () -> game.getScreen() instanceof ScoreScreen);
		// A round lost to the last life leaves scoreLimit at 0.
		assertEquals(0, HighScores.scoreLimit);
	}
}
