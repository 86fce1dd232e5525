package framework.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;

/**
 * The on-screen pad of a round: the fire button's picture and the four touch areas, in the space
 * of the screens' 320x480 camera (bottom left of the screen), outlined each frame by update().
 */
public class Controls {
	public final TextureRegion fireRegion = new TextureRegion(
			new Texture(Gdx.files.internal("controls/fire.png")));
	private final Rectangle left = new Rectangle(8, 90, 40, 80);
	private final Rectangle right = new Rectangle(72, 90, 40, 80);
	private final Rectangle up = new Rectangle(48, 170, 24, 80);
	private final Rectangle down = new Rectangle(48, 10, 24, 80);
	private final OrthographicCamera camera = new OrthographicCamera();
	private final ShapeRenderer shapes = new ShapeRenderer();

	public Controls() {
		camera.setToOrtho(false, 320, 480);
		shapes.setProjectionMatrix(camera.combined);
	}

	public Rectangle leftBounds() {
		return left;
	}

	public Rectangle rightBounds() {
		return right;
	}

	public Rectangle upBounds() {
		return up;
	}

	public Rectangle downBounds() {
		return down;
	}

	/** Outlines the four touch areas, so that the player sees where to touch. */
	public void update() {
		shapes.begin(ShapeRenderer.ShapeType.Line);
		for (Rectangle area : new Rectangle[] { left, right, up, down })
			shapes.rect(area.x, area.y, area.width, area.height);
		shapes.end();
	}

	public void dispose() {
		fireRegion.getTexture().dispose();
		shapes.dispose();
	}
}
