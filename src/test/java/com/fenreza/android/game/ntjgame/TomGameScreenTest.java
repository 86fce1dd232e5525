/*
 * Plays TomGameScreen, reached by button 0 twice from the menu, in which Tom's ball flies toward
 * the paddle's spot while Nick and Jerry walk past. The tests hold touch areas to move the paddle,
 * step it between rows, and fire with button 0. They then check scores, fruit icons, timing and
 * how the round ends. Nick and Jerry are MovingActor 0 and 1, and the fruit icons are the visible
 * AnimActors from index 2 on.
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
import framework.actors.Ball;
import framework.actors.GameConstants;
import framework.actors.MovingActor;
import framework.actors.PaddleActor;
import framework.actors.TomActor;

public class TomGameScreenTest {
	private NtjGame game;
	private TomGameScreen screen;
	private PaddleActor paddle;
	private MovingActor nick, jerry;

	@Before
	public void startRound() {
		Host.start();
		new File("/sdcard/data/tomandjerry.properties").delete();
		Arrays.fill(HighScores.tomScores, 0);
		game = new NtjGame(mock(AdCallback.class));
		game.create();
		Host.frames(game, 1);
		Host.tap(game, 0);
		Host.frames(game, 1);
		Host.tap(game, 0);
		screen = (TomGameScreen) game.getScreen();
		Host.frames(game, 1);
		paddle = Host.actors(game, PaddleActor.class).get(0);
		nick = Host.actors(game, MovingActor.class).get(0);
		jerry = Host.actors(game, MovingActor.class).get(1);
	}

	private int fruitIcons() {
		List<AnimActor> actors = Host.actors(game, AnimActor.class);
		return (int) actors.subList(2, actors.size()).stream().filter(AnimActor::isVisible).count();
	}

	@Test
	public void theTouchAreasMoveThePaddleWithinItsLimits() {
		Host.touch(28, 130);
		Host.frames(game, 200);
		float left = paddle.getX();
		// Held left, the paddle stops just below 0; held right, just under 745.
		assertTrue(left < 0 && left >= -5);
		Host.touch(92, 130);
		Host.frames(game, 300);
		assertTrue(paddle.getX() > 740 && paddle.getX() <= 745);
		Host.release();

		// There are only two rows. An up tap leaves the paddle at 350 and a down tap at 120, and a
		// second tap the same way changes nothing.
		float[] expected = { 350, 350, 120, 120 };
		float[][] taps = { { 60, 210 }, { 60, 210 }, { 60, 50 }, { 60, 50 } };
		for (int i = 0; i < taps.length; i++) {
			Host.touch(taps[i][0], taps[i][1]);
			// Each touch is held for five frames, then released, and one more frame runs before
			// the check.
			Host.frames(game, 5);
			Host.release();
			Host.frames(game, 1);
			assertEquals(expected[i], paddle.getY(), 0);
		}
	}

	@Test
	public void aHitOnNickHeadingRightScores100AndTheRoundIsWonWhenTimeRunsOut() {
		assertEquals(6, fruitIcons());
		// Nick walks to the left edge and turns; fire is tapped once he has passed 250 heading
		// right.
		Host.until(game, 3, () -> nick.getX() <= 0);
		Host.until(game, 3, () -> nick.getX() >= 250);
		Host.tap(game, 0);
		Ball ball = Host.actors(game, Ball.class).get(0);
		assertEquals(GameConstants.BALL_FLYING, ball.state);
		// The ball aims at the paddle's position offset by 20 in x and 10 in y, and the hit scores
		// 100.
		assertEquals(paddle.getX() + 20, ball.targetX, 0);
		assertEquals(paddle.getY() + 10, ball.targetY, 0);
		Host.until(game, 1, () -> screen.score == 100);
		assertEquals(60 - (int) screen.elapsedTime(), screen.timeLeft);

		// After one fruit is lost, five remain. The win then records scoreLimit 5 and saves 100 ×
		// 5 = 500 as Tom's best.
		Host.until(game, 5, () -> fruitIcons() == 5);
		screen.timeLeft = 1;
		Host.until(game, 1, () -> game.getScreen() instanceof ScoreScreen);
		assertEquals(100, HighScores.currentScore);
		assertEquals(5, HighScores.scoreLimit);
		Arrays.fill(HighScores.tomScores, 0);
		HighScores.loadScores();
		assertEquals(500, HighScores.tomScores[0]);
	}

	@Test
	public void theThrowAndTheBurstAreTimedFromTheirStartAndTheClockOutlastsALongFrame() {
		TomActor tom = Host.actors(game, TomActor.class).get(0);
		Ball ball = Host.actors(game, Ball.class).get(0);
		// Firing at 1.6 s or later in a 1.8 s cycle leaves at most 0.2 s to the cycle's end. Tom
		// standing again 1.6 s after the tap therefore shows the throw is timed from the tap; the
		// burst likewise lasts 0.6 s from the hit.
		Host.until(game, 2, () -> screen.elapsedTime() % 1.8f >= 1.6f);
		Host.tap(game, 0);
		float start = screen.elapsedTime();
		Host.until(game, 2, () -> tom.state == GameConstants.TOM_STAND);
		assertEquals(1.6f, screen.elapsedTime() - start, 0.05f);

		Host.until(game, 8, () -> nick.getX() <= 0);
		Host.until(game, 3, () -> nick.getX() >= 250);
		Host.tap(game, 0);
		Host.until(game, 1, () -> ball.state == GameConstants.BALL_BURST);
		float hit = screen.elapsedTime();
		Host.until(game, 1, () -> ball.state == GameConstants.BALL_READY);
		assertEquals(0.6f, screen.elapsedTime() - hit, 0.05f);

		// A single 2.5 s frame must not throw off the clock: 60 normal frames later, timeLeft
		// still equals 60 minus the whole seconds elapsed.
		Host.delta = 2.5f;
		Host.frames(game, 1);
		Host.delta = 1 / 60f;
		Host.frames(game, 60);
		assertEquals(60 - (int) screen.elapsedTime(), screen.timeLeft);
	}

	@Test
	public void aHitOnJerryWalkingLeftWithHisFruitScores50() {
		// After one row up, Jerry goes out past 800 and walks back. Fire once he is under 480
		// scores 50.
		Host.touch(60, 210);
		Host.frames(game, 1);
		Host.release();
		Host.until(game, 7, () -> jerry.getX() >= 800);
		Host.until(game, 2, () -> jerry.getX() <= 480);
		Host.tap(game, 0);
		Host.until(game, 2, () -> screen.score == 50);
	}

	@Test
	public void losingEveryFruitEndsTheRoundOnTheLossScreen() {
		Host.delta = 0.05f;
		// With nothing hit and Host.delta at 0.05, every fruit is lost and the round ends on
		// LoseScreen with scoreLimit 0.
		Host.until(game, 55, () -> game.getScreen() instanceof LoseScreen);
		assertEquals(0, HighScores.scoreLimit);
	}

	@Test
	public void backReturnsToTheGameChoice() {
		// Back leaves the round for the game choice.
		Host.back();
		assertTrue(game.getScreen() instanceof GameSelectScreen);
	}
}
