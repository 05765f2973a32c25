/*
 * Stand-in for the B4A runtime's EditTextWrapper: an EditText is a real android.widget.EditText.
 * The enterpressed event is raised on the keyboard's action key (Done, Next, ...).
 */
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import anywheresoftware.b4a.BA;

public class EditTextWrapper extends TextViewWrapper<EditText> {
	public static final int INPUT_TYPE_NONE = InputType.TYPE_NULL;
	public static final int INPUT_TYPE_NUMBERS = InputType.TYPE_CLASS_NUMBER;
	public static final int INPUT_TYPE_DECIMAL_NUMBERS = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED;
	public static final int INPUT_TYPE_PHONE = InputType.TYPE_CLASS_PHONE;

	public void Initialize(BA ba, String eventName) {
		setObject(newView(context(ba)));
		innerInitialize(ba, eventName, false);
		final String event = this.eventName + "_enterpressed";
		if (ba.subExists(event))
			getObject().setOnEditorActionListener((v, actionId, keyEvent) -> {
				ba.raiseEvent(v, event);
				return false;
			});
	}

	EditText newView(Context context) {
		return new EditText(context);
	}

	public void setInputType(int type) {
		getObject().setInputType(type);
	}

	public void setSingleLine(boolean singleLine) {
		getObject().setSingleLine(singleLine);
	}

	public void setForceDoneButton(boolean done) {
		getObject().setImeOptions(done ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_NULL);
	}

	public void setSelectionStart(int start) {
		getObject().setSelection(start);
	}

	public void setHint(String hint) {
		getObject().setHint(hint);
	}

	public void setHintColor(int color) {
		getObject().setHintTextColor(color);
	}
}
