// Stand-in for the B4A runtime's Typeface wrapper. An unset wrapper holds null, which views take as the default font.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

public class TypefaceWrapper {
	private Typeface typeface;

	public Typeface getObject() {
		return typeface;
	}

	public void setObject(Typeface t) {
		typeface = t;
	}
}
