package framework.actors;

/** catmouseg's sound flag, score table modes and the states its screens keep in their actors. */
public final class Constants {
	/** Set by the main menu's sound button; every screen asks it before it plays a sound. */
	public static boolean SOUND_ON = true;

	/** HighScores.gameMode: 2 keeps scores in the tom table, anything else in the jerry table. */
	public static final int MODE_JERRY = 1, MODE_TOM = 2;

	public static final int STATE_RUNNING = 0, STATE_PAUSED = 1;

	/** GameScreen: foods, Nick walking (0) to catch, Jerry under Tom's ball. */
	public static final int FOOD_READY = 0, FOOD_HELD = 1, FOOD_THROWN = 2;
	public static final int NICK_READY = 1, NICK_CARRYING = 2;
	public static final int JERRY_SAFE = 0, JERRY_EXPOSED = 1, JERRY_HIT = 2;

	/** GameScreen2: the food the upper mouse carries, the one knocked loose, the ball and Tom. */
	public static final int FOOD_ACTIVE = 3, FOOD_INACTIVE = 4, FOOD_CAUGHT = 5;
	public static final int PROJECTILE_READY = 0, PROJECTILE_FLYING = 1, PROJECTILE_BURST = 2;
	public static final int TOM_IDLE = 0, TOM_THROW = 1;
}
