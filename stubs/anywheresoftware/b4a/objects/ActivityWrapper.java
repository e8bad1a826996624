// Stand-in for the B4A runtime's Activity object: wraps the activity's absolute layout.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

import java.util.ArrayList;

public class ActivityWrapper extends AbsObjectWrapper<Object> {
	private BA ba;

	public ActivityWrapper() {
	}

	public ActivityWrapper(BA ba, String eventName) {
		// eventName is ignored in this stub, so none of the activity's own events, such as Touch
		// or KeyPress, are raised.
		reinitializeForShell(ba, eventName);
	}

	public void reinitializeForShell(BA ba, String eventName) {
		this.ba = ba;
		setObject(ba.layout);
	}

	private BALayout layout() {
		return (BALayout) getObject();
	}

	public void AddView(View view, int left, int top, int width, int height) {
		layout().addView(view, new BALayout.LayoutParams(left, top, width, height));
	}

	public void RemoveAllViews() {
		layout().removeAllViews();
	}

	/**
	 * Returns nothing in this stub; B4A's Activity.LoadLayout returns the LayoutValues of the
	 * layout variant it chose.
	 */
	public void LoadLayout(String layout, BA ba) throws Exception {
		anywheresoftware.b4a.keywords.LayoutBuilder.loadLayout(layout, ba, layout(), ba.owner != null ? ba.owner : ba.activity);
	}

	public void SetBackgroundImageNew(Bitmap bitmap) {
		layout().setBackground(bitmap == null ? null : new BitmapDrawable(layout().getResources(), bitmap));
	}

	public void AddMenuItem(CharSequence title, String eventName) {
		((B4AActivity) ba.activity).addMenuItem(new B4AMenuItem(title, null, eventName, false));
	}

	public void Finish() {
		ba.activity.finish();
	}

	/** Every view under the layout, depth first. */
	public BA.IterableList GetAllViewsRecursive() {
		final ArrayList<View> all = new ArrayList<View>();
		addAll(layout(), all);
		return new BA.IterableList() {
			public int getSize() {
				return all.size();
			}

			public Object Get(int index) {
				return all.get(index);
			}
		};
	}

	private static void addAll(ViewGroup vg, ArrayList<View> all) {
		for (int i = 0; i < vg.getChildCount(); i++) {
			all.add(vg.getChildAt(i));
			if (vg.getChildAt(i) instanceof ViewGroup)
				addAll((ViewGroup) vg.getChildAt(i), all);
		}
	}
}
