/*
 * Runs one timed round in which Tom throws a ball at two mice: the top mouse carries food along y
 * 350, and the bottom mouse runs along y 120. The constructor builds the actors and a fire button,
 * and render then drives three state machines every frame (the food items, Tom's throw and the
 * ball), reading positions that the stage actions change. Hitting the top mouse while it carries
 * food knocks the food down to the bottom row; any mouse that escapes with food costs a life. The
 * round ends on WinScreen if the 60-second timer runs out while lives remain, or on ScoreScreen if
 * the lives reach zero.
 */
package com.calralix.android.game.catmouseg;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import java.util.Random;

import com.fenreza.android.game.ntjgame.HighScores;
import framework.BaseScreen;
import framework.AnimationFactory;
import framework.UiFactory;
import framework.ButtonActor;
import framework.actors.BackgroundActor;
import framework.actors.Item;
import framework.actors.Controls;
import framework.actors.Constants;
import framework.actors.MouseActor;
import framework.actors.PlayerActor;
import framework.actors.Projectile;
import framework.actors.TomActor;

public final class GameScreen2 extends BaseScreen {
	/**
	 * Food carried by the top mouse; its state decides whether it rides with that mouse, stays
	 * hidden, or has just been knocked loose.
	 */
	private Item item;

	/**
	 * Food knocked loose from the top mouse: it drops to the bottom row, waits for the bottom
	 * mouse to pick it up, then rides with that mouse.
	 */
	private Item secondItem;

	/**
	 * Life icons; lives[lifeCount - 1] is the icon hidden when a life is lost.
	 */
	private Item[] lives;

	private BackgroundActor background;

	private TomActor tom;

	private Projectile projectile;

	private PlayerActor player;

	private MouseActor mouseRight;

	private MouseActor mouseLeft;

	/**
	 * True while the bottom mouse runs left toward x 0; a hit on that mouse scores only while this
	 * is false.
	 */
	private boolean facingLeft = true;

	/**
	 * Starts at 6 to match lives.length; reaching 0 loses the round.
	 */
	private int lifeCount = 6;

	protected int score = 0;

	/**
	 * Points from the last hit, drawn as a rising popup; 0 means nothing has been hit yet, so no
	 * popup is drawn.
	 */
	protected int scoreGain = 0;

	/**
	 * Frames since the last hit, capped at 1000; it is added to popupY, so the popup climbs one
	 * unit per frame.
	 */
	protected int popupTimer = 0;

	protected int popupY = 400;

	protected int popupX = 150;

	protected int timeLeft = 60;

	/**
	 * Whole seconds of elapsedTime already subtracted from timeLeft.
	 */
	protected int lastSecond = 0;

	SpriteBatch batch;

	OrthographicCamera camera;

	Controls controls;

	Vector3 touchPoint;

	Random random;

	private Animation dayAnimation;

	private com.badlogic.gdx.graphics.g2d.Animation throwAnimation;

	private com.badlogic.gdx.graphics.g2d.Animation standAnimation;

	private com.badlogic.gdx.graphics.g2d.Animation ballAnimation;

	private com.badlogic.gdx.graphics.g2d.Animation ballBurstAnimation;

	private Animation centerAnimation;

	private Animation jerryLeftAnimation;

	private Animation jerryRightAnimation;

	private Animation nickLeftAnimation;

	private Animation nickRightAnimation;

	private Animation[] foodAnimations;

	private Animation itemAnimation;

	/** Construct. **/
	public GameScreen2(final Game game, final String tag) {
		super(game, tag);
		HighScores.gameMode = Constants.MODE_JERRY;
		HighScores.gameMode = Constants.MODE_JERRY;
		batch = new SpriteBatch();
		camera = new OrthographicCamera(320, 480);
		camera.position.set(160.0f, 240.0f, 0f);
		controls = new Controls();
		touchPoint = new Vector3();
		random = new Random();
		// Names must match region names in the atlases; the frame counts matter to render, for
		// example tomthrow2 has 9 frames, so index 8 is its last.
		dayAnimation = AnimationFactory.createAnimation(Assets.getDaymacAtlas(), "daymac");
		throwAnimation = AnimationFactory.createAnimation(Assets.getTomAtlas(), "tomthrow2", 9, 0.2f);
		standAnimation = AnimationFactory.createAnimation(Assets.getTomAtlas(), "tomstand2", 1, 0.2f);
		ballAnimation = AnimationFactory.createAnimation(Assets.getTomAtlas(), "ball", 13, 0.3f);
		ballBurstAnimation = AnimationFactory.createAnimation(Assets.getTomAtlas(), "ballburst", 3, 0.3f);
		centerAnimation = AnimationFactory.createAnimation(Assets.getDaymacAtlas(), "center", 1, 0.2f);
		jerryLeftAnimation = AnimationFactory.createAnimation(Assets.getJerryAtlas(), "jerryleft", 6, 0.085f);
		jerryRightAnimation = AnimationFactory.createAnimation(Assets.getJerryAtlas(), "jerryright", 6, 0.085f);
		nickLeftAnimation = AnimationFactory.createAnimation(Assets.getJerryAtlas(), "nickleft", 6, 0.065f);
		nickRightAnimation = AnimationFactory.createAnimation(Assets.getJerryAtlas(), "nickright", 6, 0.065f);
		foodAnimations = new Animation[] {
				AnimationFactory.createAnimation(Assets.getItemAtlas(), "banh", 1, 0.1f),
				AnimationFactory.createAnimation(Assets.getItemAtlas(), "cam", 1, 0.1f),
				AnimationFactory.createAnimation(Assets.getItemAtlas(), "phomai", 1, 0.1f),
				AnimationFactory.createAnimation(Assets.getItemAtlas(), "tao", 1, 0.1f),
				AnimationFactory.createAnimation(Assets.getItemAtlas(), "kem", 1, 0.1f) };
		itemAnimation = AnimationFactory.createAnimation(Assets.getItemAtlas(), "item", 1, 0.1f);
		// Must run after the animations above exist, because buildActors hands them to the actors.
		buildActors();

		// buttons
		final com.badlogic.gdx.scenes.scene2d.ui.Table uiTable = UiFactory
				.createTable(Assets.getSkin());
		uiTable.setPosition(getStage().getWidth() - 480, uiTable.getY() - 150);
		uiTable.row();
		getStage().addActor(uiTable);

		final ButtonActor fireButton = UiFactory.createButton(controls.fireRegion,
				controls.fireRegion);
		uiTable.add(fireButton).size(115, 115).expand().padBottom(2);
		uiTable.row();

		fireButton.addListener(new ActorGestureListener() {
			@Override
			public void touchUp(final InputEvent event, final float x, final float y,
					final int pointer, final int button) {
				super.touchUp(event, x, y, pointer, button);
				System.out.println("fireButton");
				// A throw starts only when the ball is READY, so taps while it is flying or
				// bursting do nothing.
				if (projectile.state == Constants.PROJECTILE_READY) {
					if (Constants.SOUND_ON)
						Assets.playSound(Assets.fireSound);
					tom.clearActions();
					tom.reset();
					tom.state = Constants.TOM_THROW;
					projectile.state = Constants.PROJECTILE_FLYING;
					// The aim depends on the player's row: above y 120 the target is 10 left of
					// the player, otherwise 20 right, and always 10 above; for example a player at
					// (300, 350) gives a target of (290, 360).
					if (player.getY() > 120) {
						projectile.targetX = (int) player.getX() - 10;
					} else {
						projectile.targetX = (int) player.getX() + 20;
					}
					projectile.targetY = (int) player.getY() + 10;
				}
			}
		});

		if (Constants.SOUND_ON)
			Assets.menuMusic.play();
	}

	@Override
	public void show() {
		super.show();
		setBackground(Assets.soundOnIcon);
		refreshBackground();
	}

	/** Build background, treats, mice, player, ball, tom and lives. **/
	private void buildActors() {

		// Actors draw in the order they are added, so the background goes first and Tom and the
		// life icons go last.
		background = new BackgroundActor();
		background.setAnimation(dayAnimation);
		getStage().addActor(background);

		// nextInt(5) gives 0 to 4, one of the five foods; both items share the pick so the dropped
		// food looks like the carried one.
		int foodIndex = random.nextInt(5) + 0;
		// Both items start at x 800, off the right side, and stay hidden until render places them.
		item = new Item(800, 350, 30, 50);
		item.setAnimation(foodAnimations[foodIndex]);
		item.setVisible(false);
		getStage().addActor(item);

		secondItem = new Item(800, 350, 30, 50);
		secondItem.setAnimation(foodAnimations[foodIndex]);
		secondItem.setVisible(false);
		getStage().addActor(secondItem);

		// The bottom mouse starts mid-screen and first runs to x 0 over 2 seconds; after that
		// render turns it at each edge.
		mouseRight = new MouseActor(getStage().getWidth() / 2 - 48, 120, 50);
		mouseRight.setAnimation(nickLeftAnimation);
		mouseRight.moveTo(0, 120, 2);
		getStage().addActor(mouseRight);

		// The top mouse runs to x -60, fully off screen, where render turns it around.
		mouseLeft = new MouseActor(getStage().getWidth() / 2 - 48, 350, 60);
		mouseLeft.setAnimation(jerryLeftAnimation);
		mouseLeft.moveTo(-60, 350, 2);
		getStage().addActor(mouseLeft);

		player = new PlayerActor(getStage().getWidth() / 2 - 48);
		player.setAnimation(centerAnimation);
		getStage().addActor(player);

		projectile = new Projectile(499, 400, 55, 55);
		projectile.setAnimation(ballAnimation);
		getStage().addActor(projectile);

		tom = new TomActor(300, 0, 227, 205);
		tom.setAnimation(standAnimation);
		getStage().addActor(tom);

		lives = new Item[6];
		for (int i = 0; i < 6; i++) {
			// Icons run right to left, 30 apart, starting 40 in from the right edge, so lives[0]
			// is the rightmost; on an 800-wide stage lives[5] sits at x 610.
			lives[i] = new Item(getStage().getWidth() - 40 - (i * 30), getStage().getHeight() - 60, 60, 60);
			lives[i].setAnimation(itemAnimation);
			lives[i].setVisible(false);
			getStage().addActor(lives[i]);
		}

		// Set only after every actor exists, because render reads these states from its first
		// frame.
		item.state = Constants.FOOD_ACTIVE;
		projectile.state = Constants.PROJECTILE_READY;
		secondItem.state = Constants.FOOD_ACTIVE;
	}

	@Override
	public void render(final float delta) {
		super.render(delta);
		controls.update();

		// The edge tests turn the mice around: the bottom mouse runs between x 0 and 800, the top
		// one between -60 and 800, and every leg after the first takes 4 seconds.
		if (mouseRight.getX() >= 800) {
			facingLeft = true;
			mouseRight.setAnimation(nickLeftAnimation);
			mouseRight.moveTo(0, 120, 4);
		}
		if (mouseRight.getX() <= 0) {
			facingLeft = false;
			mouseRight.setAnimation(nickRightAnimation);
			mouseRight.moveTo(800, 120, 4);
		}
		if (mouseLeft.getX() >= 800) {
			mouseLeft.setAnimation(jerryLeftAnimation);
			mouseLeft.moveTo(-60, 355, 4);
			// The top mouse carries food only on its leftward leg; on its rightward leg item is
			// INACTIVE, so it runs empty.
			item.state = Constants.FOOD_ACTIVE;
		}
		if (mouseLeft.getX() <= -60) {
			mouseLeft.setAnimation(jerryRightAnimation);
			mouseLeft.moveTo(800, 355, 4);
			item.state = Constants.FOOD_INACTIVE;
		}

		if (item.state == Constants.FOOD_ACTIVE) {
			item.setVisible(true);
			// The food sits on the side the mouse is heading to: 20 left of it when moving left,
			// or 15 in from its right edge otherwise.
			if (mouseLeft.getAnimation() == jerryLeftAnimation) {
				item.setPosition(mouseLeft.getX() - 20, mouseLeft.getY() + 15);
			} else {
				item.setPosition(mouseLeft.getX() + mouseLeft.getWidth() - 15, mouseLeft.getY() + 15);
			}
			// Food reaching x -20 means the top mouse got away with it, so one life is lost, and
			// at zero the round ends.
			if (item.getX() <= -20) {
				item.state = Constants.FOOD_INACTIVE;
				if (lifeCount > 0) {
					if (Constants.SOUND_ON)
						Assets.playSound(Assets.catchSound);
					lives[lifeCount - 1].setVisible(false);
					lifeCount--;
					if (lifeCount == 0)
						gameOver();
				}
			}
		} else if (item.state == Constants.FOOD_INACTIVE) {
			// While the item is hidden, a new random food is picked every frame; the last pick is
			// the one shown when the mouse turns left again.
			final int foodIndex = random.nextInt(5) + 0;
			item.setAnimation(foodAnimations[foodIndex]);
			item.setVisible(false);
		} else if (item.state == Constants.FOOD_THROWN) {
			// we've just fired, setup the second item to fly to the mouse
			secondItem.setVisible(true);
			// The food drops straight down to y 120 over 1 second, starting from the x where it
			// was knocked loose; item turns INACTIVE, so the top mouse carries nothing until its
			// next leftward leg.
			secondItem.moveTo(item.getX(), 120, 1);
			secondItem.state = Constants.FOOD_ACTIVE;
			item.state = Constants.FOOD_INACTIVE;
		}
		// The pickup test compares the food's corner with the bottom mouse's box, widened by 30 on
		// the left and 20 on the right.
		if (secondItem.state == Constants.FOOD_ACTIVE) {
			// item in motion or waiting for mouse
			if (secondItem.getX() >= mouseRight.getX() - 30
					&& secondItem.getX() <= mouseRight.getX() + mouseRight.getWidth() + 20
					&& secondItem.getY() >= mouseRight.getY()
					&& secondItem.getY() <= mouseRight.getY() + mouseRight.getHeight()) {
				// Clearing both sets of actions stops the drop and the mouse's current leg before
				// the mouse starts its new run to x 800.
				mouseRight.clearActions();
				secondItem.clearActions();
				facingLeft = false;
				mouseRight.setAnimation(nickRightAnimation);
				mouseRight.moveTo(800, 120, 4);
				secondItem.state = Constants.FOOD_CAUGHT;
			}
		} else if (secondItem.state == Constants.FOOD_CAUGHT) {
			// item has been caught - follow the mouse
			secondItem.setPosition(mouseRight.getX() + mouseRight.getWidth() - 18,
					mouseRight.getY() + 20);
			// Carried to x 800, the food is lost with the bottom mouse and so is a life.
			if (secondItem.getX() >= 800) {
				if (Constants.SOUND_ON)
					Assets.playSound(Assets.catchSound);
				// mouse reaches edge of screen
				secondItem.state = Constants.FOOD_INACTIVE;
				if (lifeCount > 0) {
					lives[lifeCount - 1].setVisible(false);
					lifeCount--;
					if (lifeCount == 0)
						gameOver();
				}
			}
		} else if (secondItem.state == Constants.FOOD_INACTIVE) {
			secondItem.setVisible(false);
			// While hidden, the item follows the top food's position and picture, so a drop starts
			// from the right place.
			secondItem.setPosition(item.getX(), item.getY());
			secondItem.setAnimation(foodAnimations[foodIndexOf(item)]);
		}

		if (tom.state == Constants.TOM_IDLE) {
			tom.setAnimation(standAnimation);
		} else if (tom.state == Constants.TOM_THROW) {
			tom.setAnimation(throwAnimation);
			// Index 8 is the last of the throw's 9 frames, so Tom goes back to standing once the
			// throw has played through.
			if (throwAnimation.getKeyFrameIndex(tom.getStateTime()) == 8) {
				tom.state = Constants.TOM_IDLE;
			}
		}

		if (projectile.state == Constants.PROJECTILE_READY) {
			projectile.clearActions();
			projectile.reset();
			projectile.setAnimation(ballAnimation);
			// The ready ball waits hidden at Tom's hand, 110 right of his origin and 100 up; with
			// Tom at (300, 0) that is (410, 100).
			projectile.setPosition(tom.getX() + 110, tom.getY() + 100);
			projectile.setVisible(false);
		} else if (projectile.state == Constants.PROJECTILE_FLYING) {
			projectile.setVisible(true);
			projectile.setAnimation(ballAnimation);
			projectile.moveTo(projectile.targetX, projectile.targetY, 0.5f);

			// The ball returns to READY once it is within 5 of targetY, even if it hit nothing.
			if (projectile.getY() >= (projectile.targetY - 5)) {
				projectile.state = Constants.PROJECTILE_READY;
			}
			// A hit on the top mouse scores 50 only while it heads left carrying food; setting
			// FOOD_THROWN makes the item logic above start the drop on the next frame.
			if (overlapsMouse(mouseLeft)) {
				if (mouseLeft.getAnimation() == jerryLeftAnimation) {
					if (item.state == Constants.FOOD_ACTIVE) {
						score = score + 50;
						scoreGain = 50;
						popupTimer = 0;
						popupX = (int) mouseLeft.getX() + 20;
						popupY = (int) mouseLeft.getY() + 50;
						// Primes the falling copy with the carried food's picture and position.
						secondItem.setAnimation(foodAnimations[foodIndexOf(item)]);
						secondItem.setPosition(item.getX(), item.getY());
						projectile.clearActions();
						projectile.reset();
						projectile.state = Constants.PROJECTILE_BURST;
						item.state = Constants.FOOD_THROWN;
						if (Constants.SOUND_ON)
							Assets.playSound(Assets.tomSound);
					}
				}
			}
			// A hit on the bottom mouse scores 100 only while it runs right, and the food in play
			// is taken out.
			if (overlapsMouse(mouseRight)) {
				if (facingLeft == false) {
					score = score + 100;
					scoreGain = 100;
					popupTimer = 0;
					popupX = (int) mouseRight.getX() + 20;
					popupY = (int) mouseRight.getY() + 50;
					projectile.clearActions();
					projectile.reset();
					projectile.state = Constants.PROJECTILE_BURST;
					secondItem.state = Constants.FOOD_INACTIVE;
					if (Constants.SOUND_ON)
						Assets.playSound(Assets.tomSound);
				}
			}
		} else if (projectile.state == Constants.PROJECTILE_BURST) {
			projectile.setAnimation(ballBurstAnimation);
			// Index 2 is the last of the burst's 3 frames.
			if (ballBurstAnimation.getKeyFrameIndex(projectile.getStateTime()) == 2) {
				projectile.state = Constants.PROJECTILE_READY;
			}
		}
		batch.begin();
		// count the time down once per elapsed second
		if (lastSecond < (int) elapsedTime()) {
			// Advances at most one second per frame, so after a long stall timeLeft catches up
			// over several frames.
			lastSecond++;
			timeLeft--;
		}
		// Outlasting the clock wins, and the saved score is score times lives left; for example
		// 600 points with 3 lives saves 1800.
		if (timeLeft <= 0) {
			if (lifeCount > 0) {
				Assets.menuMusic.pause();
				HighScores.currentScore = score;
				HighScores.scoreLimit = lifeCount;
				HighScores.load();
				HighScores.addScore(score * lifeCount);
				HighScores.save();
				getGame().setScreen(
						new com.calralix.android.game.catmouseg.WinScreen(getGame(),
								"back to Win screen"));
			} else {
				gameOver();
			}
		}
		// Score and time are drawn 45 above the stage height, with the time one line plus 5 units
		// below the score.
		Assets.scoreFont.draw(batch, "Score: " + score, 10, (int) getStage().getHeight() + 45);
		Assets.scoreFont.draw(batch, "Time: " + timeLeft, 10, (int) getStage().getHeight() + 45
				- Assets.scoreFont.getLineHeight() - 5.f);
		if (scoreGain != 0) {
			if (popupTimer < 1000)
				popupTimer++;
			Assets.titleFont.draw(batch, "+" + scoreGain, popupX, popupY + popupTimer);
		}
		batch.end();

		// Shows one icon per life left on every frame; lives are lost from the top index down, so
		// icons 0 to lifeCount - 1 are the ones still earned.
		for (int i = 0; i < lifeCount; i++) {
			lives[i].setVisible(true);
		}

		// Maps the touch from screen pixels into the camera's 320x480 space, where the Controls
		// bounds are then tested.
		camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
		// a sideways move skips the up/down check for this frame
		touchInput: {
			// Left and right act on every frame the screen is held, for continuous movement; up
			// and down react only to a new touch, one step per tap.
			if (Gdx.input.isTouched()) {
				System.out.println("isTouched: " + Gdx.input.getX() + "|" + Gdx.input.getY());
				if (Collision.contains(controls.leftBounds(), touchPoint.x, touchPoint.y)) {
					// Each step is allowed only inside the limits: x from 0 to 740, and up below y
					// 350, down above y 120.
					if (player.getX() >= 0) {
						player.moveLeft();
					}
					break touchInput;
				}
				if (Collision.contains(controls.rightBounds(), touchPoint.x, touchPoint.y)) {
					if (player.getX() <= 740) {
						player.moveRight();
					}
					break touchInput;
				}
			}
			if (Gdx.input.justTouched()) {
				if (Collision.contains(controls.upBounds(), touchPoint.x, touchPoint.y)) {
					if (player.getY() < 350) {
						player.moveUp();
					}
					System.out.println("press up: " + player.getY());
				} else if (Collision.contains(controls.downBounds(), touchPoint.x, touchPoint.y)) {
					if (player.getY() > 120) {
						player.moveDown();
					}
					System.out.println("press down: " + player.getY());
				}
			}
		}

		batch.begin();

		batch.draw(Assets.soundOffIcon, 400, 20);

		batch.end();
		camera.update();
	}

	/** Ball collision. **/
	private boolean overlapsMouse(final MouseActor mouse) {
		// Compares the ball's corner with the mouse box widened by 30 on the left and 15 on the
		// other sides; for a 60-wide mouse at x 100, ball x from 70 to 175 counts as a hit.
		return (projectile.getX() >= mouse.getX() - 30)
				&& (projectile.getX() <= mouse.getX() + 15 + mouse.getWidth())
				&& (projectile.getY() >= mouse.getY() - 15)
				&& (projectile.getY() <= mouse.getY() + mouse.getHeight() + 15);
	}

	/**
	 * Finds which food picture an item shows by comparing references with foodAnimations, so
	 * secondItem can be given the same one.
	 */
	private int foodIndexOf(final Item item) {
		for (int i = 0; i < foodAnimations.length; i++)
			if (item.getAnimation() == foodAnimations[i])
				return i;
		return 999;
	}

	/** Show loss screen. **/
	private void gameOver() {
		// Saves the plain score, with no lives multiplier as on a win, then opens ScoreScreen; the
		// music is paused first, before the screen changes.
		Assets.menuMusic.pause();
		HighScores.currentScore = score;
		HighScores.scoreLimit = lifeCount;
		HighScores.load();
		HighScores.addScore(score);
		HighScores.save();
		getGame().setScreen(
				new com.calralix.android.game.catmouseg.ScoreScreen(game(), "back to Lose screen"));
	}

	/** On back key press. **/
	@Override
	public void goBack() {
		// Leaving mid-round returns to mode selection without saving any score.
		super.goBack();
		Assets.menuMusic.pause();
		getGame().setScreen(
				new com.calralix.android.game.catmouseg.ModeSelectScreen(game(),
						"To Choice Tom or Jerry"));
	}

	@Override
	public void dispose() {
		super.dispose();
		// The batch and controls belong to this screen, so they are released here.
		batch.dispose();
		controls.dispose();
	}
}
