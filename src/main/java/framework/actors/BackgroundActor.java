package framework.actors;

/** An animation over the whole 800x480 stage, behind the actors added after it. */
public class BackgroundActor extends AnimActor {

	public BackgroundActor() {
		super(0, 0, 800, 480);
	}
}
