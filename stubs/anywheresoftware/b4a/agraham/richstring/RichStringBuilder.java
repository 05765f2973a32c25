/*
 * Stand-in for the RichString library (agraham): styled text on a real SpannableStringBuilder.
 * The "2" methods style the text between each pair of a marker and remove the markers.
 */
package anywheresoftware.b4a.agraham.richstring;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import java.util.function.Supplier;

import anywheresoftware.b4a.AbsObjectWrapper;

public class RichStringBuilder {
	public static class RichString extends AbsObjectWrapper<SpannableStringBuilder> {
		public void Initialize(CharSequence text) {
			setObject(new SpannableStringBuilder(text));
		}

		/** Style: 0 normal, 1 bold, 2 italic, 3 bold italic (android.graphics.Typeface styles). */
		public RichString Style2(int style, String marker) {
			return between(marker, () -> new StyleSpan(style));
		}

		public RichString RelativeSize2(float proportion, String marker) {
			return between(marker, () -> new RelativeSizeSpan(proportion));
		}

		private RichString between(String marker, Supplier<Object> span) {
			SpannableStringBuilder sb = getObject();
			int start;
			while ((start = sb.toString().indexOf(marker)) >= 0) {
				int end = sb.toString().indexOf(marker, start + marker.length());
				if (end < 0)
					break;
				sb.delete(end, end + marker.length());
				sb.delete(start, start + marker.length());
				sb.setSpan(span.get(), start, end - marker.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			return this;
		}
	}
}
