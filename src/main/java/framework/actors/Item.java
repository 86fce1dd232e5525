package framework.actors;

/** The name catmouseg gives {@link AnimActor}. */
public class Item extends AnimActor {

	public Item(float x, float y, float width, float height) {
		super(x, y, width, height);
	}
}
