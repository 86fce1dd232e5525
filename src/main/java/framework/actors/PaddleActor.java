package framework.actors;

/**
 * The player's 60 px target: a step sideways each frame left or right is held, and up or down it
 * jumps between the two mouse lanes, y 120 and 350.
 */
public class PaddleActor extends AnimActor {
	static final float LANE_GAP = 230;

	public PaddleActor(float x) {
		super(x, 120, 60, 60);
	}

	public void moveLeft() {
		setX(getX() - MovingActor.STEP);
	}

	public void moveRight() {
		setX(getX() + MovingActor.STEP);
	}

	public void moveUp() {
		setY(getY() + LANE_GAP);
	}

	public void moveDown() {
		setY(getY() - LANE_GAP);
	}
}
