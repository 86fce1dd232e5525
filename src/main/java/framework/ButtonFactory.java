package framework;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/** Builds the tables and buttons of the screens. */
public class ButtonFactory {

	/** A table the size of the stage; its content is centred, so its position offsets it. */
	public static Table createTable(Skin skin) {
		Table table = new Table(skin);
		table.setFillParent(true);
		return table;
	}

	public static Button createButton(TextureRegion up, TextureRegion down) {
		return new Button(up, down);
	}
}
