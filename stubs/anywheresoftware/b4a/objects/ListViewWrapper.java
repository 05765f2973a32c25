/*
 * Stand-in for the B4A runtime's ListViewWrapper: a real ListView of two-line rows. Each row is a
 * BALayout with two TextViews styled and placed like the Label and SecondLabel of
 * getTwoLinesLayout(); clicking a row raises itemclick(position, value).
 */
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ListViewWrapper extends ViewWrapper<ListView> {
	/** Each item: first line, second line, value. */
	private final ArrayList<Object[]> items = new ArrayList<Object[]>();
	private final TwoLinesLayout twoLines = new TwoLinesLayout();
	private BaseAdapter adapter;

	/** How the two-line rows look: the labels are templates that every row copies. */
	public static class TwoLinesLayout {
		public LabelWrapper Label = new LabelWrapper();
		public LabelWrapper SecondLabel = new LabelWrapper();
		private int itemHeight;

		public int getItemHeight() {
			return itemHeight;
		}

		public void setItemHeight(int height) {
			itemHeight = height;
		}
	}

	public void Initialize(final BA ba, String eventName) {
		Context c = context(ba);
		float d = c.getResources().getDisplayMetrics().density;
		twoLines.itemHeight = Math.round(60 * d);
		twoLines.Label.setObject(template(c, 5 * d, 4 * d, 30 * d, 18, Color.BLACK));
		twoLines.SecondLabel.setObject(template(c, 5 * d, 34 * d, 22 * d, 14, Color.DKGRAY));
		ListView lv = new ListView(c);
		lv.setAdapter(adapter = new BaseAdapter() {
			public int getCount() {
				return items.size();
			}

			public Object getItem(int position) {
				return items.get(position)[2];
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				BALayout row = (BALayout) convertView;
				if (row == null) {
					row = new BALayout(parent.getContext());
					row.addView(new TextView(parent.getContext()));
					row.addView(new TextView(parent.getContext()));
				}
				row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, twoLines.itemHeight));
				Object[] item = items.get(position);
				copy((TextView) row.getChildAt(0), twoLines.Label.getObject(), (CharSequence) item[0]);
				copy((TextView) row.getChildAt(1), twoLines.SecondLabel.getObject(), (CharSequence) item[1]);
				return row;
			}
		});
		setObject(lv);
		innerInitialize(ba, eventName, false);
		final String event = this.eventName + "_itemclick";
		// Only item clicks are wired here, so this stub never raises itemlongclick, unlike the B4A
		// ListView, which also raises ItemLongClick(Position, Value) on a long press.
		if (ba.subExists(event))
			lv.setOnItemClickListener((parent, row, position, id) -> ba.raiseEvent(parent, event, position, items.get(position)[2]));
	}

	private static TextView template(Context c, float left, float top, float height, float size, int color) {
		TextView t = new TextView(c);
		t.setLayoutParams(new BALayout.LayoutParams(Math.round(left), Math.round(top), ViewGroup.LayoutParams.MATCH_PARENT, Math.round(height)));
		t.setTextSize(size);
		t.setTextColor(color);
		t.setGravity(android.view.Gravity.CENTER_VERTICAL);
		return t;
	}

	private static void copy(TextView t, TextView template, CharSequence text) {
		t.setLayoutParams(template.getLayoutParams());
		t.setTextColor(template.getTextColors());
		t.setTextSize(0, template.getTextSize());
		t.setTypeface(template.getTypeface());
		t.setGravity(template.getGravity());
		t.setText(text);
	}

	public TwoLinesLayout getTwoLinesLayout() {
		return twoLines;
	}

	public void AddTwoLines2(CharSequence text1, CharSequence text2, Object value) {
		items.add(new Object[] { text1, text2, value });
		adapter.notifyDataSetChanged();
	}

	public Object GetItem(int index) {
		return items.get(index)[2];
	}

	public void RemoveAt(int index) {
		items.remove(index);
		adapter.notifyDataSetChanged();
	}

	public void Clear() {
		items.clear();
		adapter.notifyDataSetChanged();
	}

	public int getSize() {
		return items.size();
	}
}
