/*
 * Shows a modal colour picker drawn over the whole current activity and reports the picked colour
 * back to a caller by name. _initialize stores the target and callback name and attaches a key
 * listener; _showdialog then builds a dimmed overlay holding a hue ring, a shade strip, a preview
 * swatch, three editable RGB labels and up to three buttons. Touches on the ring or strip and
 * edits of the labels all change the shared field _pcolor and refresh the preview and labels
 * through _showrgbvalues. A button click or a Back key press sets _dialogresponse, removes the
 * overlay and calls the callback, which also ends the DoEvents loop in _waitforresponse.
 * _initialize must run before _showdialog, and _showdialog before _waitforresponse.
 */
package b4a.example;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class colordialog extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares one name-to-method table; only the first instance to
     * initialize fills it.
     */
    private static HashMap<String, Method> htSubs;
	/**
	 * Runs first inside _initialize: builds this instance's BA once, then resets every field by
	 * running _class_globals, either by direct reflection in shell mode or as a raised event.
	 */
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "b4a.example.colordialog");
			// Only the first instance loads the method table by reflecting over the class; later
			// instances get the cached map passed in when their BA is built.
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", colordialog.class).invoke(this, new Object[] {null});
		else
			ba.raiseEvent2(null, true, "class_globals", false);
	}
    public anywheresoftware.b4a.keywords.Common __c = null;
	/**
	 * Holds 100 while _waitforresponse is waiting, -100 when the dialog was not initialized, and
	 * otherwise the DialogResponse of the button or Back key that closed it.
	 */
	public int _dialogresponse = 0;
	/**
	 * Colour last confirmed with the positive response; _showdialog copies it into _pcolor, so
	 * each new showing starts from the last confirmed colour, or from 0 after _initialize.
	 */
	public int _result = 0;
	/**
	 * When false, _on_keypress lets the Back key through unhandled.
	 */
	public boolean _intercept_keycode_back = false;
	public boolean _initialized = false;
	public anywheresoftware.b4a.objects.ActivityWrapper _activity = null;
	public anywheresoftware.b4a.objects.PanelWrapper _panel = null;
	public anywheresoftware.b4a.objects.PanelWrapper _box = null;
	public Object _target = null;
	/**
	 * Either "<text>_Response", called with the response and the colour, or "@" plus a name
	 * containing "_", whose bare name is called with no arguments.
	 */
	public String _callback = "";
	/**
	 * Colour currently picked; every touch, label edit and preview redraw reads or writes it.
	 */
	public int _pcolor = 0;
	public anywheresoftware.b4a.objects.LabelWrapper _preview = null;
	public anywheresoftware.b4a.objects.PanelWrapper _panelcolor = null;
	public anywheresoftware.b4a.objects.PanelWrapper _panelcolor2 = null;
	public anywheresoftware.b4a.objects.LabelWrapper _clabelred = null;
	public anywheresoftware.b4a.objects.LabelWrapper _clabelgreen = null;
	public anywheresoftware.b4a.objects.LabelWrapper _clabelblue = null;
	public b4a.example.dialogs _sddialogs = null;
/**
 * Packs alpha and channels into one int, e.g. (255, 51, 102, 204) gives 0xFF3366CC.
 */
public int  _argb(int _a,int _r,int _g,int _b) throws Exception{
return __c.Colors.ARGB(_a,_r,_g,_b);
}
/**
 * Bound through the "BMsgBox3" event prefix given to all three buttons.
 */
public String  _bmsgbox3_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
_b.setObject((android.widget.Button)(__c.Sender(ba)));
// the button tag holds its DialogResponse value
_dialogresponse = (int)(BA.ObjectToNumber(_b.getTag()));
// Only the positive response copies the picked colour into _result; any other button leaves the
// last confirmed colour unchanged.
if (_dialogresponse==__c.DialogResponse.POSITIVE) { 
_result = _pcolor;
 };
// Removing the overlay also removes the box and every control it holds, so a later _showdialog
// builds them afresh.
_panel.RemoveView();
// For a callback such as "Color_Response" this call passes the response and the colour; the second
// check then finds no "@" and adds no call.
if (__c.SubExists(ba,_target,_callback)) { 
__c.CallSubNew3(ba,_target,_callback,(Object)(_dialogresponse),(Object)(_result));};
// For a callback stored as "@my_sub", the "@" is stripped and my_sub is called without arguments.
if (__c.SubExists(ba,_target,_callback.replace("@",""))) { 
if (_callback.indexOf("@")>-1) { 
__c.CallSubNew(ba,_target,_callback.replace("@",""));};};
// Setting _dialogresponse above is what lets the loop in _waitforresponse return.
_intercept_keycode_back = __c.False;
return "";
}
/**
 * Note the order change: Initialize2 takes colour, radius, border width, border colour, while this
 * method takes the border colour second.
 */
public anywheresoftware.b4a.objects.drawable.ColorDrawable  _createborderedcolor(int _color,int _bordercolor,int _radius,int _borderwidth) throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(_color,_radius,_borderwidth,_bordercolor);
return _cd;
}
/**
 * Bound through the "Clabel" prefix; the sender's tag "R", "G" or "B" picks which channel is
 * edited in a nested input dialog.
 */
public String  _clabel_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _l = null;
String _s = "";
int _r = 0;
int _g = 0;
int _b = 0;
b4a.example.inputdialog _ids = null;
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.setObject((android.widget.TextView)(__c.Sender(ba)));
_s = "";
_s = BA.ObjectToString(_l.getTag());
_r = 0;
_g = 0;
_b = 0;
// Channels are masked and shifted out, e.g. 0xFF3366CC gives r 51, g 102, b 204.
_r = __c.Bit.UnsignedShiftRight(__c.Bit.And(_pcolor,(int) (0xff0000)),(int) (16));
_g = __c.Bit.UnsignedShiftRight(__c.Bit.And(_pcolor,(int) (0xff00)),(int) (8));
_b = __c.Bit.And(_pcolor,(int) (0xff));
// A fresh inputdialog per click; _waitforresponse below blocks until it closes, so the channel
// edit happens synchronously.
_ids = new b4a.example.inputdialog();
_ids._initialize(ba,_target,"ID");
switch (BA.switchObjectToInt(_s,"R","G","B")) {
case 0: {
_ids._inputtext = BA.NumberToString(_r);
_ids._inputtype = _ids._input_type_numbers;
_ids._showmessagebox3("Insert number (0..255)","RED","Yes","","Cancel");
_ids._waitforresponse();
// a leading 0 keeps an empty input parseable
_ids._inputtext = "0"+_ids._inputtext;
// Text "200" becomes "0200" and parses to 200; "255.9" fails the upper bound; a leading minus
// gives "0-5", which parseDouble rejects with a NumberFormatException.
if (_ids._dialogresponse==__c.DialogResponse.POSITIVE && (double)(Double.parseDouble(_ids._inputtext))>=0 && (double)(Double.parseDouble(_ids._inputtext))<=255) { 
// Fractions are truncated, so "12.7" sets the channel to 12.
_r = (int)(Double.parseDouble(_ids._inputtext));
// Rebuilding with Colors.RGB keeps the other two channels and makes the colour opaque.
_pcolor = __c.Colors.RGB(_r,_g,_b);
_preview.setBackground(_createborderedcolor(_pcolor,__c.Colors.Black,__c.DipToCurrent((int) (20)),__c.DipToCurrent((int) (2))).getObject());
_showrgbvalues(_pcolor);
 };
 break; }
case 1: {
_ids._inputtext = BA.NumberToString(_g);
_ids._inputtype = _ids._input_type_numbers;
_ids._showmessagebox3("Insert number (0..255)","YELLOW","Yes","","Cancel");
_ids._waitforresponse();
_ids._inputtext = "0"+_ids._inputtext;
if (_ids._dialogresponse==__c.DialogResponse.POSITIVE && (double)(Double.parseDouble(_ids._inputtext))>=0 && (double)(Double.parseDouble(_ids._inputtext))<=255) { 
_g = (int)(Double.parseDouble(_ids._inputtext));
_pcolor = __c.Colors.RGB(_r,_g,_b);
_preview.setBackground(_createborderedcolor(_pcolor,__c.Colors.Black,__c.DipToCurrent((int) (20)),__c.DipToCurrent((int) (2))).getObject());
_showrgbvalues(_pcolor);
 };
 break; }
case 2: {
_ids._inputtext = BA.NumberToString(_b);
_ids._inputtype = _ids._input_type_numbers;
_ids._showmessagebox3("Insert number (0..255)","BLUE","Yes","","Cancel");
_ids._waitforresponse();
_ids._inputtext = "0"+_ids._inputtext;
if (_ids._dialogresponse==__c.DialogResponse.POSITIVE && (double)(Double.parseDouble(_ids._inputtext))>=0 && (double)(Double.parseDouble(_ids._inputtext))<=255) { 
_b = (int)(Double.parseDouble(_ids._inputtext));
_pcolor = __c.Colors.RGB(_r,_g,_b);
_preview.setBackground(_createborderedcolor(_pcolor,__c.Colors.Black,__c.DipToCurrent((int) (20)),__c.DipToCurrent((int) (2))).getObject());
_showrgbvalues(_pcolor);
 };
 break; }
}
;
return "";
}
/**
 * Resets all fields; reached only through innerInitialize, so _initialize must set target,
 * callback and _initialized after it.
 */
public String  _class_globals() throws Exception{
_dialogresponse = 0;
_result = 0;
_intercept_keycode_back = false;
_initialized = false;
_activity = new anywheresoftware.b4a.objects.ActivityWrapper();
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_box = new anywheresoftware.b4a.objects.PanelWrapper();
_target = new Object();
_callback = "";
_pcolor = 0;
// color example
_preview = new anywheresoftware.b4a.objects.LabelWrapper();
// color wheel
_panelcolor = new anywheresoftware.b4a.objects.PanelWrapper();
// shade slider
_panelcolor2 = new anywheresoftware.b4a.objects.PanelWrapper();
_clabelred = new anywheresoftware.b4a.objects.LabelWrapper();
_clabelgreen = new anywheresoftware.b4a.objects.LabelWrapper();
_clabelblue = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Renders a vertical gradient for the given colour into a bitmap and makes it both the background
 * and the tag of _panelcolor2, where _panelcolor2_touch samples it.
 */
public String  _drawshadestrip(int _color) throws Exception{
int _r = 0;
int _g = 0;
int _b = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cnv = null;
int _h = 0;
int _y = 0;
float _progress = 0f;
int _currentr = 0;
int _currentg = 0;
int _currentb = 0;
float _localprogress = 0f;
int _currentcolor = 0;
_r = 0;
_g = 0;
_b = 0;
_r = __c.Bit.UnsignedShiftRight(__c.Bit.And(_color,(int) (0xff0000)),(int) (16));
_g = __c.Bit.UnsignedShiftRight(__c.Bit.And(_color,(int) (0xff00)),(int) (8));
_b = __c.Bit.And(_color,(int) (0xff));
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_cnv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
// The bitmap is the strip's own size in pixels, so a touch point is also its pixel.
_h = _panelcolor2.getHeight();
_bmp.InitializeMutable(__c.DipToCurrent((int) (30)),_h);
_cnv.Initialize2((android.graphics.Bitmap)(_bmp.getObject()));
_y = 0;
// top half fades from black to the color, bottom half from the color to white
{
final int step12 = 1;
final int limit12 = (int) (_h-1);
for (_y = (int) (0) ; (step12 > 0 && _y <= limit12) || (step12 < 0 && _y >= limit12); _y = ((int)(0 + _y + step12)) ) {
// Progress runs 0..1 over the rows; with h 101, row 25 gives 0.25 and half of each channel, row 75
// gives 0.75 and a red of 100 becomes 100 + 155 × 0.5 = 177.
_progress = (float) (_y/(double)(_h-1));
_currentr = 0;
_currentg = 0;
_currentb = 0;
if (_progress<=0.5) { 
_localprogress = (float) (_progress*2);
_currentb = (int) (_b*_localprogress);
_currentg = (int) (_g*_localprogress);
_currentr = (int) (_r*_localprogress);
 }else {
_localprogress = (float) ((_progress-0.5)*2);
_currentb = (int) (_b+(255-_b)*_localprogress);
_currentg = (int) (_g+(255-_g)*_localprogress);
_currentr = (int) (_r+(255-_r)*_localprogress);
 };
_currentcolor = __c.Colors.RGB(_currentr,_currentg,_currentb);
_cnv.DrawLine((float) (0),(float) (_y),(float) (__c.DipToCurrent((int) (30))),(float) (_y),_currentcolor,__c.DipToCurrent((int) (1)));
 }
};
// The same bitmap goes into the tag so touches can read its pixels back.
_panelcolor2.SetBackgroundImageNew((android.graphics.Bitmap)(_cnv.getBitmap().getObject()));
_panelcolor2.setTag((Object)(_cnv.getBitmap().getObject()));
return "";
}
/**
 * Draws a disc whose pixel colours fall off with squared distance from three rim points 120
 * degrees apart, one per channel, and stores the bitmap as the panel's background and tag.
 */
public String  _drawcolorwheel(anywheresoftware.b4a.objects.PanelWrapper _p) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cnv = null;
int _width = 0;
int _height = 0;
int _centerx = 0;
int _centery = 0;
int _radius2 = 0;
int _r1x = 0;
int _r1y = 0;
int _r1max = 0;
int _r2x = 0;
int _r2y = 0;
int _r2max = 0;
int _r3x = 0;
int _r3y = 0;
int _r3max = 0;
int _x = 0;
int _y = 0;
int _r = 0;
int _g = 0;
int _b = 0;
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_cnv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_width = __c.DipToCurrent((int) (150));
_height = __c.DipToCurrent((int) (150));
_centerx = (int) (_width/(double)2);
_centery = (int) (_height/(double)2);
// The panel is square, so centerx × centery is the squared radius used by the inside-circle test
// below.
_radius2 = (int) (_centerx*_centery);
// red, green and blue reference points at 120 degree steps on the rim
_r1x = (int) (_centerx-(__c.Cos(2*__c.PI/(double)3))*_centerx);
_r1y = (int) (_centery-(__c.Sin(2*__c.PI/(double)3))*_centery);
// Squared distances are scaled by the squared width, the largest squared distance two points in
// the disc can have.
_r1max = (int) (_width*_width);
_r2x = (int) (_centerx-(__c.Cos(4*__c.PI/(double)3))*_centerx);
_r2y = (int) (_centery-(__c.Sin(4*__c.PI/(double)3))*_centery);
_r2max = (int) (_width*_width);
_r3x = (int) (_centerx-(__c.Cos(__c.PI*6/(double)3))*_centerx);
_r3y = (int) (_centery-(__c.Sin(__c.PI*6/(double)3))*_centery);
_r3max = (int) (_width*_width);
_bmp.InitializeMutable(_width,_height);
_cnv.Initialize2((android.graphics.Bitmap)(_bmp.getObject()));
_x = (int) (0);
_y = (int) (0);
{
final int step15 = 1;
final int limit15 = (int) (_width-1);
for (_x = (int) (0) ; (step15 > 0 && _x <= limit15) || (step15 < 0 && _x >= limit15); _x = ((int)(0 + _x + step15)) ) {
{
final int step16 = 1;
final int limit16 = (int) (_height-1);
for (_y = (int) (0) ; (step16 > 0 && _y <= limit16) || (step16 < 0 && _y >= limit16); _y = ((int)(0 + _y + step16)) ) {
// Pixels outside the disc are painted opaque white.
if (((_x-_centerx)*(_x-_centerx)+(_y-_centery)*(_y-_centery))<_radius2) { 
_r = 0;
_g = 0;
_b = 0;
_r = (int) (255-(((_x-_r1x)*(_x-_r1x)+(_y-_r1y)*(_y-_r1y))/(double)_r1max)*256);
_g = (int) (255-(((_x-_r2x)*(_x-_r2x)+(_y-_r2y)*(_y-_r2y))/(double)_r2max)*256);
_b = (int) (255-(((_x-_r3x)*(_x-_r3x)+(_y-_r3y)*(_y-_r3y))/(double)_r3max)*256);
_cnv.DrawPoint((float) (_x),(float) (_y),__c.Colors.RGB(_r,_g,_b));
 }else {
_cnv.DrawPoint((float) (_x),(float) (_y),__c.Colors.RGB((int) (255),(int) (255),(int) (255)));
 };
 }
};
 }
};
_p.SetBackgroundImageNew((android.graphics.Bitmap)(_cnv.getBitmap().getObject()));
_p.setTag((Object)(_cnv.getBitmap().getObject()));
return "";
}
/**
 * Draws a ring of 240 hue steps into a 120 × 120 pixel bitmap centred at (60, 60) and stores it as
 * the panel's background and tag for _panelcolor_touch to sample.
 */
public String  _drawhuering(anywheresoftware.b4a.objects.PanelWrapper _pnl) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
int _width = 0;
int _height = 0;
int _centerx = 0;
int _centery = 0;
int _angle = 0;
int _radius = 0;
int _color = 0;
int _x0 = 0;
int _y0 = 0;
int _x1 = 0;
int _y1 = 0;
_canvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_width = (int) (240);
_height = (int) (240);
_centerx = (int) (_width/(double)4);
_centery = (int) (_height/(double)4);
_bmp.InitializeMutable((int) (_width/(double)2),(int) (_height/(double)2));
_canvas.Initialize2((android.graphics.Bitmap)(_bmp.getObject()));
// Must come before any drawing so the filter applies to every line below.
_enableantialias(_canvas);
_angle = 0;
// angle (0..240) gives the hue, radius (0..230) the saturation
{
final int step9 = 1;
final int limit9 = (int) (240);
for (_angle = (int) (0) ; (step9 > 0 && _angle <= limit9) || (step9 < 0 && _angle >= limit9); _angle = ((int)(0 + _angle + step9)) ) {
{
final int step10 = 1;
final int limit10 = (int) (230);
for (_radius = (int) (0) ; (step10 > 0 && _radius <= limit10) || (step10 < 0 && _radius >= limit10); _radius = ((int)(0 + _radius + step10)) ) {
// Angle feeds the hue and radius the saturation, with the third argument fixed at 120 and full
// alpha.
_color = _hsvtoargb(_angle,_radius,(int) (120),(int) (255));
_x0 = 0;
_y0 = 0;
_x1 = 0;
_y1 = 0;
// The offset reaches at most 230 × 60 / 240 = 57.5 pixels; both coordinates add centerx, which
// equals centery here.
_x0 = (int) (_centerx+(_radius*_centery/(double)240)*__c.Cos(2*__c.PI*_angle/(double)240));
_y0 = (int) (_centerx+(_radius*_centery/(double)240)*__c.Sin(2*__c.PI*_angle/(double)240));
_x1 = (int) (_centerx+(_radius*_centery/(double)240)*__c.Cos(2*__c.PI*(_angle-1)/(double)240));
_y1 = (int) (_centerx+(_radius*_centery/(double)240)*__c.Sin(2*__c.PI*(_angle-1)/(double)240));
// Each step draws a 2 pixel line to the previous angle, so neighbouring steps join into an
// unbroken band.
_canvas.DrawLine((float) (_x0),(float) (_y0),(float) (_x1),(float) (_y1),_color,(float) (2));
 }
};
 }
};
_pnl.SetBackgroundImageNew((android.graphics.Bitmap)(_canvas.getBitmap().getObject()));
_pnl.setTag((Object)(_canvas.getBitmap().getObject()));
return "";
}
/**
 * Blocks the caller while still pumping events, and returns the final response.
 */
public int  _waitforresponse() throws Exception{
int _deviceheight = 0;
int _statusbarsize = 0;
_deviceheight = __c.GetDeviceLayoutValues(ba).Height;
// Status bar height, taken once as device height minus the full activity height, e.g. 1920 − 1845
// gives 75.
_statusbarsize = (int) (_deviceheight-__c.PerYToCurrent((float) (100),ba));
// 100 is the waiting marker; the loop ends only when a click or Back handler changes it, so call
// this after _showdialog.
_dialogresponse = (int) (100);
if (_initialized) { 
// wait until a button or Back sets the response, keeping the dialog centred when the screen rotates
while (_dialogresponse==100) {
__c.DoEvents();
// A width mismatch means the screen turned; the overlay is resized and the box re-centred.
if (_panel.getWidth()!=__c.GetDeviceLayoutValues(ba).Width) { 
_activity.setWidth(__c.GetDeviceLayoutValues(ba).Width);
_activity.setHeight((int) (__c.GetDeviceLayoutValues(ba).Height-_statusbarsize));
_panel.setWidth(__c.GetDeviceLayoutValues(ba).Width);
_panel.setHeight((int) (__c.GetDeviceLayoutValues(ba).Height-_statusbarsize));
if (_panel.getHeight()>_panel.getWidth()) { 
__c.Log(BA.NumberToString(_panel.getWidth()-_box.getWidth()));
 };
_box.setLeft((int) ((_panel.getWidth()-_box.getWidth())/(double)2));
_box.setTop((int) ((_panel.getHeight()-_box.getHeight())/(double)2));
 };
 }
 }else {
// Returns -100 at once without waiting.
__c.ToastMessageShow(BA.ObjectToCharSequence("MsbBox not initialized"),__c.False);
_dialogresponse = (int) (-100);
 };
return _dialogresponse;
}
public anywheresoftware.b4a.objects.ActivityWrapper  _getactivity() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _ref = null;
_ref = new anywheresoftware.b4a.agraham.reflection.Reflection();
// root layout ("vg") of the current activity
_ref.Target = _ref.GetActivityBA(ba);
// Wraps the layout so the overlay and the off-screen EditText are added to the whole activity
// rather than to one panel.
return (anywheresoftware.b4a.objects.ActivityWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ActivityWrapper(), (anywheresoftware.b4a.BALayout)(_ref.GetField("vg"))));
}
/**
 * Maps 0..239 scaled inputs to a colour, e.g. (0, 239, 120, 255) gives sat 1, val 0.502, q 1, p
 * 0.004, and so channels 255, 1, 1.
 */
public int  _hsvtoargb(int _h,int _s,int _v,int _a) throws Exception{
double[] _t = null;
double _hue = 0;
double _sat = 0;
double _val = 0;
double _r = 0;
double _g = 0;
double _b = 0;
double _p = 0;
double _q = 0;
int _i = 0;
int _red = 0;
int _green = 0;
int _blue = 0;
// convert to 0 - 1 range
_hue = __c.Min((int) (239),_h)/(double)239;
_sat = __c.Min((int) (239),_s)/(double)239;
_val = __c.Min((int) (239),_v)/(double)239;
_r = 0;
_g = 0;
_b = 0;
// Each input was capped at 239 and divided by 239, so 255 and 239 both give 1.0; the alpha is
// passed through unchanged.
if (_sat==0) { 
// no saturation: shade of gray
_r = _val;
_g = _val;
_b = _val;
 }else {
_q = 0;
// q and p bound each channel: with val 0.502 and sat 1, q = 0.502 + 1 − 0.502 = 1 and p = 2 ×
// 0.502 − 1 = 0.004.
if (_val<0.5) { 
_q = _val*(1+_sat);
 }else {
_q = _val+_sat-_val*_sat;
 };
_p = 2*_val-_q;
// Each channel reads the hue shifted by +1/3, 0 and −1/3, wrapped into 0..1 below before the
// piecewise mapping.
_t = new double[]{_hue+1/(double)3,_hue,_hue-1/(double)3};
{
final int step23 = 1;
final int limit23 = (int) (2);
for (_i = (int) (0) ; (step23 > 0 && _i <= limit23) || (step23 < 0 && _i >= limit23); _i = ((int)(0 + _i + step23)) ) {
if (_t[_i]<0) { 
_t[_i] = (double) (_t[_i]+1);};
if (_t[_i]>1) { 
_t[_i] = (double) (_t[_i]-1);};
// Rising edge below 1/6, plateau at q below 1/2, falling edge below 2/3, else p; e.g. t 1/3 gives
// q, t 0 gives p.
if (6*_t[_i]<1) { 
_t[_i] = (double) (_p+(_q-_p)*6*_t[_i]);
 }else if (2*_t[_i]<1) { 
_t[_i] = _q;
 }else if (3*_t[_i]<2) { 
_t[_i] = (double) (_p+(_q-_p)*(2/(double)3-_t[_i])*6);
 }else {
_t[_i] = _p;
 };
 }
};
_r = _t[(int) (0)];
_g = _t[(int) (1)];
_b = _t[(int) (2)];
 };
// Truncation, so 0.004 × 255 = 1.07 becomes 1.
_red = (int) (_r*255);
_green = (int) (_g*255);
_blue = (int) (_b*255);
return __c.Colors.ARGB(_a,_red,_green,_blue);
}
/**
 * Must be called before _showdialog and _waitforresponse; it also resets _result to 0, so a
 * reinitialized dialog starts from colour 0.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _mcallback,String _text) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4a.objects.EditTextWrapper _id = null;
_activity = _getactivity();
// Every callback is looked up on this object.
_target = _mcallback;
// a text without "_" is a shortcut for "<text>_Response"
if (_text.indexOf("_")==-1) { 
// A text such as "Color" becomes "Color_Response"; "my_sub" becomes "@my_sub".
_callback = _text+"_Response";
 }else {
_callback = "@"+_text;
 };
_initialized = __c.True;
_result = (int) (0);
// an off-screen EditText takes the focus and receives the key events
_id = new anywheresoftware.b4a.objects.EditTextWrapper();
// Placed at −30 dip on both axes with a 30 dip size, so it lies fully off screen.
_id.Initialize(ba,"");
_activity.AddView((android.view.View)(_id.getObject()),-__c.DipToCurrent((int) (30)),-__c.DipToCurrent((int) (30)),__c.DipToCurrent((int) (30)),__c.DipToCurrent((int) (30)));
_id.RequestFocus();
// Key events of this EditText are routed to _on_keypress.
_attachkeylistener((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_id.getObject()))));
return "";
}
/**
 * setRotation takes degrees clockwise, so 270 turns the 70 × 35 dip label to read bottom to top.
 */
public String  _rotatelabel(anywheresoftware.b4a.objects.LabelWrapper _lbl) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _ref = null;
_ref = new anywheresoftware.b4a.agraham.reflection.Reflection();
_ref.Target = (Object)(_lbl.getObject());
_ref.RunMethod2("setRotation","270","java.lang.float");
return "";
}
/**
 * Handles key events from the hidden EditText; returning true consumes the Back key, false leaves
 * all other keys to normal handling.
 */
public boolean  _on_keypress(Object _tag,int _keycod,Object _event) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
anywheresoftware.b4a.BA.IterableList _views = null;
int _count = 0;
boolean _handled = false;
if (_keycod==__c.KeyCodes.KEYCODE_BACK && _intercept_keycode_back) { 
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject(_event);
// react on key down only
if ((int)(BA.ObjectToNumber(_jo.RunMethod("getAction",(Object[])(__c.Null))))==0) { 
// Setting the response ends the loop in _waitforresponse, as a button click does.
_dialogresponse = __c.DialogResponse.CANCEL;
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
// Every view tagged "SDDIALOGS", such as the overlay built by _showdialog, is removed.
_views = _activity.GetAllViewsRecursive();
_count = _views.getSize();
for (int _n = 0; _n < _count; _n++) {
_v.setObject((android.view.View)(_views.Get(_n)));
// Views with no tag make getTag().equals throw; the exception is recorded and the view skipped.
try {
if (_v.getTag().equals((Object)("SDDIALOGS"))) { 
_v.RemoveView();};
} catch (Exception e) {
ba.setLastException(e);
__c.Log("");
}
}
// As on a button click, the response and the last confirmed colour are passed.
if (__c.SubExists(ba,_target,_callback)) { 
__c.CallSubNew3(ba,_target,_callback,(Object)(_dialogresponse),(Object)(_result));};
if (__c.SubExists(ba,_target,_callback.replace("@","")) && _callback.indexOf("@")>-1) { 
__c.CallSubNew(ba,_target,_callback.replace("@",""));};
_intercept_keycode_back = __c.False;
 };
// Both the key down and the key up of an intercepted Back are consumed.
_handled = __c.True;
 }else {
_handled = __c.False;
 };
return _handled;
}
/**
 * Bound through "PanelColor"; picks the pixel under the finger from the hue ring bitmap kept in
 * the panel's tag.
 */
public String  _panelcolor_touch(int _action,float _x,float _y) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
int _pcx = 0;
int _pcy = 0;
float _centerx = 0f;
float _centery = 0f;
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp.setObject((android.graphics.Bitmap)(_panelcolor.getTag()));
// map the touch point to bitmap coordinates
_pcx = (int) (_x*(_bmp.getWidth()/(double)_panelcolor.getWidth()));
// Touches arrive in panel pixels; e.g. a 600 pixel panel over the 120 pixel bitmap maps x 300 to
// 300 × 0.2 = 60.
_pcy = (int) (_y*(_bmp.getHeight()/(double)_panelcolor.getHeight()));
_centerx = (float) (_bmp.getWidth()/(double)2);
_centery = (float) (_bmp.getHeight()/(double)2);
// The circle test uses half the bitmap width as radius, so the square's corners are ignored.
if (__c.Sqrt(__c.Power(_pcy-_centery,2)+__c.Power(_pcx-_centerx,2))>(_bmp.getWidth()/(double)2)) { 
// outside of circle, ignore the touch
return "";
 };
// Bounds check keeps GetPixel inside the bitmap.
if (_pcx<_bmp.getWidth() && _pcy<_bmp.getHeight() && _pcx>=0 && _pcy>=0) { 
_pcolor = _bmp.GetPixel(_pcx,_pcy);
_preview.setBackground(_createborderedcolor(_pcolor,__c.Colors.Black,__c.DipToCurrent((int) (20)),__c.DipToCurrent((int) (2))).getObject());
// A new ring pick redraws the shade strip for that colour; a strip pick does not.
_drawshadestrip(_pcolor);
_showrgbvalues(_pcolor);
 };
return "";
}
/**
 * The strip bitmap has the panel's size, so the touch point is read as is; points outside it are
 * ignored.
 */
public String  _panelcolor2_touch(int _action,float _x,float _y) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp.setObject((android.graphics.Bitmap)(_panelcolor2.getTag()));
if (_x<_bmp.getWidth() && _y<_bmp.getHeight() && _x>=0 && _y>=0) { 
_pcolor = _bmp.GetPixel((int) (_x),(int) (_y));
_preview.setBackground(_createborderedcolor(_pcolor,__c.Colors.Black,__c.DipToCurrent((int) (20)),__c.DipToCurrent((int) (2))).getObject());
_showrgbvalues(_pcolor);
 };
return "";
}
/**
 * Touching the dimmed overlay hides the soft keyboard.
 */
public String  _panelmsgbox3_touch(int _action,float _x,float _y) throws Exception{
anywheresoftware.b4a.phone.Phone _p = null;
_p = new anywheresoftware.b4a.phone.Phone();
_p.HideKeyboard(_activity);
return "";
}
/**
 * Shows each channel of the colour as decimal text on its label, e.g. 0xFF3366CC shows 51, 102 and
 * 204.
 */
public String  _showrgbvalues(int _pc) throws Exception{
int _r = 0;
int _g = 0;
int _b = 0;
_r = 0;
_g = 0;
_b = 0;
_r = __c.Bit.UnsignedShiftRight(__c.Bit.And(_pc,(int) (0xff0000)),(int) (16));
_g = __c.Bit.UnsignedShiftRight(__c.Bit.And(_pc,(int) (0xff00)),(int) (8));
_b = __c.Bit.And(_pc,(int) (0xff));
_clabelred.setText(BA.ObjectToCharSequence(_r));
_clabelgreen.setText(BA.ObjectToCharSequence(_g));
_clabelblue.setText(BA.ObjectToCharSequence(_b));
return "";
}
/**
 * Reads the private "canvas" field of the wrapper and installs a PaintFlagsDrawFilter built from
 * the two ints on it, so every later draw on that canvas passes through the filter.
 */
public String  _enableantialias(anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _ref = null;
Object _c = null;
Object _f = null;
_ref = new anywheresoftware.b4a.agraham.reflection.Reflection();
_c = new Object();
_ref.Target = (Object)(_canvas);
_c = _ref.GetField("canvas");
_f = new Object();
_f = _ref.CreateObject2("android.graphics.PaintFlagsDrawFilter",new Object[]{(Object)(0),(Object)(1)},new String[]{"java.lang.int","java.lang.int"});
_ref.Target = _c;
_ref.RunMethod4("setDrawFilter",new Object[]{_f},new String[]{"android.graphics.DrawFilter"});
return "";
}
public String  _attachkeylistener(anywheresoftware.b4a.objects.ConcreteViewWrapper _view) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _ref = null;
_ref = new anywheresoftware.b4a.agraham.reflection.Reflection();
_ref.Target = (Object)(_view.getObject());
// "On_KeyPress" binds to _on_keypress.
_ref.SetOnKeyListener(ba,"On_KeyPress");
// Both focus flags are needed for the view to receive key events.
_ref.RunMethod2("setFocusable","True","java.lang.boolean");
_ref.RunMethod2("setFocusableInTouchMode","True","java.lang.boolean");
return "";
}
/**
 * Needs _initialize first; otherwise it only shows a toast. Empty or whitespace button texts leave
 * that button out.
 */
public String  _showdialog(String _title,String _negbutton,String _neutralbutton,String _posbutton) throws Exception{
int _bw = 0;
int _boxheight = 0;
int _boxwidth = 0;
int _colorwheelsize = 0;
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
anywheresoftware.b4a.objects.PanelWrapper _shadowlayer = null;
anywheresoftware.b4a.objects.ButtonWrapper _bposbox3 = null;
anywheresoftware.b4a.objects.ButtonWrapper _bnebox3 = null;
anywheresoftware.b4a.objects.ButtonWrapper _bnebox30 = null;
_bw = 0;
_boxheight = 0;
_boxwidth = 0;
_colorwheelsize = 0;
// Both sizes start at 95 percent of the activity.
_boxwidth = (int) (__c.PerXToCurrent((float) (95),ba));
_boxheight = (int) (__c.PerYToCurrent((float) (95),ba));
// The box becomes a square of the smaller side, e.g. 1026 × 1824 pixels becomes 1026 × 1026.
if (_boxheight<_boxwidth) { 
_boxwidth = _boxheight;}
else {
_boxheight = _boxwidth;};
// space for three buttons
_bw = (int) ((_boxwidth-__c.DipToCurrent((int) (40)))/(double)3);
// The ring panel is 100 dip smaller than the box, leaving room for title and button bar.
_colorwheelsize = (int) (_boxheight-__c.DipToCurrent((int) (100)));
// Starts from the last confirmed colour; see _result.
_pcolor = _result;
if (_initialized) { 
_panel.Initialize(ba,"PanelMsgBox3");
// The tag lets _on_keypress find and remove the overlay on Back.
_panel.setTag((Object)("SDDIALOGS"));
_intercept_keycode_back = __c.True;
// Alpha 180 dims the activity behind while it still shows through.
_panel.setColor(__c.Colors.ARGB((int) (180),(int) (10),(int) (10),(int) (10)));
_activity.AddView((android.view.View)(_panel.getObject()),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.PerXToCurrent((float) (100),ba),__c.PerYToCurrent((float) (100),ba));
_panel.setElevation((float) (__c.DipToCurrent((int) (2))));
_box.Initialize(ba,"Box");
_box.setTag((Object)(""));
_box.setColor(__c.Colors.White);
// Centres the square box in the overlay.
_panel.AddView((android.view.View)(_box.getObject()),(int) (__c.PerXToCurrent((float) (50),ba)-_boxwidth/(double)2),(int) (__c.PerYToCurrent((float) (50),ba)-_boxheight/(double)2),_boxwidth,_boxheight);
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
_lb.Initialize(ba,"");
_lb.SetBackgroundImageNew((android.graphics.Bitmap)(_createslider(__c.Colors.White,__c.Colors.DarkGray,__c.True).getObject()));
_lb.setTextColor(__c.Colors.Black);
_lb.setGravity(__c.Gravity.CENTER);
_lb.setTextSize((float) (18));
_lb.setTypeface(__c.Typeface.DEFAULT_BOLD);
_lb.setText(BA.ObjectToCharSequence(_title));
_box.AddView((android.view.View)(_lb.getObject()),__c.DipToCurrent((int) (20)),__c.DipToCurrent((int) (0)),(int) (_boxwidth-__c.DipToCurrent((int) (40))),__c.DipToCurrent((int) (50)));
_preview.Initialize(ba,"");
_box.AddView((android.view.View)(_preview.getObject()),__c.DipToCurrent((int) (5)),__c.DipToCurrent((int) (5)),__c.DipToCurrent((int) (30)),__c.DipToCurrent((int) (30)));
_preview.setBackground(_createborderedcolor(_pcolor,__c.Colors.Black,__c.DipToCurrent((int) (20)),__c.DipToCurrent((int) (2))).getObject());
_panelcolor.Initialize(ba,"PanelColor");
_box.AddView((android.view.View)(_panelcolor.getObject()),(int) ((_box.getWidth()-_colorwheelsize)/(double)2),(int) ((_box.getHeight()-_colorwheelsize)/(double)2+__c.DipToCurrent((int) (5))),_colorwheelsize,_colorwheelsize);
_drawhuering(_panelcolor);
_panelcolor2.Initialize(ba,"PanelColor2");
_panelcolor2.setColor(__c.Colors.Black);
_box.AddView((android.view.View)(_panelcolor2.getObject()),__c.DipToCurrent((int) (5)),__c.DipToCurrent((int) (55)),__c.DipToCurrent((int) (30)),(int) (_colorwheelsize-__c.DipToCurrent((int) (10))));
// Must follow the strip's AddView, because the strip height is read from that panel.
_drawshadestrip(_pcolor);
_clabelred.Initialize(ba,"Clabel");
_clabelred.setTextColor(__c.Colors.White);
_clabelred.setTextSize((float) (16));
_clabelred.setGravity(__c.Gravity.CENTER);
_clabelred.setBackground(_createborderedcolor(__c.Colors.Red,__c.Colors.Black,__c.DipToCurrent((int) (5)),__c.DipToCurrent((int) (1))).getObject());
_clabelred.setTag((Object)("R"));
_box.AddView((android.view.View)(_clabelred.getObject()),(int) (_boxwidth-__c.DipToCurrent((int) (55))),__c.DipToCurrent((int) (80)),__c.DipToCurrent((int) (70)),__c.DipToCurrent((int) (35)));
// After rotation the labels stand vertically, 80 dip apart, along the right edge.
_rotatelabel(_clabelred);
_clabelgreen.Initialize(ba,"Clabel");
_clabelgreen.setTextColor(__c.Colors.Black);
_clabelgreen.setTextSize((float) (16));
_clabelgreen.setGravity(__c.Gravity.CENTER);
_clabelgreen.setBackground(_createborderedcolor(__c.Colors.Yellow,__c.Colors.Black,__c.DipToCurrent((int) (5)),__c.DipToCurrent((int) (1))).getObject());
_clabelgreen.setTag((Object)("G"));
_box.AddView((android.view.View)(_clabelgreen.getObject()),(int) (_boxwidth-__c.DipToCurrent((int) (55))),__c.DipToCurrent((int) (160)),__c.DipToCurrent((int) (70)),__c.DipToCurrent((int) (35)));
_rotatelabel(_clabelgreen);
_clabelblue.Initialize(ba,"Clabel");
_clabelblue.setTextColor(__c.Colors.White);
_clabelblue.setTextSize((float) (16));
_clabelblue.setGravity(__c.Gravity.CENTER);
_clabelblue.setBackground(_createborderedcolor(__c.Colors.Blue,__c.Colors.Black,__c.DipToCurrent((int) (5)),__c.DipToCurrent((int) (1))).getObject());
_clabelblue.setTag((Object)("B"));
_box.AddView((android.view.View)(_clabelblue.getObject()),(int) (_boxwidth-__c.DipToCurrent((int) (55))),__c.DipToCurrent((int) (240)),__c.DipToCurrent((int) (70)),__c.DipToCurrent((int) (35)));
_rotatelabel(_clabelblue);
_showrgbvalues(_pcolor);
// button bar background
_shadowlayer = new anywheresoftware.b4a.objects.PanelWrapper();
_shadowlayer.Initialize(ba,"");
_shadowlayer.setBackground(_createborderedcolor(__c.Colors.DarkGray,__c.Colors.Black,__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (1))).getObject());
// A 40 dip bar along the bottom behind the buttons.
_box.AddView((android.view.View)(_shadowlayer.getObject()),(int) (0),(int) (_boxheight-__c.DipToCurrent((int) (40))),_boxwidth,__c.DipToCurrent((int) (40)));
_bposbox3 = new anywheresoftware.b4a.objects.ButtonWrapper();
_bnebox3 = new anywheresoftware.b4a.objects.ButtonWrapper();
_bnebox30 = new anywheresoftware.b4a.objects.ButtonWrapper();
if (__c.Not(_negbutton.trim().equals(""))) { 
_bnebox3.Initialize(ba,"BMsgBox3");
_bnebox3.setText(BA.ObjectToCharSequence(_negbutton));
_bnebox3.setGravity(__c.Gravity.CENTER);
_bnebox3.setTextColor(__c.Colors.White);
_bnebox3.setTypeface(__c.Typeface.DEFAULT_BOLD);
_bnebox3.setColor(__c.Colors.Transparent);
_bnebox3.setTag((Object)(__c.DialogResponse.NEGATIVE));
// With 3 slots of width bw and 10 dip gaps, e.g. box 1026 px and 40 dip at 120 px gives bw 302:
// left at 30, middle at 362, right at 694 pixels.
_box.AddView((android.view.View)(_bnebox3.getObject()),__c.DipToCurrent((int) (10)),(int) (_boxheight-__c.DipToCurrent((int) (40))),_bw,__c.DipToCurrent((int) (40)));
 };
if (__c.Not(_posbutton.trim().equals(""))) { 
_bposbox3.Initialize(ba,"BMsgBox3");
_bposbox3.setText(BA.ObjectToCharSequence(_posbutton));
_bposbox3.setGravity(__c.Gravity.CENTER);
_bposbox3.setTextColor(__c.Colors.White);
_bposbox3.setTypeface(__c.Typeface.DEFAULT_BOLD);
_bposbox3.setColor(__c.Colors.Transparent);
_bposbox3.setTag((Object)(__c.DialogResponse.POSITIVE));
_box.AddView((android.view.View)(_bposbox3.getObject()),(int) (_boxwidth-_bw-__c.DipToCurrent((int) (10))),(int) (_boxheight-__c.DipToCurrent((int) (40))),_bw,__c.DipToCurrent((int) (40)));
 };
if (__c.Not(_neutralbutton.trim().equals(""))) { 
_bnebox30.Initialize(ba,"BMsgBox3");
_bnebox30.setText(BA.ObjectToCharSequence(_neutralbutton));
_bnebox30.setTag((Object)(__c.DialogResponse.CANCEL));
_bnebox30.setGravity(__c.Gravity.CENTER);
_bnebox30.setTextColor(__c.Colors.White);
_bnebox30.setColor(__c.Colors.Transparent);
_bnebox30.setTypeface(__c.Typeface.DEFAULT_BOLD);
_box.AddView((android.view.View)(_bnebox30.getObject()),(int) (__c.DipToCurrent((int) (20))+_bw),(int) (_boxheight-__c.DipToCurrent((int) (40))),_bw,__c.DipToCurrent((int) (40)));
 };
 }else {
// Without _initialize nothing is added, and _waitforresponse will return -100.
__c.ToastMessageShow(BA.ObjectToCharSequence("MessageBox not initialized"),__c.False);
 };
return "";
}
/**
 * Draws a 300 × 200 dip bitmap filled with the background colour and a 2 dip border line at the
 * bottom or top.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _createslider(int _bgcolor,int _bordercolor,boolean _atbottom) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cnv = null;
int _width = 0;
int _height = 0;
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_cnv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_width = __c.DipToCurrent((int) (300));
_height = __c.DipToCurrent((int) (200));
_bmp.InitializeMutable(_width,_height);
_cnv.Initialize2((android.graphics.Bitmap)(_bmp.getObject()));
_cnv.DrawColor(_bgcolor);
// border line at the bottom or at the top
if (_atbottom) { 
_cnv.DrawLine((float) (__c.DipToCurrent((int) (0))),(float) (__c.DipToCurrent((int) (198))),(float) (__c.DipToCurrent((int) (300))),(float) (__c.DipToCurrent((int) (198))),_bordercolor,(float) (__c.DipToCurrent((int) (2))));
 }else {
_cnv.DrawLine((float) (__c.DipToCurrent((int) (0))),(float) (__c.DipToCurrent((int) (0))),(float) (__c.DipToCurrent((int) (300))),(float) (__c.DipToCurrent((int) (0))),_bordercolor,(float) (__c.DipToCurrent((int) (2))));
 };
return _bmp;
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender for event handlers to read and always answers SubNotFound, handing no sub over
// by this route.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
