/*
 * Stand-in for the BetterDialogs library (flm): modal input and custom dialogs on a real AlertDialog.
 * Each call shows the dialog, waits for a button as Msgbox does and returns the DialogResponse of it:
 * POSITIVE (-1), CANCEL (-3, also for the back key) or NEGATIVE (-2). Static, as the screens call
 * them both on the class and on instances.
 */
package flm.b4a.betterdialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;

public class BetterDialogs {
	public static class InputParams {
		public int HintColor;
		private String hint = "", question = "", answer = "";
		private boolean multiline, withSuggestions;

		/** The defaults are the field values. */
		public void Initialize() {
		}

		public void setHint(String hint) {
			this.hint = hint;
		}

		public void setQuestion(String question) {
			this.question = question;
		}

		public void setMultiline(boolean multiline) {
			this.multiline = multiline;
		}

		public void setWithSuggestions(boolean withSuggestions) {
			this.withSuggestions = withSuggestions;
		}

		/** The text typed in the last InputBox shown with these params. */
		public String getAnswer() {
			return answer;
		}
	}

	public static class CustomDlgParams {
		public int DialogGravity = Gravity.CENTER;
		private Object title;
		private View body;
		private int bodyWidth, bodyHeight, titleHeight;
		private String positive, cancel;

		/** The defaults are the field values. */
		public void Initialize() {
		}

		/** A String, or a View shown as the title bar. */
		public void setTitle(Object title) {
			this.title = title;
		}

		public void setTitleHeight(int height) {
			titleHeight = height;
		}

		public void setDialogBody(Object body) {
			this.body = (View) body;
		}

		public void setBodyWidth(int width) {
			bodyWidth = width;
		}

		public void setBodyHeight(int height) {
			bodyHeight = height;
		}

		public void setPositiveButton(String text) {
			positive = text;
		}

		public void setCancelButton(String text) {
			cancel = text;
		}
	}

	/** Asks for text under the question; params.getAnswer() then holds it. The icon is not shown. */
	public static int InputBox(String title, InputParams params, String positive, String cancel, String negative, Object icon, BA ba) {
		AlertDialog dialog = new AlertDialog.Builder(ba.context).setTitle(title).setMessage(params.question).create();
		EditText input = new EditText(dialog.getContext());
		input.setHint(params.hint);
		input.setHintTextColor(params.HintColor);
		input.setInputType(InputType.TYPE_CLASS_TEXT | (params.multiline ? InputType.TYPE_TEXT_FLAG_MULTI_LINE : 0)
				| (params.withSuggestions ? 0 : InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS));
		dialog.setView(input);
		int result = showAndWait(dialog, positive, cancel, negative);
		params.answer = input.getText().toString();
		return result;
	}

	/** Shows params' body at its width and height under its title; eventName raises nothing here. */
	public static int CustomDialog(CustomDlgParams params, String eventName, BA ba) {
		AlertDialog dialog = new AlertDialog.Builder(ba.context).create();
		if (params.title instanceof View) {
			View title = detach((View) params.title);
			title.setMinimumHeight(params.titleHeight);
			dialog.setCustomTitle(title);
		} else
			dialog.setTitle((String) params.title);
		FrameLayout frame = new FrameLayout(ba.context);
		frame.addView(detach(params.body), params.bodyWidth, params.bodyHeight);
		dialog.setView(frame);
		dialog.getWindow().setGravity(params.DialogGravity);
		return showAndWait(dialog, params.positive, params.cancel, null);
	}

	/** The screens build a view and may have added it somewhere already. */
	private static View detach(View view) {
		if (view.getParent() != null)
			((ViewGroup) view.getParent()).removeView(view);
		return view;
	}

	/** Adds the buttons whose text is given (positive, cancel, negative), shows the dialog and waits for it to close. */
	private static int showAndWait(AlertDialog dialog, String... texts) {
		int[] which = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE};
		int[] result = {DialogInterface.BUTTON_NEUTRAL};
		for (int i = 0; i < which.length; i++)
			if (texts[i] != null && texts[i].length() > 0)
				dialog.setButton(which[i], texts[i], (d, clicked) -> result[0] = clicked);
		Msgbox.showAndWait(dialog);
		return result[0];
	}
}
