/*
 * Stand-in for the B4A runtime's Msgbox: the modal dialog support. A modal call (Msgbox, Msgbox2,
 * InputBox, CustomDialog) shows a real dialog and then runs the main thread's message queue in a
 * nested loop until the dialog is dismissed, as on a device, so the call returns the button clicked.
 */
package anywheresoftware.b4a;

import android.app.Dialog;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class Msgbox {
	public static boolean isDismissing;
	private static Dialog current;

	/** Dismisses the modal dialog that is showing, if any (the activity is pausing). */
	public static void dismiss(boolean includeChildren) {
		if (current != null) {
			isDismissing = true;
			current.dismiss();
		}
	}

	/** Shows the dialog and returns once it has been dismissed. */
	public static void showAndWait(Dialog dialog) {
		Dialog previous = current;
		current = dialog;
		final boolean[] done = new boolean[1];
		dialog.setOnDismissListener(d -> done[0] = true);
		dialog.show();
		try {
			while (!done[0])
				runOneMessage();
		} finally {
			current = previous;
		}
	}

	private static Field messages, next, when;
	private static Method queueNext;

	private static void findFields() throws Exception {
		if (messages == null) {
			messages = MessageQueue.class.getDeclaredField("mMessages");
			next = Message.class.getDeclaredField("next");
			when = Message.class.getDeclaredField("when");
			messages.setAccessible(true);
			next.setAccessible(true);
			when.setAccessible(true);
		}
	}

	/** Dispatches the next message of the main queue, waiting (or, under Robolectric, moving the clock) until one is due. */
	private static void runOneMessage() {
		try {
			MessageQueue queue = Looper.myQueue();
			findFields();
			if (!"robolectric".equals(Build.FINGERPRINT)) {
				if (queueNext == null) {
					queueNext = MessageQueue.class.getDeclaredMethod("next");
					queueNext.setAccessible(true);
				}
				Message m = (Message) queueNext.invoke(queue);
				m.getTarget().dispatchMessage(m);
				return;
			}
			Message m;
			synchronized (queue) {
				Message prev = null;
				m = (Message) messages.get(queue);
				while (m != null && m.getTarget() == null) {
					prev = m;
					m = (Message) next.get(m);
				}
				if (m == null)
					throw new IllegalStateException("A modal dialog is waiting, but nothing is left to run that could close it.");
				long due = when.getLong(m);
				if (due > SystemClock.uptimeMillis()) {
					SystemClock.sleep(due - SystemClock.uptimeMillis());
					return;
				}
				if (prev == null)
					messages.set(queue, next.get(m));
				else
					next.set(prev, next.get(m));
				next.set(m, null);
			}
			m.getTarget().dispatchMessage(m);
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Dispatches the messages of the main queue that are due now, then returns (DoEvents). */
	public static void runPending() {
		try {
			MessageQueue queue = Looper.myQueue();
			findFields();
			java.util.ArrayList<Message> due = new java.util.ArrayList<Message>();
			synchronized (queue) {
				Message prev = null, m = (Message) messages.get(queue);
				while (m != null) {
					Message n = (Message) next.get(m);
					if (m.getTarget() != null && when.getLong(m) <= SystemClock.uptimeMillis()) {
						if (prev == null)
							messages.set(queue, n);
						else
							next.set(prev, n);
						next.set(m, null);
						due.add(m);
					} else
						prev = m;
					m = n;
				}
			}
			for (Message m : due)
				m.getTarget().dispatchMessage(m);
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
