package framework.actors;

/** ntjgame's sound flag, score table modes and the states its screens keep in their actors. */
public final class GameConstants {
	/** Set by the menu's sound button; every screen asks it before it plays a sound. */
	public static boolean soundEnabled = true;

	/** HighScores.gameMode: 2 keeps scores in the tom table, anything else in the jerry table. */
	public static final int TOM_MODE = 2, tomMode = TOM_MODE;
	public static final int MODE_CLASSIC = 1, jerryMode = MODE_CLASSIC;

	public static final int STATE_PLAYING = 0, STATE_PAUSED = 1;

	/** TomGameScreen: the fruit Jerry carries and the one he drops. */
	public static final int IDLE = 0, CARRIED = 1, THROWN = 2, STOLEN = 3;
	public static final int BALL_READY = 0, BALL_FLYING = 1, BALL_BURST = 2;
	public static final int TOM_STAND = 0, TOM_THROW = 1;

	/** TomAndJerryScreen: foods, Tom walking (0) to catch, Jerry under Tom's ball. */
	public static final int FOOD_IDLE = 0, FOOD_HELD = 1, FOOD_FLYING = 2;
	public static final int TOM_CATCHING = 1, TOM_RETURNING = 2;
	public static final int JERRY_IDLE = 0, JERRY_READY = 1, JERRY_STEALING = 2;
}
