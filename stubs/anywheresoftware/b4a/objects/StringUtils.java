// Stand-in for the B4A runtime's StringUtils.
package anywheresoftware.b4a.objects;

import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

public class StringUtils {
	public String EncodeUrl(String url, String charset) throws java.io.UnsupportedEncodingException {
		return java.net.URLEncoder.encode(url, charset);
	}

	/** The height of the text wrapped to the view's width, laid out with the view's own line settings, as it draws it. */
	public int MeasureMultilineTextHeight(TextView tv, CharSequence text) {
		int width = Math.max(1, tv.getLayoutParams().width - tv.getCompoundPaddingLeft() - tv.getCompoundPaddingRight());
		return StaticLayout.Builder.obtain(text, 0, text.length(), tv.getPaint(), width).setAlignment(Layout.Alignment.ALIGN_NORMAL)
				.setTextDirection(tv.getTextDirectionHeuristic()).setLineSpacing(tv.getLineSpacingExtra(), tv.getLineSpacingMultiplier())
				.setIncludePad(tv.getIncludeFontPadding()).setUseLineSpacingFromFallbacks(tv.isFallbackLineSpacing())
				.setBreakStrategy(tv.getBreakStrategy()).setHyphenationFrequency(tv.getHyphenationFrequency())
				.setJustificationMode(tv.getJustificationMode()).build().getHeight();
	}
}
