package framework.actors;

/** The name catmouseg gives {@link Ball}. */
public class Projectile extends Ball {

	public Projectile(float x, float y, float width, float height) {
		super(x, y, width, height);
	}
}
