/*
 * Table indexed by ShapeType position that maps the first three positions to 1, 2 and 3; any
 * further entries stay 0.
 */
package app.drawing;

import app.div.ShapeType;

// Maps ShapeType constants to switch case indexes.
public abstract class ShapeTypeMapping {
	public static final int[] $SwitchMap$app$div$ShapeType;

	static {
		int[] map = new int[ShapeType.values().length];
		try {
			map[0] = 1;
		} catch (NoSuchFieldError ignored) {}
		try {
			map[1] = 2;
		} catch (NoSuchFieldError ignored) {}
		try {
			map[2] = 3;
		} catch (NoSuchFieldError ignored) {}
		$SwitchMap$app$div$ShapeType = map;
	}
}
