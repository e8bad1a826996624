// Stand-in for the B4A runtime's layout loader: reads a layout from the app's assets, creates its views, binds them to the
// module's fields of the same name and runs the layout's designer script.
// Layout file "<name lower-cased>.layout" in the assets, one view a line: type name parent left top width height [text]
// (sizes in dip; parent "root" is the panel or activity loading it; types Panel, Label, Button, EditText, ImageView,
// ListView, ScrollView; the last field is a text view's text, or another view's colour #RRGGBB or picture in the assets). Each view's tag is the designer's default Tag, the empty string.
package anywheresoftware.b4a.keywords;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.LinkedHashMap;

public class LayoutBuilder {
	private static double scaleRate;
	private static float autoScale = 1;

	public static class ViewWrapperAndAnchor {
		public final ViewWrapper<?> vw;

		public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
			this.vw = vw;
		}
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
		android.util.DisplayMetrics m = BA.applicationContext.getResources().getDisplayMetrics();
		autoScale = (float) (1 + rate * (Math.min(m.widthPixels, m.heightPixels) / (320 * m.density) - 1));
	}

	/** Scales each view's place, size and text by the factor that setScaleRate worked out. */
	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		for (ViewWrapperAndAnchor v : views.values()) {
			ViewWrapper<?> w = v.vw;
			w.setLeft((int) (w.getLeft() * autoScale));
			w.setTop((int) (w.getTop() * autoScale));
			w.setWidth((int) (w.getWidth() * autoScale));
			w.setHeight((int) (w.getHeight() * autoScale));
			if (w.getObject() instanceof android.widget.TextView) {
				android.widget.TextView t = (android.widget.TextView) w.getObject();
				t.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, t.getTextSize() * autoScale);
			}
		}
	}

	/** Loads the layout into parent, binding views to the fields of target (the activity or class instance). */
	public static LinkedHashMap<String, ViewWrapperAndAnchor> loadLayout(String name, BA ba, ViewGroup parent, Object target) throws Exception {
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		BufferedReader r = new BufferedReader(new InputStreamReader(BA.applicationContext.getAssets().open(name.toLowerCase(BA.cul) + ".layout"), "UTF-8"));
		try {
			for (String line; (line = r.readLine()) != null;) {
				line = line.trim();
				if (line.length() == 0 || line.startsWith("#"))
					continue;
				String[] p = line.split("\\s+", 8);
				String key = p[1].toLowerCase(BA.cul);
				Field f = target == null ? null : findField(target.getClass(), "_" + key);
				ViewWrapper<?> w = (ViewWrapper<?>) (f != null && ViewWrapper.class.isAssignableFrom(f.getType()) ? f.getType()
						: Class.forName("anywheresoftware.b4a.objects." + p[0] + "Wrapper")).getDeclaredConstructor().newInstance();
				w.Initialize(ba, p[1]);
				w.setTag("");
				if (p.length > 7 && w.getObject() instanceof android.widget.TextView)
					((android.widget.TextView) w.getObject()).setText(p[7]);
				else if (p.length > 7 && p[7].startsWith("#"))
					((View) w.getObject()).setBackgroundColor(android.graphics.Color.parseColor(p[7]));
				else if (p.length > 7)
					w.SetBackgroundImageNew((android.graphics.Bitmap) Common.LoadBitmap(anywheresoftware.b4a.objects.streams.File.getDirAssets(), p[7]).getObject());
				ViewGroup into = p[2].equals("root") ? parent : (ViewGroup) views.get(p[2].toLowerCase(BA.cul)).vw.getObject();
				into.addView((View) w.getObject(), new anywheresoftware.b4a.BALayout.LayoutParams(Common.DipToCurrent(Integer.parseInt(p[3])),
						Common.DipToCurrent(Integer.parseInt(p[4])), Common.DipToCurrent(Integer.parseInt(p[5])), Common.DipToCurrent(Integer.parseInt(p[6]))));
				if (f != null)
					f.set(target, w);
				views.put(key, new ViewWrapperAndAnchor(w));
			}
		} finally {
			r.close();
		}
		try {
			Class<?> script = Class.forName(BA.applicationContext.getPackageName() + ".designerscripts.LS_" + name.toLowerCase(BA.cul));
			android.view.ViewGroup.LayoutParams lp = parent.getLayoutParams();
			int width = parent.getWidth() > 0 ? parent.getWidth() : lp != null && lp.width > 0 ? lp.width : Common.PerXToCurrent(100, ba);
			int height = parent.getHeight() > 0 ? parent.getHeight() : lp != null && lp.height > 0 ? lp.height : Common.PerYToCurrent(100, ba);
			script.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class).invoke(null, views, width, height,
					BA.applicationContext.getResources().getDisplayMetrics().density);
		} catch (ClassNotFoundException e) {
			// a layout without a designer script
		}
		return views;
	}

	static Field findField(Class<?> c, String name) {
		for (; c != null; c = c.getSuperclass())
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
			}
		return null;
	}
}
