/*
 * Shows a styled toast panel on an activity: a colored title strip above a message label, faded
 * in, held for a given time, then faded out. _initialize must run first; it builds the views, adds
 * the hidden panel to the parent activity and keeps that activity in _target. _show sizes the
 * message to fit the screen, centers the panel and starts a 300 ms fade-in. The fade-in end starts
 * DurationTimer; its tick, or a tap on the message, starts a 600 ms fade-out, whose end hides the
 * panel again. The shared panel, timer and animation fields let a later _show cancel a toast still
 * on screen.
 */
package www.taxiirn.ir.aac_taxi;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class customtoast extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	/**
	 * Creates the BA only on first call for this instance; the sub table htSubs is static, so it
	 * is loaded by reflection once and reused by every later instance. Class globals are then set
	 * up, by direct reflective call in shell mode or by raising the class_globals event otherwise.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "www.taxiirn.ir.aac_taxi.customtoast");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", customtoast.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
 
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // Records the sender, then reports every sub as not found here.
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_toast = null;
public anywheresoftware.b4a.objects.LabelWrapper _toast = null;
public anywheresoftware.b4a.objects.AnimationWrapper _beginanimation = null;
public anywheresoftware.b4a.objects.AnimationWrapper _endanimation = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _cnv = null;
public anywheresoftware.b4a.objects.drawable.ColorDrawable _color = null;
public anywheresoftware.b4a.objects.Timer _durationtimer = null;
/**
 * Milliseconds the toast stays fully visible, copied from the last _show call and read when the
 * fade-in ends.
 */
public int _durationtime = 0;
/**
 * Activity the panel is added to; its view also backs the measuring canvas in _show.
 */
public anywheresoftware.b4a.objects.ActivityWrapper _target = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_tiltle = null;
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

public String  _beginanimation_animationend() throws Exception{
// The timer is re-initialized on every fade-in end so that it uses the duration from the latest
// _show; its event prefix ties its ticks to _durationtimer_tick.
_durationtimer.Initialize(ba,"DurationTimer",_durationtime);
_durationtimer.setEnabled(__c.True);
return "";
}
public String  _class_globals() throws Exception{
_pnl_toast = new anywheresoftware.b4a.objects.PanelWrapper();
_toast = new anywheresoftware.b4a.objects.LabelWrapper();
_beginanimation = new anywheresoftware.b4a.objects.AnimationWrapper();
_endanimation = new anywheresoftware.b4a.objects.AnimationWrapper();
_cnv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_color = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_durationtimer = new anywheresoftware.b4a.objects.Timer();
_durationtime = 0;
_target = new anywheresoftware.b4a.objects.ActivityWrapper();
_lbl_tiltle = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public String  _durationtimer_tick() throws Exception{
// The panel stays disabled during the fade-out and is only re-enabled once it is hidden in
// _endanimation_animationend.
_pnl_toast.setEnabled(__c.False);
_endanimation.InitializeAlpha(ba,"EndAnimation",(float) (1),(float) (0));
_endanimation.setDuration((long) (600));
_endanimation.Start((android.view.View)(_pnl_toast.getObject()));
// Turning the timer off makes the tick fire once per show.
_durationtimer.setEnabled(__c.False);
return "";
}
public String  _endanimation_animationend() throws Exception{
_pnl_toast.setVisible(__c.False);
_pnl_toast.setEnabled(__c.True);
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _parent) throws Exception{
innerInitialize(_ba);
_pnl_toast.Initialize(ba,"pnl_Toast");
_toast.Initialize(ba,"toast");
_toast.setGravity(__c.Gravity.CENTER);
_toast.setTextColor(__c.Colors.RGB((int) (250),(int) (250),(int) (250)));
// Rounded color drawable for the message label, with a corner radius of 15.
_color.Initialize(__c.Colors.RGB((int) (215),(int) (128),(int) (5)),(int) (15));
_toast.setBackground((android.graphics.drawable.Drawable)(_color.getObject()));
_target = _parent;
_pnl_toast.Initialize(ba,"pnl_Toast");
// Placed at 10%x, 30%y with a size of 80%x by 38%y; _show later overrides the size and position.
_target.AddView((android.view.View)(_pnl_toast.getObject()),__c.PerXToCurrent((float) (10),ba),__c.PerYToCurrent((float) (30),ba),__c.PerXToCurrent((float) (80),ba),__c.PerYToCurrent((float) (38),ba));
// The background bitmap is sampled to the panel size at this point, before _show resizes the
// panel.
_pnl_toast.SetBackgroundImageNew((android.graphics.Bitmap)(__c.LoadBitmapSample(__c.File.getDirAssets(),"panel4.png",_pnl_toast.getWidth(),_pnl_toast.getHeight()).getObject()));
_lbl_tiltle.Initialize(ba,"lbl_Tiltle");
_lbl_tiltle.setTypeface((android.graphics.Typeface)(_code_module._iransansmobile_bold.getObject()));
_lbl_tiltle.setGravity(33);
_lbl_tiltle.setTextSize((float) (16+_code_module._fontalignsize));
// The title text is passed through the localizer held by auto_update.
_lbl_tiltle.setText(BA.ObjectToCharSequence(_auto_update._loc._localize("توجه کنید !")));
_lbl_tiltle.setPadding(new int[]{__c.PerXToCurrent((float) (10),ba),__c.DipToCurrent((int) (0)),__c.PerXToCurrent((float) (10),ba),__c.DipToCurrent((int) (0))});
_lbl_tiltle.setTextColor(__c.Colors.RGB((int) (246),(int) (249),(int) (245)));
_lbl_tiltle.setColor(__c.Colors.RGB((int) (248),(int) (48),(int) (48)));
// The title takes a strip 8%y tall at the top of the panel, which is why _show places the message
// at 8%y.
_pnl_toast.AddView((android.view.View)(_lbl_tiltle.getObject()),__c.PerXToCurrent((float) (0.5),ba),__c.PerYToCurrent((float) (0.5),ba),__c.PerXToCurrent((float) (79.5),ba),__c.PerYToCurrent((float) (8),ba));
// Added with zero size; _show measures and sizes it for each message.
_pnl_toast.AddView((android.view.View)(_toast.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_pnl_toast.setVisible(__c.False);
return "";
}
public String  _show(String _msg,int _left,int _top,int _durationms) throws Exception{
float _mfact = 0f;
// Cancels any toast in progress, both its timer and both fades, so that a new call starts from a
// hidden panel.
_pnl_toast.setVisible(__c.False);
_durationtimer.setEnabled(__c.False);
_beginanimation.Stop((android.view.View)(_pnl_toast.getObject()));
_endanimation.Stop((android.view.View)(_pnl_toast.getObject()));
_mfact = (float) (__c.GetDeviceLayoutValues(ba).Height/(double)1280);
// text scale relative to an 800px wide reference screen
_mfact = (float) ((__c.GetDeviceLayoutValues(ba).Width/(double)800)/(double)__c.GetDeviceLayoutValues(ba).Scale);
_toast.setTextSize((float) (48*_mfact));
_toast.setTop(_top);
// This is the size the text is measured with below: 20 plus the font offset from code_module.
_toast.setTextSize((float) (20+_code_module._fontalignsize));
_toast.setTypeface((android.graphics.Typeface)(_code_module._iransansmobile_medium.getObject()));
_toast.setText(BA.ObjectToCharSequence(_msg));
_pnl_toast.setVisible(__c.True);
_pnl_toast.BringToFront();
_toast.BringToFront();
_cnv.Initialize((android.view.View)(_target.getObject()));
// Width and height come from the measured text plus 27 dip and 23 dip of room.
_toast.setWidth((int) (_cnv.MeasureStringWidth(_toast.getText(),_code_module._iransansmobile_medium.getObject(),_toast.getTextSize())+__c.DipToCurrent((int) (5+22))));
_toast.setHeight((int) (_cnv.MeasureStringHeight(_toast.getText(),_code_module._iransansmobile_medium.getObject(),_toast.getTextSize())+__c.DipToCurrent((int) (6+17))));
// wrap the text onto more lines until the label fits the screen width
while (true) {
// Each pass halves the width and adds 8%x, and doubles the height plus 4%y. For example, on a 1080
// px wide screen a 1500 px label becomes 750 + 86 = 836 px and the loop stops.
if (!(_toast.getWidth()>=__c.GetDeviceLayoutValues(ba).Width))
	break;
_toast.setWidth((int) ((_toast.getWidth()/(double)2)+__c.PerXToCurrent((float) (8),ba)));
_toast.setHeight((int) (_toast.getHeight()*2+__c.PerYToCurrent((float) (4),ba)));
 }
;
_pnl_toast.setWidth(_toast.getWidth());
// The extra 8%y holds the title strip above the message.
_pnl_toast.setHeight((int) (_toast.getHeight()+__c.PerYToCurrent((float) (8),ba)));
_pnl_toast.setTop(_top);
// Centers the panel horizontally; for example a 836 px panel on a 1080 px screen gets a left of
// (1080 - 836) / 2 = 122.
_pnl_toast.setLeft((int) (((__c.PerXToCurrent((float) (100),ba)-_pnl_toast.getWidth())/(double)2)));
// The title is inset 0.4%x on each side, so it is 0.8%x narrower than the panel.
_lbl_tiltle.setWidth((int) (_pnl_toast.getWidth()-__c.PerXToCurrent((float) (0.8),ba)));
_lbl_tiltle.setTop(__c.PerYToCurrent((float) (0.4),ba));
_lbl_tiltle.setLeft(__c.PerXToCurrent((float) (0.4),ba));
_toast.setPadding(new int[]{__c.PerXToCurrent((float) (2),ba),__c.PerYToCurrent((float) (1),ba),__c.PerXToCurrent((float) (2),ba),__c.PerYToCurrent((float) (1),ba)});
_toast.setTop(__c.PerYToCurrent((float) (8),ba));
_toast.setLeft(__c.PerXToCurrent((float) (0),ba));
_toast.setTextColor(__c.Colors.RGB((int) (250),(int) (10),(int) (10)));
_toast.SetBackgroundImageNew((android.graphics.Bitmap)(__c.Null));
// Kept for the timer that starts when the fade-in ends.
_durationtime = _durationms;
// Fades the panel from transparent to opaque over 300 ms; its end event calls
// _beginanimation_animationend.
_beginanimation.InitializeAlpha(ba,"BeginAnimation",(float) (0),(float) (1));
_beginanimation.setDuration((long) (300));
_beginanimation.Start((android.view.View)(_pnl_toast.getObject()));
return "";
}
public String  _toast_click() throws Exception{
// A tap skips the remaining wait: it disables the panel and runs the tick directly, which stops
// the timer and starts the fade-out at once.
_pnl_toast.setEnabled(__c.False);
_durationtimer_tick();
return "";
}
}
