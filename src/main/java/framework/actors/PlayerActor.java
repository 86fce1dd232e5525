package framework.actors;

/** The name catmouseg gives {@link PaddleActor}. */
public class PlayerActor extends PaddleActor {

	public PlayerActor(float x) {
		super(x);
	}
}
