package framework.actors;

/** The thrown ball: where it is aimed, and how many seconds a throw along a row takes. */
public class Ball extends AnimActor {
	public int targetX;
	public int targetY;
	public float speed = 2;

	public Ball(float x, float y, float width, float height) {
		super(x, y, width, height);
	}
}
