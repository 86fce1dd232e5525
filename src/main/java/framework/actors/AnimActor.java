package framework.actors;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/** An actor that plays an animation over its bounds; the screens keep their own state in it. */
public class AnimActor extends Actor {
	public int state;
	private Animation<TextureRegion> animation;
	/** Seconds the actor has acted since it was made or reset. */
	protected float stateTime;

	public AnimActor(float x, float y, float width, float height) {
		setBounds(x, y, width, height);
	}

	public void setAnimation(Animation<TextureRegion> animation) {
		this.animation = animation;
	}

	public Animation<TextureRegion> getAnimation() {
		return animation;
	}

	/** Starts the animation again from its first frame. */
	public void reset() {
		stateTime = 0;
	}

	/** Seconds since the actor was made or reset. */
	public float getStateTime() {
		return stateTime;
	}

	/** Glides to (x, y) in the given seconds, along with any move already under way. */
	public void moveTo(float x, float y, float duration) {
		addAction(Actions.moveTo(x, y, duration));
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		stateTime += delta;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (animation != null)
			batch.draw(animation.getKeyFrame(stateTime), getX(), getY(), getWidth(), getHeight());
	}
}
