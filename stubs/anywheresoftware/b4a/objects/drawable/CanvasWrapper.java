// Stand-in for the B4A runtime's Canvas, for measuring text, and its Bitmap wrapper.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import anywheresoftware.b4a.BA;

public class CanvasWrapper {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public static class BitmapWrapper extends anywheresoftware.b4a.AbsObjectWrapper<Bitmap> {
	}

	/**
	 * Empty in this stub, whereas B4A's Canvas prepares drawing onto the target view or bitmap
	 * here.
	 */
	public void Initialize(Object target) {
	}

	private Paint paint(Typeface typeface, float size) {
		paint.setTypeface(typeface);
		paint.setTextSize(size * BA.applicationContext.getResources().getDisplayMetrics().density);
		return paint;
	}

	public float MeasureStringWidth(String text, Typeface typeface, float size) {
		return paint(typeface, size).measureText(text);
	}

	public float MeasureStringHeight(String text, Typeface typeface, float size) {
		Rect r = new Rect();
		paint(typeface, size).getTextBounds(text, 0, text.length(), r);
		return r.height();
	}
}
