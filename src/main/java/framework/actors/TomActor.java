package framework.actors;

/** Tom, who throws the ball. */
public class TomActor extends AnimActor {

	public TomActor(float x, float y, float width, float height) {
		super(x, y, width, height);
	}
}
