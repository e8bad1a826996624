// Stand-in for the B4A runtime's Panel: an absolute layout that adds views and loads layouts.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class PanelWrapper extends ViewWrapper<BALayout> {
	@Override
	protected BALayout createView(Context context) {
		return new BALayout(context);
	}

	public void AddView(View view, int left, int top, int width, int height) {
		getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
	}

	public void RemoveAllViews() {
		getObject().removeAllViews();
	}

	/**
	 * Returns nothing here; B4A's Panel.LoadLayout returns the chosen variant's LayoutValues.
	 */
	public void LoadLayout(String layout, BA ba) throws Exception {
		anywheresoftware.b4a.keywords.LayoutBuilder.loadLayout(layout, ba, getObject(), ba.owner != null ? ba.owner : ba.activity);
	}
}
