/*
 * Runs one timed round in which the player steers `jerry` across a grid of food rows, picks up
 * food with the fire button and throws it down to `nick`, who patrols the bottom edge, while `tom`
 * keeps throwing `ball` along `jerry`'s row. Each running frame, render moves `nick`, applies any
 * pending hit, cycles the ball, calls updateFood and updateHud, and then reads touches. The fire
 * listener, findCaughtFood, foodIndex and addScore all share the `foods` array and `score`. The
 * round ends through updateHud when the 60 counted seconds run out, or through gameOver when lives
 * reach zero, and each path writes to HighScores before switching screens.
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

import framework.AnimationFactory;
import com.fenreza.android.game.ntjgame.HighScores;
import framework.BaseScreen;
import framework.ButtonActor;
import framework.UiFactory;
import framework.actors.Constants;
import framework.actors.Controls;
import framework.actors.Item;
import framework.actors.MouseActor;
import framework.actors.Projectile;
import framework.actors.TomActor;

public final class GameScreen extends BaseScreen {
	// for draw
	OrthographicCamera camera;
	SpriteBatch batch;
	//


	private MouseActor nick, jerry;
	private TomActor tom;
	private Projectile ball;
	/**
	 * Three pickable items, each placed at a grid point from foodX and foodY, which move between
	 * FOOD_READY, FOOD_HELD and FOOD_THROWN.
	 */
	private Item foods[];
	private Item bonusFood;
	/**
	 * One icon per starting life, placed right to left 30 apart; updateHud shows the first `lives`
	 * of them each frame, and a hit hides the one at index lives - 1.
	 */
	private Item lifeIcons[];
	/**
	 * True while `nick` is walking toward x = 200; render flips it at each end of the patrol and
	 * updateFood clears it when `nick` leaves carrying food.
	 */
	private boolean movingRight = true;
	/**
	 * Seconds since the ball was last found hidden; it decides when `tom` switches from the throw
	 * animation to the stand animation.
	 */
	private float stateTime = 0;
	/**
	 * Set on the frame the ball is found hidden and cleared by the spawn step later in that same
	 * frame.
	 */
	private boolean spawnPending = true;
	Controls controls;
	Vector3 touchPoint;
	Random random;
	/**
	 * Grid of spawn points: a column index and a row index are drawn separately, and the column
	 * index also picks foodAnims, so column k always holds food type k.
	 */
	private int foodX[] = { 215, 280, 360, 450, 540 }, foodY[] = { 145, 210, 275, 340,
			405 };;
	/**
	 * Food type `nick` last caught; it picks the animation shown on bonusFood.
	 */
	int lastFoodIndex = 0;
	private int lives = 6;					// no. of lives left
	protected int score = 0; 					// current score
	protected int bonusPoints = 0; 					// points of the last throw
	protected int bonusTimer = 0; 					// offset for the floating bonus points display
	protected int timeLeft = 60;				// amount of time left to finish level (player)
	protected int tickCount = 0;				// last whole second counted for the level time
	// state
	private int state;

	// animations
	private Animation walkLeftAnim, walkRightAnim, jerryLeftAnim,
			jerryRightAnim, jerryStealAnim, jerryFailAnim, tomThrowAnim,
			tomStandAnim, ballAnim, fastBallAnim, foodAnims[], itemAnim;
	
    /**
     * Instantiates a new game screen.
     *
     * @param game the game
     * @param name the name
     */
    public GameScreen(Game game, String name) {
		super(game, name);
		HighScores.gameMode = Constants.MODE_JERRY;
		state = Constants.STATE_RUNNING;
		// Touches are unprojected through this camera, so the control bounds tested in render are
		// in its 320 by 480 space centered on (160, 240).
		camera = new OrthographicCamera(320, 480);
		camera.position.set(160, 240, 0);
		batch = new SpriteBatch();
		controls = new Controls();
		touchPoint = new Vector3();
		random = new Random();
		// All animations are built before initActors runs, because the actors receive them there
		// and foodIndex later compares items' animations by identity against foodAnims.
		walkLeftAnim = AnimationFactory.createAnimation(Assets.getJerryAtlas(),
				"nickleft", 6, 0.065f);
		walkRightAnim = AnimationFactory.createAnimation(Assets.getJerryAtlas(),
				"nickright", 6, 0.065f);
		jerryLeftAnim = AnimationFactory.createAnimation(Assets.getJerryAtlas(),
				"jerryleft", 6, 0.085f);
		jerryRightAnim = AnimationFactory.createAnimation(Assets.getJerryAtlas(),
				"jerryright", 6, 0.085f);
		jerryStealAnim = AnimationFactory.createAnimation(Assets.getJerryAtlas(),
				"jerrysteal", 9, 0.065f);		
		jerryFailAnim = AnimationFactory.createAnimation(Assets.getJerryAtlas(), 
				"jerryfail", 4, 0.065f);		
		tomThrowAnim = AnimationFactory.createAnimation(Assets.getTomAtlas(),
				"tomthrow", 6, 0.2f);
		tomStandAnim = AnimationFactory.createAnimation(Assets.getTomAtlas(),
				"tomstand", 1, 0.2f);
		ballAnim = AnimationFactory.createAnimation(Assets.getBallAtlas(),
				"ball1", 8, 0.1f);
		fastBallAnim = AnimationFactory.createAnimation(Assets.getBallAtlas(),
				"ball11", 1, 0.1f);
		// The order here sets each food's points in addScore: index 0 is worth 40 and index 4 is
		// worth 80.
		foodAnims = new Animation[] {
				AnimationFactory.createAnimation(Assets.getItemAtlas(),
						"banh", 1, 0.1f),
				AnimationFactory.createAnimation(Assets.getItemAtlas(),
						"cam", 1, 0.1f),
				AnimationFactory.createAnimation(Assets.getItemAtlas(),
						"phomai", 1, 0.1f),
				AnimationFactory.createAnimation(Assets.getItemAtlas(),
						"tao", 1, 0.1f),
				AnimationFactory.createAnimation(Assets.getItemAtlas(),
						"kem", 1, 0.1f) };
		itemAnim = AnimationFactory.createAnimation(Assets.getItemAtlas(), "item", 1, 0.1f);
		
		initActors();

		// Setup GUI
		Table table2 = UiFactory.createTable(Assets.getSkin());

		table2.setPosition(getStage().getWidth() - 480, table2.getY() - 150);
		table2.row();
		getStage().addActor(table2);

		final ButtonActor fireicon = UiFactory.createButton(controls.fireRegion,
				controls.fireRegion);

		table2.add(fireicon).size(115, 115).expand().padBottom(2);
		table2.row();

		
		// A first tap on a food within reach marks it held; a second tap while it is held scores
		// it by type and throws it. findCaughtFood is called again at each step, returns the first
		// food in reach, and returns 999 when there is none.
		fireicon.addListener(new ActorGestureListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				System.out.println("fireButton");
				if (findCaughtFood() != 999) {
					if (foods[findCaughtFood()].state != Constants.FOOD_HELD) {
						if (Constants.SOUND_ON)
							Assets.playSound(Assets.clickSound);
						foods[findCaughtFood()].state = Constants.FOOD_HELD;
					} else {
						if (Constants.SOUND_ON)
							Assets.playSound(Assets.winSound);
						// add throw score
						addScore(foodIndex(foods[findCaughtFood()]));
						// Resetting the timer starts the floating bonus text again from y = 400 in
						// updateHud.
						bonusTimer = 0;
						foods[findCaughtFood()].state = Constants.FOOD_THROWN;
					}
				}
			}
		});
		if (Constants.SOUND_ON)
			Assets.tomMusic.play();
	}

	@Override
	public final void show() {
		super.show();
		setBackground(Assets.exitButton);

		refreshBackground();
	}

	/**
	 * Inits the actors.
	 */
	private void initActors() {
		// `nick` starts at the bottom edge and walks to x = 200, where render starts the patrol
		// loop.
		nick = new MouseActor(getStage().getWidth() / 2 - 48, -5, 60);
		nick.setAnimation(walkLeftAnim);
		nick.moveTo(200, -5, 2);
		getStage().addActor(nick);
		jerry = new MouseActor(getStage().getWidth() / 2 - 48, 145,
				60);
		jerry.setAnimation(jerryLeftAnim);
		getStage().addActor(jerry);
		tom = new TomActor(0, -80, 192, 380);
		tom.setAnimation(tomThrowAnim);
		getStage().addActor(tom);
		ball = new Projectile(205, 145, 44, 60);
		ball.setAnimation(ballAnim);
		ball.moveTo(600, ball.getY(), 2);
		getStage().addActor(ball);
		foods = new Item[3];
		for (int i = 0; i < foods.length; i++) {
			// Column and row are drawn independently; for example, indices 2 and 0 place
			// foodAnims[2] at (360, 145).
			int randomIndex = random.nextInt(5) + 0;
			int randomMarginIndex = random.nextInt(5) + 0;
			foods[i] = new Item(foodX[randomIndex],
					foodY[randomMarginIndex], 30, 50);
			foods[i].setAnimation(foodAnims[randomIndex]);
			getStage().addActor(foods[i]);
		}
		// Hidden until `nick` catches a thrown food; after that, updateFood shows it riding beside
		// him.
		bonusFood = new Item(0, 0, 30, 50);
		bonusFood.setAnimation(foodAnims[0]);
		bonusFood.setVisible(false);
		getStage().addActor(bonusFood);

		// create initial life icons for corner
		lifeIcons = new Item[lives];
		for (int i = 0; i < lives; i++) {
			// With six lives, icon 0 sits at width - 40 and icon 5 at width - 190, all 60 below
			// the top; they start hidden and updateHud reveals them.
			lifeIcons[i] = new Item(getStage().getWidth() - 40 - (i * 30), getStage()
					.getHeight() - 60, 60, 60);
			lifeIcons[i].setAnimation(itemAnim);
			lifeIcons[i].setVisible(false);
			getStage().addActor(lifeIcons[i]);
		}
	}

	@Override
	public final void render(float delta) {
		super.render(delta);
		// While paused, nothing in this block runs, so actors, timer and HUD all freeze and only
		// the camera is updated.
		if (state == Constants.STATE_RUNNING) {
			controls.update();

			// handle Nick movement
			if ((nick.getX() >= 800) && (!movingRight)) {
				// Turning at x >= 800 sends `nick` back to 200 and marks him NICK_READY so he can
				// catch again; the flag stops this turn from firing again on the following frames.
				movingRight = true;
				nick.setAnimation(walkLeftAnim);
				nick.moveTo(200, -5, 4);
				nick.state = Constants.NICK_READY;
			}
			// Turning at x <= 200 sends `nick` out toward 800.
			if ((nick.getX() <= 200) && (movingRight)) {
				movingRight = false;
				nick.setAnimation(walkRightAnim);
				nick.moveTo(800, -5, 4);
			}
			// A hit is handled once: it costs one life, hides the matching icon and nudges `jerry`
			// 20 to the right while x <= 520. It then drops to JERRY_SAFE, which the collision
			// test ignores until the next throw sets JERRY_EXPOSED.
			if (jerry.state == Constants.JERRY_HIT) {
				if (Constants.SOUND_ON)
					Assets.playSound(Assets.catchSound);
				if (jerry.getX() <= 520) {
					jerry.setPosition(jerry.getX() + 20, jerry.getY());
				}
				if (lives > 0) {
					lifeIcons[lives - 1].setVisible(false);
					lives--;
					if (lives == 0)
						gameOver();
				}
				System.out.println("jerry.JERRY_STATE:" + jerry.state + "|" + lives);
				jerry.state = Constants.JERRY_SAFE;
			}
			
			stateTime += delta;

			// handle Tom throw animation
			if (!ball.isVisible()) {
				// While the ball is hidden, `tom` shows the throw animation, stateTime stays at 0
				// and `jerry` becomes exposed again; once the ball is back in flight, the stand
				// animation takes over after 0.65 seconds.
				tom.setAnimation(tomThrowAnim);
				spawnPending = true;
				jerry.state = Constants.JERRY_EXPOSED;
				stateTime = 0;
			} else if (stateTime > 0.65f) {
				tom.setAnimation(tomStandAnim);
			}


			// handle Projectile (Ball) spawning
			if (spawnPending) {
				// This runs on the same frame the ball was found hidden, so the ball reappears at
				// once at x = 205 on `jerry`'s current row.
				spawnPending = false;
				if (Constants.SOUND_ON)
					Assets.playSound(Assets.fireSound);
				ball.setPosition(205, jerry.getY());
				ball.setVisible(true);
				ball.setAnimation(ballAnim);
				// fly along Jerry's row
				ball.moveTo(550, jerry.getY(), ball.speed);
			}
			// Second leg: from x = 550 the ball drops to y = -10. For example, at y = 275 the
			// target is (130 * 15) / 50 + 620 = 659.
			if (ball.getX() == 550) {
				// landing X grows by 15 for every 50 of height above 145
				int markerX = (int) ((float) ((ball.getY() - 145) * 15) / 50 + 620);
				ball.setAnimation(fastBallAnim);
				ball.moveTo(markerX, -10, 1);
			}
			// Hiding the ball at the bottom is what starts the next throw on the following frame.
			if (ball.getY() == -10) {
				ball.setVisible(false);
			}
			// update held and thrown food, respawn food that has fallen
			updateFood();
			// update HUD
			updateHud();
			// check touch input, including jerry strafe
			boolean verticalMove = false;
			// verticalMove is set when a tap hits the up or down control, so the same touch is not
			// also read as a left or right move below.
			if (Gdx.input.justTouched()) {
				camera.unproject(touchPoint.set(
						Gdx.input.getX(), Gdx.input.getY(), 0));
				if (Collision.contains(controls.upBounds(),
						touchPoint.x, touchPoint.y)) {
					// Row moves are limited by the current Y: up only below 380, down only from
					// 200.
					if (jerry.getY() < 380)//top luoi
						jerry.moveUp();
					verticalMove = true;
				} else if (Collision.contains(
						controls.downBounds(), touchPoint.x, touchPoint.y)) {
					if (jerry.getY() >= 200)//bottom luoi
						jerry.moveDown();
					verticalMove = true;
				}
			}
			// Left and right respond on every frame the finger stays down, limited to x above 205
			// for left and up to 520 for right.
			if (!verticalMove && Gdx.input.isTouched()) {
				camera.unproject(touchPoint.set(
						Gdx.input.getX(), Gdx.input.getY(), 0));
				if (Collision.contains(controls.leftBounds(),
						touchPoint.x, touchPoint.y)) {// left control
					if (jerry.getX() > 205) {
						jerry.setAnimation(jerryLeftAnim);
						jerry.moveLeft();
					}
				} else if (Collision.contains(controls.rightBounds(),
						touchPoint.x, touchPoint.y)) {
					if (jerry.getX() <= 520) {
						jerry.setAnimation(jerryRightAnim);
						jerry.moveRight();
					}
				}
			}
			// collision detection: the ball hits Jerry while he is exposed
			if ((ball.getX() >= jerry.getX() - 5)
					&& (ball.getX() <= jerry.getX() + 5
							+ jerry.getWidth())
					&& (ball.getY() >= jerry.getY())
					&& (ball.getY() <= jerry.getY()
							+ jerry.getHeight())
					&& (jerry.state == Constants.JERRY_EXPOSED)) {
				// The hit box is widened by 5 on each side horizontally, and a hit is recorded
				// only while `jerry` is exposed.
				jerry.state = Constants.JERRY_HIT;
			}
		}

		camera.update();
	}

	/**
	 * Called once per running frame: it moves held food with `jerry`, carries thrown food down,
	 * hands a caught food to `nick`, and respawns food once it leaves the bottom.
	 */
	private void updateFood() {
		for (int i = 0; i < foods.length; i++) {
			if (foods[i].state == Constants.FOOD_HELD) {
				// check if jerry is facing left, then put food to left of Jerry
				if ((jerry.getAnimation() == jerryLeftAnim)) {
					// Facing is read from the animation `jerry` last got: jerryLeftAnim puts the
					// food 20 to his left, and anything else puts it 15 inside his right edge,
					// both 15 up.
					foods[i].setPosition(jerry.getX() - 20,
							jerry.getY() + 15);
				} else {
					foods[i].setPosition(jerry.getX()
							+ jerry.getWidth() - 15, jerry.getY() + 15);
				}
			} else if (foods[i].state == Constants.FOOD_THROWN) {
				// check if food collides with Nick
				if ((foods[i].getX() >= nick.getX() - 20)
						&& (foods[i].getX() <= nick.getX() + nick.getWidth() + 20)
						&& (foods[i].getY() >= nick.getY())
						&& (foods[i].getY() <= nick.getY() + nick
								.getHeight())
						&& (nick.state == Constants.NICK_READY)) {
					// A catch counts only while `nick` is NICK_READY; switching to NICK_CARRYING
					// blocks further catches until render makes him ready again at x >= 800.
					System.out.println("indexFood: " + lastFoodIndex);
					if (foodIndex(foods[i]) != 999)
						lastFoodIndex = foodIndex(foods[i]);
					nick.state = Constants.NICK_CARRYING;
				}
				// The fall target is 2 below the -10 threshold, so the check below is met as the
				// food nears the end of its fall.
				foods[i].moveTo((int) foods[i].getX(), -12, 1);
				if ((int) foods[i].getY() <= -10) {
					foods[i].clearActions();
					foods[i].setVisible(false);
					// Respawn draws a new grid point; if it equals the previous item's position,
					// only the column is drawn once more.
					int randomIndex = random.nextInt(5) + 0;
					int randomMarginIndex = random.nextInt(5) + 0;
					// avoid placing the food on top of the previous one
					if ((i > 0)
							&& (foodX[randomIndex] == foods[i - 1].getX())
							&& (foodY[randomMarginIndex] == foods[i - 1].getY())) {
						randomIndex = random.nextInt(5) + 0;
					}
					foods[i].setPosition(foodX[randomIndex],
							foodY[randomMarginIndex]);
					// The animation follows the column index, so the food type and its points
					// match foodX[randomIndex].
					foods[i].setAnimation(foodAnims[randomIndex]);
					foods[i].state = Constants.FOOD_READY;
					foods[i].setVisible(true);
					System.out.println("random2: " + randomIndex + "|"
							+ randomMarginIndex + "|"
							+ foods[i].getY());
				}
			}
			// logic to run bonusFood after Nick grabs item
			if (nick.state == Constants.NICK_CARRYING) {
				// While `nick` is carrying, the bonus item takes the caught food's animation and
				// sits beside him as he is sent to x = 810; with movingRight false, render's turn
				// at x >= 800 brings him back and makes him ready.
				bonusFood.setVisible(true);
				bonusFood.setAnimation(foodAnims[lastFoodIndex]);
				bonusFood.setPosition(
						nick.getX() + nick.getWidth() - 15,
						nick.getY() + 30);
				nick.clearActions();
				movingRight = false;
				nick.setAnimation(walkRightAnim);
				nick.moveTo(810, -10, 4);
			}
		}
	}

	/**
	 * Draws score, time and bonus text with the screen's own batch and counts play time; it also
	 * ends the round when time runs out.
	 */
	private void updateHud() {
		// count down one second of play time
		batch.begin();
		// At most one second is counted per frame: tickCount trails the whole seconds of
		// elapsedTime() and catches up by one per call.
		if (tickCount < (int) elapsedTime()) {
			tickCount++;
			timeLeft--;
			// every 5 seconds, make the game just a little bit harder by speeding up the ball
			if ((tickCount % 5) == 0) {
				// Every fifth counted second lowers speed by 0.06, twelve times over a 60-second
				// round for 0.72 in all; the spawn step passes speed to moveTo for the ball's
				// first leg.
				ball.speed -= .06f;
			}
			System.out.println("ball.SPEED: "+ball.speed);
		}
		if (timeLeft <= 0)
		{
			// time is up: Jerry wins if he still has lives left
			if (lives > 0) {
				// A win stores score times lives. For example, 300 points with 2 lives adds 600,
				// while currentScore keeps 300.
				Assets.tomMusic.pause();
				HighScores.currentScore = score;
				// scoreLimit carries the remaining lives, the same multiplier used in addScore
				// below.
				HighScores.scoreLimit = lives;
				HighScores.load();
				HighScores.addScore(score * lives);
				HighScores.save();
				getGame().setScreen(
						new WinScreen(getGame(),
								"back to Win screen"));
			} else {
				gameOver();
			}
		}
		// show score and time left
		Assets.scoreFont.draw(batch, "Score: " + score, 10,
				(int) getStage().getHeight() + 45);
		Assets.scoreFont.draw(batch, "Time: " + timeLeft, 10,
				(int) getStage().getHeight() + 45
						- Assets.scoreFont.getLineHeight() - 5);
		// animate bonus points if added points
		if (bonusPoints != 0) {
			// The bonus text rises one unit per frame from y = 400 and stops at 1400; it keeps
			// drawing until the next throw resets bonusTimer.
			if (bonusTimer < 1000)
				bonusTimer++;
			Assets.titleFont.draw(batch, "+" + bonusPoints, 150,
					400 + bonusTimer);
		}
		batch.end();
		// Revealing the first `lives` icons each frame keeps the corner display equal to the lives
		// left, because a hit hides the icon at lives - 1 before lives drops.
		for (int i = 0; i < lives; i++) {
			lifeIcons[i].setVisible(true);
		}
	}

	/**
	 * Returns the first food whose position lies within `jerry`'s box extended 20 to the left, or
	 * 999 when none is in reach; callers compare against 999 before indexing foods.
	 */
	protected final int findCaughtFood() {
		for (int i = 0; i < foods.length; i++) {
			if ((foods[i].getX() >= jerry.getX() - 20)
					&& (foods[i].getX() <= jerry.getX() + jerry.getWidth())
					&& (foods[i].getY() >= jerry.getY())
					&& (foods[i].getY() <= jerry.getY()
							+ jerry.getHeight())) {
				return i;
			}
		}
		return 999;	// no food within Jerry's reach
	}

	/**
	 * Recovers a food's type, 0 to 4, from its animation by identity, or returns 999 when it
	 * matches none, such as an item showing itemAnim.
	 */
	private int foodIndex(Item foodObj) {
		for (int i = 0; i < foodAnims.length; i++) {
			if (foodObj.getAnimation() == foodAnims[i])
				return i;
		}
		return 999;
	}

	/**
	 * Type k earns 40 + 10 * k points, so type 3 gives 70; any other value leaves bonusPoints
	 * unchanged before it is added.
	 */
	protected final void addScore(int foodIndex) {
		if (foodIndex == 0) {
			bonusPoints = 40;
		} else if (foodIndex == 1) {
			bonusPoints = 50;
		} else if (foodIndex == 2) {
			bonusPoints = 60;
		} else if (foodIndex == 3) {
			bonusPoints = 70;
		} else if (foodIndex == 4) {
			bonusPoints = 80;
		}
		score += bonusPoints;
	}

	/**
	 * Ends the round as a loss: the plain score goes to HighScores, scoreLimit takes the remaining
	 * lives, and ScoreScreen then shows currentScore.
	 */
	private void gameOver() {
		Assets.tomMusic.pause();
		HighScores.currentScore = score;
		HighScores.scoreLimit = lives;
		HighScores.load();
		HighScores.addScore(score);
		HighScores.save();
		getGame().setScreen(new ScoreScreen(getGame(), "back to Lose screen"));
	}

	@Override
	public final void goBack() {
		super.goBack();
		Assets.tomMusic.pause();
		getGame().setScreen(
				new ModeSelectScreen(getGame(),
						"To Choice Tom or Jerry"));
	}
	/** When paused, switch state to paused. */
	@Override
	public final void pause() {
		// Only a running game becomes paused; render then skips all game logic until resume sets
		// it running again.
		if(state == Constants.STATE_RUNNING) {
			state = Constants.STATE_PAUSED;
		}
	}

	/** When resumed, play goes on. */
	@Override
	public final void resume() {
		if (state == Constants.STATE_PAUSED) {
			state = Constants.STATE_RUNNING;
		}
	}

	@Override
	public void dispose() {
		super.dispose();
		batch.dispose();
		controls.dispose();
	}
}
