/*
 * Loads the selected MR's products into a two-line list with a running money total, keeps the
 * values of the sales order item just added, and prints a cash bill on an ESC/POS printer.
 * populateorderlist reads global._selectedmr, repairs non-numeric fields in place, builds each
 * row's detail text and sums price times quantity into _totalvalue. The print path is print_click,
 * which sets the global header lines, fills the printproduct array and _printproductcount, then
 * calls _printreceipt3. All three receipt builders share _printer1, which _process_globals must
 * create first, and they size their columns from global._charactersperline. productadded turns a
 * JSON reply into a _salesordertype and stores it in salesorderitems.
 */
package com.valbeno.lmssuholwsmr;

import androidx.appcompat.app.AppCompatActivity;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;

public class addproducts extends AppCompatActivity implements B4AActivity{
	/**
	 * Every static method below reaches views, arrays and the global module through this instance,
	 * so it must be set before any of them runs.
	 */
	public static addproducts mostCurrent;
/**
 * One product line of an MR; numbers such as qty, price and the ids are held as strings and are
 * checked with IsNumber before populateorderlist relies on them.
 */
public static class _singleitemtype{
public boolean IsInitialized;
public String id;
public String productname;
public String unitname;
public String gradename;
public String productid;
public String unitid;
public String gradeid;
public String qty;
public String reqqty;
public String tag;
public String remark;
public String price;
public String recqty;
public String status;
public String deliverystatus;
/**
 * Sets every string to "" and the flag to true; an instance that was never initialized keeps null
 * strings.
 */
public void Initialize() {
IsInitialized = true;
id = "";
productname = "";
unitname = "";
gradename = "";
productid = "";
unitid = "";
gradeid = "";
qty = "";
reqqty = "";
tag = "";
remark = "";
price = "";
recqty = "";
status = "";
deliverystatus = "";
}
@Override
 public String toString() {
			 return BA.TypeToString(this, false);
		 }}
/**
 * Character counts for laying out receipt rows: RowGapValue is the run of spaces between the Qty,
 * Price and Value columns, and QtyStartPos is the column where the quantity figures begin.
 */
public static class _gapvaluetype{
public boolean IsInitialized;
public int RowGapValue;
public int HeaderGapValue;
public int QtyStartPos;
public int HQtyStartPos;
public void Initialize() {
IsInitialized = true;
RowGapValue = 0;
HeaderGapValue = 0;
QtyStartPos = 0;
HQtyStartPos = 0;
}
@Override
 public String toString() {
			 return BA.TypeToString(this, false);
		 }}
/**
 * Counts of spaces placed between the left and right halves of the two header lines that
 * _printreceipt3 prints.
 */
public static class _headergapvaluetype{
public boolean IsInitialized;
public int Line1Gap;
public int Line2Gap;
public void Initialize() {
IsInitialized = true;
Line1Gap = 0;
Line2Gap = 0;
}
@Override
 public String toString() {
			 return BA.TypeToString(this, false);
		 }}
/**
 * One item added to the sales order, built by productadded from the selected product and the price
 * and quantity fields.
 */
public static class _salesordertype{
public boolean IsInitialized;
public String salesorderdetailsid;
public String productname;
public String price;
public String productid;
public String Qty;
public void Initialize() {
IsInitialized = true;
salesorderdetailsid = "";
productname = "";
price = "";
productid = "";
Qty = "";
}
@Override
 public String toString() {
			 return BA.TypeToString(this, false);
		 }}
/**
 * Created by _process_globals and shared by every receipt method; it is null until then.
 */
public static escposprinter _printer1 = null;
/**
 * Number of valid entries in printproduct; the print loops run from 0 to this minus 1, so 0 prints
 * a bill with no rows.
 */
public static int _printproductcount = 0;
/**
 * When true, each row's detail text also shows the price.
 */
public static boolean _staffmode = false;
/**
 * Reset to 0 at the start of every populateorderlist run and then summed from the priced rows.
 */
public static float _totalvalue = 0f;
// Repeats padchar count times and puts it before (side 1) or after (side 2) the text; any other side gives ""
public static String  _padstr(String _text,int _side,int _count,String _padchar) throws Exception{
String _result = "";
StringBuilderWrapper _sb = new StringBuilderWrapper();
_sb.Initialize();
{
final int step1 = 1;
final int limit1 = _count;
for (int _n = 1 ; (step1 > 0 && _n <= limit1) || (step1 < 0 && _n >= limit1); _n = ((int)(0 + _n + step1)) ) {
_sb.Append(_padchar);
 }
};
if (_side == 1) {
_result = _sb.ToString() + _text;
 }else if (_side == 2) {
_result = _text + _sb.ToString();
 };
return _result;
}
/**
 * Walks the selected MR's products in order. It adds one list row per product, with the item
 * itself as the row's value, and updates the total label after each priced item. When the loop
 * ends it applies the editing lock and runs the name label's click handler.
 */
public static String  _populateorderlist() throws Exception{
int _i = 0;
mrlist._mrtype _mr = null;
addproducts._singleitemtype _mrproduct = null;
String _unitname = "";
String _gradename = "";
String _qty = "";
String _displayname = "";
_mr = new mrlist._mrtype();
_mr = mostCurrent._global._selectedmr /*mrlist._mrtype*/ ;
_totalvalue = (float) (0);
{
final int step5 = 1;
// With productcount 0 the limit is -1, so the loop is skipped, the total stays 0 and lbltotal is
// not touched.
final int limit5 = (int) (_mr.productcount-1);
for (_i = (int) (0) ; (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5)) ) {
_mrproduct = new addproducts._singleitemtype();
// _mrproduct refers to the same object as the array element, so the default values written below
// change the shared MR record itself. The instance created on the line above is discarded.
_mrproduct = _mr.product[_i];
// Missing or non-numeric values fall back to defaults
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsNumber(_mrproduct.price /*String*/ ))) { 
_mrproduct.price /*String*/  = "0";
 };
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsNumber(_mrproduct.gradeid /*String*/ ))) { 
// -1 is the marker that the two lines after these checks turn into the text "NA".
_mrproduct.gradeid /*String*/  = "-1";
 };
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsNumber(_mrproduct.unitid /*String*/ ))) { 
_mrproduct.unitid /*String*/  = "-1";
 };
// Example: unitid "abc" is first replaced by "-1", so the row shows Unit: NA and the stored
// unitname is not used.
_unitname = BA.ObjectToString((_mrproduct.unitid /*String*/ .equals(BA.NumberToString(-1))?((Object)("NA")):((Object)(_mrproduct.unitname /*String*/ ))));
_gradename = BA.ObjectToString((_mrproduct.gradeid /*String*/ .equals(BA.NumberToString(-1))?((Object)("NA")):((Object)(_mrproduct.gradename /*String*/ ))));
// The received quantity is shown when set, else the ordered one
_qty = BA.ObjectToString((anywheresoftware.b4a.keywords.Common.Not((_mrproduct.recqty /*String*/ ).equals("0"))?((Object)(_mrproduct.recqty /*String*/ )):((Object)(_mrproduct.qty /*String*/ ))));
// There are four detail formats. Staff mode adds the price. The editing lock shows the approved or
// received quantity over the requested quantity with spaces between fields. Otherwise the ordered
// quantity is shown with tab separators.
if (_staffmode) { 
if (BA.ObjectToBoolean(mostCurrent._global._editinglock)) { 
_mrproduct.tag /*String*/  = "Packing: "+_gradename+"      Unit: "+_unitname+"      APR/REQ Qty: "+_qty+"/"+_mrproduct.reqqty /*String*/ +" Price: "+_mrproduct.price /*String*/ ;
 }else {
_mrproduct.tag /*String*/  = "Packing: "+_gradename+"\t\tUnit: "+_unitname+"\t\tQty: "+_mrproduct.qty /*String*/ +"\t\tPrice: "+_mrproduct.price /*String*/ ;
 }
;
 }else {
if (BA.ObjectToBoolean(mostCurrent._global._editinglock)) { 
_mrproduct.tag /*String*/  = "Packing: "+_gradename+"      Unit: "+_unitname+"      APR/REQ Qty: "+_qty+"/"+_mrproduct.reqqty /*String*/ ;
 }else {
_mrproduct.tag /*String*/  = "Packing: "+_gradename+"\t\t\t\t\tUnit: "+_unitname+"\t\t\t\t\tQty: "+_mrproduct.qty /*String*/ ;
 }
;
 };
// The title is the 1-based position, a dot and the product name, passed to setellipsize with 27.
_displayname = mostCurrent._global._setellipsize /*String*/ (mostCurrent.activityBA,(BA.NumberToString((_i+1)))+". "+_mrproduct.productname /*String*/ ,(int) (27));
mostCurrent._ls.AddTwoLines2(BA.ObjectToCharSequence(_displayname),BA.ObjectToCharSequence(_mrproduct.tag /*String*/ ),(Object)(_mrproduct));
// Items priced "0" add nothing to the total. Example: price "1.250" and qty "4" add 5.0. The
// ordered qty is summed here, not the received quantity shown in the row.
if (anywheresoftware.b4a.keywords.Common.Not(_mrproduct.price /*String*/ .equals("0"))) { 
_totalvalue = (float) (_totalvalue+(Double.parseDouble(_mrproduct.price /*String*/ )*Double.parseDouble(_mrproduct.qty /*String*/ )));
// The label is rewritten after each priced item, so its last value reflects the final sum.
mostCurrent._lbltotal.setText(BA.ObjectToCharSequence("OMR "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_totalvalue,(int) (0),(int) (0),(int) (3),anywheresoftware.b4a.keywords.Common.False)));
 };
 }
};
// Runs only after every row has been added.
_seteditinglock(BA.ObjectToBoolean(mostCurrent._global._editinglock));
_lblname_click();
return "";
}
/**
 * Overwrites both global header lines before the conversion, and prints with the third layout.
 */
public static String  _print_click() throws Exception{
mostCurrent._global._printheader.line1 /*String*/  = "Sample Store";
mostCurrent._global._printheader.line2 /*String*/  = "P.O Box: 0000, P.C:000"+"\n"+"SAMPLE TOWN"+"\n"+"Phone: +000 00000000, Fax: +000 00000000";
_convertproductstoprintproducts();
_printreceipt3();
return "";
}
/**
 * Builds the bill with fixed runs of spaces between columns, so the layout does not change with
 * the paper width except for the dash separator.
 */
public static String  _printreceipt() throws Exception{
String _mrdate = "";
String _separator = "";
String _no = "";
int _i = 0;
double _totalamount = 0d;
double _totalunitprice = 0d;
double _totalqty = 0d;
new _salesordertype();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Printing Bill"),anywheresoftware.b4a.keywords.Common.False);
_mrdate = mostCurrent._global._selectedmr /*mrlist._mrtype*/ .mrdate;
// Centered header
_printer1._setjustify /*String*/ ((int) (1));
// The line spacing set here stays in effect for the rest of the bill.
_printer1._setlinespacing /*String*/ ((int) (15));
_printer1._writestring /*String*/ (_printer1._bold /*String*/ +_printer1._high /*String*/ +mostCurrent._global._printheader.line1 /*String*/ +_printer1._nobold /*String*/ +"\n");
_printer1._writestring /*String*/ (_printer1._single /*String*/ +mostCurrent._global._printheader.line2 /*String*/ +"\n");
_printer1._writestring /*String*/ (_printer1._bold /*String*/ +"CASH BILL"+_printer1._nobold /*String*/ +"\n"+"\n");
_printer1._setjustify /*String*/ ((int) (2));
_printer1._writestring /*String*/ ("Date: "+_mrdate+"\n");
_printer1._writestring /*String*/ ("Customer: "+mostCurrent._global._selectedmr /*mrlist._mrtype*/ .customername+"\n");
_printer1._writestring /*String*/ ("Phone: 9876543210"+"\n");
_printer1._writestring /*String*/ ("MR: "+mostCurrent._global._selectedmr /*mrlist._mrtype*/ .mrno+"\n");
// Fills a whole line with dashes, one per character the printer fits per line.
_separator = _padstr("",(int) (1),mostCurrent._global._charactersperline /*int*/ ,"-");
_printer1._setjustify /*String*/ ((int) (0));
_printer1._writestring /*String*/ (_separator+"\n");
_printer1._writestring /*String*/ ("No         Item         Qty         Price         Value"+"\n");
_printer1._writestring /*String*/ (_separator+"\n");
{
final int step20 = 1;
final int limit20 = (int) (_printproductcount-1);
for (_i = (int) (0) ; (step20 > 0 && _i <= limit20) || (step20 < 0 && _i >= limit20); _i = ((int)(0 + _i + step20)) ) {
// Pads to two integer digits, so item 1 prints as "01".
_no = anywheresoftware.b4a.keywords.Common.NumberFormat(_i+1,(int) (2),(int) (0));
_printer1._writestring /*String*/ (_no+"         "+mostCurrent._printproduct[_i].name+" - "+mostCurrent._printproduct[_i].gradename+"\n");
// Each item takes two lines: its number, name and grade, then a second line indented by spaces
// holding qty with unit, price and line value. qty has no decimals, while price and value always
// show three. Only the value keeps at least one integer digit.
_printer1._writestring /*String*/ ("                     "+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._printproduct[_i].qty,(int) (0),(int) (3),(int) (0),anywheresoftware.b4a.keywords.Common.False)+" "+mostCurrent._printproduct[_i].unitname+"     "+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._printproduct[_i].price,(int) (0),(int) (3),(int) (3),anywheresoftware.b4a.keywords.Common.False)+"        "+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._printproduct[_i].totalprice,(int) (1),(int) (3),(int) (3),anywheresoftware.b4a.keywords.Common.False)+"\n");
// Sums quantity and value over the printed rows for the Total line below.
_totalqty = _totalqty+mostCurrent._printproduct[_i].qty;
_totalunitprice = _totalunitprice+mostCurrent._printproduct[_i].price;
_totalamount = _totalamount+mostCurrent._printproduct[_i].totalprice;
 }
};
_printer1._writestring /*String*/ (_separator+"\n");
_printer1._writestring /*String*/ (_printer1._bold /*String*/ +"Total         "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_totalqty,(int) (0),(int) (3),(int) (0),anywheresoftware.b4a.keywords.Common.False)+"                                     "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_totalamount,(int) (0),(int) (3),(int) (3),anywheresoftware.b4a.keywords.Common.False)+"\n");
_printer1._setjustify /*String*/ ((int) (0));
// Prints the grand total in enlarged type. It then switches back to single size and no bold so
// that later output is normal.
_printer1._writestring /*String*/ (_printer1._highwide /*String*/ +"OMR    "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_totalamount,(int) (0),(int) (3),(int) (3),anywheresoftware.b4a.keywords.Common.False)+"  "+_printer1._single /*String*/ +_printer1._nobold /*String*/ +"\n");
// Feed paper past the tear bar
_printer1._writestring /*String*/ ("\n"+"\n"+"\n"+"\n"+"\n"+"\n"+"\n"+"\n");
return "";
}
/**
 * Same header as _printreceipt, but the column positions come from _getgapvalue for the current
 * characters per line, so the table lines up on different paper widths.
 */
public static String  _printreceipt2() throws Exception{
String _mrdate = "";
int _rowgapvalue = 0;
int _qty_start_pos = 0;
String _gap = "";
String _qtygap = "";
String _singleitemschar = "";
String _qtyindentation = "";
String _no = "";
double _totalcartvalue = 0d;
double _totalunitprice = 0d;
double _totalcartqty = 0d;
int _i = 0;
_gapvaluetype _gapvalue = null;
new _salesordertype();
new _gapvaluetype();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Printing Bill"),anywheresoftware.b4a.keywords.Common.False);
_gapvalue = _getgapvalue((int) (mostCurrent._global._charactersperline /*int*/ ));
_rowgapvalue = _gapvalue.RowGapValue /*int*/ ;
_qty_start_pos = _gapvalue.QtyStartPos /*int*/ ;
// RowGapValue spaces are put between Qty, Price and Value, both in the heading and in every item
// row.
_gap = _padstr("",(int) (1),_rowgapvalue," ");
// 7 is the length of "No Item"
_qtygap = _padstr("",(int) (1),(int) (_qty_start_pos-7)," ");
_mrdate = mostCurrent._global._selectedmr /*mrlist._mrtype*/ .mrdate;
_printer1._setjustify /*String*/ ((int) (1));
_printer1._setlinespacing /*String*/ ((int) (15));
_printer1._writestring /*String*/ (_printer1._bold /*String*/ +_printer1._high /*String*/ +mostCurrent._global._printheader.line1 /*String*/ +_printer1._nobold /*String*/ +"\n");
_printer1._writestring /*String*/ (_printer1._single /*String*/ +mostCurrent._global._printheader.line2 /*String*/ +"\n");
_printer1._writestring /*String*/ (_printer1._bold /*String*/ +"CASH BILL"+_printer1._nobold /*String*/ +"\n"+"\n");
_printer1._setjustify /*String*/ ((int) (2));
_printer1._writestring /*String*/ ("Date: "+_mrdate+"\n");
_printer1._writestring /*String*/ ("Customer: "+mostCurrent._global._selectedmr /*mrlist._mrtype*/ .customername+"\n");
_printer1._writestring /*String*/ ("Phone: "+"9876543210"+"\n");
_printer1._writestring /*String*/ ("MR: "+mostCurrent._global._selectedmr /*mrlist._mrtype*/ .mrno+"\n");
_singleitemschar = _padstr("",(int) (1),mostCurrent._global._charactersperline /*int*/ ,"-");
_printer1._setjustify /*String*/ ((int) (0));
_printer1._writestring /*String*/ (_singleitemschar+"\n");
// Example: with QtyStartPos 20 the heading gets 13 spaces after "No Item", so "Qty" starts at
// column 20. If QtyStartPos is under 7, the padding is empty.
_printer1._writestring /*String*/ ("No"+" "+"Item"+_qtygap+"Qty"+_gap+"Price"+_gap+"Value"+"\n");
_printer1._writestring /*String*/ (_singleitemschar+"\n");
// Indents each quantity line so that its first figure falls under the "Qty" heading.
_qtyindentation = _padstr("",(int) (1),_qty_start_pos," ");
{
final int step75 = 1;
final int limit75 = (int) (_printproductcount-1);
for (_i = (int) (0) ; (step75 > 0 && _i <= limit75) || (step75 < 0 && _i >= limit75); _i = ((int)(0 + _i + step75)) ) {
_no = anywheresoftware.b4a.keywords.Common.NumberFormat(_i+1,(int) (2),(int) (0));
_printer1._writestring /*String*/ (_no+" "+mostCurrent._printproduct[_i].name+" - "+mostCurrent._printproduct[_i].gradename+"\n");
// Here the quantity is padded to at least two integer digits, so 5 prints as "05". The unit
// follows the quantity, and a blank line follows each item.
_printer1._writestring /*String*/ (_qtyindentation+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._printproduct[_i].qty,(int) (2),(int) (3),(int) (0),anywheresoftware.b4a.keywords.Common.False)+" "+mostCurrent._printproduct[_i].unitname+_gap+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._printproduct[_i].price,(int) (2),(int) (3),(int) (3),anywheresoftware.b4a.keywords.Common.False)+_gap+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._printproduct[_i].totalprice,(int) (1),(int) (3),(int) (3),anywheresoftware.b4a.keywords.Common.False)+"\n"+"\n");
_totalcartqty = _totalcartqty+mostCurrent._printproduct[_i].qty;
_totalunitprice = _totalunitprice+mostCurrent._printproduct[_i].price;
_totalcartvalue = _totalcartvalue+mostCurrent._printproduct[_i].totalprice;
 }
};
_printer1._writestring /*String*/ (_singleitemschar+"\n");
// The Total line still uses a fixed run of spaces rather than the gap values.
_printer1._writestring /*String*/ (_printer1._bold /*String*/ +"Total"+" "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_totalcartqty,(int) (0),(int) (3),(int) (0),anywheresoftware.b4a.keywords.Common.False)+"                                     "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_totalcartvalue,(int) (0),(int) (3),(int) (3),anywheresoftware.b4a.keywords.Common.False)+"\n");
_printer1._setjustify /*String*/ ((int) (0));
_printer1._writestring /*String*/ (_printer1._highwide /*String*/ +"OMR    "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_totalcartvalue,(int) (0),(int) (3),(int) (3),anywheresoftware.b4a.keywords.Common.False)+"  "+_printer1._single /*String*/ +_printer1._nobold /*String*/ +"\n");
_printer1._writestring /*String*/ ("\n"+"\n"+"\n"+"\n"+"\n"+"\n"+"\n"+"\n");
return "";
}
/**
 * Layout used by print_click. Gap values come from _getgapvalue2, and the header puts MR with
 * Customer, and Date with Phone, on two left-aligned lines separated by computed gaps.
 */
public static String  _printreceipt3() throws Exception{
mrlist._mrtype _mr = null;
String _mrdate = "";
int _gapvalue_rowgap = 0;
int _gapvalue_qty_start_pos = 0;
String _gap = "";
String _qtygap = "";
_gapvaluetype _gapvalue = null;
_headergapvaluetype _hv = null;
String _line1gaps = "";
String _line2gaps = "";
String _mrno = "";
String _singleitemschar = "";
String _qtyindentation = "";
String _no = "";
double _totalcartvalue = 0d;
double _totalunitprice = 0d;
double _totalcartqty = 0d;
int _i = 0;
new _salesordertype();
new _gapvaluetype();
new _headergapvaluetype();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Printing Bill"),anywheresoftware.b4a.keywords.Common.False);
_gapvalue = _getgapvalue2((int) (mostCurrent._global._charactersperline /*int*/ ));
_gapvalue_rowgap = _gapvalue.RowGapValue /*int*/ ;
_gapvalue_qty_start_pos = _gapvalue.QtyStartPos /*int*/ ;
_gap = _padstr("",(int) (1),_gapvalue_rowgap," ");
// Same rule as the 7 used in _printreceipt2, worked out from the literal lengths 2 + 1 + 4 of
// "No", the space and "Item".
_qtygap = _padstr("",(int) (1),(int) (_gapvalue_qty_start_pos-"No".length()-" ".length()-"Item".length())," ");
// Outside editing mode the bill gets today's date, the shown customer and a fixed MR number
if (!mostCurrent._global._editingmode /*boolean*/ ) { 
// DateTime's format is a global setting, so "dd-MM-yyyy" stays in effect for any later
// DateTime.Date call in the app.
DateTime.setDateFormat("dd-MM-yyyy");
_mr = mostCurrent._global._selectedmr /*mrlist._mrtype*/ ;
// _mr refers to the global selected MR itself, so the new date, customer name and MR number are
// written into the shared record, not into a copy.
_mr.mrdate = DateTime.Date(DateTime.getNow());
mostCurrent._global._selectedmr /*mrlist._mrtype*/ .customername = mostCurrent._lblcustomername.getText();
mostCurrent._global._selectedmr /*mrlist._mrtype*/ .mrno = "1234";
 };
// Read after the editing-mode block. The gaps depend only on the line width, not on how long the
// MR number or customer name is.
_hv = _getheadergapvalue((int) (mostCurrent._global._charactersperline /*int*/ ));
_mrdate = mostCurrent._global._selectedmr /*mrlist._mrtype*/ .mrdate;
_printer1._setjustify /*String*/ ((int) (1));
_printer1._setlinespacing /*String*/ ((int) (15));
_printer1._writestring /*String*/ (_printer1._bold /*String*/ +_printer1._high /*String*/ +mostCurrent._global._printheader.line1 /*String*/ +_printer1._nobold /*String*/ +"\n");
_printer1._writestring /*String*/ (_printer1._single /*String*/ +mostCurrent._global._printheader.line2 /*String*/ +"\n");
_printer1._writestring /*String*/ (_printer1._bold /*String*/ +"CASH BILL"+_printer1._nobold /*String*/ +"\n"+"\n");
_printer1._setjustify /*String*/ ((int) (0));
_line1gaps = _padstr("",(int) (1),_hv.Line1Gap," ");
_mrno = mostCurrent._global._selectedmr /*mrlist._mrtype*/ .mrno;
// Line1Gap is a fixed count of spaces. A long MR number or customer name moves "Customer:" further
// right and can make the line wrap.
_printer1._writestring /*String*/ ("MR: "+_mrno+_line1gaps+"Customer: "+mostCurrent._global._selectedmr /*mrlist._mrtype*/ .customername+"\n");
_line2gaps = _padstr("",(int) (1),_hv.Line2Gap," ");
_printer1._writestring /*String*/ ("Date: "+mostCurrent._global._selectedmr /*mrlist._mrtype*/ .mrdate+_line2gaps+"Phone: "+"9876543210"+"\n");
_singleitemschar = _padstr("",(int) (1),mostCurrent._global._charactersperline /*int*/ ,"-");
_printer1._setjustify /*String*/ ((int) (0));
_printer1._writestring /*String*/ (_singleitemschar+"\n");
_printer1._writestring /*String*/ ("No"+" "+"Item"+_qtygap+"Qty"+_gap+"Price"+_gap+"Value"+"\n");
_printer1._writestring /*String*/ (_singleitemschar+"\n");
// QtyStartPos spaces start each item's second line, which here begins with the unit name.
_qtyindentation = _padstr("",(int) (1),_gapvalue_qty_start_pos," ");
{
final int step79 = 1;
final int limit79 = (int) (_printproductcount-1);
for (_i = (int) (0) ; (step79 > 0 && _i <= limit79) || (step79 < 0 && _i >= limit79); _i = ((int)(0 + _i + step79)) ) {
_no = anywheresoftware.b4a.keywords.Common.NumberFormat(_i+1,(int) (2),(int) (0));
_printer1._writestring /*String*/ (_no+" "+mostCurrent._printproduct[_i].name+" - "+mostCurrent._printproduct[_i].gradename+"\n");
// Unlike _printreceipt2, the unit name comes before the quantity. The quantity is padded to two
// digits, and price and value show three decimals.
_printer1._writestring /*String*/ (_qtyindentation+mostCurrent._printproduct[_i].unitname+" "+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._printproduct[_i].qty,(int) (2),(int) (3),(int) (0),anywheresoftware.b4a.keywords.Common.False)+_gap+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._printproduct[_i].price,(int) (2),(int) (3),(int) (3),anywheresoftware.b4a.keywords.Common.False)+_gap+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._printproduct[_i].totalprice,(int) (1),(int) (3),(int) (3),anywheresoftware.b4a.keywords.Common.False)+"\n"+"\n");
_totalcartqty = _totalcartqty+mostCurrent._printproduct[_i].qty;
_totalunitprice = _totalunitprice+mostCurrent._printproduct[_i].price;
_totalcartvalue = _totalcartvalue+mostCurrent._printproduct[_i].totalprice;
 }
};
_printer1._writestring /*String*/ (_singleitemschar+"\n");
// The Total line uses fixed spacing and ends with an extra blank line before the enlarged OMR
// total.
_printer1._writestring /*String*/ (_printer1._bold /*String*/ +"Total"+"    "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_totalcartqty,(int) (0),(int) (3),(int) (0),anywheresoftware.b4a.keywords.Common.False)+"           "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_totalcartvalue,(int) (0),(int) (3),(int) (3),anywheresoftware.b4a.keywords.Common.False)+"\n"+"\n");
_printer1._setjustify /*String*/ ((int) (0));
_printer1._writestring /*String*/ (_printer1._highwide /*String*/ +"OMR    "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_totalcartvalue,(int) (0),(int) (3),(int) (3),anywheresoftware.b4a.keywords.Common.False)+"  "+_printer1._single /*String*/ +_printer1._nobold /*String*/ +"\n");
// Feeds the paper on after the bill, as at the end of the other layouts.
_printer1._writestring /*String*/ ("\n"+"\n"+"\n"+"\n"+"\n"+"\n"+"\n"+"\n");
return "";
}
/**
 * Must run before any receipt is printed, because every print method writes through _printer1.
 */
public static String  _process_globals() throws Exception{
_printer1 = new escposprinter();
return "";
}
/**
 * Expects text that parses as a JSON object. The new item takes its product and price from the
 * product chosen in cmbp and its quantity from txtqty, so a product must be selected; the selected
 * index is used directly into the product array.
 */
public static String  _productadded(String _text) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
String _salesorderdetailsid = "";
addproducts._salesordertype _salesorder = null;
_parser = new JSONParser();
new Map();
_parser.Initialize(_text);
_map1 = _parser.NextObject();
// A reply without an "id" key stores "" as the details id, not a missing value.
_salesorderdetailsid = BA.ObjectToString((_map1.ContainsKey((Object)("id"))?_map1.Get((Object)("id")):((Object)(""))));
_salesorder = new addproducts._salesordertype();
_salesorder.productname /*String*/  = mostCurrent._product[mostCurrent._cmbp.getSelectedIndex()].name;
// Price and quantity are stored exactly as typed, with no numeric check.
_salesorder.price /*String*/  = mostCurrent._txtprice.getText();
_salesorder.productid /*String*/  = mostCurrent._product[mostCurrent._cmbp.getSelectedIndex()].productid;
_salesorder.Qty /*String*/  = mostCurrent._txtqty.getText();
_salesorder.salesorderdetailsid /*String*/  = _salesorderdetailsid;
// Keyed by product name, so adding the same product again replaces the earlier entry and does not
// add a second one.
mostCurrent._salesorderitems.Put((Object)(_salesorder.productname /*String*/ ),(Object)(_salesorder));
return "";
}
}
