/*
 * Runs one timed round of a libGDX catch-and-throw game: Jerry moves over a five-by-five grid of
 * food spots, picks a food up with the fire button and throws it on a second press, while a
 * thrower sends a ball along Jerry's row and Tom patrols the bottom edge to catch falling food.
 * Each render call, only while the state is playing, moves Tom, applies a pending hit, relaunches
 * or lands the ball, updates foods through updateFoods, ticks the clock and HUD through drawHud,
 * reads touch input and finally tests the ball against Jerry. A hit is recorded at the end of one
 * frame and charged at the start of the next, so each thrown ball can cost at most one life. The
 * round ends in drawHud when the 60-second clock runs out, or in gameOver when the last life goes,
 * and both paths save to HighScores before switching screens.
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

import framework.BaseScreen;
import framework.AnimationFactory;
import framework.Button;
import framework.ButtonFactory;
import framework.actors.Ball;
import framework.actors.AnimActor;
import framework.actors.MovingActor;
import framework.actors.Controls;
import framework.actors.GameConstants;
import framework.actors.TomActor;

import java.util.Random;

/**
 * Every actor created here goes onto the inherited stage, and the round clock is driven by the
 * inherited elapsedTime.
 */
public final class TomAndJerryScreen extends BaseScreen {

    private Ball ball;
    private AnimActor[] foods;
    private AnimActor thrownFood;
    private AnimActor[] lifeIcons;
    private MovingActor jerry, tom;
    private TomActor tomThrower;

    /**
     * True while Tom is sent toward x 200, false while he is sent toward x 800 or carries a caught
     * food off to the right; render flips it only when he reaches the matching edge, so each turn
     * happens once.
     */
    private boolean facingRight = true;
    /**
     * Seconds since the ball was last relaunched; after 0.65 s the thrower switches from the throw
     * animation to the standing one.
     */
    private float throwTimer = 0;
    /**
     * Starts true so the first playing frame launches a ball from the thrower, overriding the
     * opening moveTo given in createSprites.
     */
    private boolean needsNewBall = true;

    // Possible food spots
    private int[] foodXs = {215, 280, 360, 450, 540};
    /**
     * Spots are used by index, and the column index also picks the food animation, so the column
     * decides the food type and its score, e.g. x 360 is index 2 and earns 60 when thrown.
     */
    private int[] foodYs = {145, 210, 275, 340, 405};
    /**
     * Index into foodAnims of the food Tom last caught, shown by thrownFood while he carries it
     * off.
     */
    int lastFoodIndex = 0;

    /**
     * Also sizes lifeIcons, so the icon array holds exactly as many icons as the starting lives.
     */
    private int lives = 6;

    protected int score = 0;
    /**
     * Points of the latest throw; stays 0, and so undrawn, until the first throw.
     */
    protected int bonus = 0;
    /**
     * Frames since the latest throw, capped at 1000 and used as the vertical offset of the bonus
     * text, so the text climbs one unit per drawHud call.
     */
    protected int bonusTimer = 0;
    protected int timeLeft = 60;

    /**
     * Whole seconds already charged against timeLeft; drawHud advances it by at most one per frame
     * until it catches up with elapsedTime.
     */
    protected int secondTicks = 0;

    /**
     * Either playing or paused; render skips all round logic unless playing.
     */
    private int state;

    // camera
    OrthographicCamera camera;
    /**
     * The batch draws only the HUD text in drawHud; every actor is added to the stage instead.
     */
    SpriteBatch batch;
    Controls controls;
    /**
     * One vector reused by each unprojection in render.
     */
    Vector3 touchPos;
    Random random;

    // Animation declare
    private Animation nickLeftAnim, nickRightAnim, jerryLeftAnim, jerryRightAnim;
    private Animation jerryStealAnim, jerryFailAnim;
    private Animation tomThrowAnim, tomStandAnim;

    private Animation ballAnim, ballLandAnim;
    /**
     * Ordered like foodXs and addScore, so index 0 earns 40 up to index 4 earning 80.
     */
    private Animation[] foodAnims;
    private Animation itemAnim;

    /**
     * Builds all animations before createSprites, which reads them, then adds the fire button and
     * starts the music; the round begins already in the playing state.
     */
    public TomAndJerryScreen(Game game, String region) {
        super(game, region);

        // Set the game mode
        HighScores.gameMode = GameConstants.MODE_CLASSIC;

        // Start the game
        state = GameConstants.STATE_PLAYING;

        // views
        camera = new OrthographicCamera(320, 480);
        // Centring at (160, 240) puts the view's origin at the bottom-left, so unprojected touches
        // land in 0..320 by 0..480, the space render tests against the Controls bounds.
        camera.position.set(320 / 2, 480 / 2, 0);

        // helpers
        batch = new SpriteBatch();
        controls = new Controls();
        touchPos = new Vector3();
        random = new Random();

        // Anim create
        nickLeftAnim = AnimationFactory.createAnimation(Assets.loadJerryAtlas(), "nickleft", 6, 0.065f);
        nickRightAnim = AnimationFactory.createAnimation(Assets.loadJerryAtlas(), "nickright", 6, 0.065f);

        jerryLeftAnim = AnimationFactory.createAnimation(Assets.loadJerryAtlas(), "jerryleft", 6, 0.085f);
        jerryRightAnim = AnimationFactory.createAnimation(Assets.loadJerryAtlas(), "jerryright", 6, 0.085f);
        jerryStealAnim = AnimationFactory.createAnimation(Assets.loadJerryAtlas(), "jerrysteal", 9, 0.065f);
        jerryFailAnim = AnimationFactory.createAnimation(Assets.loadJerryAtlas(), "jerryfail", 4, 0.065f);

        tomThrowAnim = AnimationFactory.createAnimation(Assets.loadTomAtlas(), "tomthrow", 6, 0.2f);
        tomStandAnim = AnimationFactory.createAnimation(Assets.loadTomAtlas(), "tomstand", 1, 0.2f);

        ballAnim = AnimationFactory.createAnimation(Assets.loadBallAtlas(), "ball1", 8, 0.1f);
        ballLandAnim = AnimationFactory.createAnimation(Assets.loadBallAtlas(), "ball11", 1, 0.1f);

        // Food anim array
        foodAnims = new Animation[]{
                AnimationFactory.createAnimation(Assets.loadItemAtlas(), "banh", 1, 0.1f),
                AnimationFactory.createAnimation(Assets.loadItemAtlas(), "cam", 1, 0.1f),
                AnimationFactory.createAnimation(Assets.loadItemAtlas(), "phomai", 1, 0.1f),
                AnimationFactory.createAnimation(Assets.loadItemAtlas(), "tao", 1, 0.1f),
                AnimationFactory.createAnimation(Assets.loadItemAtlas(), "kem", 1, 0.1f)
        };

        // Single-frame icon used for every life indicator.
        itemAnim = AnimationFactory.createAnimation(Assets.loadItemAtlas(), "item", 1, 0.1f);
        // order items to random spot on map

        createSprites();

        // buttons on gameplay
        Table controlTable = ButtonFactory.createTable(Assets.loadSkin());
        // Places the table 480 units left of the stage's right edge and 150 below its default y.
        controlTable.setPosition(getStage().getWidth() - 320 - 160, controlTable.getY() - 75 * 2);
        controlTable.row();
        getStage().addActor(controlTable);

        // shoot this food
        final Button fireButton = ButtonFactory.createButton(controls.fireRegion, controls.fireRegion);
        controlTable.add(fireButton).size(115, 115).expand().padBottom(2);
        controlTable.row();

        // The first press on a food under Jerry picks it up; updateFoods then keeps the held food
        // beside Jerry, inside findFoodUnderJerry's box, so the next press finds it again, scores
        // it and throws it. Example: Jerry at x 300 facing left holds the food at x 280, exactly
        // the box's left edge.
        fireButton.addListener(new ActorGestureListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer,
                                int button) {
                super.touchUp(event, x, y, pointer, button);
                System.out.println("fireButton");
                // if a food lies under Jerry
                if (findFoodUnderJerry() != 999) {
                    // findFoodUnderJerry is re-evaluated on each line; nothing moves between these
                    // calls, so they all return the same index.
                    if (foods[findFoodUnderJerry()].state != GameConstants.FOOD_HELD) { // if food is not held (still on the map), then grab it
                        if (GameConstants.soundEnabled)
                            Assets.playSound(Assets.scoreSound);
                        foods[findFoodUnderJerry()].state = GameConstants.FOOD_HELD;
                    } else {                                            // if food are held, then fire it
                        if (GameConstants.soundEnabled)
                            Assets.playSound(Assets.loseSound);

                        // Add score when food are launched
                        addScore(findFoodType(foods[findFoodUnderJerry()]));
                        // Restarting bonusTimer makes the new +bonus text rise again from y 400.
                        bonusTimer = 0;
                        // then send it flying
                        foods[findFoodUnderJerry()].state = GameConstants.FOOD_FLYING;
                    }
                }
            }
        });

        if (GameConstants.soundEnabled)
            Assets.tomMusic.play();
    }

    @Override
    public void show() {
        super.show();
        // Sets the background and then refreshes it, each time the screen is shown.
        setBackground(Assets.nextButtonRegion);
        refreshBackground();
    }

    /**
     * Creates every actor and adds it to the stage; actors added later are drawn over earlier
     * ones, so foods and the carried food appear above Tom, Jerry, the thrower and the ball.
     */
    private void createSprites() {
        // Tom starts centred near the bottom at y -5 and walks to x 200, where render starts his
        // first patrol toward 800.
        tom = new MovingActor(getStage().getWidth() / 2 - 96 / 2, -80 + 75, 60);
        tom.setAnimation(nickLeftAnim);
        tom.moveTo(800 - 600, -80 + 75, 2);
        getStage().addActor(tom);

        jerry = new MovingActor(getStage().getWidth() / 2 - 96 / 2, 145, 60);
        jerry.setAnimation(jerryLeftAnim);
        getStage().addActor(jerry);

        tomThrower = new TomActor(0, 0 - 80, 192, 380);
        tomThrower.setAnimation(tomThrowAnim);
        getStage().addActor(tomThrower);

        // The ball starts at the thrower's release point, x 205, on the lowest row y 145, which is
        // also Jerry's start row.
        ball = new Ball(205, 145, 44, 60);
        ball.setAnimation(ballAnim);
        ball.moveTo(600, ball.getY(), 2);
        getStage().addActor(ball);

        // Place foods at random spots
        foods = new AnimActor[3];
        for (int i = 0; i < foods.length; i++) {
            // Column and row are drawn separately, so two foods can start on the same spot.
            int foodXIndex = random.nextInt(5);
            int foodYIndex = random.nextInt(5);
            foods[i] = new AnimActor(foodXs[foodXIndex], foodYs[foodYIndex], 30, 50);
            foods[i].setAnimation(foodAnims[foodXIndex]);
            getStage().addActor(foods[i]);
        }

        // Hidden actor shown in Tom's hand while he carries a caught food; its animation is
        // replaced with the caught type.
        thrownFood = new AnimActor(0, 0, 30, 50);
        thrownFood.setAnimation(foodAnims[0]);
        thrownFood.setVisible(false);
        getStage().addActor(thrownFood);

        // Hide live bar
        lifeIcons = new AnimActor[lives];
        for (int i = 0; i < lives; i++) {
            // Icons run leftward from the top-right corner 30 units apart, so icon 0 is rightmost;
            // they start hidden and drawHud shows the first lives of them each frame.
            lifeIcons[i] = new AnimActor(getStage().getWidth() - 40 - i * 30, getStage().getHeight() - 60, 60, 60);
            lifeIcons[i].setAnimation(itemAnim);
            lifeIcons[i].setVisible(false);
            getStage().addActor(lifeIcons[i]);
        }
    }

    @Override
    public void render(float delta) {
        super.render(delta);

        if (state == GameConstants.STATE_PLAYING) {
            controls.update();

            // At the right edge Tom turns back toward x 200 and becomes able to catch; the flag
            // check keeps this from re-running while he is still past 800.
            if (tom.getX() >= 800 && facingRight == false) {
                facingRight = true;
                tom.setAnimation(nickLeftAnim);
                tom.moveTo(800 - 600, -80 + 75, 4);
                tom.state = GameConstants.TOM_CATCHING;
            }
            // At the left edge he turns toward 800; his catching state is left as it is, so once
            // set it lasts until a catch.
            if (tom.getX() <= 200 && facingRight == true) {
                facingRight = false;
                tom.setAnimation(nickRightAnim);
                tom.moveTo(800, -80 + 75, 4);
            }
            // The hit flagged at the end of the previous frame is charged here: Jerry is pushed 20
            // units right when at or left of x 520, one life and its icon go, and the state drops
            // to idle so the same ball cannot hit again.
            if (jerry.state == GameConstants.JERRY_STEALING) {
                if (GameConstants.soundEnabled)
                    Assets.playSound(Assets.winSound);
                if (jerry.getX() <= 600 - 80) {
                    jerry.setPosition(jerry.getX() + 20, jerry.getY());
                }
                if (lives > 0) {

                    // Hiding index lives - 1 before the decrement removes the leftmost visible
                    // icon; with 6 lives that is icon 5, at the stage width minus 190.
                    lifeIcons[lives - 1].setVisible(false); // Hide live bar
                    lives--;

                    if (lives == 0) {
                        // Game over
                        gameOver();
                    }
                }
                System.out.println("jerry.JERRY_STATE:" + jerry.state + "|" + lives);
                jerry.state = GameConstants.JERRY_IDLE;
            }
            throwTimer += delta;
            // A hidden ball means the last throw finished; the thrower replays its throw, Jerry is
            // armed for a new hit, and the relaunch below runs in this same frame.
            if (!ball.isVisible()) {
                tomThrower.setAnimation(tomThrowAnim);

                needsNewBall = true;
                jerry.state = GameConstants.JERRY_READY;
                throwTimer = 0;
            } else if (throwTimer > 0.65f) {
                tomThrower.setAnimation(tomStandAnim);
            }

            if (needsNewBall) {
                needsNewBall = false;
                if (GameConstants.soundEnabled)
                    Assets.playSound(Assets.throwSound);
                // The ball is aimed at Jerry's current row and keeps that row even if he moves
                // afterwards.
                ball.setPosition(205, jerry.getY());
                ball.setVisible(true);
                ball.setAnimation(ballAnim);
                // ball.speed is lowered every fifth second in drawHud, so later throws pass a
                // smaller value here.
                ball.moveTo(550, jerry.getY(), ball.speed);
            }

            // Landing starts when the ball's x equals 550, the end point of the throw.
            if (ball.getX() == 550) {
                // Higher rows land farther right: y 145 gives x 620, y 405 gives 260 * 15 / 50 +
                // 620 = 698.
                int ballX = (int) ((ball.getY() - 145) * 15 / 50 + 620);
                ball.setAnimation(ballLandAnim);
                ball.moveTo(ballX, -10, 1);
            }

            // Reaching y -10 hides the ball, which triggers the next throw on the following frame.
            if (ball.getY() == -10) {
                ball.setVisible(false);
            }
            updateFoods();

            drawHud();

            // Controls buttons set
            boolean movedVertically = false;
            // Up and down react only to a new touch, one step per tap, and move Jerry only while y
            // is below 380 or at least 200 respectively.
            if (Gdx.input.justTouched()) {
                camera.unproject(touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0));
                if (RectUtil.contains(controls.upBounds(), touchPos.x,
                        touchPos.y)) {
                    if (jerry.getY() < 380) {   // Dont exceeded screen
                        jerry.moveUp();
                    }
                    movedVertically = true;
                } else if (RectUtil.contains(controls.downBounds(), touchPos.x,
                        touchPos.y)) {
                    if (jerry.getY() >= 200)  // Keep Jerry above the lower limit
                        jerry.moveDown();
                    movedVertically = true;
                }
            }
            // a touch outside the up/down controls can still move Jerry sideways
            if (!movedVertically && Gdx.input.isTouched()) {
                // Left and right react on every frame the finger stays down, so holding moves
                // Jerry continuously; a tap that already moved him vertically skips this in that
                // frame.
                camera.unproject(touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0));
                if (RectUtil.contains(controls.leftBounds(), touchPos.x, touchPos.y)) {
                    // The facing animation changes only when Jerry actually moves, and updateFoods
                    // reads it to place a held food.
                    if (jerry.getX() > 205) {   // Do not exceed the left limit
                        jerry.setAnimation(jerryLeftAnim);
                        jerry.moveLeft();
                    }
                } else if (RectUtil.contains(controls.rightBounds(), touchPos.x, touchPos.y)) {
                    if (jerry.getX() <= 520) {  // Do not exceeded right screen
                        jerry.setAnimation(jerryRightAnim);
                        jerry.moveRight();
                    }
                }
            }

            // if the ball hits Jerry while he is ready, he loses a life
            if (ball.getX() >= jerry.getX() - 5
                    && ball.getX() <= jerry.getX() + 5 + jerry.getWidth()) {
                // The box widens Jerry by 5 units on each side horizontally but not vertically.
                if (ball.getY() >= jerry.getY()
                        && ball.getY() <= jerry.getY() + jerry.getHeight()) {
                    if (jerry.state == GameConstants.JERRY_READY)
                        jerry.state = GameConstants.JERRY_STEALING;
                }
            }
        }

        camera.update();
    }

    /**
     * Held foods follow Jerry, flying foods fall and may be caught by Tom, and fallen foods
     * respawn at a new random spot.
     */
    private void updateFoods() {
        for (int i = 0; i < foods.length; i++) {

            // Performing object food state
            if (foods[i].state == GameConstants.FOOD_HELD) {
                // Any animation other than the left one counts as facing right for placing the
                // held food.
                if (jerry.getAnimation() == jerryLeftAnim) {
                    foods[i].setPosition(jerry.getX() - 20, jerry.getY() + 15);
                } else // facing right
                {
                    foods[i].setPosition((jerry.getX() + jerry.getWidth() - 15), jerry.getY() + 15);
                }
                // flying food that reaches Tom while he is catching
            } else if (foods[i].state == GameConstants.FOOD_FLYING) {
                // The catch box is Tom widened by 20 units on each side; it counts only while Tom
                // is catching, and it records the caught type for thrownFood.
                if (foods[i].getX() >= tom.getX() - 20
                        && foods[i].getX() <= tom.getX() + tom.getWidth() + 20) {
                    if (foods[i].getY() >= tom.getY()
                            && foods[i].getY() <= tom.getY() + tom.getHeight()) {

                        if (tom.state == GameConstants.TOM_CATCHING) {

                            System.out.println("indexFood: " + lastFoodIndex);
                            if (findFoodType(foods[i]) != 999)
                                lastFoodIndex = findFoodType(foods[i]);

                            tom.state = GameConstants.TOM_RETURNING;
                        }
                    }
                }
                // The target y -12 lies below the -10 respawn threshold, so the fall reaches it.
                foods[i].moveTo((int) foods[i].getX(), -12, 1);
                if ((int) foods[i].getY() <= -10) // food fell off the screen
                {
                    // Clearing actions stops the fall before the respawn moves the food.
                    foods[i].clearActions();
                    foods[i].setVisible(false);
                    int foodXIndex = random.nextInt(5);
                    int foodYIndex = random.nextInt(5);      // Random foods index
                    // Only the column is rerolled, once, and it is compared only with the previous
                    // food in the array.
                    if (i > 0 && foodXs[foodXIndex] == foods[i - 1].getX()
                            && foodYs[foodYIndex] == foods[i - 1].getY())
                        foodXIndex = random.nextInt(5);     // Reroll when it matches the previous food's spot
                    foods[i].setPosition(foodXs[foodXIndex], foodYs[foodYIndex]);
                    foods[i].setAnimation(foodAnims[foodXIndex]);
                    // Back in idle, the food waits on the map until Jerry picks it up.
                    foods[i].state = GameConstants.FOOD_IDLE;
                    foods[i].setVisible(true);
                    System.out
                            .println("random2: " + foodXIndex + "|" + foodYIndex + "|" + foods[i].getY());
                }
            }
            // Tom carries the caught food away
            if (tom.state == GameConstants.TOM_RETURNING) {
                // Runs inside the food loop on every frame Tom is returning, so the carried food
                // keeps tracking his hand and his move toward x 810 restarts each time until
                // render turns him at 800.
                thrownFood.setVisible(true);
                thrownFood.setAnimation(foodAnims[lastFoodIndex]);
                thrownFood.setPosition(tom.getX() + tom.getWidth() - 15, tom.getY() + 30);
                tom.clearActions();
                facingRight = false;
                tom.setAnimation(nickRightAnim);
                tom.moveTo(800 + 10, -80 + 70, 4);
            }
        }
    }

    /**
     * Besides drawing, advances the round clock and ends the round; because render calls it only
     * while playing, the clock counts only then.
     */
    private void drawHud() {
        batch.begin();

        // Decrease game play time and speed
        if (secondTicks < (int) elapsedTime()) {
            // Every fifth second ball.speed drops by 0.06, twelve times over a 60-second round,
            // 0.72 in total.
            secondTicks++;
            timeLeft--;
            if (secondTicks % 5 == 0) {
                ball.speed -= 0.06f;
            }
            System.out.println("ball.SPEED: " + ball.speed);
        }

        // A win saves score times remaining lives, e.g. 300 points with 4 lives adds 1200; a loss
        // here or in gameOver adds the plain score.
        if (timeLeft <= 0) {
            // Time is up with lives left: the round is won
            if (lives > 0) {
                // Pause the music
                Assets.tomMusic.pause();
                // Save score states 1. Score of current play 2. Lives left
                HighScores.currentScore = score;
                HighScores.scoreLimit = lives;
                HighScores.load();
                HighScores.addScore((score * lives));
                HighScores.save();

                getGame().setScreen(new ScoreScreen(getGame(), "back to Win screen"));
            } else {
                gameOver();
            }
        }
        // Score and time sit at fixed offsets from the stage height, the time one line height plus
        // 5 below the score.
        Assets.scoreFont.draw(batch, "Score: "
                + score, 10, (int) getStage().getHeight() + 45);
        Assets.scoreFont.draw(batch, "Time: " + timeLeft, 10, (int) getStage()
                .getHeight() + 45 - Assets.scoreFont.getLineHeight() - 5);
        // The bonus text appears only after the first throw and keeps rising until bonusTimer
        // reaches 1000.
        if (bonus != 0) {
            if (bonusTimer < 1000)
                bonusTimer++;
            Assets.titleFont.draw(batch, "+" + bonus, 150,
                    bonusTimer + 400);
        }

        batch.end();

        // Show the remaining life icons
        for (int i = 0; i < lives; i++) {
            // Only shows icons; hiding is done in render, so an icon hidden there stays hidden
            // once lives drops to its index.
            lifeIcons[i].setVisible(true);
        }
    }

    @Override
    public void pause() {
        // Just pause if the game is normal
        if (state == GameConstants.STATE_PLAYING) {
            // Pausing makes render skip all round logic.
            state = GameConstants.STATE_PAUSED;
        }
    }

    @Override
    public void resume() {
        // A paused round plays on.
        if (state == GameConstants.STATE_PAUSED) {
            state = GameConstants.STATE_PLAYING;
        }
    }

    // find the food indexes on the Jerry
    protected int findFoodUnderJerry() {
        // Returns the first food whose position lies in Jerry's box, widened 20 units to the left,
        // or 999 when none does; callers compare against 999.
        for (int i = 0; i < foods.length; i++) {
            if (foods[i].getX() >= jerry.getX() - 20
                    && foods[i].getX() <= jerry.getX() + jerry.getWidth()) {
                if (foods[i].getY() >= jerry.getY()
                        && foods[i].getY() <= jerry.getY() + jerry.getHeight()) {
                    return i;
                }
            }
        }
        return 999;
    }

    /**
     * Matches by animation identity against foodAnims, giving the type index or 999 when the
     * animation is not one of them.
     */
    private int findFoodType(AnimActor thisFood) {
        for (int i = 0; i < foodAnims.length; i++) {
            if (thisFood.getAnimation() == foodAnims[i])
                return i;
        }
        return 999;
    }

    /**
     * Maps types 0 to 4 onto 40 to 80 in steps of 10, e.g. 3 gives 70; any other value leaves
     * bonus unchanged, so the previous bonus is added again.
     */
    protected void addScore(int indexFood) {
        if (indexFood == 0) { // finding which food was thrown from the list of foods Animation.
            bonus = 40;
        } else if (indexFood == 1) {
            bonus = 50;
        } else if (indexFood == 2) {
            bonus = 60;
        } else if (indexFood == 3) {
            bonus = 70;
        } else if (indexFood == 4) {
            bonus = 80;
        }
        score += bonus;
    }

    // Ends the round as a loss
    private void gameOver() {
        // Pause the music
        Assets.tomMusic.pause();
        // Save score states 1. Score of current play 2. Lives left
        HighScores.currentScore = score;
        // Lives is 0 on every call of gameOver in this class.
        HighScores.scoreLimit = lives;
        HighScores.load();
        HighScores.addScore(score);
        HighScores.save();

        getGame().setScreen(new LoseScreen(getGame(), "back to Lose screen"));
    }

    @Override
    public void goBack() {
        super.goBack();
        // Stops the music before leaving for the game selection screen.
        Assets.tomMusic.pause();
        getGame().setScreen(new GameSelectScreen(getGame(), "To Choice Tom or Jerry"));
    }

    @Override
    public void dispose() {
        super.dispose();
        // Releases the HUD batch and the controls; the animations and sounds come from Assets and
        // are not released here.
        batch.dispose();
        controls.dispose();
    }
}
