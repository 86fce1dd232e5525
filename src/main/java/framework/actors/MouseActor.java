package framework.actors;

/** The name catmouseg gives {@link MovingActor}. */
public class MouseActor extends MovingActor {

	public MouseActor(float x, float y, float size) {
		super(x, y, size);
	}
}
