package com.fenreza.android.game.ntjgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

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
		game.setScreen(new MenuScreen(game, "Main Menu"));
		Host.frames(game, 1);
		Host.tap(game, 3);
		assertTrue(game.getScreen() instanceof SkinSelectScreen);
		game.setScreen(new MenuScreen(game, "Main Menu"));
		Host.frames(game, 1);
		Host.tap(game, 2);
		verify(platform).unlockGame();
	}

	@Test
	public void theSoundButtonFlipsTheFlagAndTheMusicAndItsPicture() {
		GameConstants.soundEnabled = true;
		Host.tap(game, 4);
		assertFalse(GameConstants.soundEnabled);
		verify(Assets.jerryMusic).pause();
		Host.frames(game, 2);
		List<ButtonActor> buttons = Host.buttons((BaseScreen) game.getScreen());
		assertSame(Assets.bonusRegion, ((TextureRegionDrawable) buttons.get(5).getStyle().up).getRegion());

		Host.tap(game, 5);
		assertTrue(GameConstants.soundEnabled);
		verify(Assets.jerryMusic, org.mockito.Mockito.times(2)).play();
		Host.frames(game, 2);
		buttons = Host.buttons((BaseScreen) game.getScreen());
		assertSame(Assets.bombRegion, ((TextureRegionDrawable) buttons.get(6).getStyle().up).getRegion());
		assertEquals(7, buttons.size());
	}
}
