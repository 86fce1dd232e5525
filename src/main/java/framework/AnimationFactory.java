package framework;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

/** Builds looping animations from the numbered regions of an atlas. */
public final class AnimationFactory {

	/** Every region of that name, 0.2 s a frame. */
	public static Animation<TextureRegion> createAnimation(TextureAtlas atlas, String name) {
		return new Animation<TextureRegion>(0.2f, atlas.findRegions(name), Animation.PlayMode.LOOP);
	}

	/** The regions of that name with the indexes 0 to frames - 1. */
	public static Animation<TextureRegion> createAnimation(TextureAtlas atlas, String name, int frames,
			float frameDuration) {
		Array<TextureRegion> regions = new Array<TextureRegion>();
		for (int i = 0; i < frames; i++)
			regions.add(atlas.findRegion(name, i));
		return new Animation<TextureRegion>(frameDuration, regions, Animation.PlayMode.LOOP);
	}
}
