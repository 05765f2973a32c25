/*
 * Stand-in for the B4A runtime's StringUtils: URL encoding and the height of a wrapped text.
 */
package anywheresoftware.b4a.objects;

import android.text.StaticLayout;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class StringUtils {
	public String EncodeUrl(String text, String charset) throws UnsupportedEncodingException {
		return URLEncoder.encode(text, charset);
	}

	/** The height the text takes in the TextView at its layout width, wrapped as the view wraps it. */
	public int MeasureMultilineTextHeight(TextView view, CharSequence text) {
		int width = view.getLayoutParams().width - view.getPaddingLeft() - view.getPaddingRight();
		return StaticLayout.Builder.obtain(text, 0, text.length(), view.getPaint(), width)
				.setLineSpacing(view.getLineSpacingExtra(), view.getLineSpacingMultiplier()).build().getHeight();
	}
}
