/*
 * Contract for an object that owns a BorderDrawer, binds a BorderSpec to a view through a
 * ValueResolver, and exposes drawing and clipping flags.
 */
package app.drawing;

import android.view.View;

import app.div.BorderSpec;
import expressions.ValueResolver;

public interface BorderHost {

	boolean isDrawing();

	BorderDrawer getDivBorderDrawer();

	boolean getNeedClipping();

	void bindView(ValueResolver resolver, View view, BorderSpec border);

	void setDrawing(boolean drawing);

	void setNeedClipping(boolean needClipping);
}
