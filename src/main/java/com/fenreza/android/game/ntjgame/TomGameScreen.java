/*
 * Runs one timed round of Tom mode. Jerry runs along the upper lane, carrying a fruit only while
 * heading left, and Nick runs along the lower lane. The player steers Tom's paddle with touch
 * zones and fires a ball with an on-screen button. Hitting a fruit-carrying Jerry drops his fruit
 * toward Nick's lane, where Nick steals a falling fruit he touches, and hitting Nick while he runs
 * right recovers it. Each fruit that leaves the screen costs one of six lives. render drives all
 * of this as a per-frame state machine over int states from GameConstants, then ends the round
 * through HighScores and ScoreScreen or LoseScreen.
 */
package com.fenreza.android.game.ntjgame;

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

import framework.BaseScreen;
import framework.AnimationFactory;
import framework.Button;
import framework.ButtonFactory;
import framework.actors.AnimActor;
import framework.actors.BackgroundActor;
import framework.actors.Ball;
import framework.actors.Controls;
import framework.actors.GameConstants;
import framework.actors.MovingActor;
import framework.actors.PaddleActor;
import framework.actors.TomActor;

import static framework.actors.GameConstants.BALL_BURST;
import static framework.actors.GameConstants.BALL_FLYING;
import static framework.actors.GameConstants.BALL_READY;
import static framework.actors.GameConstants.CARRIED;
import static framework.actors.GameConstants.IDLE;
import static framework.actors.GameConstants.STOLEN;
import static framework.actors.GameConstants.THROWN;
import static framework.actors.GameConstants.TOM_MODE;
import static framework.actors.GameConstants.TOM_STAND;
import static framework.actors.GameConstants.TOM_THROW;

public final class TomGameScreen extends BaseScreen {
	SpriteBatch batch;
	OrthographicCamera camera;
	Controls gameState;
	Vector3 touchPos;
	Random random;

	private BackgroundActor background;
	/**
	 * jerry carries fruitSprite in the upper lane; nick walks the lower lane and can steal
	 * fruitThrown.
	 */
	private MovingActor jerry, nick;
	private PaddleActor tomPaddle;
	private TomActor tom;
	private Ball ball;
	/**
	 * fruitSprite rides with Jerry; fruitThrown is the copy that falls to Nick's lane after Jerry
	 * is hit, and it is then stolen or recovered.
	 */
	private AnimActor fruitSprite, fruitThrown;
	/**
	 * Life icons, one per remaining fruit.
	 */
	private AnimActor[] fruits;

	private Animation dayAnim;
	private Animation throwAnim;
	private Animation standAnim;
	private Animation ballAnim;
	private Animation ballBurstAnim;
	private Animation centerAnim;
	private Animation jerryLeftAnim;
	private Animation jerryRightAnim;
	private Animation nickLeftAnim;
	private Animation nickRightAnim;
	private Animation[] fruitAnims;
	private Animation itemAnim;

	/**
	 * Tracks the direction of nick, not jerry; a hit on nick only scores while this is false.
	 */
	private boolean movingLeft = true;
	/**
	 * Lives; this also sizes the fruits array, and the icon at fruitsLeft - 1 is the one hidden
	 * when a life is lost.
	 */
	private int fruitsLeft = 6;
	protected int score = 0;
	protected int pointsGained = 0;
	/**
	 * popupAge counts frames since the last hit and lifts the "+N" text one pixel per frame above
	 * popupX, popupY.
	 */
	protected int popupAge = 0;
	protected int popupY = 400;
	protected int popupX = 150;
	protected int timeLeft = 60;
	/**
	 * Whole seconds already taken off timeLeft.
	 */
	protected int lastSecond = 0;

	public TomGameScreen(Game game, String name) {
		super(game, name);
		HighScores.gameMode = TOM_MODE;
		HighScores.gameMode = TOM_MODE;

		batch = new SpriteBatch();

		// Used only to unproject touches into a 320x480 space centred at (160, 240), where the
		// Controls bounds are tested.
		camera = new OrthographicCamera(320, 480);
		camera.position.set(160, 240, 0);

		gameState = new Controls();
		touchPos = new Vector3();
		random = new Random();

		dayAnim = AnimationFactory.createAnimation(Assets.loadDayAtlas(), "daymac");
		throwAnim = AnimationFactory.createAnimation(Assets.loadTomAtlas(), "tomthrow2", 9, 0.2f);
		standAnim = AnimationFactory.createAnimation(Assets.loadTomAtlas(), "tomstand2", 1, 0.2f);
		ballAnim = AnimationFactory.createAnimation(Assets.loadTomAtlas(), "ball", 13, 0.3f);
		ballBurstAnim = AnimationFactory.createAnimation(Assets.loadTomAtlas(), "ballburst", 3, 0.3f);
		centerAnim = AnimationFactory.createAnimation(Assets.loadDayAtlas(), "center", 1, 0.2f);
		jerryLeftAnim = AnimationFactory.createAnimation(Assets.loadJerryAtlas(), "jerryleft", 6, 0.085f);
		jerryRightAnim = AnimationFactory.createAnimation(Assets.loadJerryAtlas(), "jerryright", 6, 0.085f);
		nickLeftAnim = AnimationFactory.createAnimation(Assets.loadJerryAtlas(), "nickleft", 6, 0.065f);
		nickRightAnim = AnimationFactory.createAnimation(Assets.loadJerryAtlas(), "nickright", 6, 0.065f);
		fruitAnims = new Animation[] { AnimationFactory.createAnimation(Assets.loadItemAtlas(), "banh", 1, 0.1f),
				AnimationFactory.createAnimation(Assets.loadItemAtlas(), "cam", 1, 0.1f),
				AnimationFactory.createAnimation(Assets.loadItemAtlas(), "phomai", 1, 0.1f),
				AnimationFactory.createAnimation(Assets.loadItemAtlas(), "tao", 1, 0.1f),
				AnimationFactory.createAnimation(Assets.loadItemAtlas(), "kem", 1, 0.1f) };
		itemAnim = AnimationFactory.createAnimation(Assets.loadItemAtlas(), "item", 1, 0.1f);

		createSprites();

		Table table = ButtonFactory.createTable(Assets.loadSkin());
		table.setPosition(getStage().getWidth() - 480, table.getY() - 150);
		table.row();
		getStage().addActor(table);

		Button fireButton = ButtonFactory.createButton(gameState.fireRegion, gameState.fireRegion);
		table.add(fireButton).size(115, 115).expand().padBottom(2);
		table.row();

		fireButton.addListener(new ActorGestureListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				System.out.println("fireButton");
				// A throw only starts from BALL_READY, so taps while a ball is flying or bursting
				// are ignored.
				if (ball.state == BALL_READY) {
					if (GameConstants.soundEnabled)
						Assets.playSound(Assets.throwSound);
					tom.clearActions();
					tom.reset();
					tom.state = TOM_THROW;
					ball.state = BALL_FLYING;
					// The aim depends on lane height: above y 120 the target is 10 px left of the
					// paddle, otherwise 20 px right, and y is paddle y + 10.
					if (tomPaddle.getY() > 120) {
						ball.targetX = (int) tomPaddle.getX() - 10;
					} else {
						ball.targetX = (int) tomPaddle.getX() + 20;
					}
					ball.targetY = (int) tomPaddle.getY() + 10;
				}
			}
		});
		if (GameConstants.soundEnabled) {
			Assets.splashMusic.play();
		}
	}

	@Override
	public void show() {
		super.show();
		setBackground(Assets.pauseRegion);
		refreshBackground();
	}

	private void createSprites() {
		background = new BackgroundActor();
		background.setAnimation(dayAnim);
		getStage().addActor(background);
		// Both fruit actors start with the same random fruit, index 0 to 4.
		int startIndex = random.nextInt(5) + 0;
		fruitSprite = new AnimActor(800, 350, 30, 50);
		fruitSprite.setAnimation(fruitAnims[startIndex]);
		fruitSprite.setVisible(false);
		getStage().addActor(fruitSprite);

		fruitThrown = new AnimActor(800, 350, 30, 50);
		fruitThrown.setAnimation(fruitAnims[startIndex]);
		fruitThrown.setVisible(false);
		getStage().addActor(fruitThrown);

		nick = new MovingActor(getStage().getWidth() / 2 - 48, 120, 50);
		nick.setAnimation(nickLeftAnim);
		nick.moveTo(0, 120, 2);
		getStage().addActor(nick);

		jerry = new MovingActor(getStage().getWidth() / 2 - 48, 350, 60);
		jerry.setAnimation(jerryLeftAnim);
		jerry.moveTo(-60, 350, 2);
		getStage().addActor(jerry);

		tomPaddle = new PaddleActor(getStage().getWidth() / 2 - 48);
		tomPaddle.setAnimation(centerAnim);
		getStage().addActor(tomPaddle);

		// Actors are drawn in the order they are added, so Tom covers the ball and the life icons
		// are drawn over everything.
		ball = new Ball(499, 400, 55, 55);
		ball.setAnimation(ballAnim);
		getStage().addActor(ball);

		tom = new TomActor(300, 0, 227, 205);
		tom.setAnimation(standAnim);
		getStage().addActor(tom);

		fruits = new AnimActor[fruitsLeft];
		for (int slot = 0; slot < fruitsLeft; slot++) {
			fruits[slot] = new AnimActor(getStage().getWidth() - 40 - slot * 30, getStage().getHeight() - 60, 60, 60);
			fruits[slot].setAnimation(itemAnim);
			fruits[slot].setVisible(false);
			getStage().addActor(fruits[slot]);
		}

		fruitSprite.state = CARRIED;
		ball.state = BALL_READY;
		fruitThrown.state = CARRIED;
	}

	@Override
	public void render(float delta) {
		super.render(delta);
		gameState.update();

		// Jerry
		if (nick.getX() >= 800) {
			// nick reverses at x 800 and at x 0, and movingLeft follows his heading.
			movingLeft = true;
			nick.setAnimation(nickLeftAnim);
			nick.moveTo(0, 120, 4);
		}
		if (nick.getX() <= 0) {
			movingLeft = false;
			nick.setAnimation(nickRightAnim);
			nick.moveTo(800, 120, 4);
		}

		// Jerry only carries a fruit while heading left. On reaching -60 he turns right
		// empty-handed and fruitSprite goes IDLE, which picks a new random fruit.
		if (jerry.getX() >= 800) {
			jerry.setAnimation(jerryLeftAnim);
			jerry.moveTo(-60, 355, 4);
			fruitSprite.state = CARRIED;
		}

		if (jerry.getX() <= -60) {
			jerry.setAnimation(jerryRightAnim);
			jerry.moveTo(800, 355, 4);
			fruitSprite.state = IDLE;
		}

		if (fruitSprite.state == CARRIED) {
			fruitSprite.setVisible(true);
			if (jerry.getAnimation() == jerryLeftAnim)
				fruitSprite.setPosition(jerry.getX() - 20, jerry.getY() + 15);
			else
				fruitSprite.setPosition(jerry.getX() + jerry.getWidth() - 15, jerry.getY() + 15);
			// The carried fruit sits 20 px left of Jerry, so it passes -20 when Jerry passes x 0:
			// the fruit has escaped and a life is lost.
			if (fruitSprite.getX() <= -20) {
				fruitSprite.state = IDLE;
				if (fruitsLeft > 0) {
					if (GameConstants.soundEnabled) {
						Assets.playSound(Assets.winSound);
					}
					fruits[fruitsLeft - 1].setVisible(false);
					fruitsLeft--;
					if (fruitsLeft == 0) {
						loseGame();
					}
				}
			}

		} else if (fruitSprite.state == IDLE) {
			int i = random.nextInt(5) + 0;
			fruitSprite.setAnimation(fruitAnims[i]);
			fruitSprite.setVisible(false);
		} else if (fruitSprite.state == THROWN) {
			// THROWN lasts one frame: fruitThrown takes over and drops to Nick's lane at y 120,
			// and fruitSprite goes IDLE.
			fruitThrown.setVisible(true);
			fruitThrown.moveTo(fruitSprite.getX(), 120, 1);
			fruitThrown.state = CARRIED;
			fruitSprite.state = IDLE;
		}

		// For fruitThrown, CARRIED means falling; touching Nick's padded box sends him right with
		// the fruit, now STOLEN.
		if (fruitThrown.state == CARRIED) {
			if (fruitThrown.getX() >= nick.getX() - 30 && fruitThrown.getX() <= nick.getX() + nick.getWidth() + 20
					&& fruitThrown.getY() >= nick.getY() && fruitThrown.getY() <= nick.getY() + nick.getHeight()) {
				nick.clearActions();
				fruitThrown.clearActions();
				movingLeft = false;
				nick.setAnimation(nickRightAnim);
				nick.moveTo(800, 120, 4);
				fruitThrown.state = STOLEN;
			}
		} else if (fruitThrown.state == STOLEN) {
			fruitThrown.setPosition(nick.getX() + nick.getWidth() - 18, nick.getY() + 20);
			// A stolen fruit carried past x 800 costs a life.
			if (fruitThrown.getX() >= 800) {
				if (GameConstants.soundEnabled) {
					Assets.playSound(Assets.winSound);
				}
				fruitThrown.state = IDLE;
				if (fruitsLeft > 0) {
					fruits[fruitsLeft - 1].setVisible(false);
					fruitsLeft--;
					if (fruitsLeft == 0) {
						loseGame();
					}
				}
			}
		} else if (fruitThrown.state == IDLE) {
			// While idle, fruitThrown hides on fruitSprite's spot with the same fruit, so the next
			// throw starts from Jerry.
			fruitThrown.setVisible(false);
			fruitThrown.setPosition(fruitSprite.getX(), fruitSprite.getY());
			fruitThrown.setAnimation(fruitAnims[fruitIndex(fruitSprite)]);
		}

		// Tom
		if (tom.state == TOM_STAND) {
			tom.setAnimation(standAnim);
		} else if (tom.state == TOM_THROW) {
			tom.setAnimation(throwAnim);
			// throwAnim has 9 frames; reaching the last one, index 8, ends the throw.
			if (throwAnim.getKeyFrameIndex(tom.getStateTime()) == 8)
				tom.state = TOM_STAND;
		}

		if (ball.state == BALL_READY) {
			ball.clearActions();
			ball.reset();
			ball.setAnimation(ballAnim);
			ball.setPosition(tom.getX() + 110, tom.getY() + 100);
			ball.setVisible(false);
		} else if (ball.state == BALL_FLYING) {
			ball.setVisible(true);
			ball.setAnimation(ballAnim);
			ball.moveTo(ball.targetX, ball.targetY, 0.5f);
			// The flight ends once the ball is no more than 5 px below its target y, even without
			// a hit.
			if (ball.getY() >= ball.targetY - 5)
				ball.state = BALL_READY;

			// Jerry only counts as a target while heading left with a fruit; the hit scores 50 and
			// knocks his fruit down by setting THROWN.
			if (ballHits(jerry) && jerry.getAnimation() == jerryLeftAnim && fruitSprite.state == CARRIED) {
				score += 50;
				pointsGained = 50;
				popupAge = 0;
				popupX = (int) jerry.getX() + 20;
				popupY = (int) jerry.getY() + 50;
				fruitThrown.setAnimation(fruitAnims[fruitIndex(fruitSprite)]);
				fruitThrown.setPosition(fruitSprite.getX(), fruitSprite.getY());
				ball.clearActions();
				ball.reset();
				ball.state = BALL_BURST;
				fruitSprite.state = THROWN;
				if (GameConstants.soundEnabled)
					Assets.playSound(Assets.selectSound);
			}
			// Nick only counts as a target while running right, as he does after stealing; the hit
			// scores 100 and sets fruitThrown IDLE, which recovers the fruit.
			if (ballHits(nick) && !movingLeft) {
				score += 100;
				pointsGained = 100;
				popupAge = 0;
				popupX = (int) nick.getX() + 20;
				popupY = (int) nick.getY() + 50;
				ball.clearActions();
				ball.reset();
				ball.state = BALL_BURST;
				fruitThrown.state = IDLE;
				if (GameConstants.soundEnabled)
					Assets.playSound(Assets.selectSound);
			}
		} else if (ball.state == BALL_BURST) {
			ball.setAnimation(ballBurstAnim);
			// The burst has 3 frames; at the last one, index 2, the ball is ready again.
			if (ballBurstAnim.getKeyFrameIndex(ball.getStateTime()) == 2)
				ball.state = BALL_READY;
		}

		batch.begin();
		// At most one second is taken off per frame: with elapsedTime 2.7 and lastSecond 1, one
		// frame makes lastSecond 2 and timeLeft 58.
		if (lastSecond < (int) elapsedTime()) {
			lastSecond++;
			timeLeft--;
		}
		if (timeLeft <= 0) {
			// Surviving to time-out records score times remaining lives, so 300 points with 4
			// fruits left saves 1200; with no lives left the round ends as a loss.
			if (fruitsLeft > 0) {
				Assets.splashMusic.pause();
				HighScores.currentScore = score;
				HighScores.scoreLimit = fruitsLeft;
				HighScores.loadScores();
				HighScores.addScore(score * fruitsLeft);
				HighScores.saveScores();
				game().setScreen(new ScoreScreen(game(), "back to Win screen"));
			}else {
				loseGame();
			}
		}
		Assets.scoreFont.draw(batch, "Score: " + score, 10, (int) getStage().getHeight() + 45);
		Assets.scoreFont.draw(batch, "Time: " + timeLeft, 10, (int) getStage().getHeight() + 45 - Assets.scoreFont.getLineHeight() - 5);
		if (pointsGained != 0) {
			// popupAge stops at 1000, so the popup text rises at most 1000 px above its start.
			if (popupAge < 1000) {
				popupAge++;
			}
			Assets.titleFont.draw(batch, "+" + pointsGained, popupX, popupY + popupAge);
		}
		batch.end();

		// Icons below fruitsLeft are shown again every frame; lost ones were hidden when their
		// life was taken.
		for (int i = 0; i < fruitsLeft; i++) {
			fruits[i].setVisible(true);
		}

		camera.unproject(touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0));
		// up/down taps are only checked when no left/right press was handled
		boolean moved = false;
		if (Gdx.input.isTouched()) {
			System.out.println("isTouched: " + Gdx.input.getX() + "|" + Gdx.input.getY());
			// Left and right act on every frame the touch is held. The bound is checked before
			// moving, so the paddle can end up to one step past 0 or 740.
			if (RectUtil.contains(gameState.leftBounds(), touchPos.x, touchPos.y)) {
				if (tomPaddle.getX() >= 0)
					tomPaddle.moveLeft();
				moved = true;
			} else if (RectUtil.contains(gameState.rightBounds(), touchPos.x, touchPos.y)) {
				if (tomPaddle.getX() <= 740)
					tomPaddle.moveRight();
				moved = true;
			}
		}
		// Up and down act once per new touch, within y 120 to 350.
		if (!moved && Gdx.input.justTouched()) {
			if (RectUtil.contains(gameState.upBounds(), touchPos.x, touchPos.y)) {
				if (tomPaddle.getY() < 350)
					tomPaddle.moveUp();
				System.out.println("press up: " + tomPaddle.getY());
			} else if (RectUtil.contains(gameState.downBounds(), touchPos.x, touchPos.y)) {
				if (tomPaddle.getY() > 120)
					tomPaddle.moveDown();
				System.out.println("press down: " + tomPaddle.getY());
			}
		}

		batch.begin();
		batch.draw(Assets.soundRegion, 400, 20);
		batch.end();
		camera.update();
	}
	
	private boolean ballHits(MovingActor target) {
		// The hit box is padded: 30 px before the target's left edge, 15 px past its right edge,
		// and 15 px above and below. For a target at x 100 with width 50, the ball's x must be
		// between 70 and 165.
		return ball.getX() >= target.getX() - 30 && ball.getX() <= target.getX() + 15 + target.getWidth()
				&& ball.getY() >= target.getY() - 15 && ball.getY() <= target.getY() + target.getHeight() + 15;
	};

	private int fruitIndex(AnimActor fruit) {
		// Compares animation references, so this finds which of fruitAnims an actor is showing.
		for (int i = 0; i < fruitAnims.length; i++) {
			if (fruit.getAnimation() == fruitAnims[i]) {
				return i;
			}
		}
		return 999;
	}

	/**
	 * A loss saves the raw score, not multiplied by lives as it is at time-out.
	 */
	private void loseGame() {
		Assets.splashMusic.pause();
		HighScores.currentScore = score;
		HighScores.scoreLimit = fruitsLeft;
		HighScores.loadScores();
		HighScores.addScore(score);
		HighScores.saveScores();
		game().setScreen(new LoseScreen(game(), "back to Lose screen"));
	}

	@Override
	public void goBack() {
		super.goBack();
		Assets.splashMusic.pause();
		game().setScreen(new GameSelectScreen(game(), "To Choice Tom or Jerry"));
	}

	@Override
	public void dispose() {
		super.dispose();
		batch.dispose();
		gameState.dispose();
	}
}
