package framework;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/** A button drawn with one picture when up and another while pressed. */
public class ButtonActor extends com.badlogic.gdx.scenes.scene2d.ui.Button {

	public ButtonActor(TextureRegion up, TextureRegion down) {
		super(new TextureRegionDrawable(up), new TextureRegionDrawable(down));
	}
}
