/*
 * Builds an order entry screen entirely in code and starts HTTP downloads for the customer list
 * and the order history. _displayui stacks the entry controls inside _pnlp using computed y
 * positions and control edges, then adds a separator, a two-line list and a total label straight
 * onto the activity below that panel. Staff mode adds a customer field and a price field, narrows
 * remarks and keeps the total visible. All methods reach their views and settings through
 * mostCurrent and mostCurrent._global, so mostCurrent must hold the live instance before any of
 * them run.
 */
package com.valbeno.lmssuholwsmr;

import androidx.appcompat.app.AppCompatActivity;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;

/*
 * Order entry screen: builds its layout in code and downloads customer and
 * order history data.
 */
public class addproducts extends AppCompatActivity implements B4AActivity{
	/**
	 * Static handle on the live activity instance; every method dereferences it for views, _global
	 * and activityBA, so calling them while it is unset fails with a null dereference.
	 */
	public static addproducts mostCurrent;
	/**
	 * Process-level BA passed to the httpjob instances and to the lblcustomername and lblname
	 * Initialize calls, while the other views use mostCurrent.activityBA.
	 */
	public static BA processBA;
	/**
	 * Defaults to false; when true, _displayui adds the customer field and the price field,
	 * narrows remarks to fit price beside it, and leaves the total label and its line visible.
	 */
	public static boolean _staffmode = false;

     // Builds the product entry panel, the item list and the total label.
     public static String _displayui()  throws Exception{
int _formwidth = 0;
 int _buttonwidth = 0;
 int _threepartcontrolswidth = 0;
 int _y = 0;
// Every horizontal size below derives from the full screen width, so the layout scales with the
// device; the worked numbers assume a 360 dip wide screen at density 1.
_formwidth = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA);
 // Two buttons share the width after 30 dip of margins and gaps: (360 - 30) / 2 = 165 each.
 _buttonwidth = (int) ((_formwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10+10+5+5)))/(double)2);
 // One third of the same reduced width, (360 - 30) / 3 = 110, is the unit for the grade, unit,
 // quantity and price controls.
 _threepartcontrolswidth = (int) ((_formwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10+10+5+5)))/(double)3);
 // Running top position; it only moves in staff mode, so without it the products field starts 10
 // dip from the panel top.
 _y = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
 // An empty event name means the panel raises no events of its own.
 mostCurrent._pnlp.Initialize(mostCurrent.activityBA,"");
 if (_staffmode) { 
 mostCurrent._lblcustomername.Initialize(processBA,"lblcustomername");
 mostCurrent._lblcustomername.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 mostCurrent._lblcustomername.setHint("Customer");
 mostCurrent._lblcustomername.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
 mostCurrent._lblcustomername.setTextSize(mostCurrent._lblcustomername.getTextSize());
 // Customer field spans the width less 10 dip on each side and is 40 dip tall at the current y.
 mostCurrent._pnlp.AddView((android.view.View)(mostCurrent._lblcustomername.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_y,(int) (_formwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10+10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 mostCurrent._lblcline.Initialize(mostCurrent.activityBA,"");
 mostCurrent._lblcline.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
 // A 1 dip gray underline placed 8 dip above the field's bottom and 6 dip in from its left; with
 // the field at top 10 and height 40 the line sits at 42.
 mostCurrent._pnlp.AddView((android.view.View)(mostCurrent._lblcline.getObject()),(int) (mostCurrent._lblcustomername.getLeft()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5+1))),(int) (mostCurrent._lblcustomername.getTop()+mostCurrent._lblcustomername.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5+3))),(int) (mostCurrent._lblcustomername.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5+1))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
 // Takes the last added view, which is the underline just placed, and moves y 10 dip below it; in
 // the example y becomes 42 + 1 + 10 = 53.
 _y = (int) (mostCurrent._pnlp.GetView(mostCurrent._pnlp.getNumberOfViews()-1).getTop()+mostCurrent._pnlp.GetView(mostCurrent._pnlp.getNumberOfViews()-1).getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
 // When editing an existing record the customer comes from the selected record and the field is
 // disabled so it cannot be changed.
 if (mostCurrent._global._editingmode) { 
 mostCurrent._lblcustomername.setText(BA.ObjectToCharSequence(mostCurrent._global._selectedmr.customername));
 mostCurrent._lblcustomername.setEnabled(false);
 }  };
 mostCurrent._lblname.Initialize(processBA,"lblname");
 mostCurrent._lblname.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 mostCurrent._lblname.setHint("Products");
 mostCurrent._lblname.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
 mostCurrent._lblname.setTextSize(mostCurrent._lblname.getTextSize());
 // Products field uses the same geometry as the customer field, at y, which is 10 dip without
 // staff mode.
 mostCurrent._pnlp.AddView((android.view.View)(mostCurrent._lblname.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_y,(int) (_formwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10+10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 mostCurrent._lblpline.Initialize(mostCurrent.activityBA,"");
 mostCurrent._lblpline.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
 mostCurrent._pnlp.AddView((android.view.View)(mostCurrent._lblpline.getObject()),(int) (mostCurrent._lblname.getLeft()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5+1))),(int) (mostCurrent._lblname.getTop()+mostCurrent._lblname.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5+3))),(int) (mostCurrent._lblname.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5+1))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
 // Grade spinner starts directly under the products field with no gap and is 20 + 110 + 10 = 140
 // dip wide, so it spans 10 to 150.
 mostCurrent._cmbgrade.Initialize(mostCurrent.activityBA,"cmbgrade");
 mostCurrent._cmbgrade.Add(BA.ObjectToCharSequence("Packing"));
 mostCurrent._cmbgrade.setDropdownBackgroundColor((int) (0xff212121));
 mostCurrent._cmbgrade.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 mostCurrent._pnlp.AddView((android.view.View)(mostCurrent._cmbgrade.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (mostCurrent._lblname.getTop()+mostCurrent._lblname.getHeight()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10+10))+_threepartcontrolswidth+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 anywheresoftware.b4a.objects.LabelWrapper _lblline = new anywheresoftware.b4a.objects.LabelWrapper();
 _lblline.Initialize(mostCurrent.activityBA,"");
 _lblline.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
 // Underline for the spinner, 3 dip in from its left and a net 7 dip shorter than it, 6 dip above
 // its bottom.
 mostCurrent._pnlp.AddView((android.view.View)(_lblline.getObject()),(int) (mostCurrent._cmbgrade.getLeft()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))),(int) (mostCurrent._cmbgrade.getTop()+mostCurrent._cmbgrade.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5+1))),(int) (mostCurrent._cmbgrade.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5+1))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5-1))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
 mostCurrent._cmbunit.Initialize(mostCurrent.activityBA,"cmbunit");
 mostCurrent._cmbunit.Add(BA.ObjectToCharSequence("Unit"));
 mostCurrent._cmbunit.setDropdownBackgroundColor((int) (0xff212121));
 mostCurrent._cmbunit.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 // Unit spinner overlaps the grade spinner's right edge by 5 dip and is 20 + 110 - 10 = 120 dip
 // wide, spanning 145 to 265.
 mostCurrent._pnlp.AddView((android.view.View)(mostCurrent._cmbunit.getObject()),(int) (mostCurrent._cmbgrade.getLeft()+mostCurrent._cmbgrade.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),mostCurrent._cmbgrade.getTop(),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10+10))+_threepartcontrolswidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5+5))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 anywheresoftware.b4a.objects.LabelWrapper _lblqtt = new anywheresoftware.b4a.objects.LabelWrapper();
 _lblqtt.Initialize(mostCurrent.activityBA,"");
 _lblqtt.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
 mostCurrent._pnlp.AddView((android.view.View)(_lblqtt.getObject()),(int) (mostCurrent._cmbunit.getLeft()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5+1))),(int) (mostCurrent._cmbunit.getTop()+mostCurrent._cmbunit.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5+1))),(int) (mostCurrent._cmbunit.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5+1))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
 mostCurrent._txtqty.Initialize(mostCurrent.activityBA,"txtqty");
 // Combining the two flags allows decimal quantities, not only whole numbers.
 mostCurrent._txtqty.setInputType((mostCurrent._txtqty.INPUT_TYPE_NUMBERS | mostCurrent._txtqty.INPUT_TYPE_DECIMAL_NUMBERS));
 mostCurrent._txtqty.setHint("Qty");
 mostCurrent._txtqty.setText(BA.ObjectToCharSequence(""));
 mostCurrent._txtqty.setTextSize(mostCurrent._txtqty.getTextSize()-1);
 mostCurrent._txtqty.setForceDoneButton(false);
 mostCurrent._txtqty.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
 // Quantity sits right after the unit spinner, 3 dip lower, and is 110 - 30 = 80 dip wide, ending
 // at 345 and leaving a 15 dip right margin.
 mostCurrent._pnlp.AddView((android.view.View)(mostCurrent._txtqty.getObject()),(int) (mostCurrent._cmbunit.getLeft()+mostCurrent._cmbunit.getWidth()),(int) (mostCurrent._cmbgrade.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5-2))),(int) (_threepartcontrolswidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10+10+5+5))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 mostCurrent._txtremarks.Initialize(mostCurrent.activityBA,"");
 mostCurrent._txtremarks.setHint("Remarks");
 // Remarks goes 10 dip below quantity and spans the width less 20 dip, 340 dip in the example.
 mostCurrent._pnlp.AddView((android.view.View)(mostCurrent._txtremarks.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (mostCurrent._txtqty.getTop()+mostCurrent._txtqty.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5+5))),(int) (_formwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5+5+5+5))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 if (_staffmode) { 
 // Staff mode removes 10 dip of gaps plus the price width from remarks: 340 - 10 - 80 = 250.
 mostCurrent._txtremarks.setWidth((int) (mostCurrent._txtremarks.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))-(_threepartcontrolswidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10+10+5+5)))));
 // Remarks then starts at 10 + 80 + 5 = 95, so it still ends at 345 and price fits at its left
 // with a 5 dip gap.
 mostCurrent._txtremarks.setLeft((int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5+5))+_threepartcontrolswidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10+10+5+5))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
 mostCurrent._txtprice.Initialize(mostCurrent.activityBA,"txtprice");
 mostCurrent._txtprice.setInputType((mostCurrent._txtprice.INPUT_TYPE_NUMBERS | mostCurrent._txtprice.INPUT_TYPE_DECIMAL_NUMBERS));
 mostCurrent._txtprice.setHint("Price");
 mostCurrent._txtprice.setText(BA.ObjectToCharSequence(""));
 // Price shares the top of remarks, which is why remarks is placed before price is created.
 mostCurrent._pnlp.AddView((android.view.View)(mostCurrent._txtprice.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),mostCurrent._txtremarks.getTop(),(int) (_threepartcontrolswidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10+10+5+5))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 }; 
 mostCurrent._cmdsave.Initialize(mostCurrent.activityBA,"cmdsave");
 mostCurrent._cmdsave.setText(BA.ObjectToCharSequence("Submit Order"));
 mostCurrent._cmdsave.setColor(0xff2e7d32);
 mostCurrent._cmdsave.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 // Both buttons are placed relative to remarks, so they follow it whether or not the staff row
 // changed its width.
 mostCurrent._pnlp.AddView((android.view.View)(mostCurrent._cmdsave.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (mostCurrent._txtremarks.getTop()+mostCurrent._txtremarks.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5+5))),_buttonwidth,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 mostCurrent._cmdadd.Initialize(mostCurrent.activityBA,"cmdadd");
 mostCurrent._cmdadd.setText(BA.ObjectToCharSequence("Add"));
 mostCurrent._cmdadd.setColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
 // Add starts 10 dip after Submit: 10 + 165 + 10 = 175, ending at 340.
 mostCurrent._pnlp.AddView((android.view.View)(mostCurrent._cmdadd.getObject()),(int) (mostCurrent._cmdsave.getLeft()+mostCurrent._cmdsave.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5+5))),mostCurrent._cmdsave.getTop(),_buttonwidth,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 // Panel goes under the action bar, and its height is the bottom of the Add button, so it fits its
 // children exactly; this needs every child placed first and the action bar already sized.
 mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlp.getObject()),(int) (0),(int) (mostCurrent._actionbar.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),(int) (mostCurrent._cmdadd.getTop()+mostCurrent._cmdadd.getHeight()));
 anywheresoftware.b4a.objects.LabelWrapper _lbl1 = new anywheresoftware.b4a.objects.LabelWrapper();
 _lbl1.Initialize(mostCurrent.activityBA,"");
 _lbl1.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
 // Full width gray separator 10 dip below the panel, inset 10 dip on each side.
 mostCurrent._activity.AddView((android.view.View)(_lbl1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5+5)),(int) (mostCurrent._pnlp.getTop()+mostCurrent._pnlp.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5+5))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5+5+5+5))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
 int _rowheightreduction = 0; 
 // Negative on purpose: subtracting it below makes each list row 10 dip taller.
 _rowheightreduction = -anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
 mostCurrent._ls.Initialize(mostCurrent.activityBA,"ls");
 // List runs from 10 dip under the separator to the bottom of the screen.
 mostCurrent._activity.AddView((android.view.View)(mostCurrent._ls.getObject()),(int) (0),(int) (_lbl1.getTop()+_lbl1.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_lbl1.getTop()-_lbl1.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
 mostCurrent._ls.getTwoLinesLayout().setItemHeight(mostCurrent._ls.getTwoLinesLayout().getItemHeight()-_rowheightreduction);
 // Subtracting half of the negative value moves the first line down 5 dip, keeping the text
 // centered in the taller row.
 mostCurrent._ls.getTwoLinesLayout().Label.setTop((int) (mostCurrent._ls.getTwoLinesLayout().Label.getTop()-(double)(_rowheightreduction/(double)2)));
 mostCurrent._ls.getTwoLinesLayout().Label.setTextSize(mostCurrent._ls.getTwoLinesLayout().Label.getTextSize()-2);
 mostCurrent._ls.getTwoLinesLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 mostCurrent._ls.getTwoLinesLayout().Label.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
 mostCurrent._ls.getTwoLinesLayout().Label.setLeft((int) (mostCurrent._ls.getTwoLinesLayout().Label.getLeft()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
 mostCurrent._ls.getTwoLinesLayout().SecondLabel.setTop((int) (mostCurrent._ls.getTwoLinesLayout().SecondLabel.getTop()-(double)(_rowheightreduction/(double)2)));
 mostCurrent._ls.getTwoLinesLayout().SecondLabel.setTextSize(mostCurrent._ls.getTwoLinesLayout().SecondLabel.getTextSize()-2);
 mostCurrent._ls.getTwoLinesLayout().SecondLabel.setLeft((int) (mostCurrent._ls.getTwoLinesLayout().SecondLabel.getLeft()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
 mostCurrent._ls.getTwoLinesLayout().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 double _totallabelheight = 0; 
 // Room reserved for the total label: 19 + 10 + 5 + 4 = 38 dip.
 _totallabelheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (19+10+5+4));
 // Shrinks the list by the label height plus 11 dip (the 1 dip line and 10 dip of spacing) so the
 // line and total fit below it on screen.
 mostCurrent._ls.setHeight((int) (mostCurrent._ls.getHeight()-_totallabelheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1+10))));
 anywheresoftware.b4a.objects.LabelWrapper _labelline = new anywheresoftware.b4a.objects.LabelWrapper();
 _labelline.Initialize(mostCurrent.activityBA,"");
 _labelline.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
 // The line and the total label share the same top, 5 dip under the list, so the line runs along
 // the label's top edge.
 mostCurrent._activity.AddView((android.view.View)(_labelline.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5+5)),(int) (mostCurrent._ls.getTop()+mostCurrent._ls.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5+5+5+5))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
 mostCurrent._lbltotal.Initialize(mostCurrent.activityBA,"");
 mostCurrent._lbltotal.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
 mostCurrent._lbltotal.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 mostCurrent._lbltotal.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
 mostCurrent._lbltotal.setText(BA.ObjectToCharSequence("OMR 0.000"));
 mostCurrent._lbltotal.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
 mostCurrent._lbltotal.setTextSize((float) (mostCurrent._lbltotal.getTextSize()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
 // Total label is inset 20 dip on the left and 40 dip narrower than the screen, with text right
 // aligned and starting at "OMR 0.000".
 mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbltotal.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10+5+5)),(int) (mostCurrent._ls.getTop()+mostCurrent._ls.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10+10+5+5+5+5))),(int) (_totallabelheight));
 // Without staff mode the total is hidden and the list takes its space back.
 if (_staffmode==false) { 
 mostCurrent._ls.setHeight((int) (mostCurrent._ls.getHeight()+_totallabelheight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1+10))));
 // The list is brought above the hidden line and total it now overlaps after growing back.
 mostCurrent._ls.BringToFront();
 _labelline.setVisible(false);
 mostCurrent._lbltotal.setVisible(false);
 };
 // The returned string carries no information; callers only rely on the side effects.
 return "";
}
// Requests the customer list for the current user.
public static String  _downloadcustomerdata() throws Exception{
httpjob job = null;
job = new httpjob();
// The job name is what tells this response apart from the order history response, which targets
// the same activity object.
job._initialize(processBA,"jobcustomerdata",addproducts.getObject());
// Sends the pairs as name/value query parameters; the current time in milliseconds as uid makes
// each request URL distinct.
job._download2(mostCurrent._global._baseurl+"customer_details.php",new String[]{"uid",BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),"userId",mostCurrent._global._userid});
return "";
}
// Requests the previous orders of the current user.
public static String  _downloadorderhistory() throws Exception{
httpjob job = null;
job = new httpjob();
// Named "joborderhistory" so its response can be told apart from the customer data job.
job._initialize(processBA,"joborderhistory",addproducts.getObject());
// Same pattern as the customer request, with a tag parameter selecting getPreviousMR and a
// time-based uid keeping each URL distinct.
job._download2(mostCurrent._global._baseurl+"api/previous/list",new String[]{"tag","getPreviousMR","userId",mostCurrent._global._userid,"uid",BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow())});
return "";
}
}
