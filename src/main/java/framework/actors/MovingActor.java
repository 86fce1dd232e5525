package framework.actors;

/**
 * A square mouse that walks the rows of the food grid: a step sideways each frame the player holds
 * left or right, a whole row (65 px) up or down a tap.
 */
public class MovingActor extends AnimActor {
	static final float STEP = 5;
	static final float ROW = 65;

	public MovingActor(float x, float y, float size) {
		super(x, y, size, size);
	}

	public void moveLeft() {
		setX(getX() - STEP);
	}

	public void moveRight() {
		setX(getX() + STEP);
	}

	public void moveUp() {
		setY(getY() + ROW);
	}

	public void moveDown() {
		setY(getY() - ROW);
	}
}
