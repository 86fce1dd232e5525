/*
 * Steps through three help pictures on a single next button, then returns to the main menu. page
 * holds the position. Every change calls setBackground and then refreshBackground, because
 * setBackground only stores the region.
 */
package com.calralix.android.game.catmouseg;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import framework.BaseScreen;
import framework.Button;
import framework.ButtonFactory;

/**
 * Help: each tap on next shows the next of three pages; a tap on the third returns to the menu.
 */
public final class HelpScreen extends BaseScreen {
	/**
	 * The three regions are copied from Assets when the screen is built, so they must be loaded
	 * first; later changes to those fields do not reach this array.
	 */
	private final TextureRegion[] pages = { Assets.levelOneBackground, Assets.levelTwoBackground,
			Assets.levelThreeBackground };
	/** 0-based index into pages. */
	int page = 0;

	public HelpScreen(Game game, String name) {
		super(game, name);

		final Table table = ButtonFactory.createTable(Assets.getSkin());
		table.setPosition(getStage().getWidth() - 300, table.getY() - 200);
		getStage().addActor(table);
		final Button nextButton = ButtonFactory.createButton(Assets.exitButton, Assets.exitButton);
		table.add(nextButton).size(70, 60).expand().padRight(300);

		nextButton.addListener(new ActorGestureListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				// On the last index, 2, a tap leaves instead of advancing: taps from page 0 go to
				// 1, then 2, then the menu.
				if (page == pages.length - 1) {
					getGame().setScreen(new MainMenuScreen(getGame(), "back to menu"));
					return;
				}
				page++;
				setBackground(pages[page]);
				refreshBackground();
			}
		});
	}

	@Override
	public void show() {
		super.show();
		setBackground(pages[page]);
		refreshBackground();
	}

	@Override
	public void goBack() {
		super.goBack();
		getGame().setScreen(new MainMenuScreen(getGame(), "back to menu"));
	}
}
