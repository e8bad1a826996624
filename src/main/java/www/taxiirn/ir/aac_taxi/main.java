/*
 * Starts the app. onCreate creates the process-wide BA once and sets a BALayout as the content
 * view. WaitForLayout then polls every 5 ms until the layout has a width, and afterFirstLayout
 * builds the activity BA, runs initializeProcessGlobals and raises activity_create and
 * activity_resume. _activity_create loads the server_setting layout, prepares the app folder,
 * default server and media player in code_module, starts aac_gps and opens p1. mostCurrent names
 * the instance on screen, and each posted callback checks it so that work for a replaced instance
 * is dropped.
 */
package www.taxiirn.ir.aac_taxi;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

/**
 * The launcher activity: shows the server_setting layout, prepares the shared state, starts aac_gps
 * and opens p1. Its initializeProcessGlobals runs every module's _process_globals once per process.
 */
public class main extends Activity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; WaitForLayout and the posted resume
	 * runnable compare against it.
	 */
	public static main mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// processBA outlives the activity instances, so a recreated instance reuses it and its
		// loaded subs.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "www.taxiirn.ir.aac_taxi", "www.taxiirn.ir.aac_taxi.main");
			processBA.loadHtSubs(this.getClass());
		}
        processBA.setActivityPaused(true);
       	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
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
			// A width of 0 means the first layout pass has not happened yet, so the check is
			// posted again 5 ms later.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixes the layout params to the measured size before any layout is loaded into it.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "www.taxiirn.ir.aac_taxi", "www.taxiirn.ir.aac_taxi.main");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        // Runs before activity_create, so code_module's globals, such as _mp, exist when
        // _activity_create uses them.
        initializeProcessGlobals();
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If another instance became current while activity_create ran, this one raises no resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
    }
    public static Class<?> getObject() {
		return main.class;
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null || this != mostCurrent)
			return;
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + isFinishing() + " **");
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
        			if (mostCurrent != main.this)
        				return;
        			processBA.setActivityPaused(false);
        			BA.LogInfo("** Activity (main) Resume **");
        		}
        	});
        }
	}

/**
 * Runs the process globals of every module once per process. The services and activities call
 * this through reflection before they raise any event.
 */
public static void initializeProcessGlobals() {
    // The flag is set before the calls, so a nested call made while they run does nothing; if one
    // of them throws, the later ones are not run on a second call either.
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        main._process_globals();
p1._process_globals();
code_module._process_globals();
aac_gps._process_globals();
aac_control._process_globals();
pm._process_globals();
auto_update._process_globals();
		
        } catch (Exception e) {
			// Wrapped in an unchecked exception because the method declares no throws clause.
			throw new RuntimeException(e);
		}
    }
}
public anywheresoftware.b4a.keywords.Common __c = null;
public www.taxiirn.ir.aac_taxi.p1 _p1 = null;
public www.taxiirn.ir.aac_taxi.code_module _code_module = null;
public www.taxiirn.ir.aac_taxi.aac_gps _aac_gps = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
// mostCurrent is set here: activity_create is raised only from afterFirstLayout, after the
// mostCurrent check.
mostCurrent._activity.LoadLayout("server_setting",mostCurrent.activityBA);
// The app folder comes first: the default server is read from it.
mostCurrent._code_module._set_aac_dir(mostCurrent.activityBA);
mostCurrent._code_module._getdefaultserver(mostCurrent.activityBA);
mostCurrent._code_module._mp.Initialize();
// aac_gps starts aac_control from its own start.
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._aac_gps.getObject()));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._p1.getObject()));
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
