package www.taxiirn.ir.aac_taxi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implements B4AActivity so the runtime can register menu items and route events; the event
 * handlers further down are static and reach the live instance through mostCurrent.
 */
public class pm extends Activity implements B4AActivity{
	/**
	 * Instance that handlers draw into; set in onCreate and onResume, cleared in onPause unless
	 * dontPause is set, so WaitForLayout and ResumeMessage can tell a stale instance from the live
	 * one.
	 */
	public static pm mostCurrent;
	/**
	 * Reset to false in each onCreate and set by WaitForLayout once the layout has a width, which
	 * stops further polling and makes afterFirstLayout run once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process; that value is passed
	 * to the handler as its first-time flag.
	 */
	static boolean isFirst = true;
    /**
     * Read in afterFirstLayout; while it is false, every creation reruns initializeProcessGlobals
     * and initializeGlobals.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime context, created by the first onCreate and reused by later instances;
	 * it raises the events, runs hooks and carries the paused state.
	 */
	public static BA processBA;
    /**
     * Per-instance context bound to the laid-out root; it stays null until afterFirstLayout, and
     * onResume uses that null to skip posting a resume before the first layout.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem; when it is still null onCreateOptionsMenu shows no menu.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * so two copies of this screen do not stay alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the activity marked running and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Cached result of subExists lookups: null means not looked up yet, so the lookup runs once
     * per instance.
     */
    private Boolean onKeyUpSubExist = null;
    private Boolean onKeyDownSubExist = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		  super.onCreate(savedInstanceState);

        // Must be set before the layout poll is posted, because WaitForLayout reads mostCurrent to
        // find the layout to measure.
        mostCurrent = this;
		// Only the first creation in the process builds processBA; loadHtSubs reads the handler
		// methods of this class so event names can be matched to them, and the display density is
		// stored for dip conversions.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "www.taxiirn.ir.aac_taxi", "www.taxiirn.ir.aac_taxi.pm");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
        else if (previousOne != null) {
			// A later creation finishes the instance left over from an earlier pause, unless the
			// weak reference is already cleared or points at this instance.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (pm).");
				p.finish();
			}
		}
        // Keeps the runtime treating this activity as paused until afterFirstLayout unpauses it.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// requestFeature has to run before setContentView, since Android rejects window features
		// requested after content is set.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
		
		// Drops the shared link to the previous instance's context until afterFirstLayout
		// publishes the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so the poll below measures this instance instead of returning at once because of
		// an earlier creation.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is posted from here only when startFromActivity returns true, after 5
        // ms.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root has a nonzero width, then fixes its size and calls
	 * afterFirstLayout exactly once; it returns quietly when the work is done or no instance is
	 * current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured pixel size into the layout params so the root keeps that size
			// after the handlers start adding views.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A poll can fire after a newer instance has taken over; only the current one builds its
        // context.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "www.taxiirn.ir.aac_taxi", "www.taxiirn.ir.aac_taxi.pm");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts the id counter used for views created through wrappers, for the new activity.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the SHELL event is raised on the first creation only, then CREATE hands
        // the contexts and wrapper over before the wrapper is reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "www.taxiirn.ir.aac_taxi.pm", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        } 
        if (!processGlobalsRun) {
			initializeProcessGlobals();		
            initializeGlobals();
            
        }
        BA.LogInfo("** Activity (pm) Create, isFirst = " + isFirst + " **");
        // Raises activity_create with the first-time flag, which reaches _activity_create below;
        // isFirst is cleared right after so later creations pass false.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The create handler may finish this instance or another may become current, so resume is
		// raised only if this one is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (pm) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from Honeycomb on and is called reflectively so the menu is
        // rebuilt with items added during create; a failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// Items are kept in call order, and that order is the order they are added to the menu.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick
            // handler exists; the reflective call fails harmlessly into the catch where no action
            // bar is present.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		// A hook that returns true takes over menu creation entirely.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		// Returning false tells Android not to show a menu when no items were registered.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        // Items flagged addToBar are shown in the action bar when there is room,
				        // through reflection because the method exists only from Honeycomb on.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with the runtime culture; a click raises the lowercased
			// name plus _click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only the home button is handled here, raising activity_actionbarhomeclick; other items go to
    // the platform.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    // Returns true whatever the hook does, so the menu is always allowed to show.
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when the handler exists, passing whether the window gained
       // focus.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises the stored event name plus _click with the item title as sender, and reports the
	 * click as consumed.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns this class; _sendurl passes it as the job target so the reply reaches _jobdone here.
     */
    public static Class<?> getObject() {
		return pm.class;
	}
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // A hook returning true consumes the key before any handler runs.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
    	if (onKeyDownSubExist == null)
    	    onKeyDownSubExist = processBA.subExists("activity_keypress");
    	if (onKeyDownSubExist) {
    	    // On Jelly Bean MR2 and later a back press is consumed at once and the handler runs in
    	    // a later message; other keys run the handler synchronously and fall through to the
    	    // platform when it returns false.
    	    if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
    	        HandleKeyDelayed hk = new HandleKeyDelayed();
    	        hk.kc = keyCode;
    	        BA.handler.post(hk);
    	        return true;
    	    }
    	    else {
    	        boolean res = new HandleKeyDelayed().runDirectly(keyCode);
    	        if (res)
    	            return true;
    	    }
    	}
    	return super.onKeyDown(keyCode, event);
	}
    /**
     * Runs activity_keypress; a null or true result consumes the key, a false result for back
     * finishes the activity, and a false result for any other key lets the platform handle it.
     */
    private class HandleKeyDelayed implements Runnable {
    	int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// Example: _activity_keypress returns True for back while a chat is open, so the key
			// is consumed and nothing finishes.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
    		if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
            }
            return false;
		}
	}
	@Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        // Looked up once per instance; without an activity_keyup handler every key-up goes to the
        // platform.
        if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// A null or true result from the handler consumes the key.
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return it instead of the launching one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	} 
    @Override 
	public void onPause() {
		super.onPause();
        // Nothing to pause when the first layout never finished or this is not the current
        // instance.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Closes any open runtime message box before the pause event.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (pm) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (pm) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            // With dontPause false the activity is marked paused and mostCurrent cleared, which
            // makes a pending ResumeMessage or layout poll return without work.
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A pause that is not a finish leaves this instance as the one the next onCreate will
        // finish.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance no longer needs finishing, so the reference is dropped.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // The resumed instance becomes current before the resume message is posted, which is what
        // ResumeMessage checks against.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will skip only in onCreate
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	// Resume is delivered in a later message so it runs after onResume returns.
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Delivers activity_resume after onResume; it holds only a weak reference so a finished
     * activity can be collected.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Skips the resume if the activity paused again or another instance is current by the
			// time the message runs.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (pm) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
			
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The runtime gets the full result first; hooks receive only the request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the globals event, which reaches _globals and recreates the view wrappers and
		// resets the layout counters.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// One event is raised per permission. grantResults is indexed alongside permissions, so
		// both arrays must have equal length.
		for (int i = 0;i < permissions.length;i++) {
			// Each pair carries the permission name and whether it was granted.
			Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
			processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
		}
			
	}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Created in _process_globals and initialized in _activity_create to tick every 1000 ms into
 * _timer1_tick.
 */
public static anywheresoftware.b4a.objects.Timer _timer1 = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _cnv = null;
public www.taxiirn.ir.aac_taxi.customtoast _toast = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview1 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _text_pm = null;
public anywheresoftware.b4a.objects.ListViewWrapper _list_newpm = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel2 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
/**
 * Shared x coordinate that each renderer overwrites before adding a view.
 */
public static int _btn_left = 0;
public static int _btn_top = 0;
/**
 * Running y position in the chat panel: FillChat starts it at 10dip and each drawn message moves
 * it down; _jobdone and _timer1_tick append below it.
 */
public static int _offsety = 0;
/**
 * Chat sets the bubble size to 60% of width by 5% of height; the two list views set 50% by 10%.
 */
public static int _bwidth = 0;
public static int _bheight = 0;
/**
 * Record counter in the fill methods, stored as each record's id.
 */
public static int _btn_index = 0;
/**
 * Id of the conversation partner, parsed by FillChat from the tapped tag and used in send and
 * update requests and to match incoming records.
 */
public static String _id_e = "";
public static String _id_d = "";
/**
 * Type of the conversation partner, parsed from the same tag as _id_e.
 */
public static String _type_e = "";
public static String _type_d = "";
/**
 * File name shared by the fill and show methods; each one overwrites it before use.
 */
public static String _filename_payam = "";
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
public www.taxiirn.ir.aac_taxi.aac_control _aac_control = null;
public www.taxiirn.ir.aac_taxi.auto_update _auto_update = null;
public www.taxiirn.ir.aac_taxi.autoupdateapk _autoupdateapk = null;
public www.taxiirn.ir.aac_taxi.b_click _b_click = null;
public www.taxiirn.ir.aac_taxi.bltus _bltus = null;
public www.taxiirn.ir.aac_taxi.imagedownloader _imagedownloader = null;
public www.taxiirn.ir.aac_taxi.starter _starter = null;
public www.taxiirn.ir.aac_taxi.httputils2service _httputils2service = null;

/**
 * Delegates to initializeProcessGlobals of the main class found by package name; any failure is
 * rethrown unchecked, which stops the activity creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class<?> cls = Class.forName(BA.applicationContext.getPackageName() + ".main");
                cls.getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}
/**
 * Loads the PayamAAC layout, starts Timer1 and builds the header panel1 in code; on a
 * 1080-pixel-wide screen lbl_refresh spans 0 to 291, lbl_contact 291 to 584, lbl_khane 583 to 875
 * and img_back 875 to 1091.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("PayamAAC",mostCurrent.activityBA);
// The background bitmap is sampled at full screen size to limit memory.
mostCurrent._activity.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"background_service.png",anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(100,mostCurrent.activityBA)).getObject()));
_timer1.Initialize(processBA,"Timer1",(long) (1000));
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._cnv.Initialize((android.view.View)(mostCurrent._activity.getObject()));
mostCurrent._toast._initialize(mostCurrent.activityBA,mostCurrent._activity);
// The screen opens in the home view, which _activity_keypress checks when back is pressed.
mostCurrent._code_module._currentlayout = "homepm";
mostCurrent._text_pm.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (250),(int) (250),(int) (250)));
// Send button takes 15% of width and the text field the rest; on 1080 pixels that is 162 and 918.
mostCurrent._button_sendpm.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA));
mostCurrent._button_sendpm.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._button_sendpm.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
// panel2 and the send button are both 8% of screen height, 153 pixels on a 1920-pixel screen.
mostCurrent._panel2.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._button_sendpm.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
// The icon is sampled at the button's size, so it must follow the width and height settings above.
mostCurrent._button_sendpm.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"send.png",mostCurrent._button_sendpm.getWidth(),mostCurrent._button_sendpm.getHeight()).getObject()));
mostCurrent._text_pm.setLeft(mostCurrent._button_sendpm.getWidth());
mostCurrent._text_pm.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._button_sendpm.getWidth()));
mostCurrent._text_pm.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
mostCurrent._text_pm.setHeight(mostCurrent._button_sendpm.getHeight());
mostCurrent._panel1.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
// The event prefix img_back makes a tap reach _img_back_click.
mostCurrent._img_back.Initialize(mostCurrent.activityBA,"img_back");
mostCurrent._panel1.AddView((android.view.View)(mostCurrent._img_back.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (81.1),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._img_back.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"close.png").getObject()));
mostCurrent._img_back.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._lbl_khane.Initialize(mostCurrent.activityBA,"lbl_Khane");
mostCurrent._lbl_khane.setTypeface(mostCurrent._code_module._iransansmobile_bold.getObject());
mostCurrent._lbl_khane.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._lbl_khane.setTextSize((float) (mostCurrent._code_module._fontalignsize+16.0));
// Label texts pass through the localizer before display.
mostCurrent._lbl_khane.setText(BA.ObjectToCharSequence(mostCurrent._auto_update._loc._localize("\u062e\u0627\u0646\u0647")));
mostCurrent._lbl_khane.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (246),(int) (249),(int) (245)));
mostCurrent._lbl_khane.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (48),(int) (48),(int) (48)));
mostCurrent._panel1.AddView((android.view.View)(mostCurrent._lbl_khane.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (54),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (27.1),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._lbl_contact.Initialize(mostCurrent.activityBA,"lbl_Contact");
mostCurrent._lbl_contact.setTypeface(mostCurrent._code_module._iransansmobile_bold.getObject());
mostCurrent._lbl_contact.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._lbl_contact.setTextSize((float) (mostCurrent._code_module._fontalignsize+16.0));
mostCurrent._lbl_contact.setText(BA.ObjectToCharSequence(mostCurrent._auto_update._loc._localize("\u0645\u062e\u0627\u0637\u0628\u06cc\u0646")));
mostCurrent._lbl_contact.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (246),(int) (249),(int) (245)));
mostCurrent._lbl_contact.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (48),(int) (48),(int) (48)));
mostCurrent._panel1.AddView((android.view.View)(mostCurrent._lbl_contact.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (27),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (27.1),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._lbl_refresh.Initialize(mostCurrent.activityBA,"lbl_Refresh");
mostCurrent._lbl_refresh.setTypeface(mostCurrent._code_module._iransansmobile_bold.getObject());
mostCurrent._lbl_refresh.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._lbl_refresh.setTextSize((float) (mostCurrent._code_module._fontalignsize+16.0));
mostCurrent._lbl_refresh.setText(BA.ObjectToCharSequence(mostCurrent._auto_update._loc._localize("\u0628\u0627\u0632\u06cc\u0627\u0628\u06cc")));
mostCurrent._lbl_refresh.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (246),(int) (249),(int) (245)));
mostCurrent._lbl_refresh.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (48),(int) (48),(int) (48)));
mostCurrent._panel1.AddView((android.view.View)(mostCurrent._lbl_refresh.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (27),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._panel2.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
// The input panel stays hidden until FillChat opens a conversation.
mostCurrent._panel2.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Width is taken before left is moved: at density 3 with the button at left 0 and 162 wide, width
// becomes 1080 minus 162 minus 60, or 858, then left becomes 0 plus 162 plus 30, or 192.
mostCurrent._text_pm.setWidth((int) (mostCurrent._panel2.getWidth()-mostCurrent._text_pm.getLeft()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
mostCurrent._text_pm.setLeft((int) (mostCurrent._button_sendpm.getLeft()+mostCurrent._button_sendpm.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
mostCurrent._scrollview1.getPanel().setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (228),(int) (228),(int) (228)));
mostCurrent._panel1.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (210),(int) (210),(int) (210)));
mostCurrent._panel2.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (250),(int) (250),(int) (250)));
mostCurrent._scrollview1.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (228),(int) (228),(int) (228)));
mostCurrent._text_pm.setTypeface(mostCurrent._code_module._iransansmobile.getObject());
mostCurrent._text_pm.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._text_pm.setTextSize((float) (mostCurrent._code_module._fontalignsize+16.0));
// The header takes the text field's height, which is 8% of screen height, matching the heights
// passed to AddView.
mostCurrent._panel1.setHeight(mostCurrent._text_pm.getHeight());
mostCurrent._code_module._setstatusbarcolor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (50),(int) (50),(int) (50)));
return "";
}
/**
 * In any view other than home, back hides the scroll view, shows home and returns True; in home it
 * clears views, starts p1, finishes and returns False, which leads runDirectly to finish as well.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (mostCurrent._code_module._currentlayout.equals("homepm")==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._scrollview1.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lbl_khane_click();
 }else {
_setnullview();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._p1.getObject()));
mostCurrent._activity.Finish();
return anywheresoftware.b4a.keywords.Common.False;
 };
 };
// Every other key also returns True, so onKeyDown treats it as consumed.
return anywheresoftware.b4a.keywords.Common.True;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// Formats are set before Date0 and Time0 are built, because the request reads DateTime.Date and
// DateTime.Time with whatever formats are current.
anywheresoftware.b4a.keywords.DateTime.setTimeFormat("HH:mm");
anywheresoftware.b4a.keywords.DateTime.setDateFormat("yyyy/MM/dd");
// Each request carries DriverID0, the GPS coordinates, code_module._version as altitude0, Date0,
// Time0, and the flag1 and flag2 pair that selects the server action.
_sendurl("DriverID0="+mostCurrent._code_module._namecarbar+"&longitude0="+BA.NumberToString(mostCurrent._aac_gps._longitudegps)+"&latitude0="+BA.NumberToString(mostCurrent._aac_gps._latitudegps)+"&altitude0="+mostCurrent._code_module._version+"&Date0="+anywheresoftware.b4a.keywords.DateTime.Date(anywheresoftware.b4a.keywords.DateTime.getNow())+"&Time0="+anywheresoftware.b4a.keywords.DateTime.Time(anywheresoftware.b4a.keywords.DateTime.getNow())+"&flag1=HomePm&flag2="+mostCurrent._code_module._type_shakhs);
mostCurrent._auto_update._loc._localizelayout((anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup) mostCurrent._activity.getObject()));
// _lbl_khane_click redraws the home list from its file and sends its own HomePm request.
_lbl_khane_click();
return "";
}
public static String  _button_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
// The sender is one of the buttons made by the list views, whose tag holds the record's Tag1
// string that FillChat parses.
_btn.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
anywheresoftware.b4a.keywords.Common.LogImpl("510289157",_btn.getText(),0);
_fillchat(BA.ObjectToString(_btn.getTag()));
mostCurrent._code_module._currentlayout = "chat";
// Scrolls to the running offset and then to the end; Timer1 scrolls again once FillChat tags the
// send button with end.
mostCurrent._scrollview1.setScrollPosition(_offsety);
mostCurrent._scrollview1.FullScroll(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * The progress dialog is hidden by _jobdone, or by _sendurl when no request is sent. The text stays in the
 * field, because _jobdone reads it again on SendPmOk.
 */
public static String  _button_sendpm_click() throws Exception{
String _msg_str = "";
anywheresoftware.b4a.objects.StringUtils _su = null;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._auto_update._loc._localize("\u0644\u0637\u0641\u0627 \u0645\u0646\u062a\u0638\u0631 \u0628\u0627\u0634\u06cc\u062f")+"..."));
anywheresoftware.b4a.keywords.DateTime.setTimeFormat("HH:mm");
anywheresoftware.b4a.keywords.DateTime.setDateFormat("yyyy/MM/dd");
// Trims the text and replaces U+06CC with U+064A, the same replacement applied to text drawn
// elsewhere in this file.
mostCurrent._text_pm.setText(BA.ObjectToCharSequence(mostCurrent._text_pm.getText().trim().replace("\u06cc","\u064a")));
_su = new anywheresoftware.b4a.objects.StringUtils();
// The typed text is URL-encoded as UTF-8 so spaces and separators in it stay inside flag2.
_msg_str = "type_e="+mostCurrent._code_module._type_shakhs+"id_d="+_id_e+"type_d="+_type_e+"pm="+_su.EncodeUrl(mostCurrent._text_pm.getText().trim(),"UTF8");
_sendurl("DriverID0="+mostCurrent._code_module._namecarbar+"&longitude0="+BA.NumberToString(mostCurrent._aac_gps._longitudegps)+"&latitude0="+BA.NumberToString(mostCurrent._aac_gps._latitudegps)+"&altitude0="+mostCurrent._code_module._version+"&Date0="+anywheresoftware.b4a.keywords.DateTime.Date(anywheresoftware.b4a.keywords.DateTime.getNow())+"&Time0="+anywheresoftware.b4a.keywords.DateTime.Time(anywheresoftware.b4a.keywords.DateTime.getNow())+"&flag1=SendPm&flag2="+_msg_str);
return "";
}
public static void _fillchat(String _rawstring) throws Exception{
// parent is null, but each parent member read by the state machine is static, so Java resolves it
// by type and no null dereference happens.
ResumableSub_FillChat rsub = new ResumableSub_FillChat(null,_rawstring);
rsub.resume(processBA, null);
}
// Resumable state machine that renders the stored chat history with the selected contact.
public static class ResumableSub_FillChat extends BA.ResumableSub {
public ResumableSub_FillChat(www.taxiirn.ir.aac_taxi.pm parent,String _rawstring) {
this.parent = parent;
this._rawstring = _rawstring;
}
www.taxiirn.ir.aac_taxi.pm parent;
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

/**
 * Each case is one step; break moves on to the state set above it, return leaves the loop until
 * Sleep resumes it, and state -1 ends the routine.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
// catchState 65 routes any exception from states 3 to 63 to the logging step instead of rethrowing
// it.
this.state = 66;
this.catchState = 65;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 65;
// panel2 goes just below panel1, the home list is hidden and the scroll panel is emptied before
// the conversation is drawn.
parent.mostCurrent._panel2.setTop(parent.mostCurrent._panel1.getHeight());
parent.mostCurrent._list_newpm.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._scrollview1.getPanel().RemoveAllViews();
parent.mostCurrent._panel2.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._panel2.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),parent.mostCurrent.activityBA));
parent.mostCurrent._scrollview1.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._scrollview1.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),parent.mostCurrent.activityBA));
// The scroll view fills what is left below the two panels: on 1920 pixels with both panels 153
// high, 1920 minus 306 gives 1614.
parent.mostCurrent._scrollview1.setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),parent.mostCurrent.activityBA)-parent.mostCurrent._panel2.getHeight()-parent.mostCurrent._panel1.getHeight()));
parent.mostCurrent._scrollview1.setTop((int) (parent.mostCurrent._panel2.getTop()+parent.mostCurrent._panel2.getHeight()));
parent.mostCurrent._scrollview1.getPanel().setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
parent.mostCurrent._scrollview1.getPanel().RemoveAllViews();
// On 1080 by 1920 pixels a bubble starts 648 wide and 96 high.
parent._bwidth = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),parent.mostCurrent.activityBA)*0.6);
parent._bheight = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),parent.mostCurrent.activityBA)*0.05);
parent._offsety = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
parent._btn_left = (int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),parent.mostCurrent.activityBA)-parent._bwidth)/(double)2);
// For a tag " >12 # abc : drv . " the id is the text between > and # trimmed, 12, and the type the
// text between the first colon and first dot trimmed, drv; the name must hold no colon or dot for
// this to hold.
parent._id_e = _rawstring.substring((int) (_rawstring.indexOf(">")+1),_rawstring.indexOf("#"));
parent._id_e = parent._id_e.trim();
parent._type_e = _rawstring.substring((int) (_rawstring.indexOf(":")+1),_rawstring.indexOf("."));
parent._type_e = parent._type_e.trim();
// The own side comes from the shared driver name and person type.
parent._id_d = parent.mostCurrent._code_module._namecarbar;
parent._type_d = parent.mostCurrent._code_module._type_shakhs;
_tedad = 0;
_f = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_filename = "";
_filename = "payam.afr";
_addrec = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 4:
this.state = 60;
// Without payam.afr nothing is drawn and the routine goes straight to the update check.
if (anywheresoftware.b4a.keywords.Common.File.Exists(parent.mostCurrent._code_module._app_path,_filename) && (_filename).equals("") == false) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
// Opened read-only; the loop relies on ReadObject moving CurrentPosition to the end of the record
// it read.
_f.Initialize(parent.mostCurrent._code_module._app_path,_filename,anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 7:
this.state = 59;
if (_f.CurrentPosition<_f.getSize()) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_addrec = anywheresoftware.b4a.keywords.Common.False;
// Each record overwrites the shared header record in code_module, which the following states and
// the update request read.
parent.mostCurrent._code_module._record_payam_header =(www.taxiirn.ir.aac_taxi.code_module._payamheader)(_f.ReadObject(_f.CurrentPosition));
 if (true) break;

case 10:
this.state = 13;
// Only records whose partner id and type match the selected conversation are drawn.
if (parent.mostCurrent._code_module._record_payam_header.id_e.trim().equals(parent._id_e) && parent.mostCurrent._code_module._record_payam_header.type_e.trim().equals(parent._type_e)) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
_addrec = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 13:
this.state = 58;
if (_addrec) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
// Sleep(0) gives control back to the message loop before each drawn record and resumes at state
// 67, so a long history does not block the screen.
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,(int) (0));
this.state = 67;
return;
case 67:
this.state = 16;
_tedad = _tedad+1;
_b0 = new anywheresoftware.b4a.objects.LabelWrapper();
_b0.Initialize(parent.mostCurrent.activityBA,"Label");
_b0.setTextSize((float) (12));
_b0.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_b0.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (66),(int) (139),(int) (202)));
_b0.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (255),(int) (255)));
_b0.setTypeface(parent.mostCurrent._code_module._iransansmobile_bold.getObject());
if (true) break;

case 16:
this.state = 21;
// A record with id 0 and name_e me is one this device sent, as _jobdone writes after SendPmOk;
// those are drawn on the right.
if (parent.mostCurrent._code_module._record_payam_header.id.trim().equals("0") && parent.mostCurrent._code_module._record_payam_header.name_e.trim().equals("me")) { 
this.state = 18;
}else {
this.state = 20;
}if (true) break;

case 18:
this.state = 21;
// Own avatar sits at 99% of width minus 7% of height: 1069 minus 134 gives 935 on 1080 by 1920.
parent._btn_left = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (99),parent.mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),parent.mostCurrent.activityBA));
_b0.setText(BA.ObjectToCharSequence(parent.mostCurrent._code_module._en2fa(parent.mostCurrent.activityBA,parent.mostCurrent._code_module._namecarbar)));
 if (true) break;

case 20:
this.state = 21;
// A partner avatar sits at 1% of width, 10 pixels on 1080.
parent._btn_left = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),parent.mostCurrent.activityBA));
_b0.setText(BA.ObjectToCharSequence(parent.mostCurrent._code_module._en2fa(parent.mostCurrent.activityBA,parent._id_e)));
 if (true) break;

case 21:
this.state = 22;
// The avatar is a square 7% of screen height on each side.
parent.mostCurrent._scrollview1.getPanel().AddView((android.view.View)(_b0.getObject()),parent._btn_left,parent._offsety,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),parent.mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),parent.mostCurrent.activityBA));
_b1 = new anywheresoftware.b4a.objects.LabelWrapper();
_b1.Initialize(parent.mostCurrent.activityBA,"Label");
_b1.setTextSize((float) (15));
_b1.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.TOP);
_b1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (50),(int) (50),(int) (50)));
_b1.setTypeface(parent.mostCurrent._code_module._iransansmobile.getObject());
_b1.setText(BA.ObjectToCharSequence(" "+parent.mostCurrent._code_module._record_payam_header.text.trim()+" "));
_b1.setText(BA.ObjectToCharSequence(_b1.getText().replace("\u06cc","\u064a")));
_b1.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_b1.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (4),parent.mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (4),parent.mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))});
 if (true) break;

case 22:
this.state = 27;
if (parent.mostCurrent._code_module._record_payam_header.id.trim().equals("0") && parent.mostCurrent._code_module._record_payam_header.name_e.trim().equals("me")) { 
this.state = 24;
}else {
this.state = 26;
}if (true) break;

case 24:
this.state = 27;
// Own bubble start: 1080 minus 108 minus 30 minus 648 minus 9 gives 285 at density 3; setLeft
// below moves it after its width is known.
parent._btn_left = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),parent.mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),parent.mostCurrent.activityBA)*0.1-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))-parent._bwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
_b1.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (250),(int) (250),(int) (250)));
_b1.setGravity((int) (2));
 if (true) break;

case 26:
this.state = 27;
_b1.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (218),(int) (255),(int) (177)));
// Partner bubble start: 134 plus 21 gives 155 on 1080 by 1920.
parent._btn_left = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),parent.mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),parent.mostCurrent.activityBA));
_b1.setGravity((int) (2));
 if (true) break;

case 27:
this.state = 28;
// The bubble is added at the default size and placed 10dip below the avatar top, then resized once
// its text is measured.
parent.mostCurrent._scrollview1.getPanel().AddView((android.view.View)(_b1.getObject()),parent._btn_left,parent._offsety+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),parent._bwidth,parent._bheight);
_h1 = 0L;
// Width is measured at size 16 and clamped in the next states to between 30% and 70% of screen
// width, 324 to 756 on 1080 pixels.
_h1 = (long) (parent.mostCurrent._cnv.MeasureStringWidth(_b1.getText(),(android.graphics.Typeface)(parent.mostCurrent._code_module._iransansmobile.getObject()),(float) (16)));
if (true) break;

case 28:
this.state = 33;
if (_h1>anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),parent.mostCurrent.activityBA)) { 
this.state = 30;
}if (true) break;

case 30:
this.state = 33;
_h1 = (long) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),parent.mostCurrent.activityBA));
 if (true) break;

case 33:
this.state = 34;
if (true) break;

case 34:
this.state = 39;
if (_h1<anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),parent.mostCurrent.activityBA)) { 
this.state = 36;
}if (true) break;

case 36:
this.state = 39;
_h1 = (long) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),parent.mostCurrent.activityBA));
 if (true) break;

case 39:
this.state = 40;
_b1.setWidth((int) (_h1));
if (true) break;

case 40:
this.state = 45;
if (parent.mostCurrent._code_module._record_payam_header.id.trim().equals("0") && parent.mostCurrent._code_module._record_payam_header.name_e.trim().equals("me")) { 
this.state = 42;
}else {
this.state = 44;
}if (true) break;

case 42:
this.state = 45;
// Own bubble ends before the right avatar: with width 500, 1080 minus 500 minus 155 gives 425.
_b1.setLeft((int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),parent.mostCurrent.activityBA)-_b1.getWidth())-(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),parent.mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),parent.mostCurrent.activityBA))));
 if (true) break;

case 44:
this.state = 45;
// Partner bubble starts after the left avatar area: 30 plus 108 plus 9 gives 147 at density 3.
_b1.setLeft((int) ((anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),parent.mostCurrent.activityBA)*0.1+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)))));
 if (true) break;

case 45:
this.state = 46;
_su = new anywheresoftware.b4a.objects.StringUtils();
_lineheight = (int) (0);
// The height is measured at the final width, so it must follow setWidth; 20dip is added for the
// padding.
_lineheight = _su.MeasureMultilineTextHeight((android.widget.TextView)(_b1.getObject()),BA.ObjectToCharSequence(_b1.getText()));
_b1.setHeight((int) (_lineheight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
 if (true) break;

case 46:
this.state = 51;
if (parent.mostCurrent._code_module._record_payam_header.id.trim().equals("0") && parent.mostCurrent._code_module._record_payam_header.name_e.trim().equals("me")) { 
this.state = 48;
}else {
this.state = 50;
}if (true) break;

case 48:
this.state = 51;
// Backgrounds are sampled at the bubble's final size, so they come after both size settings.
_b1.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"chat-right.png",_b1.getWidth(),_b1.getHeight()).getObject()));
_b0.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sabz.png",_b0.getWidth(),_b0.getHeight()).getObject()));
 if (true) break;

case 50:
this.state = 51;
_b1.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"chat.png",_b1.getWidth(),_b1.getHeight()).getObject()));
_b0.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ghermez.png",_b0.getWidth(),_b0.getHeight()).getObject()));
 if (true) break;

case 51:
this.state = 52;
// The avatar is lined up with the bottom edge of the bubble.
_b0.setTop((int) (_b1.getHeight()+_b1.getTop()-_b0.getHeight()));
_b2 = new anywheresoftware.b4a.objects.LabelWrapper();
_b2.Initialize(parent.mostCurrent.activityBA,"Label");
_b2.setTextSize((float) (10));
_b2.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_b2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (150),(int) (150),(int) (150)));
_b2.setTypeface(parent.mostCurrent._code_module._iransansmobile_light.getObject());
_b2.setText(BA.ObjectToCharSequence(parent.mostCurrent._code_module._record_payam_header.time));
// The time label goes 5dip under the bubble, using the bubble's left offset before it is adjusted
// below.
parent.mostCurrent._scrollview1.getPanel().AddView((android.view.View)(_b2.getObject()),parent._btn_left,_b1.getTop()+_b1.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),parent._bwidth,parent._bheight);
 if (true) break;

case 52:
this.state = 57;
if (parent.mostCurrent._code_module._record_payam_header.id.trim().equals("0") && parent.mostCurrent._code_module._record_payam_header.name_e.trim().equals("me")) { 
this.state = 54;
}else {
this.state = 56;
}if (true) break;

case 54:
this.state = 57;
_b2.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
_b2.setLeft((int) (_b1.getLeft()+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),parent.mostCurrent.activityBA)));
 if (true) break;

case 56:
this.state = 57;
_b2.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_b2.setLeft((int) (_b1.getLeft()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),parent.mostCurrent.activityBA)));
 if (true) break;

case 57:
this.state = 58;
_h2 = 0L;
_h2 = (long) (parent.mostCurrent._cnv.MeasureStringHeight(_b2.getText(),(android.graphics.Typeface)(parent.mostCurrent._code_module._iransansmobile_light.getObject()),(float) (10)));
// The time label is twice its measured text height.
_b2.setHeight((int) ((_h2*2)));
_b2.setWidth(_b1.getWidth());
// The offset moves past the bubble, the time label and 3% of height; the panel grows to fit and
// scrolls to its end.
parent._offsety = (int) (parent._offsety+_b1.getHeight()+_b2.getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),parent.mostCurrent.activityBA));
parent.mostCurrent._scrollview1.getPanel().setHeight(parent._offsety+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),parent.mostCurrent.activityBA));
parent.mostCurrent._scrollview1.setScrollPosition(parent.mostCurrent._scrollview1.getPanel().getHeight());
// The shared record's id_e is blanked after drawing; _timer1_tick compares that same field against
// _id_e.
parent.mostCurrent._code_module._record_payam_header.id_e = "";
 if (true) break;

case 58:
this.state = 7;
 if (true) break;

case 59:
this.state = 60;
_f.Close();
 if (true) break;

case 60:
this.state = 63;
// Once the file is read, a non-empty id in the last record read triggers an UpdatePm request with
// the last stored message id from _getlastidpm.
if (parent.mostCurrent._code_module._record_payam_header.id.equals("") == false) { 
this.state = 62;
}if (true) break;

case 62:
this.state = 63;
_flag1 = "UpdatePm";
anywheresoftware.b4a.keywords.DateTime.setTimeFormat("HH:mm");
anywheresoftware.b4a.keywords.DateTime.setDateFormat("yyyy/MM/dd");
_url1 = "";
_flag22 = "";
parent.mostCurrent._code_module._getlastidpm(parent.mostCurrent.activityBA);
_flag22 = "type_e="+parent.mostCurrent._code_module._type_shakhs+"id_d="+parent._id_e+"type_d="+parent._type_e+"id="+parent.mostCurrent._code_module._record_payam_header.id;
_url1 = "DriverID0="+parent.mostCurrent._code_module._namecarbar+"&longitude0="+BA.NumberToString(parent.mostCurrent._aac_gps._longitudegps)+"&latitude0="+BA.NumberToString(parent.mostCurrent._aac_gps._latitudegps)+"&altitude0="+parent.mostCurrent._code_module._version+"&Date0="+anywheresoftware.b4a.keywords.DateTime.Date(anywheresoftware.b4a.keywords.DateTime.getNow())+"&Time0="+anywheresoftware.b4a.keywords.DateTime.Time(anywheresoftware.b4a.keywords.DateTime.getNow())+"&flag1="+_flag1+"&flag2="+_flag22+"&LastIdPm="+parent.mostCurrent._code_module._lastidpm;
_sendurl(_url1);
 if (true) break;

case 63:
this.state = 66;
anywheresoftware.b4a.keywords.Common.LogImpl("510354851",BA.NumberToString(parent._offsety),0);
// The end tag makes the next Timer1 tick scroll to the bottom after the new views have been laid
// out.
parent.mostCurrent._button_sendpm.setTag((Object)("end"));
 if (true) break;

case 65:
this.state = 66;
this.catchState = 0;
// Logs the exception kept by the catch below and ends the routine.
anywheresoftware.b4a.keywords.Common.LogImpl("510354854",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(parent.mostCurrent.activityBA)),0);
 if (true) break;

case 66:
this.state = -1;
this.catchState = 0;
if (true) break;
            }
        }
        catch (Exception e) {
            // With catchState 0 the exception escapes; otherwise the step jumps to the catch state
            // and the exception is kept for LastException.
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}
/**
 * Rebuilds payamcontact.afr from a ListContact reply and redraws the list; any failure shows a
 * toast instead.
 */
public static String  _fillcontact(String _rawstring) throws Exception{
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _f = null;
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _w = null;
try {
_f = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_w = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_filename_payam = "payamcontact.afr";
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._code_module._app_path,_filename_payam)) { 
// The old file is deleted so the list holds only records from this reply.
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._code_module._app_path,_filename_payam);
 };
_f.Initialize(mostCurrent._code_module._app_path,_filename_payam,anywheresoftware.b4a.keywords.Common.False);
_btn_index = (int) (0);
// For "(/ id=12name=abctype=drv/)" the id text is "12 # abc : drv" and the tag " >12 # abc : drv .
// ", the format FillChat parses.
while (_rawstring.contains("(/ id=")) {
String _iid = _rawstring.substring((int) (_rawstring.indexOf("id=")+3),_rawstring.indexOf("/)"));
_iid = _iid.replace("name="," # ").replace("type="," : ");
String _oid = " >"+_iid+" . ";
// The display string puts a fixed prefix before the code and a marker before the name, which
// _showsavecontact later splits on; two fixed substrings are removed.
String _viid = "\u06a9\u062f : "+_iid.replace(" : ","  ").replace(" # ","   \u0646\u0627\u0645: ").replace("\u0631\u0627\u0646\u0646\u062f\u0647","").replace("\u0622\u0698\u0627\u0646\u0633","");
_btn_index = (int) (_btn_index+1);
// Cuts the reply after the first /) so the next loop finds the following record.
_rawstring = _rawstring.substring((int) (_rawstring.indexOf("/)")+2));
_viid = _viid.replace("\u06cc","\u064a");
mostCurrent._code_module._record_payam_contact.String1 = _viid;
mostCurrent._code_module._record_payam_contact.Tag1 = _oid;
mostCurrent._code_module._record_payam_contact.id = BA.NumberToString(_btn_index);
// Each record is appended at the current end of the file.
_f.WriteObject((Object)(mostCurrent._code_module._record_payam_contact),anywheresoftware.b4a.keywords.Common.True,_f.getSize());
 }
;
_f.Close();
_showsavecontact();
 } 
       catch (Exception e816) {
			processBA.setLastException(e816);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._auto_update._loc._localize("\u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u062d\u0627\u0641\u0638\u0647 \u0643\u0627\u0631\u062a \u0627\u0645\u0643\u0627\u0646 \u067e\u0630\u06cc\u0631 \u0646\u06cc\u0633\u062a")),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Rebuilds payamhome.afr from a HomePm reply and redraws the home list; every index is taken in
 * the remaining reply, so each pass reads the first record left.
 */
public static String  _fillhome(String _rawstring) throws Exception{
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _f = null;
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _w = null;
String _iid = "";
String _oid = "";
String _viid = "";
String _btime = "";
String _btarikh = "";
String _btedad = "";
String _bm = "";
try {
mostCurrent._code_module._currentlayout = "homepm";
_btn_index = (int) (0);
_btn_index = (int) (0);
_f = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_w = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_filename_payam = "payamhome.afr";
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._code_module._app_path,_filename_payam)) { 
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._code_module._app_path,_filename_payam);
 };
_f.Initialize(mostCurrent._code_module._app_path,_filename_payam,anywheresoftware.b4a.keywords.Common.False);
while (_rawstring.contains("(/ id_e=")) {
_iid = _rawstring.substring(_rawstring.indexOf("id_e="),_rawstring.indexOf("/)"));
_iid = _iid.replace("name="," # ").replace("type_e="," : ");
// For "(/ id_e=12name=abctype_e=drvtext=hitime_e=Tdate_e=Dcount=3/)" this leaves "12 # abc : drv",
// then the tag " >12 # abc : drv . ", body hi, time T, date D and count 3.
_iid = _iid.substring((int) (_iid.indexOf("id_e=")+5),_iid.indexOf("text="));
_oid = " >"+_iid+" . ";
_viid = "\u06a9\u062f : "+_iid.replace(" : ","  ").replace(" # ","   \u0646\u0627\u0645: ").replace("\u0631\u0627\u0646\u0646\u062f\u0647","").replace("\u0622\u0698\u0627\u0646\u0633","");
_viid = _viid.replace("\u06cc","\u064a");
_btime = _rawstring.substring(_rawstring.indexOf("time_e=")+7,_rawstring.indexOf("date_e="));
_btarikh = _rawstring.substring(_rawstring.indexOf("date_e=")+7,_rawstring.indexOf("count="));
_btedad = _rawstring.substring(_rawstring.indexOf("count=")+6,_rawstring.indexOf("/)"));
_bm = _rawstring.substring(_rawstring.indexOf("text="),_rawstring.indexOf("time_e="));
// The body is cut before time_e=, so the time, date and count replacements here find nothing to
// replace.
_bm = _bm.replace("text=","").replace("time_e="," ").replace("date_e="," ").replace("count="," \u062a\u0639\u062f\u0627\u062f : ").replace("AM","").replace("PM","");
_bm = _bm.replace("\u06cc","\u064a");
_btn_index = (int) (_btn_index+1);
_rawstring = _rawstring.substring((int) (_rawstring.indexOf("/)")+2));
mostCurrent._code_module._record_payam_home.id = BA.NumberToString(_btn_index);
mostCurrent._code_module._record_payam_home.String1 = _viid;
mostCurrent._code_module._record_payam_home.String2 = _bm;
mostCurrent._code_module._record_payam_home.saat = _btime;
mostCurrent._code_module._record_payam_home.Tarikh = _btarikh;
mostCurrent._code_module._record_payam_home.Tag1 = _oid;
mostCurrent._code_module._record_payam_home.Tedad = _btedad;
// New records are stored as unread.
mostCurrent._code_module._record_payam_home.user_read = anywheresoftware.b4a.keywords.Common.False;
_f.WriteObject((Object)(mostCurrent._code_module._record_payam_home),anywheresoftware.b4a.keywords.Common.True,_f.getSize());
 }
;
_f.Close();
_showsavehome();
 } 
       catch (Exception e756) {
			processBA.setLastException(e756);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._auto_update._loc._localize("\u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u062d\u0627\u0641\u0638\u0647 \u0643\u0627\u0631\u062a \u0627\u0645\u0643\u0627\u0646 \u067e\u0630\u06cc\u0631 \u0646\u06cc\u0633\u062a")),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _globals() throws Exception{
// Recreates each view wrapper and resets the shared counters and ids so a new instance starts from
// zero.
mostCurrent._cnv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
mostCurrent._toast = new www.taxiirn.ir.aac_taxi.customtoast();
mostCurrent._scrollview1 = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._text_pm = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._list_newpm = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._panel2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
_btn_left = 0;
_btn_top = 0;
_offsety = 0;
_bwidth = 0;
_bheight = 0;
_btn_index = 0;
_id_e = "";
_id_d = "";
_type_e = "";
_type_d = "";
_filename_payam = "";
mostCurrent._button_sendpm = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._img_back = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lbl_khane = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_contact = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_refresh = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public static String  _img_back_click() throws Exception{
// Clears views before starting p1 and finishing this activity.
_setnullview();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._p1.getObject()));
mostCurrent._activity.Finish();
return "";
}
public static String  _internet_connected(boolean _ival) throws Exception{
if (_ival) { 
mostCurrent._code_module._internetconnected = anywheresoftware.b4a.keywords.Common.True;
 }else {
mostCurrent._code_module._internetconnected = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
public static String  _jobdone(www.taxiirn.ir.aac_taxi.httpjob _job) throws Exception{
String _result = "";
String _msg_str = "";
long _h1 = 0L;
anywheresoftware.b4a.objects.LabelWrapper _b0 = null;
anywheresoftware.b4a.objects.LabelWrapper _b1 = null;
anywheresoftware.b4a.objects.LabelWrapper _b2 = null;
// A failed job only hides the progress dialog and shows a toast; the job is released in both
// cases.
if (_job._success) { 
_result = _job._getstring();
_internet_connected(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// The reply is accepted only when it carries TimeServer; otherwise a toast appears and the server
// check flag is cleared.
if (_result.contains("TimeServer")) { 
if (_result.contains("TimeServer")) { 
// For "...TimeServer T DateServer D" the server time becomes T and the date D, each trimmed.
mostCurrent._code_module._timeserver = _result.substring((int) (_result.indexOf("TimeServer")+10),_result.indexOf("DateServer")).trim();
 };
if (_result.contains("DateServer")) { 
mostCurrent._code_module._dateserver = _result.substring((int) (_result.indexOf("DateServer")+10)).trim();
 };
// Everything from TimeServer on is dropped so the following checks see only the payload.
_result = _result.substring((int) (0),_result.indexOf("TimeServer"));
mostCurrent._code_module._chk_serverv = anywheresoftware.b4a.keywords.Common.True;
if (_result.contains("ListContact")) { 
_fillcontact(_result);
 };
if (_result.contains("SendPm")) { 
 };
if (_result.contains("HomePm")) { 
_fillhome(_result);
 };
if (_result.contains("SendPmOk")) { 
mostCurrent._code_module._playringer(mostCurrent.activityBA,(int) (6));
anywheresoftware.b4a.keywords.DateTime.setTimeFormat("HH:mm");
anywheresoftware.b4a.keywords.DateTime.setDateFormat("yyyy/MM/dd");
// Builds a record in the stored format with id 0 and name_e me, so the message is shown as this
// device's own; the text is read from the field again here.
_msg_str = "(/id=0 id_e="+_id_e+"type_e="+_type_e+"text="+mostCurrent._text_pm.getText()+"time="+anywheresoftware.b4a.keywords.DateTime.Time(anywheresoftware.b4a.keywords.DateTime.getNow())+"date="+anywheresoftware.b4a.keywords.DateTime.Date(anywheresoftware.b4a.keywords.DateTime.getNow())+"name_e=me/)";
mostCurrent._code_module._savenewpm(mostCurrent.activityBA,_msg_str);
_b0 = new anywheresoftware.b4a.objects.LabelWrapper();
_b0.Initialize(mostCurrent.activityBA,"Label");
_b0.setTextSize((float) (12));
_b0.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_b0.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (66),(int) (139),(int) (202)));
_b0.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (255),(int) (255)));
_b0.setTypeface(mostCurrent._code_module._iransansmobile_bold.getObject());
// Draws the bubble with the same geometry as FillChat, reading the shared header record.
if (mostCurrent._code_module._record_payam_header.id.trim().equals("0") && mostCurrent._code_module._record_payam_header.name_e.trim().equals("me")) { 
_btn_left = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (99),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_b0.setText(BA.ObjectToCharSequence(mostCurrent._code_module._en2fa(mostCurrent.activityBA,mostCurrent._code_module._namecarbar)));
 }else {
_btn_left = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA));
_b0.setText(BA.ObjectToCharSequence(mostCurrent._code_module._en2fa(mostCurrent.activityBA,_id_e)));
 };
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(_b0.getObject()),_btn_left,_offsety,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_b1 = new anywheresoftware.b4a.objects.LabelWrapper();
_b1.Initialize(mostCurrent.activityBA,"Label");
_b1.setTextSize((float) (15));
_b1.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.TOP);
_b1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (50),(int) (50),(int) (50)));
_b1.setTypeface(mostCurrent._code_module._iransansmobile.getObject());
_b1.setText(BA.ObjectToCharSequence(" "+mostCurrent._code_module._record_payam_header.text.trim()+" "));
_b1.setText(BA.ObjectToCharSequence(_b1.getText().replace("\u06cc","\u064a")));
_b1.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_b1.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (4),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (4),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))});
if (mostCurrent._code_module._record_payam_header.id.trim().equals("0") && mostCurrent._code_module._record_payam_header.name_e.trim().equals("me")) { 
_btn_left = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.1-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))-_bwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
_b1.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (250),(int) (250),(int) (250)));
_b1.setGravity((int) (2));
 }else {
_b1.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (218),(int) (255),(int) (177)));
_btn_left = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA));
_b1.setGravity((int) (2));
 };
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(_b1.getObject()),_btn_left,_offsety+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_bwidth,_bheight);
_h1 = (long) (mostCurrent._cnv.MeasureStringWidth(_b1.getText(),(android.graphics.Typeface)(mostCurrent._code_module._iransansmobile.getObject()),(float) (16)));
if (_h1>anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA)) { 
_h1 = (long) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA));
 };
// Clamps the width to at least 30% of screen width after the 70% cap above.
_b1.setWidth((int) (_h1<anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA) ? anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA) : _h1));
if (mostCurrent._code_module._record_payam_header.id.trim().equals("0") && mostCurrent._code_module._record_payam_header.name_e.trim().equals("me")) { 
_b1.setLeft((int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_b1.getWidth())-(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA))));
 }else {
_b1.setLeft((int) ((anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.1+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)))));
 };
_b1.setHeight((int) (new anywheresoftware.b4a.objects.StringUtils().MeasureMultilineTextHeight((android.widget.TextView)(_b1.getObject()),BA.ObjectToCharSequence(_b1.getText()))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
if (mostCurrent._code_module._record_payam_header.id.trim().equals("0") && mostCurrent._code_module._record_payam_header.name_e.trim().equals("me")) { 
_b1.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"chat-right.png",_b1.getWidth(),_b1.getHeight()).getObject()));
_b0.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sabz.png",_b0.getWidth(),_b0.getHeight()).getObject()));
 }else {
_b1.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"chat.png",_b1.getWidth(),_b1.getHeight()).getObject()));
_b0.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ghermez.png",_b0.getWidth(),_b0.getHeight()).getObject()));
 };
_b0.setTop((int) (_b1.getHeight()+_b1.getTop()-_b0.getHeight()));
_b2 = new anywheresoftware.b4a.objects.LabelWrapper();
_b2.Initialize(mostCurrent.activityBA,"Label");
_b2.setTextSize((float) (10));
_b2.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_b2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (150),(int) (150),(int) (150)));
_b2.setTypeface(mostCurrent._code_module._iransansmobile_light.getObject());
_b2.setText(BA.ObjectToCharSequence(mostCurrent._code_module._record_payam_header.time));
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(_b2.getObject()),_btn_left,_b1.getTop()+_b1.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_bwidth,_bheight);
if (mostCurrent._code_module._record_payam_header.id.trim().equals("0") && mostCurrent._code_module._record_payam_header.name_e.trim().equals("me")) { 
_b2.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
_b2.setLeft((int) (_b1.getLeft()+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA)));
 }else {
_b2.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_b2.setLeft((int) (_b1.getLeft()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA)));
 };
_b2.setHeight((int) ((long) (mostCurrent._cnv.MeasureStringHeight(_b2.getText(),(android.graphics.Typeface)(mostCurrent._code_module._iransansmobile_light.getObject()),(float) (10)))*2L));
_b2.setWidth(_b1.getWidth());
// Moves the running offset past the new bubble so the next one stacks beneath it.
_offsety = (int) (_offsety+_b1.getHeight()+_b2.getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
mostCurrent._scrollview1.getPanel().setHeight(_offsety+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
mostCurrent._scrollview1.setScrollPosition(mostCurrent._scrollview1.getPanel().getHeight());
mostCurrent._code_module._record_payam_header.id_e = "";
// The field is cleared only after a confirmed send, so a failed send keeps the typed text.
mostCurrent._text_pm.setText(BA.ObjectToCharSequence(""));
mostCurrent._code_module._record_payam_header.id_e = "";
mostCurrent._scrollview1.setScrollPosition(_offsety);
 };
if (_result.contains("(/Update")) { 
// Drops the Update part up to its first /) so the PAYAM check below reads the next record.
_result = _result.substring((int) (_result.indexOf("/)")+2));
 };
if (_result.contains("PAYAM(/id")) { 
// For "PAYAM(/id=5 ... /)" the saved text is "id=5 ... /)", the part after PAYAM(/ up to the first
// /) with /) appended.
mostCurrent._code_module._savenewpm(mostCurrent.activityBA,_result.substring((int) (_result.indexOf("PAYAM(/")+7),_result.indexOf("/)"))+"/)");
 };
if (_result.contains("SendPmFail")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._auto_update._loc._localize("\u062e\u0637\u0627 \u062f\u0631 \u0627\u0631\u0633\u0627\u0644 \u067e\u06cc\u0627\u0645")),anywheresoftware.b4a.keywords.Common.True);
 };
if (_result.contains("error")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._auto_update._loc._localize("\u062e\u0637\u0627 \u062f\u0631 \u0627\u0631\u062a\u0628\u0627\u0637")),anywheresoftware.b4a.keywords.Common.True);
 };
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._auto_update._loc._localize("\u0633\u0631\u0648\u0631 \u0642\u0637\u0639 \u0627\u0633\u062a")),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._code_module._chk_serverv = anywheresoftware.b4a.keywords.Common.False;
 };
 }else {
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._auto_update._loc._localize("\u062e\u0637\u0627 \u062f\u0631 \u067e\u0627\u0633\u062e \u0627\u06cc\u0646\u062a\u0631\u0646\u062a")),anywheresoftware.b4a.keywords.Common.True);
 };
_job._release();
return "";
}
public static String  _lbl_contact_click() throws Exception{
// Redraws contacts from the saved file without a request; Refresh is what fetches a new list.
mostCurrent._code_module._currentlayout = "contact";
_showsavecontact();
return "";
}
public static String  _lbl_khane_click() throws Exception{
mostCurrent._code_module._currentlayout = "homepm";
// The list is drawn from the file first, then the HomePm reply rewrites the file and redraws it
// through _fillhome.
_showsavehome();
anywheresoftware.b4a.keywords.DateTime.setTimeFormat("HH:mm");
anywheresoftware.b4a.keywords.DateTime.setDateFormat("yyyy/MM/dd");
_sendurl("DriverID0="+mostCurrent._code_module._namecarbar+"&longitude0="+BA.NumberToString(mostCurrent._aac_gps._longitudegps)+"&latitude0="+BA.NumberToString(mostCurrent._aac_gps._latitudegps)+"&altitude0="+mostCurrent._code_module._version+"&Date0="+anywheresoftware.b4a.keywords.DateTime.Date(anywheresoftware.b4a.keywords.DateTime.getNow())+"&Time0="+anywheresoftware.b4a.keywords.DateTime.Time(anywheresoftware.b4a.keywords.DateTime.getNow())+"&flag1=HomePm&flag2="+mostCurrent._code_module._type_shakhs);
return "";
}
/**
 * Refresh sends ListContact in the contact view and HomePm in the home view; in the chat view it
 * does nothing.
 */
public static String  _lbl_refresh_click() throws Exception{
if (mostCurrent._code_module._currentlayout.equals("contact")) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._auto_update._loc._localize("\u0644\u0637\u0641\u0627 \u0645\u0646\u062a\u0638\u0631 \u0628\u0627\u0634\u06cc\u062f")+"..."));
anywheresoftware.b4a.keywords.DateTime.setTimeFormat("HH:mm");
anywheresoftware.b4a.keywords.DateTime.setDateFormat("yyyy/MM/dd");
_sendurl("DriverID0="+mostCurrent._code_module._namecarbar+"&longitude0="+BA.NumberToString(mostCurrent._aac_gps._longitudegps)+"&latitude0="+BA.NumberToString(mostCurrent._aac_gps._latitudegps)+"&altitude0="+mostCurrent._code_module._version+"&Date0="+anywheresoftware.b4a.keywords.DateTime.Date(anywheresoftware.b4a.keywords.DateTime.getNow())+"&Time0="+anywheresoftware.b4a.keywords.DateTime.Time(anywheresoftware.b4a.keywords.DateTime.getNow())+"&flag1=ListContact&flag2="+mostCurrent._code_module._type_shakhs);
 };
if (mostCurrent._code_module._currentlayout.equals("homepm")) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._auto_update._loc._localize("\u0644\u0637\u0641\u0627 \u0645\u0646\u062a\u0638\u0631 \u0628\u0627\u0634\u06cc\u062f")+"..."));
anywheresoftware.b4a.keywords.DateTime.setTimeFormat("HH:mm");
anywheresoftware.b4a.keywords.DateTime.setDateFormat("yyyy/MM/dd");
_sendurl("DriverID0="+mostCurrent._code_module._namecarbar+"&longitude0="+BA.NumberToString(mostCurrent._aac_gps._longitudegps)+"&latitude0="+BA.NumberToString(mostCurrent._aac_gps._latitudegps)+"&altitude0="+mostCurrent._code_module._version+"&Date0="+anywheresoftware.b4a.keywords.DateTime.Date(anywheresoftware.b4a.keywords.DateTime.getNow())+"&Time0="+anywheresoftware.b4a.keywords.DateTime.Time(anywheresoftware.b4a.keywords.DateTime.getNow())+"&flag1=HomePm&flag2="+mostCurrent._code_module._type_shakhs);
 };
return "";
}
public static String  _list_contact_itemclick(int _position,Object _value) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("510420229",BA.ObjectToString(_value).trim(),0);
return "";
}
public static String  _list_newpm_itemclick(int _position,Object _value) throws Exception{
String _tedad = "";
// Only logs the tag and the clicked value.
_tedad = BA.ObjectToString(_value).trim();
anywheresoftware.b4a.keywords.Common.LogImpl("510485764",BA.ObjectToString(mostCurrent._list_newpm.getTag()),0);
anywheresoftware.b4a.keywords.Common.LogImpl("510485765",_tedad,0);
return "";
}
public static String  _process_globals() throws Exception{
// The timer object must exist before _activity_create initializes it.
_timer1 = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * The server socket on port 21341 is opened only to read the device addresses and is closed at
 * once. If opening it fails, the catch hides the progress dialog, shows a toast and no request is sent.
 */
public static String  _sendurl(String _u) throws Exception{
anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper _nc = null;
www.taxiirn.ir.aac_taxi.httpjob _job = null;
String _net_ip = "";
String _wifi_ip = "";
int _ip_status = 0;
try {
_nc = new anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper();
_nc.Initialize(processBA,(int) (21341),"Net");
_net_ip = "";
_wifi_ip = "";
_net_ip = _nc.GetMyIP();
_wifi_ip = _nc.GetMyWifiIP();
_nc.Close();
_ip_status = 0;
// Connected unless both addresses are loopback.
if (_wifi_ip.equals("127.0.0.1") && _net_ip.equals("127.0.0.1")) { 
_ip_status = (int) (0);
 }else {
_ip_status = (int) (1);
 };
// Both addresses are stored as text for the rest of the program.
mostCurrent._code_module._internetstatus = "WiFi_IP:"+_wifi_ip+" Network_IP:"+_net_ip;
if (_ip_status==1) { 
_job = new www.taxiirn.ir.aac_taxi.httpjob();
// The job targets this class, so its completion reaches _jobdone here.
_job._initialize(processBA,"main",pm.getObject());
// Only spaces are replaced after the query is appended to the base URL; other characters must
// already be encoded by the caller.
mostCurrent._code_module._aac_var = mostCurrent._code_module._url_str+_u.trim();
mostCurrent._code_module._aac_var = mostCurrent._code_module._aac_var.replace(" ","%20");
_job._download(mostCurrent._code_module._aac_var);
 }else {
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._auto_update._loc._localize("\u0627\u0634\u06a9\u0627\u0644 \u062f\u0631 \u0628\u0631\u0642\u0631\u0627\u0631\u06cc \u0627\u06cc\u0646\u062a\u0631\u0646\u062a 3")),anywheresoftware.b4a.keywords.Common.False);
 };
 } 
       catch (Exception e232) {
			processBA.setLastException(e232);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._auto_update._loc._localize("\u062e\u0637\u0627 \u062f\u0631 \u067e\u0627\u0633\u062e \u0627\u06cc\u0646\u062a\u0631\u0646\u062a")),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Removes the background bitmap from every view under the activity, then removes all views, so
 * nothing still holds those bitmaps when the screen closes.
 */
public static String  _setnullview() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _va = null;
anywheresoftware.b4a.BA.IterableList group129;
int index129;
int groupLen129;
_va = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
group129 = mostCurrent._activity.GetAllViewsRecursive();
index129 = 0;
groupLen129 = group129.getSize();
// The index moves on before the background is cleared, so each view is visited once.
while (index129 < groupLen129) {
_va.setObject((android.view.View)(group129.Get(index129)));
index129++;
_va.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
 }
;
mostCurrent._activity.RemoveAllViews();
return "";
}
/**
 * Draws one row per record in payamcontact.afr: a wide name button and a square code button, both
 * tagged with Tag1 so a tap on either reaches _button_click and opens that conversation.
 */
public static String  _showsavecontact() throws Exception{
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _f = null;
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _w = null;
String[] _myarr = null;
anywheresoftware.b4a.objects.ButtonWrapper _b2 = null;
anywheresoftware.b4a.objects.ButtonWrapper _b3 = null;
mostCurrent._list_newpm.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._scrollview1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._scrollview1.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._scrollview1.setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._panel1.getHeight()));
mostCurrent._scrollview1.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._scrollview1.setTop(mostCurrent._panel1.getHeight());
mostCurrent._scrollview1.getPanel().setHeight(mostCurrent._scrollview1.getHeight());
mostCurrent._scrollview1.getPanel().setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (228),(int) (228),(int) (228)));
mostCurrent._scrollview1.getPanel().RemoveAllViews();
_bwidth = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.5);
_bheight = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)*0.1);
// Rows start at 10dip from the top.
_offsety = (int) (_bheight/(double)3);
_btn_left = (int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_bwidth)/(double)2);
_btn_top = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
_f = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_w = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_filename_payam = "payamcontact.afr";
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._code_module._app_path,_filename_payam)==anywheresoftware.b4a.keywords.Common.True && _filename_payam.equals("")==anywheresoftware.b4a.keywords.Common.False) { 
_f.Initialize(mostCurrent._code_module._app_path,_filename_payam,anywheresoftware.b4a.keywords.Common.True);
while (_f.CurrentPosition<_f.getSize()) {
mostCurrent._code_module._record_payam_contact =(www.taxiirn.ir.aac_taxi.code_module._payamcontact)(_f.ReadObject(_f.CurrentPosition));
_myarr = new String[(int) (0)];
java.util.Arrays.fill(_myarr,"");
// Splits the display string at the name marker; index 1 exists only when _fillcontact saw a name=
// field.
_myarr = anywheresoftware.b4a.keywords.Common.Regex.Split("\u0646\u0627\u0645:",mostCurrent._code_module._record_payam_contact.String1);
_b2 = new anywheresoftware.b4a.objects.ButtonWrapper();
_b2.Initialize(mostCurrent.activityBA,"button");
_b2.setTextSize((float) (18));
_b2.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_b2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (90),(int) (90),(int) (90)));
_b2.setTypeface(mostCurrent._code_module._iransansmobile.getObject());
_b2.setText(BA.ObjectToCharSequence(_myarr[(int) (1)].replace("\u0646\u0627\u0645:","").trim()));
_b2.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_b2.setTag((Object)(mostCurrent._code_module._record_payam_contact.Tag1));
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(_b2.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA),_btn_top+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (97),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA),_bheight);
_b3 = new anywheresoftware.b4a.objects.ButtonWrapper();
_b3.Initialize(mostCurrent.activityBA,"button");
_b3.setTextSize((float) (14));
_b3.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (50),(int) (50),(int) (50)));
_b3.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (250),(int) (250),(int) (250)));
_b3.setTypeface(mostCurrent._code_module._iransansmobile_medium.getObject());
_b3.setText(BA.ObjectToCharSequence(mostCurrent._code_module._en2fa(mostCurrent.activityBA,_myarr[(int) (0)].replace("\u06a9\u062f :","").trim())));
_b3.setTag((Object)(mostCurrent._code_module._record_payam_contact.Tag1));
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(_b3.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (98),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA),_btn_top+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
_b3.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ghermez.png",_b3.getWidth(),_b3.getHeight()).getObject()));
// Each row moves down by the name button height plus 2% of height: 192 plus 38 gives 230 on a
// 1920-pixel screen.
_btn_top = (int) (_btn_top+_b2.getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),mostCurrent.activityBA));
 }
;
_f.Close();
 };
// The panel height ends at the last row so the scroll view can scroll through all of them.
mostCurrent._scrollview1.getPanel().setHeight(_btn_top);
return "";
}
/**
 * Draws one row per record in payamhome.afr: name, code badge, one-line preview, optional count
 * badge, time and date, and a divider line, each tagged with Tag1 so a tap opens that
 * conversation.
 */
public static String  _showsavehome() throws Exception{
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _f = null;
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _w = null;
String[] _myarr = null;
anywheresoftware.b4a.objects.ButtonWrapper _b2 = null;
anywheresoftware.b4a.objects.ButtonWrapper _b3 = null;
anywheresoftware.b4a.objects.ButtonWrapper _b4 = null;
anywheresoftware.b4a.objects.ButtonWrapper _b5 = null;
anywheresoftware.b4a.objects.ButtonWrapper _b6 = null;
anywheresoftware.b4a.objects.LabelWrapper _kh = null;
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
mostCurrent._list_newpm.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._scrollview1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._scrollview1.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._scrollview1.setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._panel1.getHeight()));
mostCurrent._scrollview1.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._scrollview1.setTop(mostCurrent._panel1.getHeight());
mostCurrent._scrollview1.getPanel().setHeight(mostCurrent._scrollview1.getHeight());
mostCurrent._scrollview1.getPanel().RemoveAllViews();
_bwidth = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.5);
_bheight = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)*0.1);
_offsety = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
_btn_left = (int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_bwidth)/(double)2);
_btn_top = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
_f = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_w = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_filename_payam = "payamhome.afr";
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._code_module._app_path,_filename_payam)==anywheresoftware.b4a.keywords.Common.True && _filename_payam.equals("")==anywheresoftware.b4a.keywords.Common.False) { 
_f.Initialize(mostCurrent._code_module._app_path,_filename_payam,anywheresoftware.b4a.keywords.Common.True);
while (_f.CurrentPosition<_f.getSize()) {
mostCurrent._code_module._record_payam_home =(www.taxiirn.ir.aac_taxi.code_module._payamhome)(_f.ReadObject(_f.CurrentPosition));
if (mostCurrent._code_module._record_payam_home.String2.contains("\u062a\u0639\u062f\u0627\u062f :")) { 
mostCurrent._code_module._record_payam_home.String2.substring((int) (mostCurrent._code_module._record_payam_home.String2.indexOf("\u062a\u0639\u062f\u0627\u062f :")+8));
 };
_myarr = new String[(int) (0)];
java.util.Arrays.fill(_myarr,"");
_myarr = anywheresoftware.b4a.keywords.Common.Regex.Split("\u0646\u0627\u0645:",mostCurrent._code_module._record_payam_home.String1);
_b2 = new anywheresoftware.b4a.objects.ButtonWrapper();
_b2.Initialize(mostCurrent.activityBA,"button");
_b2.setTextSize((float) (15));
_b2.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_b2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (50),(int) (50),(int) (50)));
_b2.setTypeface(mostCurrent._code_module._iransansmobile_medium.getObject());
_b2.setText(BA.ObjectToCharSequence(_myarr[(int) (1)].replace("\u0646\u0627\u0645:","").trim()));
_b2.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.TOP+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_b2.setTag((Object)(mostCurrent._code_module._record_payam_home.Tag1));
// The name button ends where the 8%-high square code badge begins at the right.
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(_b2.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA),_btn_top+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (97),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
_b3 = new anywheresoftware.b4a.objects.ButtonWrapper();
_b3.Initialize(mostCurrent.activityBA,"button");
_b3.setTextSize((float) (14));
_b3.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (255),(int) (255)));
_b3.setTypeface(mostCurrent._code_module._iransansmobile_bold.getObject());
_b3.setText(BA.ObjectToCharSequence(mostCurrent._code_module._en2fa(mostCurrent.activityBA,_myarr[(int) (0)].replace("\u06a9\u062f :","").trim())));
_b3.setTag((Object)(mostCurrent._code_module._record_payam_home.Tag1));
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(_b3.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (98),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA),_btn_top+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
_b3.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ghermez.png",_b3.getWidth(),_b3.getHeight()).getObject()));
_b4 = new anywheresoftware.b4a.objects.ButtonWrapper();
_b4.Initialize(mostCurrent.activityBA,"button");
_b4.setTextSize((float) (14));
_b4.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_b4.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (50),(int) (50),(int) (50)));
_b4.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_b4.setTypeface(mostCurrent._code_module._iransansmobile_light.getObject());
_b4.setText(BA.ObjectToCharSequence(mostCurrent._code_module._record_payam_home.String2));
_b4.setTag((Object)(mostCurrent._code_module._record_payam_home.Tag1));
// The preview is placed 4% of height above the bottom of the code badge so it overlaps the row's
// lower half.
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(_b4.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA),_b3.getTop()+_b3.getHeight()-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (95),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
// Show the message preview on a single line, ellipsized at the end.
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = _b4.getObject();
_r.RunMethod2("setSingleLine",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True),"java.lang.boolean");
_r.RunMethod2("setEllipsize","END","android.text.TextUtils$TruncateAt");
// The count badge appears only for a positive count; a count that is not a number throws here.
if (Double.parseDouble(mostCurrent._code_module._record_payam_home.Tedad)>0) { 
_b5 = new anywheresoftware.b4a.objects.ButtonWrapper();
_b5.Initialize(mostCurrent.activityBA,"button");
_b5.setTextSize((float) (10));
_b5.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_b5.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (250),(int) (250),(int) (250)));
_b5.setTypeface(mostCurrent._code_module._iransansmobile_bold.getObject());
_b5.setText(BA.ObjectToCharSequence(mostCurrent._code_module._en2fa(mostCurrent.activityBA,mostCurrent._code_module._record_payam_home.Tedad).trim()));
_b5.setTag((Object)(mostCurrent._code_module._record_payam_home.Tag1));
// The badge is centred on the code badge: (153 minus 115) over 2 puts it 19 pixels below the badge
// top on 1920 pixels.
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(_b5.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA),(int) (_b3.getTop()+(_b3.getHeight()-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),mostCurrent.activityBA))/(double)2),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),mostCurrent.activityBA));
_b5.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"khakestari.png",_b5.getWidth(),_b5.getHeight()).getObject()));
 };
_b6 = new anywheresoftware.b4a.objects.ButtonWrapper();
_b6.Initialize(mostCurrent.activityBA,"button");
_b6.setTextSize((float) (10));
_b6.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_b6.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (150),(int) (150),(int) (150)));
_b6.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
_b6.setTypeface(mostCurrent._code_module._iransansmobile_light.getObject());
_b6.setText(BA.ObjectToCharSequence(mostCurrent._code_module._record_payam_home.saat+" "+mostCurrent._code_module._record_payam_home.Tarikh));
_b6.setTag((Object)(mostCurrent._code_module._record_payam_home.Tag1));
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(_b6.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA),_b4.getTop()+_b4.getHeight()-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (97),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_kh = new anywheresoftware.b4a.objects.LabelWrapper();
_kh.Initialize(mostCurrent.activityBA,"label");
// A divider 1dip high and 96% wide is laid just under the time line.
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(_kh.getObject()),_btn_left,_b6.getTop()+_b6.getHeight()-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA),_bwidth,_bheight);
_kh.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_kh.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (96),mostCurrent.activityBA));
_kh.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA));
_kh.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (150),(int) (150),(int) (150)));
// Rows are a fixed 18% of height apart, 345 pixels on a 1920-pixel screen.
_btn_top = (int) (_btn_top+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (18),mostCurrent.activityBA));
 }
;
_f.Close();
 };
mostCurrent._scrollview1.getPanel().setHeight(_btn_top);
return "";
}
public static String  _text_pm_enterpressed() throws Exception{
return "";
}
public static String  _timer1_tick() throws Exception{
int _g = 0;
long _h1 = 0L;
anywheresoftware.b4a.objects.LabelWrapper _b0 = null;
anywheresoftware.b4a.objects.LabelWrapper _b1 = null;
anywheresoftware.b4a.objects.LabelWrapper _b2 = null;
anywheresoftware.b4a.objects.LabelWrapper _b3 = null;
anywheresoftware.b4a.objects.LabelWrapper _b4 = null;
try {
// Scrolls to the end once after FillChat tags the send button with end, then clears the tag.
if (mostCurrent._button_sendpm.getTag().equals((Object)("end"))) { 
mostCurrent._scrollview1.setScrollPosition(mostCurrent._scrollview1.getPanel().getHeight());
mostCurrent._button_sendpm.setTag((Object)(""));
 };
// Runs only in the chat view and when another part of the program has flagged a newly received
// message; the flag is cleared before drawing.
if (mostCurrent._code_module._currentlayout.equals("chat") && mostCurrent._code_module._newpmrecived) { 
mostCurrent._code_module._newpmrecived = anywheresoftware.b4a.keywords.Common.False;
if (mostCurrent._code_module._record_payam_header.id_e.trim().equals(_id_e) && mostCurrent._code_module._record_payam_header.type_e.trim().equals(_type_e)) { 
_g = _g+1;
 };
// _g starts at 0 on each tick, so it reaches 1 only when the received record matches the open
// conversation; other records are not drawn.
if (_g==1) { 
_b0 = new anywheresoftware.b4a.objects.LabelWrapper();
_b0.Initialize(mostCurrent.activityBA,"Label");
_b0.setTextSize((float) (12));
_b0.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.TOP);
_b0.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (66),(int) (139),(int) (202)));
_b0.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (250),(int) (250),(int) (250)));
_b0.setTypeface(mostCurrent._code_module._iransansmobile_medium.getObject());
mostCurrent._code_module._namecarbar = mostCurrent._code_module._namecarbar.replace("\u06cc","\u064a");
if (mostCurrent._code_module._record_payam_header.id.trim().equals("0") && mostCurrent._code_module._record_payam_header.name_e.trim().equals("me")) { 
// The name tag is placed at 90% of width minus 10dip for own messages and at 10dip otherwise.
_btn_left = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.1-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_b0.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
_b0.setText(BA.ObjectToCharSequence(mostCurrent._code_module._namecarbar+" "));
 }else {
_btn_left = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
_b0.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
_b0.setText(BA.ObjectToCharSequence(_id_e+" "));
 };
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(_b0.getObject()),_btn_left,_offsety,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.1),_bheight);
// The name tag is twice its measured text height.
_b0.setHeight((int) (mostCurrent._cnv.MeasureStringHeight(_b0.getText(),(android.graphics.Typeface)(mostCurrent._code_module._iransansmobile_medium.getObject()),(float) (14))*2.0F));
_b1 = new anywheresoftware.b4a.objects.LabelWrapper();
_b1.Initialize(mostCurrent.activityBA,"label");
_b1.setTextSize((float) (18));
_b1.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (0),(int) (0)));
// A 1dip line is added under the name tag with the tag's width and left.
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(_b1.getObject()),_btn_left,_b0.getHeight()+_offsety+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),_bwidth,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_b1.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_b1.setWidth(_b0.getWidth());
_b1.setLeft(_b0.getLeft());
_b2 = new anywheresoftware.b4a.objects.LabelWrapper();
_b2.Initialize(mostCurrent.activityBA,"Label");
_b2.setTextSize((float) (20));
_b2.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.TOP);
_b2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (0),(int) (0)));
_b2.setTypeface(mostCurrent._code_module._iransansmobile_medium.getObject());
mostCurrent._code_module._record_payam_header.text = mostCurrent._code_module._record_payam_header.text.replace("\u06cc","\u064a");
_b2.setText(BA.ObjectToCharSequence(" "+mostCurrent._code_module._record_payam_header.text.trim()+" "));
if (mostCurrent._code_module._record_payam_header.id.trim().equals("0") && mostCurrent._code_module._record_payam_header.name_e.trim().equals("me")) { 
_btn_left = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.1-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))-_bwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
_b2.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (250),(int) (250),(int) (250)));
_b2.setGravity((int) (2));
 }else {
_b2.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (218),(int) (255),(int) (177)));
_btn_left = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.1+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
_b2.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
 };
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(_b2.getObject()),_btn_left,_offsety+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_bwidth,_bheight);
_h1 = (long) (mostCurrent._cnv.MeasureStringHeight(_b2.getText(),(android.graphics.Typeface)(mostCurrent._code_module._iransansmobile_medium.getObject()),(float) (20)));
// A single line is at least one bubble height; for 1920 pixels that is 96.
if (_h1<=_bheight) { 
_h1 = _bheight;};
// Height grows with the number of lines the text would wrap into.
_b2.setHeight((int) ((double) (long) (mostCurrent._cnv.MeasureStringWidth(_b2.getText(),(android.graphics.Typeface)(mostCurrent._code_module._iransansmobile_medium.getObject()),(float) (20)))/_b2.getWidth()*_h1+_h1));
_b3 = new anywheresoftware.b4a.objects.LabelWrapper();
_b3.Initialize(mostCurrent.activityBA,"label");
_b3.setTextSize((float) (18));
_b3.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (66),(int) (139),(int) (202)));
// A 3dip line is drawn 2dip under the bubble, matching its width and left.
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(_b3.getObject()),_btn_left,_offsety+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))+_b2.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_bwidth,_bheight);
_b3.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
_b3.setWidth(_b2.getWidth());
_b3.setLeft(_b2.getLeft());
_b4 = new anywheresoftware.b4a.objects.LabelWrapper();
_b4.Initialize(mostCurrent.activityBA,"Label");
_b4.setTextSize((float) (10));
_b4.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (238),(int) (238),(int) (238)));
_b4.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (0),(int) (0)));
_b4.setTypeface(mostCurrent._code_module._iransansmobile_medium.getObject());
_b4.setText(BA.ObjectToCharSequence(mostCurrent._code_module._record_payam_header.time));
if (mostCurrent._code_module._record_payam_header.id.trim().equals("0") && mostCurrent._code_module._record_payam_header.name_e.trim().equals("me")) { 
_b4.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
 }else {
_b4.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
 };
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(_b4.getObject()),_btn_left,_b2.getTop()+_b2.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),_bwidth,_bheight);
_b4.setHeight((int) ((long) (mostCurrent._cnv.MeasureStringHeight(_b4.getText(),(android.graphics.Typeface)(mostCurrent._code_module._iransansmobile_medium.getObject()),(float) (10)))*2L));
// The running offset moves past the bubble, the time label and 10dip.
_offsety = (int) (_offsety+_b2.getHeight()+_b4.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
mostCurrent._scrollview1.getPanel().setHeight((int) (_b4.getTop()+_b4.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
mostCurrent._code_module._record_payam_header.id_e = "";
anywheresoftware.b4a.keywords.DateTime.setTimeFormat("HH:mm");
anywheresoftware.b4a.keywords.DateTime.setDateFormat("yyyy/MM/dd");
// After drawing, an UpdatePm request sends the partner, the record id and the last stored message
// id.
mostCurrent._code_module._getlastidpm(mostCurrent.activityBA);
_sendurl("DriverID0="+mostCurrent._code_module._namecarbar+"&longitude0="+BA.NumberToString(mostCurrent._aac_gps._longitudegps)+"&latitude0="+BA.NumberToString(mostCurrent._aac_gps._latitudegps)+"&altitude0="+mostCurrent._code_module._version+"&Date0="+anywheresoftware.b4a.keywords.DateTime.Date(anywheresoftware.b4a.keywords.DateTime.getNow())+"&Time0="+anywheresoftware.b4a.keywords.DateTime.Time(anywheresoftware.b4a.keywords.DateTime.getNow())+"&flag1=UpdatePm&flag2="+"type_e="+mostCurrent._code_module._type_shakhs+"id_d="+_id_e+"type_d="+_type_e+"id="+mostCurrent._code_module._record_payam_header.id+"&LastIdPm="+mostCurrent._code_module._lastidpm);
mostCurrent._scrollview1.setScrollPosition(_offsety);
 };
 };
 } 
       catch (Exception e292) {
			// Any failure in the tick is kept as the last exception and shown as a toast, so the
			// timer keeps running.
			processBA.setLastException(e292);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._auto_update._loc._localize("\u062e\u0637\u0627 \u062f\u0631 \u067e\u0627\u0633\u062e")),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
}
