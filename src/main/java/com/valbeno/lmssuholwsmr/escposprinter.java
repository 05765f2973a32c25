/*
 * Prints on a paired ESC/POS Bluetooth printer. _connect opens a serial (RFCOMM) socket to the
 * first paired device; _writestring sends text, and the control strings (_bold, _high, ...) and
 * setters (_setjustify, _setlinespacing) are ESC/POS commands.
 */
package com.valbeno.lmssuholwsmr;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class escposprinter extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.valbeno.lmssuholwsmr.escposprinter");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }
public anywheresoftware.b4a.keywords.Common __c = null;
public Object _callback = null;
public String _eventname = "";
public android.bluetooth.BluetoothSocket _socket = null;
public String _esc = "";
public String _gs = "";
/**
 * Bold on and off (ESC E n).
 */
public String _bold = "";
public String _nobold = "";
/**
 * Character size (GS ! n): normal, double height, double height and width.
 */
public String _single = "";
public String _high = "";
public String _highwide = "";
public String  _class_globals() throws Exception{
_esc = "\u001b";
_gs = "\u001d";
_bold = _esc + "E" + "\u0001";
_nobold = _esc + "E" + "\u0000";
_single = _gs + "!" + "\u0000";
_high = _gs + "!" + "\u0001";
_highwide = _gs + "!" + "\u0011";
return "";
}
public String  _initialize(BA _ba,Object _vcallback,String _veventname) throws Exception{
innerInitialize(_ba);
_callback = _vcallback;
_eventname = _veventname;
return "";
}
public boolean  _isbluetoothon() throws Exception{
android.bluetooth.BluetoothAdapter _adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
return _adapter != null && _adapter.isEnabled();
}
public boolean  _isconnected() throws Exception{
return _socket != null && _socket.isConnected();
}
/**
 * Connects to the first paired device over the serial port profile and sends ESC @ (reset).
 */
public String  _connect() throws Exception{
android.bluetooth.BluetoothAdapter _adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
for (android.bluetooth.BluetoothDevice _device : _adapter.getBondedDevices()) {
try {
_socket = _device.createRfcommSocketToServiceRecord(java.util.UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
_socket.connect();
_writestring(_esc + "@");
} catch (java.io.IOException e) {
anywheresoftware.b4a.keywords.Common.LogImpl("escposprinter", "Printer connection failed: " + e, 0);
try {
if (_socket != null) _socket.close();
} catch (java.io.IOException e2) {
}
_socket = null;
}
break;
}
return "";
}
public String  _writestring(String _data) throws Exception{
if (_isconnected()) {
_socket.getOutputStream().write(_data.getBytes("ISO-8859-1"));
_socket.getOutputStream().flush();
}
return "";
}
/**
 * ESC a n: 0 left, 1 centre, 2 right.
 */
public String  _setjustify(int _justify) throws Exception{
_writestring(_esc + "a" + (char) _justify);
return "";
}
/**
 * ESC 3 n: line spacing in dots.
 */
public String  _setlinespacing(int _spacing) throws Exception{
_writestring(_esc + "3" + (char) _spacing);
return "";
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
