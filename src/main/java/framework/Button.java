package framework;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/** The name ntjgame gives {@link ButtonActor}. */
public class Button extends ButtonActor {

	public Button(TextureRegion up, TextureRegion down) {
		super(up, down);
	}
}
