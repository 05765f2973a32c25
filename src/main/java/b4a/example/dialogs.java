/*
 * The dialogs library's code module: the constants that the dialog classes share.
 */
package b4a.example;

import anywheresoftware.b4a.BA;

public class dialogs {
private static dialogs mostCurrent = new dialogs();
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * The text input type, as inputdialog's own _input_type_text.
 */
public static int _input_type_text = 0;
public static String  _process_globals() throws Exception{
_input_type_text = (int) (1);
return "";
}
}
