/*
 * Runs an in-panel messaging screen where one ScrollView shows a saved home list of conversations,
 * a saved contact list or a chat transcript. Every request goes out through SendURL as an HttpJob,
 * and its reply reaches JobDone through callSub. JobDone scans the reply for text markers and
 * hands contact or home records to FillContact or FillHome, which rewrite a local record file and
 * then redraw the list from it. Tapping a list row passes the row's tag to FillChat, which replays
 * the matching records from payam.afr as bubbles and asks the server for newer ones. Initialize
 * must run before Show, and the drawing methods share the layout cursors btn_left, offsety,
 * bwidth, bheight and btn_top.
 */
package www.taxiirn.ir.aac_taxi;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class payam extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    
        /**
         * Shared by all instances. The first instance's BA fills it with the class's subs, and
         * later instances pass the cached map to their BA, so the sub lookup by reflection runs
         * only once per process.
         */
        private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
        /**
         * Called first in _initialize. A BA is created only while ba is still null, so a second
         * Initialize on the same instance reuses it. class_globals runs on every call, however, so
         * every call resets the fields and gives each view field a new wrapper.
         */
        private void innerInitialize(BA _ba) throws Exception {
            if (ba == null) {
                ba = new BA(_ba, this, htSubs, "www.taxiirn.ir.aac_taxi.payam");
                if (htSubs == null) {
                    ba.loadHtSubs(this.getClass());
                    htSubs = ba.htSubs;
                }
                
            }
            // In shell mode the globals sub is invoked directly by reflection with a null
            // argument. Otherwise it is raised as the class_globals event through the BA.
            if (BA.isShellModeRuntimeCheck(ba)) 
				   this.getClass().getMethod("_class_globals", payam.class).invoke(this, new Object[] {null});
            else
                ba.raiseEvent2(null, true, "class_globals", false);
        }

 /**
  * Holds FillChat's locals as fields, so the sub can stop at Sleep(0) and later continue with them
  * unchanged. state selects the case to run next, and catchState selects the case that handles an
  * exception.
  */
 public static class ResumableSub_FillChat extends BA.ResumableSub {
       public ResumableSub_FillChat(www.taxiirn.ir.aac_taxi.payam parent,String _rawstring) {
this.parent = parent;
this._rawstring = _rawstring;
}
www.taxiirn.ir.aac_taxi.payam parent;
String _rawstring;
double _tedad = 0;
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _f = null;
String _filename = "";
boolean _addrec = false;
anywheresoftware.b4a.objects.LabelWrapper _b0 = null;
anywheresoftware.b4a.objects.LabelWrapper _b1 = null;
long _h1 = 0L;
anywheresoftware.b4a.objects.StringUtils _su = null;
int _lineheight = 0;
anywheresoftware.b4a.objects.LabelWrapper _b2 = null;
long _h2 = 0L;
String _flag1 = "";
String _url1 = "";
String _flag22 = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each pass runs one case of the switch. A case sets the next state and breaks back to this
    // loop, so control moves between cases without nesting. Returning from inside a case, as after
    // Sleep, leaves state set, so the next resume call continues from there. State -1 ends the
    // sub.
    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
if (true) break;

// catchState is set to 65 before the guarded states begin. Any exception thrown in states 3
// through 63 therefore lands in the logging handler at state 65 instead of propagating to the
// caller.
case 1:
//try
this.state = 66;
this.catchState = 65;
this.state = 3;
if (true) break;

case 3:
//C
this.state = 4;
// Lays out the chat screen. Panel2, the send bar, goes directly under Panel1, and Scrollview1
// fills the rest, so its height is 100%y minus both panels. Bubbles use bwidth 60%x and bheight
// 5%y, and offsety restarts at 10dip. id_e is the tag text between the first '>' and the first
// '#', and type_e the text between the first ':' and the first '.'. For ' >12 # N : T . ' that
// gives '12' and 'T'. A missing or misordered delimiter makes substring throw, and state 65 logs
// it.
this.catchState = 65;
 //BA.debugLine="parent.Panel2.Top = parent.Panel1.Height";
parent._panel2.setTop(parent._panel1.getHeight());
 //BA.debugLine="parent.list_newpm.Visible = False";
parent._list_newpm.setVisible(parent.__c.False);
 //BA.debugLine="parent.Scrollview1.Panel.RemoveAllViews";
parent._scrollview1.getPanel().RemoveAllViews();
 //BA.debugLine="parent.Panel2.Visible = True";
parent._panel2.setVisible(parent.__c.True);
 //BA.debugLine="parent.Panel2.Width = 100%x";
parent._panel2.setWidth(parent.__c.PerXToCurrent((float) (100),ba));
 //BA.debugLine="parent.Scrollview1.Visible = True";
parent._scrollview1.setVisible(parent.__c.True);
 //BA.debugLine="parent.Scrollview1.Width = 100%x";
parent._scrollview1.setWidth(parent.__c.PerXToCurrent((float) (100),ba));
 //BA.debugLine="parent.Scrollview1.Height = 100%y -  parent.Panel2.Height - parent.Panel1.Height";
parent._scrollview1.setHeight((int) (parent.__c.PerYToCurrent((float) (100),ba)-parent._panel2.getHeight()-parent._panel1.getHeight()));
 //BA.debugLine="parent.Scrollview1.Top = parent.Panel2.Top + parent.Panel2.Height";
parent._scrollview1.setTop((int) (parent._panel2.getTop()+parent._panel2.getHeight()));
 //BA.debugLine="parent.Scrollview1.Panel.Color = Colors.Transparent";
parent._scrollview1.getPanel().setColor(parent.__c.Colors.Transparent);
 //BA.debugLine="parent.Scrollview1.Panel.RemoveAllViews";
parent._scrollview1.getPanel().RemoveAllViews();
 //BA.debugLine="parent.BWidth = 100%x * 0.6";
parent._bwidth = (int) (parent.__c.PerXToCurrent((float) (100),ba)*0.6);
 //BA.debugLine="parent.BHeight = 100%y * 0.05";
parent._bheight = (int) (parent.__c.PerYToCurrent((float) (100),ba)*0.05);
 //BA.debugLine="parent.offsetY = 10dip";
parent._offsety = parent.__c.DipToCurrent((int) (10));
 //BA.debugLine="parent.btn_left = (100%x - parent.BWidth) / 2";
parent._btn_left = (int) ((parent.__c.PerXToCurrent((float) (100),ba)-parent._bwidth)/(double)2);
 //BA.debugLine="parent.id_e = rawstring.SubString2(rawstring.IndexOf(\">\") + 1,rawstring.IndexOf(\"#\"))";
parent._id_e = _rawstring.substring(_rawstring.indexOf(">")+1,_rawstring.indexOf("#"));
 //BA.debugLine="parent.id_e = parent.id_e.Trim";
parent._id_e = parent._id_e.trim();
 //BA.debugLine="parent.type_e = rawstring.SubString2(rawstring.IndexOf(\":\") + 1,rawstring.IndexOf(\".\"))";
parent._type_e = _rawstring.substring(_rawstring.indexOf(":")+1,_rawstring.indexOf("."));
 //BA.debugLine="parent.type_e = parent.type_e.Trim";
parent._type_e = parent._type_e.trim();
 //BA.debugLine="parent.id_d = code_module.namecarbar";
parent._id_d = parent._code_module._namecarbar;
 //BA.debugLine="parent.type_d = code_module.type_shakhs";
parent._type_d = parent._code_module._type_shakhs;
 //BA.debugLine="Dim tedad As Double";
_tedad = 0;
 //BA.debugLine="Dim f As RandomAccessFile , fileName As String";
_f = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_filename = "";
 //BA.debugLine="fileName = \"payam.afr\"";
_filename = "payam.afr";
 //BA.debugLine="Dim addrec As Boolean";
_addrec = false;
 //BA.debugLine="If File.Exists(code_module.app_path, fileName) And fileName <> \"\" Then";
if (true) break;

case 4:
//if
this.state = 60;
// filename was just set to a non-empty constant, so only the existence check decides. With no file
// the loop is skipped, and control goes to state 60 with whatever record_payam_header already
// held.
if (parent.__c.File.Exists(parent._code_module._app_path,_filename) && (_filename.equals("") == false)) { 
this.state = 6;
}if (true) break;

// The file is opened read-only (third argument True). Records come out in order because each
// ReadObject advances CurrentPosition, which the test at state 7 compares with Size. When they are
// equal the loop exits to state 59.
case 6:
//C
this.state = 7;
 //BA.debugLine="f.Initialize(code_module.app_path, fileName,True)";
_f.Initialize(parent._code_module._app_path,_filename,parent.__c.True);
 //BA.debugLine="Do While (f.CurrentPosition  < f.Size )";
if (true) break;

case 7:
//do while
this.state = 59;
if (_f.CurrentPosition<_f.getSize()) { 
this.state = 9;
}if (true) break;

// Each record read replaces code_module.record_payam_header, the same shared record that JobDone
// and Timer1_Tick read. After the loop it holds the file's last record, whether or not that record
// belongs to this conversation.
case 9:
//C
this.state = 10;
 //BA.debugLine="addrec = False";
_addrec = parent.__c.False;
 //BA.debugLine="code_module.record_payam_header = f.ReadObject(f.CurrentPosition)";
parent._code_module._record_payam_header = (www.taxiirn.ir.aac_taxi.code_module._payamheader)(_f.ReadObject(_f.CurrentPosition));
 if (true) break;

case 10:
//if
this.state = 13;
// A record belongs to the open conversation when its trimmed id_e and type_e equal the values
// parsed from the tag. Both sides are trimmed, so surrounding spaces on either side do not prevent
// a match.
if (parent._code_module._record_payam_header.id_e.trim().equals(parent._id_e) && parent._code_module._record_payam_header.type_e.trim().equals(parent._type_e)) { 
this.state = 12;
}if (true) break;

case 12:
//C
this.state = 13;
 //BA.debugLine="addrec = True";
_addrec = parent.__c.True;
 if (true) break;

case 13:
//if
this.state = 58;
if (_addrec) { 
this.state = 15;
}if (true) break;

// Sleep(0) gives control back to the message loop once for each drawn record, so a long history is
// drawn without blocking the UI. The first Sleep also makes _fillchat return to its caller, and
// drawing goes on at state 67 when the sub is resumed.
case 15:
//C
this.state = 16;
 //BA.debugLine="Sleep(0)";
parent.__c.Sleep(ba,this,(int) (0));
// Set before returning, so the resumed call starts at state 67 and draws the record that was just
// matched.
this.state = 67;
return;

// b0 is the name badge. Its text and side are chosen at state 16. Its background and its final top
// are set at states 46 and 51, after b1's final size is known.
case 67:
//C
this.state = 16;
 //BA.debugLine="tedad = tedad + 1";
_tedad = _tedad+1;
 //BA.debugLine="Dim b0 As Label";
_b0 = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="b0.Initialize(\"Label\")";
_b0.Initialize(ba,"Label");
 //BA.debugLine="b0.TextSize = 12";
_b0.setTextSize((float) (12));
 //BA.debugLine="b0.Gravity = Gravity.CENTER";
_b0.setGravity(parent.__c.Gravity.CENTER);
 //BA.debugLine="b0.Color = Colors.RGB(66,139,202)";
_b0.setColor(parent.__c.Colors.RGB((int) (66),(int) (139),(int) (202)));
 //BA.debugLine="b0.TextColor = Colors.RGB(255,255,255)";
_b0.setTextColor(parent.__c.Colors.RGB((int) (255),(int) (255),(int) (255)));
 //BA.debugLine="b0.Typeface = code_module.iransansmobile_bold";
_b0.setTypeface(parent._code_module._iransansmobile_bold.getObject());
 if (true) break;

case 16:
//if
this.state = 21;
// An outgoing message is one whose id is '0' and whose name_e is 'me'; the same test picks the
// side again at states 22, 40, 46 and 52. Outgoing badges sit at the right edge (99%x minus their
// 7%y width) and show namecarbar. Incoming badges start at 1%x and show the contact's id_e.
if (parent._code_module._record_payam_header.id.trim().equals("0") && parent._code_module._record_payam_header.name_e.trim().equals("me")) { 
this.state = 18;
}else {
this.state = 20;
}if (true) break;

case 18:
//C
this.state = 21;
 //BA.debugLine="parent.btn_left = 99%x - 7%y";
parent._btn_left = (int) (parent.__c.PerXToCurrent((float) (99),ba)-parent.__c.PerYToCurrent((float) (7),ba));
 //BA.debugLine="b0.Text = code_module.En2Fa (code_module.namecarbar)";
_b0.setText(BA.ObjectToCharSequence(parent._code_module._en2fa(ba,parent._code_module._namecarbar)));
 if (true) break;

case 20:
//C
this.state = 21;
 //BA.debugLine="parent.btn_left = 1%x";
parent._btn_left = (int) (parent.__c.PerXToCurrent((float) (1),ba));
 //BA.debugLine="b0.Text = code_module.En2Fa(parent.id_e)";
_b0.setText(BA.ObjectToCharSequence(parent._code_module._en2fa(ba,parent._id_e)));
 if (true) break;

// The badge is a 7%y square whose top is the current offsety, which is the top of this record's
// row.
case 21:
//C
this.state = 22;
 //BA.debugLine="parent.Scrollview1.Panel.AddView(b0,parent.btn_left,parent.offsetY,7%y,7%y)";
parent._scrollview1.getPanel().AddView((android.view.View)(_b0.getObject()),parent._btn_left,parent._offsety,(int) (parent.__c.PerYToCurrent((float) (7),ba)),(int) (parent.__c.PerYToCurrent((float) (7),ba)));
 //BA.debugLine="Dim b1 As Label";
_b1 = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="b1.Initialize(\"Label\")";
_b1.Initialize(ba,"Label");
 //BA.debugLine="b1.TextSize = 15";
_b1.setTextSize((float) (15));
 //BA.debugLine="b1.Gravity = Gravity.TOP";
_b1.setGravity(parent.__c.Gravity.TOP);
 //BA.debugLine="b1.TextColor = Colors.RGB(50,50,50)";
_b1.setTextColor(parent.__c.Colors.RGB((int) (50),(int) (50),(int) (50)));
 //BA.debugLine="b1.Typeface = code_module.iransansmobile";
_b1.setTypeface(parent._code_module._iransansmobile.getObject());
 //BA.debugLine="b1.Text = \" \" & code_module.record_payam_header.text.Trim &  \" \"";
_b1.setText(BA.ObjectToCharSequence(" "+parent._code_module._record_payam_header.text.trim()+" "));
// Swaps one fixed code point for another throughout the bubble text, as FillContact, FillHome and
// button_sendpm_click also do. The padding is 4%x at the sides and 10dip at the top and bottom.
_b1.setText(BA.ObjectToCharSequence(_b1.getText().replace("\u06cc","\u064a")));
 //BA.debugLine="b1.Gravity = Gravity.RIGHT";
_b1.setGravity(parent.__c.Gravity.RIGHT);
 //BA.debugLine="b1.Padding = Array As Int(4%x,10dip,4%x,10dip)";
_b1.setPadding(new int[]{(int) (parent.__c.PerXToCurrent((float) (4),ba)),parent.__c.DipToCurrent((int) (10)),(int) (parent.__c.PerXToCurrent((float) (4),ba)),parent.__c.DipToCurrent((int) (10))});
 if (true) break;

case 22:
//if
this.state = 27;
if (parent._code_module._record_payam_header.id.trim().equals("0") && parent._code_module._record_payam_header.name_e.trim().equals("me")) { 
this.state = 24;
}else {
this.state = 26;
}if (true) break;

// btn_left here only sets where b1 is first added and where b2 is added. setLeft moves both views
// at states 40 and 52, once the bubble width is known.
case 24:
//C
this.state = 27;
 //BA.debugLine="parent.btn_left =  100%x - 100%x * 0.1 - 10dip -  parent.Bwidth - 3dip";
parent._btn_left = (int) (parent.__c.PerXToCurrent((float) (100),ba)-parent.__c.PerXToCurrent((float) (100),ba)*0.1-parent.__c.DipToCurrent((int) (10))-parent._bwidth-parent.__c.DipToCurrent((int) (3)));
 //BA.debugLine="b1.Color = Colors.RGB(250,250,250)";
_b1.setColor(parent.__c.Colors.RGB((int) (250),(int) (250),(int) (250)));
_b1.setGravity((int) (2));
 if (true) break;

case 26:
//C
this.state = 27;
 //BA.debugLine="b1.Color = Colors.RGB(218,255,177)";
_b1.setColor(parent.__c.Colors.RGB((int) (218),(int) (255),(int) (177)));
 //BA.debugLine="parent.btn_left = 7%y + 2%x";
parent._btn_left = (int) (parent.__c.PerYToCurrent((float) (7),ba)+parent.__c.PerXToCurrent((float) (2),ba));
_b1.setGravity((int) (2));
 if (true) break;

// b1 is first added with the bwidth by bheight box. Its real width is the text width measured
// through the canvas at size 16, clamped at states 28 and 34 to the range 30%x to 70%x. On a
// screen 1080 pixels wide, a text measuring 900 gives 756, and a text measuring 200 gives 324.
case 27:
//C
this.state = 28;
 //BA.debugLine="parent.Scrollview1.Panel.AddView(b1,parent.btn_left,parent.offsetY+10dip,parent.BWidth,parent.Bheight)";
parent._scrollview1.getPanel().AddView((android.view.View)(_b1.getObject()),parent._btn_left,(int) (parent._offsety+parent.__c.DipToCurrent((int) (10))),parent._bwidth,parent._bheight);
 //BA.debugLine="Dim h1 As Long";
_h1 = 0L;
 //BA.debugLine="h1 = parent.cnv.MeasureStringWidth(b1.Text,code_module.iransansmobile.getObject,16)";
_h1 = (long) (parent._cnv.MeasureStringWidth(_b1.getText(),(android.graphics.Typeface)(parent._code_module._iransansmobile.getObject()),(float) (16)));
 if (true) break;

case 28:
//if
this.state = 33;
 //BA.debugLine="If h1 > 70%x Then";
if (_h1>parent.__c.PerXToCurrent((float) (70),ba)) { 
this.state = 30;
}if (true) break;

case 30:
//C
this.state = 33;
 //BA.debugLine="h1 = 70%x";
_h1 = (long) (parent.__c.PerXToCurrent((float) (70),ba));
 if (true) break;

case 33:
//C
this.state = 34;
if (true) break;

case 34:
//if
this.state = 39;
 //BA.debugLine="If h1 < 30%x Then";
if (_h1<parent.__c.PerXToCurrent((float) (30),ba)) { 
this.state = 36;
}if (true) break;

case 36:
//C
this.state = 39;
 //BA.debugLine="h1 = 30%x";
_h1 = (long) (parent.__c.PerXToCurrent((float) (30),ba));
 if (true) break;

case 39:
//C
this.state = 40;
 //BA.debugLine="b1.Width = h1";
_b1.setWidth((int) (_h1));
 if (true) break;

// Outgoing bubbles end left of the badge column: left = 100%x - width - (7%y + 2%x). On a
// 1080x1920 screen with a width of 324, that is 1080 - 324 - (134.4 + 21.6) = 600. Incoming
// bubbles start at 10dip + 10%x + 3dip whatever their width.
case 40:
//if
this.state = 45;
if (parent._code_module._record_payam_header.id.trim().equals("0") && parent._code_module._record_payam_header.name_e.trim().equals("me")) { 
this.state = 42;
}else {
this.state = 44;
}if (true) break;

case 42:
//C
this.state = 45;
 //BA.debugLine="b1.Left = 100%x - b1.Width - (7%y + 2%x)";
_b1.setLeft((int) (parent.__c.PerXToCurrent((float) (100),ba)-_b1.getWidth()-(parent.__c.PerYToCurrent((float) (7),ba)+parent.__c.PerXToCurrent((float) (2),ba))));
 if (true) break;

case 44:
//C
this.state = 45;
 //BA.debugLine="b1.Left = 10dip + 100%x * 0.1 + 3dip";
_b1.setLeft((int) (parent.__c.DipToCurrent((int) (10))+parent.__c.PerXToCurrent((float) (100),ba)*0.1+parent.__c.DipToCurrent((int) (3))));
 if (true) break;

// StringUtils measures the height of b1's text wrapped at the width just set, and 20dip is added
// to cover the 10dip top and bottom padding. The width must therefore be final before this step,
// or the wrap and the height would not match.
case 45:
//C
this.state = 46;
 //BA.debugLine="Dim su As StringUtils";
_su = new anywheresoftware.b4a.objects.StringUtils();
 //BA.debugLine="Dim lineheight As Int";
_lineheight = 0;
 //BA.debugLine="lineheight = su.MeasureMultilineTextHeight(b1, b1.Text)";
_lineheight = _su.MeasureMultilineTextHeight((android.widget.TextView)(_b1.getObject()),BA.ObjectToCharSequence(_b1.getText()));
 //BA.debugLine="b1.Height = lineheight + 20dip";
_b1.setHeight((int) (_lineheight+parent.__c.DipToCurrent((int) (20))));
 if (true) break;

case 46:
//if
this.state = 51;
if (parent._code_module._record_payam_header.id.trim().equals("0") && parent._code_module._record_payam_header.name_e.trim().equals("me")) { 
this.state = 48;
}else {
this.state = 50;
}if (true) break;

// Backgrounds are loaded only after the final size is set, so LoadBitmapSample samples each image
// to about the view's final width and height. The badge keeps its 7%y square size.
case 48:
//C
this.state = 51;
 //BA.debugLine="b1.SetBackgroundImageNew(LoadBitmapSample(File.DirAssets,\"chat-right.png\",b1.Width,b1.Height))";
_b1.SetBackgroundImageNew((android.graphics.Bitmap)(parent.__c.LoadBitmapSample(parent.__c.File.getDirAssets(),"chat-right.png",_b1.getWidth(),_b1.getHeight()).getObject()));
 //BA.debugLine="b0.SetBackgroundImageNew(LoadBitmapSample(File.DirAssets,\"sabz.png\",b0.Width,b0.Height))";
_b0.SetBackgroundImageNew((android.graphics.Bitmap)(parent.__c.LoadBitmapSample(parent.__c.File.getDirAssets(),"sabz.png",_b0.getWidth(),_b0.getHeight()).getObject()));
 if (true) break;

case 50:
//C
this.state = 51;
 //BA.debugLine="b1.SetBackgroundImageNew(LoadBitmapSample(File.DirAssets,\"chat.png\",b1.Width,b1.Height))";
_b1.SetBackgroundImageNew((android.graphics.Bitmap)(parent.__c.LoadBitmapSample(parent.__c.File.getDirAssets(),"chat.png",_b1.getWidth(),_b1.getHeight()).getObject()));
 //BA.debugLine="b0.SetBackgroundImageNew(LoadBitmapSample(File.DirAssets,\"ghermez.png\",b0.Width,b0.Height))";
_b0.SetBackgroundImageNew((android.graphics.Bitmap)(parent.__c.LoadBitmapSample(parent.__c.File.getDirAssets(),"ghermez.png",_b0.getWidth(),_b0.getHeight()).getObject()));
 if (true) break;

// Aligns the badge's bottom edge with the bubble's bottom edge: b0.Top = b1.Top + b1.Height -
// b0.Height. b2, the time label, is added 5dip below the bubble with the shared default box.
case 51:
//C
this.state = 52;
 //BA.debugLine="b0.Top = b1.Top + b1.Height - b0.Height";
_b0.setTop((int) (_b1.getHeight()+_b1.getTop()-_b0.getHeight()));
 //BA.debugLine="Dim b2 As Label";
_b2 = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="b2.Initialize(\"Label\")";
_b2.Initialize(ba,"Label");
 //BA.debugLine="b2.TextSize = 10";
_b2.setTextSize((float) (10));
 //BA.debugLine="b2.Color = Colors.Transparent";
_b2.setColor(parent.__c.Colors.Transparent);
 //BA.debugLine="b2.TextColor = Colors.RGB(150,150,150)";
_b2.setTextColor(parent.__c.Colors.RGB((int) (150),(int) (150),(int) (150)));
 //BA.debugLine="b2.Typeface = code_module.iransansmobile_light";
_b2.setTypeface(parent._code_module._iransansmobile_light.getObject());
 //BA.debugLine="b2.Text = code_module.record_payam_header.time";
_b2.setText(BA.ObjectToCharSequence(parent._code_module._record_payam_header.time));
 //BA.debugLine="parent.Scrollview1.Panel.AddView(b2,parent.btn_left,b1.Top + b1.Height + 5dip,parent.BWidth,parent.Bheight)";
parent._scrollview1.getPanel().AddView((android.view.View)(_b2.getObject()),parent._btn_left,(int) (_b1.getTop()+_b1.getHeight()+parent.__c.DipToCurrent((int) (5))),parent._bwidth,parent._bheight);
 if (true) break;

// The time label is moved 2%x right of the bubble's left edge for outgoing messages and 2%x left
// of it for incoming ones. Its text gravity follows the same side.
case 52:
//if
this.state = 57;
if (parent._code_module._record_payam_header.id.trim().equals("0") && parent._code_module._record_payam_header.name_e.trim().equals("me")) { 
this.state = 54;
}else {
this.state = 56;
}if (true) break;

case 54:
//C
this.state = 57;
 //BA.debugLine="b2.Gravity = Gravity.LEFT";
_b2.setGravity(parent.__c.Gravity.LEFT);
 //BA.debugLine="b2.Left = b1.Left + 2%x";
_b2.setLeft((int) (_b1.getLeft()+parent.__c.PerXToCurrent((float) (2),ba)));
 if (true) break;

case 56:
//C
this.state = 57;
 //BA.debugLine="b2.Gravity = Gravity.RIGHT";
_b2.setGravity(parent.__c.Gravity.RIGHT);
 //BA.debugLine="b2.Left = b1.Left - 2%x";
_b2.setLeft((int) (_b1.getLeft()-parent.__c.PerXToCurrent((float) (2),ba)));
 if (true) break;

// The time label is twice the single-line height measured at size 10, and as wide as the bubble.
// offsety then advances by the bubble height, the time height and 3%y, so the next record starts
// below this one. The panel is made 3%y taller and scrolled to its end. Clearing id_e on the
// shared record stops it from matching the open conversation in Timer1_Tick.
case 57:
//C
this.state = 58;
 //BA.debugLine="Dim h2 As Long";
_h2 = 0L;
 //BA.debugLine="h2 = parent.cnv.MeasureStringHeight(b2.Text,code_module.iransansmobile_light.getObject,10)";
_h2 = (long) (parent._cnv.MeasureStringHeight(_b2.getText(),(android.graphics.Typeface)(parent._code_module._iransansmobile_light.getObject()),(float) (10)));
 //BA.debugLine="b2.Height = h2*2";
_b2.setHeight((int) (_h2*2));
 //BA.debugLine="b2.Width = b1.Width";
_b2.setWidth(_b1.getWidth());
 //BA.debugLine="parent.offsetY = parent.offsetY + b1.Height + b2.Height + 3%y";
parent._offsety = (int) (parent._offsety+_b1.getHeight()+_b2.getHeight()+parent.__c.PerYToCurrent((float) (3),ba));
 //BA.debugLine="parent.Scrollview1.Panel.Height = parent.offsetY + 3%y";
parent._scrollview1.getPanel().setHeight((int) (parent._offsety+parent.__c.PerYToCurrent((float) (3),ba)));
 //BA.debugLine="parent.Scrollview1.ScrollPosition = parent.Scrollview1.Panel.Height";
parent._scrollview1.setScrollPosition(parent._scrollview1.getPanel().getHeight());
 //BA.debugLine="code_module.record_payam_header.id_e = \"\"";
parent._code_module._record_payam_header.id_e = "";
 if (true) break;

// Returns to the loop test at state 7 for the next record.
case 58:
//C
this.state = 7;
 if (true) break;

// Reached only when the loop ends, so the file is closed only when it was opened.
case 59:
//C
this.state = 60;
 //BA.debugLine="f.Close";
_f.Close();
 if (true) break;

// Runs whether or not the file existed. When the shared record has a non-empty id, an UpdatePm
// request is sent that carries that record's id and code_module.lastidpm, after a call to
// code_module.getlastidpm.
case 60:
//if
this.state = 63;
 //BA.debugLine="If code_module.record_payam_header.id <> \"\" Then";
if (parent._code_module._record_payam_header.id.equals("") == false) { 
this.state = 62;
}if (true) break;

case 62:
//C
this.state = 63;
 //BA.debugLine="Flag1 = \"UpdatePm\"";
_flag1 = "UpdatePm";
 //BA.debugLine="DateTime.TimeFormat = \"HH:mm\"";
parent.__c.DateTime.setTimeFormat("HH:mm");
 //BA.debugLine="DateTime.DateFormat = \"yyyy/MM/dd\"";
parent.__c.DateTime.setDateFormat("yyyy/MM/dd");
_url1 = "";
_flag22 = "";
 //BA.debugLine="code_module.getlastidpm(ba)";
parent._code_module._getlastidpm(ba);
// flag2 joins four key=value pairs with no separators. type_e is this user's type_shakhs, id_d and
// type_d are the open contact, and id is the last record's id. With type_shakhs 'D', contact 12 of
// type T and id 40, it reads 'type_e=Did_d=12type_d=Tid=40'.
_flag22 = "type_e="+parent._code_module._type_shakhs+"id_d="+parent._id_e+"type_d="+parent._type_e+"id="+parent._code_module._record_payam_header.id;
// Uses the same query layout as the other requests in this class: driver name, GPS longitude and
// latitude, the version value in altitude0, then the current date and time in the formats set just
// above. flag1 and flag2 follow, and here LastIdPm as well.
_url1 = "DriverID0="+parent._code_module._namecarbar+"&longitude0="+BA.NumberToString(parent._aac_gps._longitudegps)+"&latitude0="+BA.NumberToString(parent._aac_gps._latitudegps)+"&altitude0="+parent._code_module._version+"&Date0="+parent.__c.DateTime.Date(parent.__c.DateTime.getNow())+"&Time0="+parent.__c.DateTime.Time(parent.__c.DateTime.getNow())+"&flag1="+_flag1+"&flag2="+_flag22+"&LastIdPm="+parent._code_module._lastidpm;
// SendURL does not wait for the reply; the reply reaches JobDone later through callSub.
parent._sendurl(_url1);
 if (true) break;

// Setting the send button's tag to 'end' makes Timer1_Tick scroll the transcript to the bottom on
// its next tick and then clear the tag. This runs only after all records are drawn, unlike the
// scroll calls in Button_Click.
case 63:
//C
this.state = 66;
 //BA.debugLine="Log(offsetY)";
parent.__c.LogImpl("518219171",BA.NumberToString(parent._offsety),0);
 //BA.debugLine="parent.button_sendpm.tag = \"end\"";
parent._button_sendpm.setTag((Object)("end"));
 if (true) break;

// catchState is reset to 0 first, so an exception thrown while logging goes to the caller instead
// of looping back here. The sub then ends through state 66.
case 65:
//C
this.state = 66;
this.catchState = 0;
 //BA.debugLine="Log(LastException)";
parent.__c.LogImpl("518219174",BA.ObjectToString(parent.__c.LastException(ba)),0);
 if (true) break;

case 66:
//C
this.state = -1;
this.catchState = 0;
 //BA.debugLine="End Sub";
if (true) break;
            }
        }
        catch (Exception e0) {
// With catchState 0 (outside the guarded states) the exception is rethrown. Otherwise it is stored
// as LastException and the loop continues at the handler state.
if (catchState == 0)
    throw e0;
else {
    state = catchState;
ba.setLastException(e0);}
        }
    }
}
}
    public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Ticks every 1000 ms once Initialize enables it. Timer1_Tick checks for the end-of-load tag and
 * for new messages while a chat is open.
 */
public anywheresoftware.b4a.objects.Timer _timer1 = null;
/**
 * x position of the view being added. Each drawing method recomputes it before use.
 */
public int _btn_left = 0;
public int _btn_top = 0;
/**
 * y position where the next chat row starts. FillChat restarts it at 10dip, and the bubble code in
 * JobDone and Timer1_Tick appends at it and advances it, so new bubbles land below the replayed
 * history. showsavecontact and showsavehome also overwrite it.
 */
public int _offsety = 0;
/**
 * bwidth and bheight form the default view box. FillChat sets them to 60%x by 5%y, and the list
 * methods set them to 50%x by 10%y. Bubbles drawn by JobDone or Timer1_Tick use whichever pair was
 * set last.
 */
public int _bwidth = 0;
public int _bheight = 0;
/**
 * Numbers the records that FillContact and FillHome write, from 1 within each reply.
 */
public int _btn_index = 0;
/**
 * Bound to the root panel in Initialize. In this class it is used only to measure text width and
 * height.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _cnv = null;
public www.taxiirn.ir.aac_taxi.customtoast _toast = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview1 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _text_pm = null;
public anywheresoftware.b4a.objects.ListViewWrapper _list_newpm = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel2 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
/**
 * id_e and type_e identify the open conversation. FillChat parses them from a row tag, and they
 * are then used to filter records, build requests and build the outgoing message record.
 */
public String _id_e = "";
/**
 * id_d and type_d copy this user's namecarbar and type_shakhs when a chat opens.
 */
public String _id_d = "";
public String _type_e = "";
public String _type_d = "";
/**
 * Name of the list file last written or read by FillContact, FillHome, showsavecontact or
 * showsavehome, inside code_module.app_path.
 */
public String _filename_payam = "";
public anywheresoftware.b4a.objects.ImageViewWrapper _button_sendpm = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _img_back = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_khane = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_contact = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_refresh = null;
public b4a.example.dateutils _dateutils = null;
public www.taxiirn.ir.aac_taxi.main _main = null;
public www.taxiirn.ir.aac_taxi.p1 _p1 = null;
public www.taxiirn.ir.aac_taxi.aac_gps _aac_gps = null;
public www.taxiirn.ir.aac_taxi.code_module _code_module = null;
public www.taxiirn.ir.aac_taxi.pm _pm = null;
public www.taxiirn.ir.aac_taxi.aac_control _aac_control = null;
public www.taxiirn.ir.aac_taxi.auto_update _auto_update = null;
public www.taxiirn.ir.aac_taxi.autoupdateapk _autoupdateapk = null;
public www.taxiirn.ir.aac_taxi.b_click _b_click = null;
public www.taxiirn.ir.aac_taxi.bltus _bltus = null;
public www.taxiirn.ir.aac_taxi.imagedownloader _imagedownloader = null;
public www.taxiirn.ir.aac_taxi.starter _starter = null;
public www.taxiirn.ir.aac_taxi.httputils2service _httputils2service = null;
/**
 * Handles taps on every row button the list methods create, since each one is initialized with
 * event name 'button'. The sender's tag holds the ' >id # name : type . ' string that FillChat
 * parses. FillChat returns at its first Sleep, so the scroll calls here run before most of the
 * history is drawn; the final scroll comes from the 'end' tag. CurrentLayout 'chat' turns on
 * Timer1_Tick's new-message handling and makes Back return to the home list.
 */
public String  _button_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
 //BA.debugLine="Private Sub Button_Click";
 //BA.debugLine="Dim b As Button = Sender";
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
_b = (anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
 //BA.debugLine="Log(b.Text)";
anywheresoftware.b4a.keywords.Common.LogImpl("518153475",_b.getText(),0);
 //BA.debugLine="FillChat(b.Tag)";
_fillchat(BA.ObjectToString(_b.getTag()));
 //BA.debugLine="code_module.CurrentLayout = \"chat\"";
_code_module._currentlayout = "chat";
 //BA.debugLine="Scrollview1.ScrollPosition = offsetY";
_scrollview1.setScrollPosition(_offsety);
 //BA.debugLine="Scrollview1.FullScroll(True)";
_scrollview1.FullScroll(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="End Sub";
return "";
}
/**
 * Sends the typed message (flag1 SendPm). The progress dialog is hidden in JobDone, or in SendURL
 * when no request is sent.
 */
public String  _button_sendpm_click() throws Exception{
String _flag2 = "";
anywheresoftware.b4a.objects.StringUtils _su = null;
 //BA.debugLine="Private Sub button_sendpm_click";
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(ba,BA.ObjectToCharSequence(_auto_update._loc._localize("\u0644\u0637\u0641\u0627 \u0645\u0646\u062a\u0638\u0631 \u0628\u0627\u0634\u06cc\u062f")+"..."));
 //BA.debugLine="DateTime.TimeFormat = \"HH:mm\"";
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm");
 //BA.debugLine="DateTime.DateFormat = \"yyyy/MM/dd\"";
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy/MM/dd");
// Normalises the message inside the text box itself, so the copy JobDone saves on SendPmOk matches
// the encoded text that was sent, because JobDone rereads text_pm. An empty box is still sent.
_text_pm.setText(BA.ObjectToCharSequence(_text_pm.getText().trim().replace("\u06cc","\u064a")));
 //BA.debugLine="Dim Flag2 As String";
_flag2 = "";
 //BA.debugLine="Flag2 = \"type_e=\"&code_module.type_shakhs&\"id_d=\"&id_e& _ 			\"type_d=\"&type_e&\"pm=\"&text_pm.Text.Trim";
_su = new anywheresoftware.b4a.objects.StringUtils();
// Only the message text is URL-encoded as UTF-8. The other flag2 parts are joined raw with no
// separators, as in FillChat's UpdatePm request.
_flag2 = "type_e="+_code_module._type_shakhs+"id_d="+_id_e+"type_d="+_type_e+"pm="+_su.EncodeUrl(_text_pm.getText().trim(),"UTF8");
_sendurl("DriverID0="+_code_module._namecarbar+"&longitude0="+BA.NumberToString(_aac_gps._longitudegps)+"&latitude0="+BA.NumberToString(_aac_gps._latitudegps)+"&altitude0="+_code_module._version+"&Date0="+anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"&Time0="+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"&flag1=SendPm&flag2="+_flag2);
 //BA.debugLine="End Sub";
return "";
}
/**
 * Resets the layout cursors, ids and file name, and gives each view field a new wrapper.
 * innerInitialize runs it before Initialize's own body.
 */
public String  _class_globals() throws Exception{
 //BA.debugLine="Sub Class_Globals";
_timer1 = new anywheresoftware.b4a.objects.Timer();
_btn_left = 0;
_btn_top = 0;
_offsety = 0;
_bwidth = 0;
_bheight = 0;
_btn_index = 0;
_cnv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_toast = new www.taxiirn.ir.aac_taxi.customtoast();
_scrollview1 = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_text_pm = new anywheresoftware.b4a.objects.EditTextWrapper();
_list_newpm = new anywheresoftware.b4a.objects.ListViewWrapper();
_panel2 = new anywheresoftware.b4a.objects.PanelWrapper();
_panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
_id_e = "";
_id_d = "";
_type_e = "";
_type_d = "";
_filename_payam = "";
_button_sendpm = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img_back = new anywheresoftware.b4a.objects.ImageViewWrapper();
_lbl_khane = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_contact = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_refresh = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="End Sub";
return "";
}
/**
 * Starts FillChat. It runs synchronously until its first Sleep(0), which is reached only when a
 * matching record is found, or to its end if none match, and then this method returns.
 */
public void  _fillchat(String _rawstring) throws Exception{
ResumableSub_FillChat rsub = new ResumableSub_FillChat(this,_rawstring);
rsub.resume(ba, null);
}
/**
 * Turns the contact part of a ListContact reply into records in payamcontact.afr, then redraws the
 * contact list from that file. The old file is deleted first, so the file holds only this reply's
 * contacts. Any exception, including one from a malformed record, ends in a toast message, and
 * showsavecontact is then skipped.
 */
public String  _fillcontact(String _contact) throws Exception{
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _f = null;
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _f1 = null;
String _contactid = "";
String _name = "";
 //BA.debugLine="Sub FillContact (contact As String)";
 //BA.debugLine="Try";
try { //BA.debugLine="filename_payam = \"payamcontact.afr\"";
_filename_payam = "payamcontact.afr";
 //BA.debugLine="Dim f,f1 As RandomAccessFile";
_f = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_f1 = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
 //BA.debugLine="If File.Exists(code_module.app_path,filename_payam) Then";
if (anywheresoftware.b4a.keywords.Common.File.Exists(_code_module._app_path,_filename_payam)) { 
 //BA.debugLine="File.Delete(code_module.app_path,filename_payam)";
anywheresoftware.b4a.keywords.Common.File.Delete(_code_module._app_path,_filename_payam);
 };
 //BA.debugLine="f1.Initialize(code_module.app_path,filename_payam,False)";
_f1.Initialize(_code_module._app_path,_filename_payam,anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="btn_index = 0";
_btn_index = (int) (0);
 //BA.debugLine="Do While contact.Contains(\"(/ id=\")";
while (_contact.contains("(/ id=")) {
// Each pass consumes the first record. contactid is the text after the first 'id=' up to the first
// '/)'. For '(/ id=12name=Ntype=T/)' that is '12name=Ntype=T'. The replacements turn it into '12 #
// N : T', and the tag into ' >12 # N : T . ', the form FillChat parses. The loop ends once no '(/
// id=' remains.
_contactid = "";
_name = "";
 //BA.debugLine="contactid = contact.SubString2(contact.IndexOf(\"id=\")+3,contact.IndexOf(\"/)\"))";
_contactid = _contact.substring(_contact.indexOf("id=")+3,_contact.indexOf("/)"));
 //BA.debugLine="contactid = contactid.Replace(\"name=\",\" # \").Replace(\"type=\",\" : \")";
_contactid = _contactid.replace("name="," # ").replace("type="," : ");
 //BA.debugLine="name = \" >\" & contactid & \" . \"";
_name = " >"+_contactid+" . ";
// The display string gets a fixed prefix, a wider ' : ' separator and a fixed label in place of '
// # ', and two fixed substrings are removed. showsavecontact later splits on that same label, so a
// record without 'name=' has no name part to show.
_contactid = "\u06a9\u062f : "+_contactid.replace(" : ","  ").replace(" # ","   \u0646\u0627\u0645: ").replace("\u0631\u0627\u0646\u0646\u062f\u0647","").replace("\u0622\u0698\u0627\u0646\u0633","");
 //BA.debugLine="btn_index = btn_index + 1";
_btn_index = (int) (_btn_index+1);
 //BA.debugLine="contact = contact.SubString(contact.IndexOf(\"/)\")+2)";
_contact = _contact.substring(_contact.indexOf("/)")+2);
// After the same code-point swap, each record is appended at the current file size, so the file
// keeps the reply's order. id stores the 1-based btn_index as text.
_contactid = _contactid.replace("\u06cc","\u064a");
 //BA.debugLine="code_module.record_payam_contact.String1 = contactid";
_code_module._record_payam_contact.String1 = _contactid;
 //BA.debugLine="code_module.record_payam_contact.Tag1 = name";
_code_module._record_payam_contact.Tag1 = _name;
 //BA.debugLine="code_module.record_payam_contact.id = btn_index";
_code_module._record_payam_contact.id = BA.NumberToString(_btn_index);
 //BA.debugLine="f1.WriteObject(code_module.record_payam_contact,True,f1.Size)";
_f1.WriteObject((Object)(_code_module._record_payam_contact),anywheresoftware.b4a.keywords.Common.True,_f1.getSize());
 }
;
 //BA.debugLine="f1.Close";
_f1.Close();
 //BA.debugLine="showsavecontact";
_showsavecontact();
 } 
       catch (Exception e25) {
			ba.setLastException(e25);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_auto_update._loc._localize("\u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u062d\u0627\u0641\u0638\u0647 \u0643\u0627\u0631\u062a \u0627\u0645\u0643\u0627\u0646 \u067e\u0630\u06cc\u0631 \u0646\u06cc\u0633\u062a")),anywheresoftware.b4a.keywords.Common.True);
 };
 //BA.debugLine="End Sub";
return "";
}
/**
 * Follows the same flow as FillContact for a HomePm reply: the records go to a freshly deleted
 * payamhome.afr, and showsavehome then redraws the list. It also sets the layout to 'homepm'. Each
 * record needs id_e before text=, and then time_e=, date_e= and count= in that order before its
 * '/)'. Otherwise a substring throws and a toast message appears.
 */
public String  _fillhome(String _rawstring) throws Exception{
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _fhome = null;
String _contactid = "";
String _name = "";
String _str = "";
String _saat = "";
String _tarikh = "";
String _tedad = "";
 //BA.debugLine="Sub FillHome (rawstring As String)";
 //BA.debugLine="Try";
try { //BA.debugLine="code_module.currentlayout = \"homepm\"";
_code_module._currentlayout = "homepm";
 //BA.debugLine="btn_index = 0";
_btn_index = (int) (0);
 //BA.debugLine="btn_index = 0";
_btn_index = (int) (0);
 //BA.debugLine="filename_payam = \"payamhome.afr\"";
_filename_payam = "payamhome.afr";
 //BA.debugLine="If File.Exists(code_module.app_path,filename_payam) Then";
if (anywheresoftware.b4a.keywords.Common.File.Exists(_code_module._app_path,_filename_payam)) { 
 //BA.debugLine="File.Delete(code_module.app_path,filename_payam)";
anywheresoftware.b4a.keywords.Common.File.Delete(_code_module._app_path,_filename_payam);
 };
 //BA.debugLine="Dim fhome As RandomAccessFile";
_fhome = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
 //BA.debugLine="fhome.Initialize(code_module.app_path,filename_payam,False)";
_fhome.Initialize(_code_module._app_path,_filename_payam,anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="Do While rawstring.Contains(\"(/ id_e=\")";
while (_rawstring.contains("(/ id_e=")) {
// For '(/ id_e=7name=Ntype_e=Ttext=hitime_e=Hdate_e=Dcount=3/)', contactid becomes '7 # N : T' and
// the tag ' >7 # N : T . '. saat is 'H', tarikh 'D', tedad '3', and the preview 'hi'. The indexOf
// calls on rawstring find the current record because each pass cuts rawstring after that record's
// '/)'.
_contactid = "";
_name = "";
_str = "";
 //BA.debugLine="str = rawstring.SubString2(rawstring.IndexOf(\"id_e=\"),rawstring.IndexOf(\"/)\"))";
_str = _rawstring.substring(_rawstring.indexOf("id_e="),_rawstring.indexOf("/)"));
 //BA.debugLine="str = str.Replace(\"name=\",\" # \").Replace(\"type_e=\",\" : \")";
_str = _str.replace("name="," # ").replace("type_e="," : ");
 //BA.debugLine="Contactid = str.SubString2(str.IndexOf(\"id_e=\")+5,str.IndexOf(\"text=\"))";
_contactid = _str.substring(_str.indexOf("id_e=")+5,_str.indexOf("text="));
 //BA.debugLine="name = \" >\" & Contactid & \" . \"";
_name = " >"+_contactid+" . ";
_contactid = ("\u06a9\u062f : "+_contactid.replace(" : ","  ").replace(" # ","   \u0646\u0627\u0645: ").replace("\u0631\u0627\u0646\u0646\u062f\u0647","").replace("\u0622\u0698\u0627\u0646\u0633","")).replace("\u06cc","\u064a");
 //BA.debugLine="saat = rawstring.SubString2(rawstring.IndexOf(\"time_e=\") + 7 , rawstring.IndexOf(\"date_e=\"))";
_saat = _rawstring.substring(_rawstring.indexOf("time_e=")+7,_rawstring.indexOf("date_e="));
 //BA.debugLine="tarikh = rawstring.SubString2(rawstring.IndexOf(\"date_e=\") + 7 , rawstring.IndexOf(\"count=\"))";
_tarikh = _rawstring.substring(_rawstring.indexOf("date_e=")+7,_rawstring.indexOf("count="));
 //BA.debugLine="tedad = rawstring.SubString2(rawstring.IndexOf(\"count=\") + 6 , rawstring.IndexOf(\"/)\"))";
_tedad = _rawstring.substring(_rawstring.indexOf("count=")+6,_rawstring.indexOf("/)"));
 //BA.debugLine="str = rawstring.SubString2(rawstring.IndexOf(\"text=\"), rawstring.IndexOf(\"time_e=\"))";
_str = _rawstring.substring(_rawstring.indexOf("text="),_rawstring.indexOf("time_e="));
// Builds the preview: removes the 'text=' key and every occurrence of the letters AM and PM, and
// applies the same code-point swap as the other text paths.
_str = _str.replace("text=","").replace("time_e="," ").replace("date_e="," ").replace("count="," \u062a\u0639\u062f\u0627\u062f : ").replace("AM","").replace("PM","").replace("\u06cc","\u064a");
 //BA.debugLine="btn_index = btn_index + 1";
_btn_index = (int) (_btn_index+1);
 //BA.debugLine="rawstring   = rawstring.SubString(rawstring.IndexOf(\"/)\")+2)";
_rawstring = _rawstring.substring(_rawstring.indexOf("/)")+2);
 //BA.debugLine="code_module.record_payam_home.id = btn_index";
_code_module._record_payam_home.id = BA.NumberToString(_btn_index);
// String1 feeds the name and code buttons in showsavehome, String2 the one-line preview, saat and
// Tarikh the time row, and Tedad the unread badge. user_read starts as False for every record
// written here.
_code_module._record_payam_home.String1 = _contactid;
_code_module._record_payam_home.String2 = _str;
 //BA.debugLine="code_module.record_payam_home.saat = saat";
_code_module._record_payam_home.saat = _saat;
 //BA.debugLine="code_module.record_payam_home.Tarikh = tarikh";
_code_module._record_payam_home.Tarikh = _tarikh;
 //BA.debugLine="code_module.record_payam_home.Tag1 = name";
_code_module._record_payam_home.Tag1 = _name;
 //BA.debugLine="code_module.record_payam_home.Tedad = tedad";
_code_module._record_payam_home.Tedad = _tedad;
 //BA.debugLine="code_module.record_payam_home.user_read = False";
_code_module._record_payam_home.user_read = anywheresoftware.b4a.keywords.Common.False;
 //BA.debugLine="fhome.WriteObject(code_module.record_payam_home,True,fhome.Size)";
_fhome.WriteObject((Object)(_code_module._record_payam_home),anywheresoftware.b4a.keywords.Common.True,_fhome.getSize());
 }
;
 //BA.debugLine="fhome.Close";
_fhome.Close();
 //BA.debugLine="showsavehome";
_showsavehome();
 } 
       catch (Exception e38) {
			ba.setLastException(e38);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_auto_update._loc._localize("\u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u062d\u0627\u0641\u0638\u0647 \u0643\u0627\u0631\u062a \u0627\u0645\u0643\u0627\u0646 \u067e\u0630\u06cc\u0631 \u0646\u06cc\u0633\u062a")),anywheresoftware.b4a.keywords.Common.True);
 };
 //BA.debugLine="End Sub";
return "";
}
/**
 * CallSubDelayed queues ClosePayam on p1 to run after this click event has returned.
 */
public String  _img_back_click() throws Exception{
 //BA.debugLine="Private Sub img_back_Click";
 //BA.debugLine="CallSubDelayed (p1,\"ClosePayam\")";
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,(Object)(_p1.getObject()),"ClosePayam");
 //BA.debugLine="End Sub";
return "";
}
/**
 * Must run before the other subs, because innerInitialize creates the BA that the layout, timer
 * and percentage sizes need. The 1000 ms timer starts ticking at once. cnv is bound to the root
 * panel for text measuring, and the toast helper gets the same panel converted to an activity
 * wrapper.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _panel) throws Exception{
innerInitialize(_ba);
 //BA.debugLine="Sub Initialize (Panel As Panel)";
 //BA.debugLine="Panel.LoadLayout(\"PayamAAC\")";
_panel.LoadLayout("PayamAAC",ba);
 //BA.debugLine="Panel.SetBackgroundImageNew(LoadBitmapSample(File.DirAssets,\"background_service.png\",100%x,100%y))";
_panel.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"background_service.png",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)).getObject()));
 //BA.debugLine="Timer1.Initialize(\"Timer1\",1000)";
_timer1.Initialize(ba,"Timer1",(long) (1000));
 //BA.debugLine="Timer1.Enabled = True";
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="cnv.Initialize(Panel)";
_cnv.Initialize((android.view.View)(_panel.getObject()));
 //BA.debugLine="toast.Initialize(Panel)";
_toast._initialize(ba,(anywheresoftware.b4a.objects.ActivityWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ActivityWrapper(), (anywheresoftware.b4a.BALayout)(_panel.getObject())));
 //BA.debugLine="End Sub";
return "";
}
/**
 * JobDone calls this with True on each successful reply. No call in this class passes False.
 */
public String  _internet_connected(boolean _connected) throws Exception{
 //BA.debugLine="Sub Internet_Connected (Connected As Boolean)";
 //BA.debugLine="If Connected Then";
if (_connected) { 
 //BA.debugLine="code_module.Internetconnected = True";
_code_module._internetconnected = anywheresoftware.b4a.keywords.Common.True;
 }else {
 //BA.debugLine="code_module.Internetconnected = False";
_code_module._internetconnected = anywheresoftware.b4a.keywords.Common.False;
 };
 //BA.debugLine="End Sub";
return "";
}
/**
 * Handles every reply from SendURL, routed here by callSub. A successful reply must contain
 * 'TimeServer' followed by 'DateServer'. The part before 'TimeServer' is tested for each marker
 * below in turn, so one reply can trigger several branches. A reply without 'TimeServer' shows a
 * toast message and clears chk_serverv. A failed job hides the progress dialog and shows another
 * toast. The job is released at the end.
 */
public String  _jobdone(www.taxiirn.ir.aac_taxi.httpjob _job) throws Exception{
String _str = "";
String _str1 = "";
String _msg = "";
anywheresoftware.b4a.objects.LabelWrapper _b0 = null;
anywheresoftware.b4a.objects.LabelWrapper _b1 = null;
anywheresoftware.b4a.objects.LabelWrapper _b2 = null;
long _h1 = 0L;
int _lineheight = 0;
 //BA.debugLine="Sub JobDone(job As HttpJob)";
 //BA.debugLine="If job.Success Then";
if (_job._success) { 
 //BA.debugLine="str1 = job.GetString";
_str1 = _job._getstring();
 //BA.debugLine="Internet_Connected(True)";
_internet_connected(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="ProgressDialogHide";
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 //BA.debugLine="If str1.Contains(\"TimeServer\") Then";
if (_str1.contains("TimeServer")) { 
if (_str1.contains("TimeServer")) { 
 //BA.debugLine="code_module.TimeServer = str1.SubString2(str1.IndexOf(\"TimeServer\")+10,str1.IndexOf(\"DateServer\")).Trim";
_code_module._timeserver = _str1.substring(_str1.indexOf("TimeServer")+10,_str1.indexOf("DateServer")).trim();
 };
 //BA.debugLine="If str1.Contains(\"DateServer\") Then";
if (_str1.contains("DateServer")) { 
 //BA.debugLine="code_module.DateServer = str1.SubString(str1.IndexOf(\"DateServer\")+10).Trim";
_code_module._dateserver = _str1.substring(_str1.indexOf("DateServer")+10).trim();
 };
 //BA.debugLine="str = str1.SubString2(0,str1.IndexOf(\"TimeServer\"))";
_str = _str1.substring((int) (0),_str1.indexOf("TimeServer"));
 //BA.debugLine="code_module.chk_serverv = True";
_code_module._chk_serverv = anywheresoftware.b4a.keywords.Common.True;
// 'ListContact' and 'HomePm' pass the whole prefix to the fill methods, which find their own
// records by '(/ id=' and '(/ id_e='.
if (_str.contains("ListContact")) { 
_fillcontact(_str);
 };
if (_str.contains("SendPm")) { 
 };
if (_str.contains("HomePm")) { 
_fillhome(_str);
 };
// 'SendPmOk' stores the text in text_pm through savenewpm, in the '(/id=0 ... name_e=me/)' form
// that FillChat treats as outgoing. It then draws a bubble, taken from
// code_module.record_payam_header rather than from msg, with FillChat's geometry and appended at
// offsety. msg reads text_pm before the box is cleared below, so that order must stay.
if (_str.contains("SendPmOk")) { 
_code_module._playringer(ba,(int) (6));
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm");
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy/MM/dd");
_msg = "(/id=0"+" id_e="+_id_e+"type_e="+_type_e+"text="+_text_pm.getText()+"time="+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"date="+anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"name_e=me/)";
_code_module._savenewpm(ba,_msg);
_b0 = new anywheresoftware.b4a.objects.LabelWrapper();
_b0.Initialize(ba,"Label");
_b0.setTextSize((float) (12));
_b0.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_b0.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (66),(int) (139),(int) (202)));
_b0.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (255),(int) (255)));
_b0.setTypeface((android.graphics.Typeface)(_code_module._iransansmobile_bold.getObject()));
if (_code_module._record_payam_header.id.trim().equals("0") && _code_module._record_payam_header.name_e.trim().equals("me")) { 
_btn_left = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (99),ba)-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),ba));
_b0.setText(BA.ObjectToCharSequence(_code_module._en2fa(ba,_code_module._namecarbar)));
 }else {
_btn_left = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),ba));
_b0.setText(BA.ObjectToCharSequence(_code_module._en2fa(ba,_id_e)));
 };
_scrollview1.getPanel().AddView((android.view.View)(_b0.getObject()),_btn_left,_offsety,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),ba));
_b1 = new anywheresoftware.b4a.objects.LabelWrapper();
_b1.Initialize(ba,"Label");
_b1.setTextSize((float) (15));
_b1.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.TOP);
_b1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (50),(int) (50),(int) (50)));
_b1.setTypeface((android.graphics.Typeface)(_code_module._iransansmobile.getObject()));
_b1.setText(BA.ObjectToCharSequence(" "+_code_module._record_payam_header.text.trim()+" "));
_b1.setText(BA.ObjectToCharSequence(_b1.getText().replace("\u06cc","\u064a")));
_b1.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_b1.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (4),ba),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (4),ba),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))});
if (_code_module._record_payam_header.id.trim().equals("0") && _code_module._record_payam_header.name_e.trim().equals("me")) { 
_btn_left = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)*0.1-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))-_bwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
_b1.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (250),(int) (250),(int) (250)));
_b1.setGravity((int) (2));
 }else {
_b1.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (218),(int) (255),(int) (177)));
_btn_left = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),ba)+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),ba));
_b1.setGravity((int) (2));
 };
_scrollview1.getPanel().AddView((android.view.View)(_b1.getObject()),_btn_left,(int) (_offsety+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),_bwidth,_bheight);
// Uses the same sizing as FillChat states 27 to 45: the text width at size 16 clamped to
// 30%x–70%x, then the wrapped height plus 20dip.
_h1 = (long) (_cnv.MeasureStringWidth(_b1.getText(),(android.graphics.Typeface)(_code_module._iransansmobile.getObject()),(float) (16)));
if (_h1>anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),ba)) { 
_h1 = (long) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),ba));
 };
if (_h1<anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),ba)) { 
_h1 = (long) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),ba));
 };
_b1.setWidth((int) (_h1));
if (_code_module._record_payam_header.id.trim().equals("0") && _code_module._record_payam_header.name_e.trim().equals("me")) { 
_b1.setLeft((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-_b1.getWidth()-(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),ba)+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),ba))));
 }else {
_b1.setLeft((int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)*0.1+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))));
 };
_lineheight = new anywheresoftware.b4a.objects.StringUtils().MeasureMultilineTextHeight((android.widget.TextView)(_b1.getObject()),BA.ObjectToCharSequence(_b1.getText()));
_b1.setHeight((int) (_lineheight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
if (_code_module._record_payam_header.id.trim().equals("0") && _code_module._record_payam_header.name_e.trim().equals("me")) { 
_b1.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"chat-right.png",_b1.getWidth(),_b1.getHeight()).getObject()));
_b0.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sabz.png",_b0.getWidth(),_b0.getHeight()).getObject()));
 }else {
_b1.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"chat.png",_b1.getWidth(),_b1.getHeight()).getObject()));
_b0.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ghermez.png",_b0.getWidth(),_b0.getHeight()).getObject()));
 };
// The badge bottom is aligned with the bubble bottom and the time label goes 5dip below it.
// offsety and the panel height then advance as in FillChat's state 57.
_b0.setTop((int) (_b1.getHeight()+_b1.getTop()-_b0.getHeight()));
_b2 = new anywheresoftware.b4a.objects.LabelWrapper();
_b2.Initialize(ba,"Label");
_b2.setTextSize((float) (10));
_b2.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_b2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (150),(int) (150),(int) (150)));
_b2.setTypeface((android.graphics.Typeface)(_code_module._iransansmobile_light.getObject()));
_b2.setText(BA.ObjectToCharSequence(_code_module._record_payam_header.time));
_scrollview1.getPanel().AddView((android.view.View)(_b2.getObject()),_btn_left,(int) (_b1.getTop()+_b1.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),_bwidth,_bheight);
if (_code_module._record_payam_header.id.trim().equals("0") && _code_module._record_payam_header.name_e.trim().equals("me")) { 
_b2.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
_b2.setLeft((int) (_b1.getLeft()+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),ba)));
 }else {
_b2.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_b2.setLeft((int) (_b1.getLeft()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),ba)));
 };
_b2.setHeight((int) ((long) (_cnv.MeasureStringHeight(_b2.getText(),(android.graphics.Typeface)(_code_module._iransansmobile_light.getObject()),(float) (10)))*2L));
_b2.setWidth(_b1.getWidth());
_offsety = (int) (_offsety+_b1.getHeight()+_b2.getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),ba));
_scrollview1.getPanel().setHeight((int) (_offsety+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),ba)));
_scrollview1.setScrollPosition(_scrollview1.getPanel().getHeight());
_code_module._record_payam_header.id_e = "";
 //BA.debugLine="text_pm.Text = \"\"";
_text_pm.setText(BA.ObjectToCharSequence(""));
 //BA.debugLine="code_module.record_payam_header.id_e = \"\"";
_code_module._record_payam_header.id_e = "";
 //BA.debugLine="Scrollview1.ScrollPosition = offsetY";
_scrollview1.setScrollPosition(_offsety);
 };
// '(/Update' cuts the reply after its first '/)'. The PAYAM extraction below ends at the first
// '/)' that remains, so no other '/)' may come before 'PAYAM(/' in what is left.
if (_str.contains("(/Update")) { 
_str = _str.substring(_str.indexOf("/)")+2);
 };
if (_str.contains("PAYAM(/id")) { 
// 'PAYAM(/' is 7 characters long, so the saved string starts at the record body and gets its '/)'
// back. '..PAYAM(/id=5 name_e=x/)..' yields 'id=5 name_e=x/)'.
_code_module._savenewpm(ba,_str.substring(_str.indexOf("PAYAM(/")+7,_str.indexOf("/)"))+"/)");
 };
// 'SendPmFail' and 'error' each show their own toast message, tested independently of the markers
// above.
if (_str.contains("SendPmFail")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_auto_update._loc._localize("\u062e\u0637\u0627 \u062f\u0631 \u0627\u0631\u0633\u0627\u0644 \u067e\u06cc\u0627\u0645")),anywheresoftware.b4a.keywords.Common.True);
 };
if (_str.contains("error")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_auto_update._loc._localize("\u062e\u0637\u0627 \u062f\u0631 \u0627\u0631\u062a\u0628\u0627\u0637")),anywheresoftware.b4a.keywords.Common.True);
 };
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_auto_update._loc._localize("\u0633\u0631\u0648\u0631 \u0642\u0637\u0639 \u0627\u0633\u062a")),anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="code_module.chk_serverv = False";
_code_module._chk_serverv = anywheresoftware.b4a.keywords.Common.False;
 };
 }else {
 //BA.debugLine="ProgressDialogHide";
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_auto_update._loc._localize("\u062e\u0637\u0627 \u062f\u0631 \u067e\u0627\u0633\u062e \u0627\u06cc\u0646\u062a\u0631\u0646\u062a")),anywheresoftware.b4a.keywords.Common.True);
 };
 //BA.debugLine="job.Release";
_job._release();
 //BA.debugLine="End Sub";
return "";
}
/**
 * Redraws the contacts saved by the last ListContact reply without contacting the server. Refresh
 * fetches a new list while this layout is active.
 */
public String  _lbl_contact_click() throws Exception{
 //BA.debugLine="Private Sub lbl_Contact_Click";
 //BA.debugLine="code_module.CurrentLayout = \"contact\"";
_code_module._currentlayout = "contact";
 //BA.debugLine="showsavecontact";
_showsavecontact();
 //BA.debugLine="End Sub";
return "";
}
/**
 * Shows the saved home list at once, then asks the server for a fresh one. The HomePm reply goes
 * through FillHome, which rewrites payamhome.afr and redraws the list. Here flag2 is only
 * type_shakhs.
 */
public String  _lbl_khane_click() throws Exception{
String _flag2 = "";
 //BA.debugLine="Private Sub lbl_Khane_Click";
 //BA.debugLine="code_module.CurrentLayout = \"homepm\"";
_code_module._currentlayout = "homepm";
 //BA.debugLine="showsavehome";
_showsavehome();
 //BA.debugLine="DateTime.TimeFormat = \"HH:mm\"";
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm");
 //BA.debugLine="DateTime.DateFormat = \"yyyy/MM/dd\"";
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy/MM/dd");
 //BA.debugLine="Dim Flag2 As String";
_flag2 = "";
 //BA.debugLine="Flag2 = code_module.type_shakhs";
_flag2 = _code_module._type_shakhs;
_sendurl("DriverID0="+_code_module._namecarbar+"&longitude0="+BA.NumberToString(_aac_gps._longitudegps)+"&latitude0="+BA.NumberToString(_aac_gps._latitudegps)+"&altitude0="+_code_module._version+"&Date0="+anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"&Time0="+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"&flag1=HomePm&flag2="+_flag2);
 //BA.debugLine="End Sub";
return "";
}
/**
 * Refreshes the active list. 'contact' sends a ListContact request and 'homepm' a HomePm request,
 * each after showing the progress dialog that JobDone or SendURL later hides. In the 'chat' layout
 * nothing is sent.
 */
public String  _lbl_refresh_click() throws Exception{
String _flag2 = "";
 //BA.debugLine="Private Sub lbl_Refresh_Click";
 //BA.debugLine="If code_module.currentlayout = \"contact\" Then";
if ((_code_module._currentlayout.equals("contact"))) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(ba,BA.ObjectToCharSequence(_auto_update._loc._localize("\u0644\u0637\u0641\u0627 \u0645\u0646\u062a\u0638\u0631 \u0628\u0627\u0634\u06cc\u062f")+"..."));
 //BA.debugLine="DateTime.TimeFormat = \"HH:mm\"";
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm");
 //BA.debugLine="DateTime.DateFormat = \"yyyy/MM/dd\"";
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy/MM/dd");
 //BA.debugLine="If code_module.defaultcodetaxi = \"900001\" Or code_module.defaultcodetaxi = \"900009\" Or code_module.defaultcodetaxi = \"900010\" Then";
if ((_code_module._defaultcodetaxi.equals("900001") || _code_module._defaultcodetaxi.equals("900009") || _code_module._defaultcodetaxi.equals("900010"))) { 
_sendurl("DriverID0="+_code_module._namecarbar+"&longitude0="+BA.NumberToString(_aac_gps._longitudegps)+"&latitude0="+BA.NumberToString(_aac_gps._latitudegps)+"&altitude0="+_code_module._version+"&Date0="+anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"&Time0="+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"&flag1=ListContact&flag2="+_code_module._type_shakhs);
 }else {
_sendurl("DriverID0="+_code_module._namecarbar+"&longitude0="+BA.NumberToString(_aac_gps._longitudegps)+"&latitude0="+BA.NumberToString(_aac_gps._latitudegps)+"&altitude0="+_code_module._version+"&Date0="+anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"&Time0="+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"&flag1=ListContact&flag2="+_code_module._type_shakhs);
 };
 };
 //BA.debugLine="If code_module.currentlayout = \"homepm\" Then";
if ((_code_module._currentlayout.equals("homepm"))) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(ba,BA.ObjectToCharSequence(_auto_update._loc._localize("\u0644\u0637\u0641\u0627 \u0645\u0646\u062a\u0638\u0631 \u0628\u0627\u0634\u06cc\u062f")+"..."));
 //BA.debugLine="DateTime.TimeFormat = \"HH:mm\"";
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm");
 //BA.debugLine="DateTime.DateFormat = \"yyyy/MM/dd\"";
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy/MM/dd");
 //BA.debugLine="Dim Flag2 As String";
_flag2 = "";
 //BA.debugLine="Flag2 = code_module.type_shakhs";
_flag2 = _code_module._type_shakhs;
_sendurl("DriverID0="+_code_module._namecarbar+"&longitude0="+BA.NumberToString(_aac_gps._longitudegps)+"&latitude0="+BA.NumberToString(_aac_gps._latitudegps)+"&altitude0="+_code_module._version+"&Date0="+anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"&Time0="+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"&flag1=HomePm&flag2="+_flag2);
 };
 //BA.debugLine="End Sub";
return "";
}
/**
 * Only logs the trimmed value.
 */
public String  _list_contact_itemclick(int _position,Object _value) throws Exception{
String _c = "";
 //BA.debugLine="Private Sub list_Contact_ItemClick (Position As Int, Value As Object)";
 //BA.debugLine="Dim c As String";
_c = "";
 //BA.debugLine="c = \"\"";
_c = "";
 //BA.debugLine="c = Value.As(String).Trim";
_c = BA.ObjectToString(_value).trim();
 //BA.debugLine="Log(c)";
anywheresoftware.b4a.keywords.Common.LogImpl("518284549",_c,0);
 //BA.debugLine="End Sub";
return "";
}
/**
 * Only logs the list's tag and the trimmed value.
 */
public String  _list_newpm_itemclick(int _position,Object _value) throws Exception{
String _c = "";
 //BA.debugLine="Private Sub list_newpm_ItemClick (Position As Int, Value As Object)";
 //BA.debugLine="Dim c As String";
_c = "";
 //BA.debugLine="c = Value.As(String).Trim";
_c = BA.ObjectToString(_value).trim();
 //BA.debugLine="Log(list_newpm.Tag)";
anywheresoftware.b4a.keywords.Common.LogImpl("518350084",BA.ObjectToString(_list_newpm.getTag()),0);
 //BA.debugLine="Log(c)";
anywheresoftware.b4a.keywords.Common.LogImpl("518350085",_c,0);
 //BA.debugLine="End Sub";
return "";
}
/**
 * On the home list, Back calls setnullview and returns False, leaving the key to the caller. Back
 * anywhere else hides the transcript and returns to the home list through lbl_Khane_Click. Every
 * other path, including any key other than Back, returns True.
 */
public boolean  _parent_keypress(int _keycode) throws Exception{
 //BA.debugLine="public Sub Parent_KeyPress (KeyCode As Int) As Boolean";
 //BA.debugLine="If KeyCode = KeyCodes.KEYCODE_BACK Then";
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
 //BA.debugLine="If code_module.currentlayout.Equals(\"homepm\") Then";
if (_code_module._currentlayout.equals("homepm")) { 
 //BA.debugLine="setnullview";
_setnullview();
 //BA.debugLine="Return False";
return anywheresoftware.b4a.keywords.Common.False;
 }else {
 //BA.debugLine="Scrollview1.Visible = False";
_scrollview1.setVisible(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="lbl_Khane_Click";
_lbl_khane_click();
 };
 };
 //BA.debugLine="Return True";
return anywheresoftware.b4a.keywords.Common.True;
}
public String  _parent_pause(boolean _previouslyfocused) throws Exception{
 //BA.debugLine="public Sub Parent_Pause (PreviouslyFocused As Boolean)";
 //BA.debugLine="End Sub";
return "";
}
/**
 * Sends a HomePm request and then calls lbl_Khane_Click, which redraws the saved home list and
 * sends a second HomePm request.
 */
public String  _parent_resume() throws Exception{
String _flag2 = "";
 //BA.debugLine="public Sub Parent_Resume";
 //BA.debugLine="DateTime.TimeFormat = \"HH:mm\"";
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm");
 //BA.debugLine="DateTime.DateFormat = \"yyyy/MM/dd\"";
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy/MM/dd");
 //BA.debugLine="Dim Flag2 As String";
_flag2 = "";
 //BA.debugLine="Flag2 = code_module.type_shakhs";
_flag2 = _code_module._type_shakhs;
_sendurl("DriverID0="+_code_module._namecarbar+"&longitude0="+BA.NumberToString(_aac_gps._longitudegps)+"&latitude0="+BA.NumberToString(_aac_gps._latitudegps)+"&altitude0="+_code_module._version+"&Date0="+anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"&Time0="+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"&flag1=HomePm&flag2="+_flag2);
 //BA.debugLine="lbl_Khane_Click";
_lbl_khane_click();
 //BA.debugLine="End Sub";
return "";
}
public String  _sendurl(String _url) throws Exception{
// Every request in this class passes through here. The job is named 'main' with this class as its
// target, so its completion reaches JobDone through callSub. The full URL is url_str plus the
// trimmed query with spaces turned into %20, and it is also kept in code_module.aac_var. This
// method returns before any reply arrives.
anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper _ss1 = null;
String _wifi_ip = "";
String _ip = "";
boolean _chk_status = false;
www.taxiirn.ir.aac_taxi.httpjob _job = null;
 //BA.debugLine="Sub SendURL(Url As String)";
 //BA.debugLine="Try";
try { //BA.debugLine="Dim ss1 As ServerSocket";
// The server socket is opened on port 21341 only to read the device IPs and is closed right away.
// The network counts as up if either IP is not 127.0.0.1. If Initialize fails, for example because
// the port is taken, the catch hides the progress dialog, shows the toast and nothing is sent.
_ss1 = new anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper();
 //BA.debugLine="ss1.Initialize(21341,\"Net\")";
_ss1.Initialize(ba,(int) (21341),"Net");
 //BA.debugLine="ip = ss1.GetMyIP";
_ip = _ss1.GetMyIP();
 //BA.debugLine="wifi_ip = ss1.GetMyWifiIP";
_wifi_ip = _ss1.GetMyWifiIP();
 //BA.debugLine="ss1.Close";
_ss1.Close();
 //BA.debugLine="If (wifi_ip <> \"127.0.0.1\") Or (ip <> \"127.0.0.1\") Then";
if (((_wifi_ip.equals("127.0.0.1") == false) || (_ip.equals("127.0.0.1") == false))) { 
 //BA.debugLine="chk_status = True";
_chk_status = anywheresoftware.b4a.keywords.Common.True;
 }else {
 //BA.debugLine="chk_status = False";
_chk_status = anywheresoftware.b4a.keywords.Common.False;
 };
 //BA.debugLine="code_module.InternetStatus = \"WiFi_IP:\"&wifi_ip&\" Network_IP:\"&ip";
_code_module._internetstatus = "WiFi_IP:"+_wifi_ip+" Network_IP:"+_ip;
 //BA.debugLine="If chk_status Then";
if (_chk_status) { 
 //BA.debugLine="Dim job As HttpJob";
_job = new www.taxiirn.ir.aac_taxi.httpjob();
 //BA.debugLine="job.Initialize(\"main\",Me)";
_job._initialize(ba,"main",this);
 //BA.debugLine="code_module.aac_var = code_module.url_str&Url.Trim";
_code_module._aac_var = _code_module._url_str+_url.trim();
 //BA.debugLine="code_module.aac_var = code_module.aac_var.Replace(\" \",\"%20\")";
_code_module._aac_var = _code_module._aac_var.replace(" ","%20");
 //BA.debugLine="job.Download(code_module.aac_var)";
_job._download(_code_module._aac_var);
 }else {
 //BA.debugLine="ProgressDialogHide";
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_auto_update._loc._localize("\u0627\u0634\u06a9\u0627\u0644 \u062f\u0631 \u0628\u0631\u0642\u0631\u0627\u0631\u06cc \u0627\u06cc\u0646\u062a\u0631\u0646\u062a 4")),anywheresoftware.b4a.keywords.Common.False);
 };
 } 
       catch (Exception e25) {
			// An exception from the socket check or the job setup hides the progress dialog and
			// shows a toast message; the request is not retried.
			ba.setLastException(e25);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_auto_update._loc._localize("\u062e\u0637\u0627 \u062f\u0631 \u067e\u0627\u0633\u062e \u0627\u06cc\u0646\u062a\u0631\u0646\u062a")),anywheresoftware.b4a.keywords.Common.True);
 };
 //BA.debugLine="End Sub";
return "";
}
public String  _setnullview() throws Exception{
 //BA.debugLine="Public Sub setnullview";
 //BA.debugLine="End Sub";
return "";
}
/**
 * Builds the fixed parts of the loaded layout. Panel1 is a top bar with lbl_Refresh, lbl_Contact
 * and lbl_Khane from left to right and the close image at 81.1%x. Panel2 is a send bar that stays
 * hidden until a chat opens. Panel1.Height is set to the send bar height (8%y) before
 * Parent_Resume runs, because showsavehome, reached through it, places Scrollview1 just below
 * Panel1.
 */
public String  _show() throws Exception{
 //BA.debugLine="Public Sub Show";
 //BA.debugLine="code_module.CurrentLayout = \"homepm\"";
_code_module._currentlayout = "homepm";
 //BA.debugLine="text_pm.Color = Colors.RGB(250,250,250)";
_text_pm.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (250),(int) (250),(int) (250)));
 //BA.debugLine="button_sendpm.Width = 15%x";
_button_sendpm.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),ba));
 //BA.debugLine="button_sendpm.Gravity = Gravity.FILL";
_button_sendpm.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
 //BA.debugLine="button_sendpm.Top = 0dip";
_button_sendpm.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
 //BA.debugLine="Panel2.Height = 8%y";
_panel2.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),ba));
 //BA.debugLine="button_sendpm.Height = 8%y";
_button_sendpm.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),ba));
 //BA.debugLine="button_sendpm.SetBackgroundImageNew(LoadBitmapSample(File.DirAssets,\"send.png\",button_sendpm.Width,button_sendpm.Height))";
_button_sendpm.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"send.png",_button_sendpm.getWidth(),_button_sendpm.getHeight()).getObject()));
 //BA.debugLine="text_pm.Left = button_sendpm.Width";
_text_pm.setLeft(_button_sendpm.getWidth());
 //BA.debugLine="text_pm.Width = 100%x - button_sendpm.Width";
_text_pm.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-_button_sendpm.getWidth()));
 //BA.debugLine="text_pm.Top = 0dip";
_text_pm.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
 //BA.debugLine="text_pm.Height  = button_sendpm.Height";
_text_pm.setHeight(_button_sendpm.getHeight());
 //BA.debugLine="Panel1.Width = 100%x";
_panel1.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba));
 //BA.debugLine="img_back.Initialize(\"img_back\")";
_img_back.Initialize(ba,"img_back");
 //BA.debugLine="Panel1.AddView(img_back,81.1%x,0%y,20%x,8%y)";
_panel1.AddView((android.view.View)(_img_back.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (81.1),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),ba));
 //BA.debugLine="img_back.SetBackgroundImageNew(LoadBitmap(File.DirAssets,\"close.png\"))";
_img_back.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"close.png").getObject()));
 //BA.debugLine="img_back.Gravity = Gravity.FILL";
_img_back.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
 //BA.debugLine="lbl_Khane.Initialize(\"lbl_Khane\")";
_lbl_khane.Initialize(ba,"lbl_Khane");
 //BA.debugLine="lbl_Khane.Typeface = code_module.iransansmobile_bold";
_lbl_khane.setTypeface((android.graphics.Typeface)(_code_module._iransansmobile_bold.getObject()));
_lbl_khane.setGravity((int) (33));
 //BA.debugLine="lbl_Khane.TextSize = 16 + code_module.fontalignsize";
_lbl_khane.setTextSize((float) (16+_code_module._fontalignsize));
_lbl_khane.setText(BA.ObjectToCharSequence(_auto_update._loc._localize("\u062e\u0627\u0646\u0647")));
 //BA.debugLine="lbl_Khane.TextColor = Colors.RGB(246,249,245)";
_lbl_khane.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (246),(int) (249),(int) (245)));
 //BA.debugLine="lbl_Khane.Color = Colors.RGB(48,48,48)";
_lbl_khane.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (48),(int) (48),(int) (48)));
 //BA.debugLine="Panel1.AddView(lbl_Khane,54%x,0%y,27.1%x,8%y)";
_panel1.AddView((android.view.View)(_lbl_khane.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (54),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (27.1),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),ba));
 //BA.debugLine="lbl_Contact.Initialize(\"lbl_Contact\")";
_lbl_contact.Initialize(ba,"lbl_Contact");
 //BA.debugLine="lbl_Contact.Typeface = code_module.iransansmobile_bold";
_lbl_contact.setTypeface((android.graphics.Typeface)(_code_module._iransansmobile_bold.getObject()));
_lbl_contact.setGravity((int) (33));
 //BA.debugLine="lbl_Contact.TextSize = 16 + code_module.fontalignsize";
_lbl_contact.setTextSize((float) (16+_code_module._fontalignsize));
_lbl_contact.setText(BA.ObjectToCharSequence(_auto_update._loc._localize("\u0645\u062e\u0627\u0637\u0628\u06cc\u0646")));
 //BA.debugLine="lbl_Contact.TextColor = Colors.RGB(246,249,245)";
_lbl_contact.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (246),(int) (249),(int) (245)));
 //BA.debugLine="lbl_Contact.Color = Colors.RGB(48,48,48)";
_lbl_contact.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (48),(int) (48),(int) (48)));
 //BA.debugLine="Panel1.AddView(lbl_Contact,27%x,0%y,27.1%x,8%y)";
_panel1.AddView((android.view.View)(_lbl_contact.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (27),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (27.1),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),ba));
 //BA.debugLine="lbl_Refresh.Initialize (\"lbl_Refresh\")";
_lbl_refresh.Initialize(ba,"lbl_Refresh");
 //BA.debugLine="lbl_Refresh.Typeface = code_module.iransansmobile_bold";
_lbl_refresh.setTypeface((android.graphics.Typeface)(_code_module._iransansmobile_bold.getObject()));
_lbl_refresh.setGravity((int) (33));
 //BA.debugLine="lbl_Refresh.TextSize = 16 + code_module.fontalignsize";
_lbl_refresh.setTextSize((float) (16+_code_module._fontalignsize));
_lbl_refresh.setText(BA.ObjectToCharSequence(_auto_update._loc._localize("\u0628\u0627\u0632\u06cc\u0627\u0628\u06cc")));
 //BA.debugLine="lbl_Refresh.TextColor = Colors.RGB(246,249,245)";
_lbl_refresh.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (246),(int) (249),(int) (245)));
 //BA.debugLine="lbl_Refresh.Color = Colors.RGB(48,48,48)";
_lbl_refresh.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (48),(int) (48),(int) (48)));
 //BA.debugLine="Panel1.AddView(lbl_Refresh,0%x,0%y,27%x,8%y)";
_panel1.AddView((android.view.View)(_lbl_refresh.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (27),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),ba));
 //BA.debugLine="Panel2.Width = 100%x";
_panel2.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba));
 //BA.debugLine="Panel2.Visible = False";
_panel2.setVisible(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="text_pm.Width = Panel2.Width - text_pm.Left - 20dip";
_text_pm.setWidth((int) (_panel2.getWidth()-_text_pm.getLeft()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
 //BA.debugLine="text_pm.Left = button_sendpm.Left + button_sendpm.Width + 10dip";
_text_pm.setLeft((int) (_button_sendpm.getLeft()+_button_sendpm.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
 //BA.debugLine="Scrollview1.Panel.Color = Colors.RGB(228,228,228)";
_scrollview1.getPanel().setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (228),(int) (228),(int) (228)));
 //BA.debugLine="Panel1.Color = Colors.RGB(210,210,210)";
_panel1.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (210),(int) (210),(int) (210)));
 //BA.debugLine="Panel2.Color = Colors.RGB(250,250,250)";
_panel2.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (250),(int) (250),(int) (250)));
 //BA.debugLine="Scrollview1.Color = Colors.RGB(228,228,228)";
_scrollview1.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (228),(int) (228),(int) (228)));
 //BA.debugLine="text_pm.Typeface = code_module.iransansmobile";
_text_pm.setTypeface((android.graphics.Typeface)(_code_module._iransansmobile.getObject()));
 //BA.debugLine="text_pm.Gravity = Gravity.CENTER_VERTICAL";
_text_pm.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
 //BA.debugLine="text_pm.TextSize = 16 + code_module.fontalignsize";
_text_pm.setTextSize((float) (16+_code_module._fontalignsize));
 //BA.debugLine="Panel1.Height = text_pm.Height";
_panel1.setHeight(_text_pm.getHeight());
 //BA.debugLine="code_module.Setstatusbarcolor(ba,Colors.RGB(50,50,50))";
_code_module._setstatusbarcolor(ba,anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (50),(int) (50),(int) (50)));
 //BA.debugLine="Parent_Resume";
_parent_resume();
 //BA.debugLine="End Sub";
return "";
}
/**
 * Redraws the contact list from payamcontact.afr in Scrollview1, below Panel1. Each record becomes
 * a wide name button and a 10%y square code badge at the right edge, both tagged with the record's
 * tag and raising Button_Click. Rows advance by the button height plus 2%y: on a screen 1920
 * pixels tall, 192 + 38.4 gives a step of about 230 pixels. The panel height ends at btn_top,
 * which stays 10dip when the file is absent.
 */
public String  _showsavecontact() throws Exception{
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _f = null;
String _filename = "";
String[] _suser = null;
anywheresoftware.b4a.objects.ButtonWrapper _c = null;
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
 //BA.debugLine="Sub showsavecontact";
 //BA.debugLine="list_newpm.Visible = False";
_list_newpm.setVisible(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="Panel2.Visible = False";
_panel2.setVisible(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="Scrollview1.Visible = True";
_scrollview1.setVisible(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="Scrollview1.Width = 100%x";
_scrollview1.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba));
 //BA.debugLine="Scrollview1.Height = 100%y - Panel1.Height";
_scrollview1.setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)-_panel1.getHeight()));
 //BA.debugLine="Scrollview1.Width = 100%x";
_scrollview1.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba));
 //BA.debugLine="Scrollview1.Top = Panel1.Height";
_scrollview1.setTop(_panel1.getHeight());
 //BA.debugLine="Scrollview1.Panel.Height = Scrollview1.Height";
_scrollview1.getPanel().setHeight(_scrollview1.getHeight());
 //BA.debugLine="Scrollview1.Panel.Color = Colors.RGB(228,228,228)";
_scrollview1.getPanel().setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (228),(int) (228),(int) (228)));
 //BA.debugLine="Scrollview1.Panel.RemoveAllViews";
_scrollview1.getPanel().RemoveAllViews();
 //BA.debugLine="bwidth = 100%x * 0.5";
_bwidth = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)*0.5);
 //BA.debugLine="bheight = 100%y * 0.1";
_bheight = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)*0.1);
 //BA.debugLine="offsetY = bheight/3";
_offsety = (int) (_bheight/(double)3);
 //BA.debugLine="btn_left = (100%x - bwidth) / 2";
_btn_left = (int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-_bwidth)/(double)2);
 //BA.debugLine="btn_top = 10dip";
_btn_top = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
 //BA.debugLine="Dim f As RandomAccessFile";
_f = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
 //BA.debugLine="Dim fileName As String = filename_payam";
_filename = _filename_payam;
 //BA.debugLine="filename_payam = \"payamcontact.afr\"";
_filename_payam = "payamcontact.afr";
 //BA.debugLine="If File.Exists(code_module.app_path,filename_payam) And filename_payam <> \"\" Then";
if (anywheresoftware.b4a.keywords.Common.File.Exists(_code_module._app_path,_filename_payam) && (_filename_payam.equals("") == false)) { 
 //BA.debugLine="f.Initialize(code_module.app_path, filename_payam,True)";
_f.Initialize(_code_module._app_path,_filename_payam,anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="Do While (f.CurrentPosition  < f.Size )";
while ((_f.CurrentPosition<_f.getSize())) {
 //BA.debugLine="code_module.record_payam_contact = f.ReadObject(f.CurrentPosition)";
_code_module._record_payam_contact = (www.taxiirn.ir.aac_taxi.code_module._payamcontact)(_f.ReadObject(_f.CurrentPosition));
 //BA.debugLine="Dim SUser(0) As String";
_suser = new String[(int) (0)];
java.util.Arrays.fill(_suser,"");
// Splitting on the label FillContact inserted puts the code part at index 0 and the name at index
// 1. A String1 without that label gives one element, and the read of index 1 throws.
_suser = anywheresoftware.b4a.keywords.Common.Regex.Split("\u0646\u0627\u0645:",_code_module._record_payam_contact.String1);
 //BA.debugLine="Dim c As Button";
_c = new anywheresoftware.b4a.objects.ButtonWrapper();
 //BA.debugLine="c.Initialize(\"button\")";
_c.Initialize(ba,"button");
 //BA.debugLine="c.TextSize = 18";
_c.setTextSize((float) (18));
 //BA.debugLine="c.Color = Colors.Transparent";
_c.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
 //BA.debugLine="c.TextColor = Colors.RGB(90,90,90)";
_c.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (90),(int) (90),(int) (90)));
 //BA.debugLine="c.Typeface = code_module.iransansmobile";
_c.setTypeface((android.graphics.Typeface)(_code_module._iransansmobile.getObject()));
_c.setText(BA.ObjectToCharSequence(_suser[(int) (1)].replace("\u0646\u0627\u0645:","").trim()));
 //BA.debugLine="c.Gravity = Gravity.RIGHT";
_c.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
 //BA.debugLine="c.Tag = code_module.record_payam_contact.Tag1";
_c.setTag((Object)(_code_module._record_payam_contact.Tag1));
 //BA.debugLine="Scrollview1.Panel.AddView(c,1%x,btn_top+1%y,97%x-10%y,bheight)";
_scrollview1.getPanel().AddView((android.view.View)(_c.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),ba),_btn_top+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),ba),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (97),ba)-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),ba)),_bheight);
 //BA.debugLine="Dim b As Button";
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
 //BA.debugLine="b.Initialize(\"button\")";
_b.Initialize(ba,"button");
 //BA.debugLine="b.TextSize = 14";
_b.setTextSize((float) (14));
 //BA.debugLine="b.Color = Colors.RGB(50,50,50)";
_b.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (50),(int) (50),(int) (50)));
 //BA.debugLine="b.TextColor = Colors.RGB(250,250,250)";
_b.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (250),(int) (250),(int) (250)));
 //BA.debugLine="b.Typeface = code_module.iransansmobile_medium";
_b.setTypeface((android.graphics.Typeface)(_code_module._iransansmobile_medium.getObject()));
// The badge shows the code part with the fixed prefix FillContact added removed, passed through
// En2Fa.
_b.setText(BA.ObjectToCharSequence(_code_module._en2fa(ba,_suser[(int) (0)].replace("\u06a9\u062f :","").trim())));
 //BA.debugLine="b.Tag = code_module.record_payam_contact.Tag1";
_b.setTag((Object)(_code_module._record_payam_contact.Tag1));
 //BA.debugLine="Scrollview1.Panel.AddView(b,98%x-10%y,btn_top+1%y,10%y,10%y)";
_scrollview1.getPanel().AddView((android.view.View)(_b.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (98),ba)-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),ba)),_btn_top+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),ba));
 //BA.debugLine="b.SetBackgroundImageNew(LoadBitmapSample(File.DirAssets,\"ghermez.png\",b.Width,b.Height))";
_b.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ghermez.png",_b.getWidth(),_b.getHeight()).getObject()));
 //BA.debugLine="btn_top = btn_top + c.Height + 2%y";
_btn_top = (int) (_btn_top+_c.getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),ba));
 }
;
 //BA.debugLine="f.Close";
_f.Close();
 };
 //BA.debugLine="Scrollview1.Panel.Height = btn_top";
_scrollview1.getPanel().setHeight(_btn_top);
 //BA.debugLine="End Sub";
return "";
}
/**
 * Redraws the home list from payamhome.afr with a fixed 18%y row per record. Each row has name and
 * code buttons as in the contact list but 8%y tall, and a preview under them made single-line with
 * an end ellipsis through reflection. An unread badge appears when Tedad is above 0; Tedad is
 * parsed as a double, so a non-numeric count throws. A time row and a 1dip separator follow. Each
 * button carries the record's tag and the 'button' event name.
 */
public String  _showsavehome() throws Exception{
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _f = null;
String[] _suser = null;
anywheresoftware.b4a.objects.ButtonWrapper _c = null;
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
anywheresoftware.b4a.objects.ButtonWrapper _t = null;
anywheresoftware.b4a.agraham.reflection.Reflection _df = null;
anywheresoftware.b4a.objects.ButtonWrapper _e = null;
anywheresoftware.b4a.objects.ButtonWrapper _d = null;
anywheresoftware.b4a.objects.LabelWrapper _line = null;
 //BA.debugLine="Sub showsavehome";
 //BA.debugLine="list_newpm.Visible = False";
_list_newpm.setVisible(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="Panel2.Visible = False";
_panel2.setVisible(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="Scrollview1.Visible = True";
_scrollview1.setVisible(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="Scrollview1.Width = 100%x";
_scrollview1.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba));
 //BA.debugLine="Scrollview1.Height = 100%y - Panel1.Height";
_scrollview1.setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)-_panel1.getHeight()));
 //BA.debugLine="Scrollview1.Width = 100%x";
_scrollview1.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba));
 //BA.debugLine="Scrollview1.Top = Panel1.Height";
_scrollview1.setTop(_panel1.getHeight());
 //BA.debugLine="Scrollview1.Panel.Height = Scrollview1.Height";
_scrollview1.getPanel().setHeight(_scrollview1.getHeight());
 //BA.debugLine="Scrollview1.Panel.RemoveAllViews";
_scrollview1.getPanel().RemoveAllViews();
 //BA.debugLine="bwidth = 100%x * 0.5";
_bwidth = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)*0.5);
 //BA.debugLine="bheight = 100%y * 0.1";
_bheight = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)*0.1);
 //BA.debugLine="offsetY = 10dip";
_offsety = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
 //BA.debugLine="btn_left = (100%x - bwidth) / 2";
_btn_left = (int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-_bwidth)/(double)2);
 //BA.debugLine="btn_top = 10dip";
_btn_top = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
 //BA.debugLine="Dim f As RandomAccessFile";
_f = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
 //BA.debugLine="filename_payam = \"payamhome.afr\"";
_filename_payam = "payamhome.afr";
 //BA.debugLine="If File.Exists(code_module.app_path, filename_payam) And filename_payam <> \"\" Then";
if (anywheresoftware.b4a.keywords.Common.File.Exists(_code_module._app_path,_filename_payam) && (_filename_payam.equals("") == false)) { 
 //BA.debugLine="f.Initialize(code_module.app_path, filename_payam,True)";
_f.Initialize(_code_module._app_path,_filename_payam,anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="Do While (f.CurrentPosition  < f.Size )";
while ((_f.CurrentPosition<_f.getSize())) {
 //BA.debugLine="code_module.record_payam_home = f.ReadObject(f.CurrentPosition)";
_code_module._record_payam_home = (www.taxiirn.ir.aac_taxi.code_module._payamhome)(_f.ReadObject(_f.CurrentPosition));
if (_code_module._record_payam_home.String2.contains("\u062a\u0639\u062f\u0627\u062f :")) { 
_code_module._record_payam_home.String2.substring(_code_module._record_payam_home.String2.indexOf("\u062a\u0639\u062f\u0627\u062f :")+8);
 };
 //BA.debugLine="Dim SUser(0) As String";
_suser = new String[(int) (0)];
java.util.Arrays.fill(_suser,"");
// As in showsavecontact, index 0 is the code and index 1 the name, so String1 must contain the
// label FillHome inserted.
_suser = anywheresoftware.b4a.keywords.Common.Regex.Split("\u0646\u0627\u0645:",_code_module._record_payam_home.String1);
 //BA.debugLine="Dim c As Button";
_c = new anywheresoftware.b4a.objects.ButtonWrapper();
 //BA.debugLine="c.Initialize(\"button\")";
_c.Initialize(ba,"button");
 //BA.debugLine="c.TextSize = 15";
_c.setTextSize((float) (15));
 //BA.debugLine="c.Color = Colors.Transparent";
_c.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
 //BA.debugLine="c.TextColor = Colors.RGB(50,50,50)";
_c.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (50),(int) (50),(int) (50)));
 //BA.debugLine="c.Typeface = code_module.iransansmobile_medium";
_c.setTypeface((android.graphics.Typeface)(_code_module._iransansmobile_medium.getObject()));
_c.setText(BA.ObjectToCharSequence(_suser[(int) (1)].replace("\u0646\u0627\u0645:","").trim()));
 //BA.debugLine="c.Gravity = Gravity.RIGHT + Gravity.TOP";
_c.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.TOP));
 //BA.debugLine="c.Tag = code_module.record_payam_home.Tag1";
_c.setTag((Object)(_code_module._record_payam_home.Tag1));
 //BA.debugLine="Scrollview1.Panel.AddView(c,1%x,btn_top+1%y,97%x-8%y,8%y)";
_scrollview1.getPanel().AddView((android.view.View)(_c.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),ba),_btn_top+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),ba),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (97),ba)-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),ba)),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),ba));
 //BA.debugLine="Dim b As Button";
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
 //BA.debugLine="b.Initialize(\"button\")";
_b.Initialize(ba,"button");
 //BA.debugLine="b.TextSize = 14";
_b.setTextSize((float) (14));
 //BA.debugLine="b.TextColor = Colors.RGB(255,255,255)";
_b.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (255),(int) (255)));
 //BA.debugLine="b.Typeface = code_module.iransansmobile_bold";
_b.setTypeface((android.graphics.Typeface)(_code_module._iransansmobile_bold.getObject()));
_b.setText(BA.ObjectToCharSequence(_code_module._en2fa(ba,_suser[(int) (0)].replace("\u06a9\u062f :","").trim())));
 //BA.debugLine="b.Tag = code_module.record_payam_home.Tag1";
_b.setTag((Object)(_code_module._record_payam_home.Tag1));
 //BA.debugLine="Scrollview1.Panel.AddView(b,98%x-8%y,btn_top+1%y,8%y,8%y)";
_scrollview1.getPanel().AddView((android.view.View)(_b.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (98),ba)-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),ba)),_btn_top+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),ba));
 //BA.debugLine="b.SetBackgroundImageNew(LoadBitmapSample(File.DirAssets,\"ghermez.png\",b.Width,b.Height))";
_b.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ghermez.png",_b.getWidth(),_b.getHeight()).getObject()));
 //BA.debugLine="Dim t As Button";
_t = new anywheresoftware.b4a.objects.ButtonWrapper();
 //BA.debugLine="t.Initialize(\"button\")";
_t.Initialize(ba,"button");
 //BA.debugLine="t.TextSize = 14";
_t.setTextSize((float) (14));
 //BA.debugLine="t.Color = Colors.Transparent";
_t.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
 //BA.debugLine="t.TextColor = Colors.RGB(50,50,50)";
_t.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (50),(int) (50),(int) (50)));
 //BA.debugLine="t.Gravity = Gravity.RIGHT";
_t.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
 //BA.debugLine="t.Typeface = code_module.iransansmobile_light";
_t.setTypeface((android.graphics.Typeface)(_code_module._iransansmobile_light.getObject()));
 //BA.debugLine="t.Text = code_module.record_payam_home.String2";
_t.setText(BA.ObjectToCharSequence(_code_module._record_payam_home.String2));
 //BA.debugLine="t.Tag = code_module.record_payam_home.Tag1";
_t.setTag((Object)(_code_module._record_payam_home.Tag1));
 //BA.debugLine="Scrollview1.Panel.AddView(t,1%x,b.Top + b.Height - 4%y, 95%x - 7%y,7%y)";
_scrollview1.getPanel().AddView((android.view.View)(_t.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),ba),(int) (_b.getTop()+_b.getHeight()-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4),ba)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (95),ba)-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),ba)),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),ba));
 //BA.debugLine="Dim df As Reflection";
_df = new anywheresoftware.b4a.agraham.reflection.Reflection();
 //BA.debugLine="df.Target = t";
_df.Target = (Object)(_t.getObject());
 //BA.debugLine="df.RunMethod2(\"setSingleLine\", True, \"java.lang.boolean\")";
_df.RunMethod2("setSingleLine",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True),"java.lang.boolean");
 //BA.debugLine="df.RunMethod2(\"setEllipsize\",\"END\",\"android.text.TextUtils$TruncateAt\")";
_df.RunMethod2("setEllipsize","END","android.text.TextUtils$TruncateAt");
 //BA.debugLine="If code_module.record_payam_home.Tedad > 0 Then";
if (Double.parseDouble(_code_module._record_payam_home.Tedad)>0) { 
 //BA.debugLine="Dim e As Button";
_e = new anywheresoftware.b4a.objects.ButtonWrapper();
 //BA.debugLine="e.Initialize(\"button\")";
_e.Initialize(ba,"button");
 //BA.debugLine="e.TextSize = 10";
_e.setTextSize((float) (10));
 //BA.debugLine="e.Color = Colors.Transparent";
_e.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
 //BA.debugLine="e.TextColor = Colors.RGB(250,250,250)";
_e.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (250),(int) (250),(int) (250)));
 //BA.debugLine="e.Typeface = code_module.iransansmobile_bold";
_e.setTypeface((android.graphics.Typeface)(_code_module._iransansmobile_bold.getObject()));
 //BA.debugLine="e.Text = code_module.En2Fa(ba,code_module.record_payam_home.Tedad).Trim";
_e.setText(BA.ObjectToCharSequence(_code_module._en2fa(ba,_code_module._record_payam_home.Tedad).trim()));
 //BA.debugLine="e.Tag = code_module.record_payam_home.Tag1";
_e.setTag((Object)(_code_module._record_payam_home.Tag1));
 //BA.debugLine="Scrollview1.Panel.AddView(e,1%x,b.Top+((b.Height - 6%y)/2),6%y,6%y)";
_scrollview1.getPanel().AddView((android.view.View)(_e.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),ba),(int) (_b.getTop()+((_b.getHeight()-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),ba))/(double)2)),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),ba));
 //BA.debugLine="e.SetBackgroundImageNew(LoadBitmapSample(File.DirAssets,\"khakestari.png\",e.Width,e.Height))";
_e.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"khakestari.png",_e.getWidth(),_e.getHeight()).getObject()));
 };
// The time row starts 2%y above the preview's bottom and shows saat, then Tarikh. The badge above
// it is centred on the code button at b.Top + (b.Height - 6%y) / 2. On a screen 1920 pixels tall
// that is b.Top + (153 - 115.2) / 2, about b.Top + 18.9.
_d = new anywheresoftware.b4a.objects.ButtonWrapper();
_d.Initialize(ba,"button");
_d.setTextSize((float) (10));
_d.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_d.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (150),(int) (150),(int) (150)));
_d.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
_d.setTypeface((android.graphics.Typeface)(_code_module._iransansmobile_light.getObject()));
_d.setText(BA.ObjectToCharSequence(_code_module._record_payam_home.saat+" "+_code_module._record_payam_home.Tarikh));
_d.setTag((Object)(_code_module._record_payam_home.Tag1));
_scrollview1.getPanel().AddView((android.view.View)(_d.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),ba),(int) (_t.getTop()+_t.getHeight()-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),ba)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (97),ba)-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),ba)),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),ba));
// separator line under each entry
_line = new anywheresoftware.b4a.objects.LabelWrapper();
_line.Initialize(ba,"label");
_scrollview1.getPanel().AddView((android.view.View)(_line.getObject()),_btn_left,(int) (_d.getTop()+_d.getHeight()-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),ba)),_bwidth,_bheight);
_line.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_line.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (96),ba));
_line.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),ba));
_line.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (150),(int) (150),(int) (150)));
 //BA.debugLine="btn_top = btn_top + 18%y";
_btn_top = (int) (_btn_top+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (18),ba));
 }
;
 //BA.debugLine="f.Close";
_f.Close();
 };
 //BA.debugLine="Scrollview1.Panel.Height = btn_top";
_scrollview1.getPanel().setHeight(_btn_top);
 //BA.debugLine="End Sub";
return "";
}
public String  _text_pm_enterpressed() throws Exception{
 //BA.debugLine="Private Sub text_pm_EnterPressed";
 //BA.debugLine="End Sub";
return "";
}
/**
 * Runs every second. It first performs the scroll to the bottom that FillChat requests through the
 * send button's 'end' tag, and clears the tag so the scroll happens only once. In the chat layout,
 * when code_module.newpmrecived is set, it clears the flag. If the shared record belongs to the
 * open conversation, it appends the record in its own style and sends UpdatePm. Any exception ends
 * in a toast message.
 */
public String  _timer1_tick() throws Exception{
boolean _chatrecord = false;
long _h = 0L;
anywheresoftware.b4a.objects.LabelWrapper _b = null;
anywheresoftware.b4a.objects.LabelWrapper _b1 = null;
anywheresoftware.b4a.objects.LabelWrapper _b2 = null;
anywheresoftware.b4a.objects.LabelWrapper _b3 = null;
anywheresoftware.b4a.objects.LabelWrapper _b4 = null;
String _flag2 = "";
 //BA.debugLine="Private Sub Timer1_Tick";
 //BA.debugLine="Try";
try { //BA.debugLine="If button_sendpm.tag = \"end\" Then";
if (_button_sendpm.getTag().equals((Object)("end"))) { 
 //BA.debugLine="Scrollview1.ScrollPosition = Scrollview1.Panel.Height";
_scrollview1.setScrollPosition(_scrollview1.getPanel().getHeight());
 //BA.debugLine="button_sendpm.tag = \"\"";
_button_sendpm.setTag((Object)(""));
 };
 //BA.debugLine="If code_module.currentlayout.Equals(\"chat\") Then";
if (_code_module._currentlayout.equals("chat")) { 
 //BA.debugLine="If code_module.newpmrecived = True Then";
if (_code_module._newpmrecived) { 
 //BA.debugLine="code_module.newpmrecived = False";
_code_module._newpmrecived = anywheresoftware.b4a.keywords.Common.False;
 //BA.debugLine="chatrecord = False";
_chatrecord = anywheresoftware.b4a.keywords.Common.False;
// The flag is cleared even when the record belongs to another conversation, so such a message is
// not drawn here.
if (_code_module._record_payam_header.id_e.trim().equals(_id_e) && _code_module._record_payam_header.type_e.trim().equals(_type_e)) { 
 //BA.debugLine="chatrecord = True";
_chatrecord = anywheresoftware.b4a.keywords.Common.True;
 };
 //BA.debugLine="If chatrecord = True Then";
if (_chatrecord) { 
 //BA.debugLine="Dim b As Label";
_b = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="b.Initialize(\"Label\")";
_b.Initialize(ba,"Label");
 //BA.debugLine="b.TextSize = 12";
_b.setTextSize((float) (12));
 //BA.debugLine="b.Gravity = Gravity.TOP";
_b.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.TOP);
 //BA.debugLine="b.Color = Colors.RGB(66,139,202)";
_b.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (66),(int) (139),(int) (202)));
 //BA.debugLine="b.TextColor = Colors.RGB(250,250,250)";
_b.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (250),(int) (250),(int) (250)));
 //BA.debugLine="b.Typeface = code_module.iransansmobile_medium";
_b.setTypeface((android.graphics.Typeface)(_code_module._iransansmobile_medium.getObject()));
// Rewrites code_module.namecarbar itself, so later requests send the swapped value as DriverID0.
_code_module._namecarbar = _code_module._namecarbar.replace("\u06cc","\u064a");
if (_code_module._record_payam_header.id.trim().equals("0") && _code_module._record_payam_header.name_e.trim().equals("me")) { 
// Outgoing rows put a 10%x-wide name label at 90%x minus 10dip, and incoming rows at 10dip. The
// label's height is twice the text height measured at size 14.
_btn_left = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)*0.1-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_b.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
_b.setText(BA.ObjectToCharSequence(_code_module._namecarbar+" "));
 }else {
_btn_left = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
_b.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
_b.setText(BA.ObjectToCharSequence(_id_e+" "));
 };
_scrollview1.getPanel().AddView((android.view.View)(_b.getObject()),_btn_left,_offsety,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)*0.1),_bheight);
_b.setHeight((int) (_cnv.MeasureStringHeight(_b.getText(),(android.graphics.Typeface)(_code_module._iransansmobile_medium.getObject()),(float) (14))*2.0F));
 //BA.debugLine="Dim b1 As Label";
_b1 = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="b1.Initialize(\"label\")";
_b1.Initialize(ba,"label");
 //BA.debugLine="b1.TextSize = 18";
_b1.setTextSize((float) (18));
 //BA.debugLine="b1.Color = Colors.RGB(0,0,0)";
_b1.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (0),(int) (0)));
// b1 is a 1dip line under the name label, given the label's width and left.
_scrollview1.getPanel().AddView((android.view.View)(_b1.getObject()),_btn_left,(int) (_b.getHeight()+_offsety+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),_bwidth,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_b1.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
 //BA.debugLine="b1.Width = b.Width";
_b1.setWidth(_b.getWidth());
 //BA.debugLine="b1.Left = b.Left";
_b1.setLeft(_b.getLeft());
 //BA.debugLine="Dim b2 As Label";
_b2 = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="b2.Initialize(\"Label\")";
_b2.Initialize(ba,"Label");
 //BA.debugLine="b2.TextSize = 20";
_b2.setTextSize((float) (20));
 //BA.debugLine="b2.Gravity = Gravity.TOP";
_b2.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.TOP);
 //BA.debugLine="b2.TextColor = Colors.RGB(0,0,0)";
_b2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (0),(int) (0)));
_b2.setTypeface((android.graphics.Typeface)(_code_module._iransansmobile_medium.getObject()));
_code_module._record_payam_header.text = _code_module._record_payam_header.text.replace("\u06cc","\u064a");
 //BA.debugLine="b2.Text = \" \" & code_module.record_payam_header.text.Trim &  \" \"";
_b2.setText(BA.ObjectToCharSequence(" "+_code_module._record_payam_header.text.trim()+" "));
 //BA.debugLine="If code_module.record_payam_header.id.Trim = \"0\" And code_module.record_payam_header.name_e.Trim = \"me\" Then";
if (_code_module._record_payam_header.id.trim().equals("0") && _code_module._record_payam_header.name_e.trim().equals("me")) { 
// The text box sits beside the name column. For outgoing rows it ends 3dip left of it, at left =
// 90%x - 10dip - bwidth - 3dip. For incoming rows it starts 3dip right of it, at 10dip + 10%x +
// 3dip.
_btn_left = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)*0.1-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))-_bwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
 //BA.debugLine="b2.Color = Colors.RGB(250,250,250)";
_b2.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (250),(int) (250),(int) (250)));
_b2.setGravity((int) (2));
 }else {
_b2.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (218),(int) (255),(int) (177)));
_btn_left = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)*0.1+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
 //BA.debugLine="b2.Gravity = Gravity.LEFT";
_b2.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
 };
 //BA.debugLine="Scrollview1.Panel.AddView(b2,btn_left,offsetY+10dip,bwidth,bheight)";
_scrollview1.getPanel().AddView((android.view.View)(_b2.getObject()),_btn_left,_offsety+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_bwidth,_bheight);
// h is the single-line height at size 20, raised to bheight if it is smaller. The box gets one h
// for each full width of text, plus one more. With bwidth 648, bheight 96 and a text 1300 wide,
// 1300 / 648 × 96 + 96 is about 288.
_h = (long) (_cnv.MeasureStringHeight(_b2.getText(),(android.graphics.Typeface)(_code_module._iransansmobile_medium.getObject()),(float) (20)));
if (_h<=_bheight) { 
_h = _bheight;
 };
_b2.setHeight((int) ((double) ((long) (_cnv.MeasureStringWidth(_b2.getText(),(android.graphics.Typeface)(_code_module._iransansmobile_medium.getObject()),(float) (20))))/_b2.getWidth()*_h+_h));
 //BA.debugLine="Dim b3 As Label";
_b3 = new anywheresoftware.b4a.objects.LabelWrapper();
_b3.Initialize(ba,"label");
 //BA.debugLine="b3.TextSize = 18";
_b3.setTextSize((float) (18));
 //BA.debugLine="b3.Color = Colors.RGB(66,139,202)";
_b3.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (66),(int) (139),(int) (202)));
 //BA.debugLine="Scrollview1.Panel.AddView(b3,btn_left,offsetY+10dip + b2.Height + 2dip,bwidth,bheight)";
_scrollview1.getPanel().AddView((android.view.View)(_b3.getObject()),_btn_left,(int) (_offsety+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))+_b2.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),_bwidth,_bheight);
 //BA.debugLine="b3.Height = 3dip";
_b3.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
 //BA.debugLine="b3.Width = b2.Width";
_b3.setWidth(_b2.getWidth());
 //BA.debugLine="b3.Left = b2.Left";
_b3.setLeft(_b2.getLeft());
 //BA.debugLine="Dim b4 As Label";
_b4 = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="b4.Initialize(\"Label\")";
_b4.Initialize(ba,"Label");
 //BA.debugLine="b4.TextSize = 10";
_b4.setTextSize((float) (10));
 //BA.debugLine="b4.Color = Colors.RGB(238,238,238)";
_b4.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (238),(int) (238),(int) (238)));
 //BA.debugLine="b4.TextColor = Colors.RGB(0,0,0)";
_b4.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (0),(int) (0)));
_b4.setTypeface((android.graphics.Typeface)(_code_module._iransansmobile_medium.getObject()));
 //BA.debugLine="b4.Text = code_module.record_payam_header.time";
_b4.setText(BA.ObjectToCharSequence(_code_module._record_payam_header.time));
if (_code_module._record_payam_header.id.trim().equals("0")) { 
if (_code_module._record_payam_header.name_e.trim().equals("me")) { 
_b4.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
 }else {
_b4.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
 };
 }else {
_b4.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
 };
 //BA.debugLine="Scrollview1.Panel.AddView(b4,btn_left,b2.Top + b2.Height + 3dip,bwidth,bheight)";
_scrollview1.getPanel().AddView((android.view.View)(_b4.getObject()),_btn_left,(int) (_b2.getTop()+_b2.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))),_bwidth,_bheight);
// offsety advances by the text height, the time height and 10dip. The panel height comes from the
// time label's bottom plus 10dip.
_b4.setHeight((int) ((long) (_cnv.MeasureStringHeight(_b4.getText(),(android.graphics.Typeface)(_code_module._iransansmobile_medium.getObject()),(float) (10)))*2L));
_offsety = (int) (_offsety+_b2.getHeight()+_b4.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
 //BA.debugLine="Scrollview1.Panel.Height = b4.Top +b4.Height + 10dip";
_scrollview1.getPanel().setHeight((int) (_b4.getTop()+_b4.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
 //BA.debugLine="code_module.record_payam_header.id_e = \"\"";
_code_module._record_payam_header.id_e = "";
 //BA.debugLine="DateTime.TimeFormat = \"HH:mm\"";
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm");
 //BA.debugLine="DateTime.DateFormat = \"yyyy/MM/dd\"";
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy/MM/dd");
 //BA.debugLine="code_module.getlastidpm(ba)";
_code_module._getlastidpm(ba);
 //BA.debugLine="Flag2 = \"type_e=\"&code_module.type_shakhs&\"id_d=\"&id_e& _ 								\"type_d=\"&type_e&\"id=\"&code_module.record_payam_header.id";
_flag2 = "type_e="+_code_module._type_shakhs+"id_d="+_id_e+"type_d="+_type_e+"id="+_code_module._record_payam_header.id;
// Asks the server for messages newer than this one, with the same flag2 layout as FillChat's
// UpdatePm request.
_sendurl("DriverID0="+_code_module._namecarbar+"&longitude0="+BA.NumberToString(_aac_gps._longitudegps)+"&latitude0="+BA.NumberToString(_aac_gps._latitudegps)+"&altitude0="+_code_module._version+"&Date0="+anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"&Time0="+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"&flag1=UpdatePm&flag2="+_flag2+"&LastIdPm="+_code_module._lastidpm);
 //BA.debugLine="Scrollview1.ScrollPosition = offsetY";
_scrollview1.setScrollPosition(_offsety);
 };
 };
 };
 } 
       catch (Exception e37) {
			ba.setLastException(e37);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_auto_update._loc._localize("\u062e\u0637\u0627 \u062f\u0631 \u067e\u0627\u0633\u062e")),anywheresoftware.b4a.keywords.Common.True);
 };
 //BA.debugLine="End Sub";
return "";
}
/**
 * Only JOBDONE is routed. Completions of jobs that SendURL created with this class as target
 * arrive here, and the sender is stored in BA.senderHolder before the call. Any other sub name
 * returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.fastSubCompare(sub, "JOBDONE") ? _jobdone((www.taxiirn.ir.aac_taxi.httpjob) args[0]) : BA.SubDelegator.SubNotFound;
}
}
