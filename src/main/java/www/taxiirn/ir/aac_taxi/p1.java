/*
 * Runs the main screen. Its life cycle follows main's: WaitForLayout, then afterFirstLayout raises
 * globals, activity_create and activity_resume, and the options menu is built from the items that
 * activity_create adds. Resume turns on aac_control's new-requests timer and refills the list from
 * code_module._namayeshdarkhastha_string; pause turns the timer off. The payam panel lives in
 * _pnlpayam and _payam: _mnupayam_click creates both, _closepayam removes them, and while the
 * panel is open the back key and the pause and resume events go to it.
 */
package www.taxiirn.ir.aac_taxi;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.util.ArrayList;

/**
 * The main screen: the new-requests list, and the messages panel (payam) opened from the options
 * menu. While it is shown, aac_control checks for new requests.
 */
public class p1 extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; the static event subs reach the views
	 * through it.
	 */
	public static p1 mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// One BA per process: a recreated p1 reuses it and its loaded subs.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "www.taxiirn.ir.aac_taxi", "www.taxiirn.ir.aac_taxi.p1");
			processBA.loadHtSubs(this.getClass());
		}
        processBA.setActivityPaused(true);
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "www.taxiirn.ir.aac_taxi", "www.taxiirn.ir.aac_taxi.p1");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        // Process globals may already have run from main; the flag inside makes this call do
        // nothing a second time.
        main.initializeProcessGlobals();
        // globals gives each instance new view wrappers before activity_create loads the layout
        // into them.
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
        BA.LogInfo("** Activity (p1) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (p1) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Menu items are added during activity_create, after the system may already have built the
        // options menu, so the menu is rebuilt here.
        invalidateOptionsMenu();
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// The list is created lazily, so it stays null while no item has been added.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Returning false shows no menu when there are no items.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			// Lowercased with BA.cul, so the item "mnuPayam" raises mnupayam_click, which maps to
			// _mnupayam_click.
			final String eventName = bmi.eventName.toLowerCase(BA.cul);
			menu.add(bmi.title).setOnMenuItemClickListener(new android.view.MenuItem.OnMenuItemClickListener() {
				public boolean onMenuItemClick(android.view.MenuItem item) {
					processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
					return true;
				}
			});
		}
		return true;
	}
    public static Class<?> getObject() {
		return p1.class;
	}
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // As in pm, back runs the handler from a posted message; a false result finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            BA.handler.post(new Runnable() {
                public void run() {
                    // The result is null when no handler answered; only an explicit false
                    // finishes, so null or true keeps the activity open.
                    Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, KeyEvent.KEYCODE_BACK);
                    if (res != null && res == false)
                        finish();
                }
            });
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null || this != mostCurrent)
			return;
        BA.LogInfo("** Activity (p1) Pause, UserClosed = " + isFinishing() + " **");
        // activity_pause is raised while the activity still counts as running; the paused flag and
        // mostCurrent change only afterwards.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        if (activityBA != null) {
        	BA.handler.post(new Runnable() {
        		public void run() {
        			if (mostCurrent != p1.this)
        				return;
        			processBA.setActivityPaused(false);
        			BA.LogInfo("** Activity (p1) Resume **");
        			// Raised from a posted runnable and only if this instance is still current, so
        			// a quick pause after onResume skips it.
        			processBA.raiseEvent(_activity, "activity_resume", (Object[])null);
        		}
        	});
        }
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelmain = null;
public anywheresoftware.b4a.objects.ButtonWrapper _bltus_onoff = null;
public anywheresoftware.b4a.objects.ListViewWrapper _listviewservic = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlpayam = null;
public www.taxiirn.ir.aac_taxi.payam _payam = null;
public www.taxiirn.ir.aac_taxi.code_module _code_module = null;
public www.taxiirn.ir.aac_taxi.aac_control _aac_control = null;
public www.taxiirn.ir.aac_taxi.auto_update _auto_update = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("p1",mostCurrent.activityBA);
// The menu text goes through the localizer; the event name "mnuPayam" leads to _mnupayam_click.
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(mostCurrent._auto_update._loc._localize("پیام ها")),"mnuPayam");
return "";
}
/**
 * While a payam panel is open it gets the back key; back on its home list closes it.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
// With the panel open, a False answer from it (its home list) closes the panel; the key is
// consumed either way. With no panel, False goes back to onKeyDown, which then finishes the
// activity.
if (mostCurrent._payam != null) { 
if (mostCurrent._payam._parent_keypress(_keycode)==anywheresoftware.b4a.keywords.Common.False) { 
_closepayam();
 };
return anywheresoftware.b4a.keywords.Common.True;
 };
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Stopped on pause and started again on resume, so requests are checked only while this screen is
// shown.
mostCurrent._aac_control._timerbarrasidarkhast.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (mostCurrent._payam != null) { 
mostCurrent._payam._parent_pause(_userclosed);
 };
return "";
}
public static String  _activity_resume() throws Exception{
// The new-requests check runs only while this screen is shown.
mostCurrent._aac_control._timerbarrasidarkhast.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_namayeshdarkhastha();
if (mostCurrent._payam != null) { 
mostCurrent._payam._parent_resume();
 };
return "";
}
public static String  _closepayam() throws Exception{
if (mostCurrent._payam == null) { 
return "";
 };
// The panel's timer is stopped before its view is removed; clearing _payam afterwards lets
// _mnupayam_click open a new panel.
mostCurrent._payam._timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlpayam.RemoveView();
mostCurrent._payam = null;
return "";
}
public static String  _globals() throws Exception{
mostCurrent._panelmain = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._bltus_onoff = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._listviewservic = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._pnlpayam = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
public static String  _mnupayam_click() throws Exception{
// Only one panel at a time: a menu click while the panel is open does nothing.
if (mostCurrent._payam != null) { 
return "";
 };
mostCurrent._pnlpayam = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlpayam.Initialize(mostCurrent.activityBA,"pnlPayam");
// The panel covers the whole activity: it is placed at 0,0 and sized to 100% of the width and
// height.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlpayam.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._payam = new www.taxiirn.ir.aac_taxi.payam();
mostCurrent._payam._initialize(mostCurrent.activityBA,mostCurrent._pnlpayam);
mostCurrent._payam._show();
return "";
}
/**
 * Shows the new requests, one row a line of code_module.NamayeshDarkhastha_String.
 */
public static String  _namayeshdarkhastha() throws Exception{
mostCurrent._listviewservic.Clear();
// Splits on newlines and skips blank or space-only lines: "a\n\n b\n" gives the two rows "a" and
// "b".
for (String _line : anywheresoftware.b4a.keywords.Common.Regex.Split("\n",mostCurrent._code_module._namayeshdarkhastha_string)) {
if (_line.trim().equals("")==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._listviewservic.AddSingleLine(BA.ObjectToCharSequence(_line.trim()));
 };
 }
_scv_darkhstha_visible();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * The requests list is shown only while there are requests.
 */
public static String  _scv_darkhstha_visible() throws Exception{
// An empty string hides the list; any other value shows it.
mostCurrent._listviewservic.setVisible((mostCurrent._code_module._namayeshdarkhastha_string).equals("")==anywheresoftware.b4a.keywords.Common.False);
return "";
}
}
