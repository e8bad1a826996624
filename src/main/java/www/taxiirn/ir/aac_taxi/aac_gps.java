/*
 * Runs a foreground Android service that feeds fused-location fixes into shared state held on
 * code_module and aac_control. onCreate sets up the shared BA runtime once per process, and
 * onCreate and onStartCommand then raise the service_create and service_start events that the
 * underscore-prefixed methods handle. _service_start schedules the service again and calls
 * _startflp, whose resumable sub waits for the provider connection before it requests updates.
 * Fixes arrive at _flp_locationchanged and are passed to _gps_locationchanged. That method rejects
 * mock positions, judges accuracy, and adds the distance from the previous accepted fix in _loc1
 * to _servicemasafat. _service_destroy removes the updates when the service stops.
 */
package www.taxiirn.ir.aac_taxi;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

public class aac_gps extends Service{
    /**
     * Relays a broadcast to this service. The received intent rides along as the
     * b4a_internal_intent extra on a new intent aimed at aac_gps, and the starter helper starts
     * the service from the receiver context. A null intent starts the service without the extra.
     */
    public static class aac_gps_BR extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            BA.LogInfo("** Receiver (aac_gps) OnReceive **");
            Intent in = new Intent(context, aac_gps.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver
                    (context, in, false, BA.class);
        }

    }
    /**
     * Live service instance, set in onCreate and cleared in onDestroy. The static handlers below
     * reach code_module, aac_control and the helper through it, so they rely on it being set while
     * they run.
     */
    static aac_gps mostCurrent;
	/**
	 * Process-wide runtime shared by every static handler here. It is created once in onCreate and
	 * kept across service restarts within the same process.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    
public static Class<?> getObject() {
		return aac_gps.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Setup runs only on the first create in a process. It builds processBA, invokes
        // initializeProcessGlobals on the package's main class by reflection, and loads this
        // class's handler methods into htSubs so raiseEvent can find them by name. A failed
        // reflection call becomes a RuntimeException that aborts creation.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "www.taxiirn.ir.aac_taxi", "www.taxiirn.ir.aac_taxi.aac_gps");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
		    try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        // A new ServiceHelper is built on every create because it wraps this particular instance,
        // which StartForeground in _service_create uses.
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "www.taxiirn.ir.aac_taxi.aac_gps", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // When the helper reports that creation cannot run yet, service_create is not raised here;
        // onStartCommand then queues it to run just before the start.
        if (!ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
			
		} else {
            processBA.setActivityPaused(false);
		    BA.LogInfo("*** Service (aac_gps) Create ***");
		    processBA.raiseEvent(null, "service_create");
		}
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// The legacy onStart entry point forwards to onStartCommand with zero flags and id, so
		// both paths share one start routine.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// If the helper does not take the start now, the deferred create and the start are queued
    	// together, so service_create runs before service_start in that path. removeWaitForLayout
    	// is called after both finish.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
			public void run() {
		        handleStart(intent);
			}
        }
            ))
            ;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (aac_gps) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// Not sticky, so the system does not restart the service after killing it. Continuity
		// comes instead from the StartServiceAt call in _service_start.
		return Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
		super.onTaskRemoved(rootIntent);
    }
    /**
     * Looks up the service_start handler in htSubs and passes the wrapped starting intent only
     * when the handler declares a parameter. If there is no handler, nothing is raised.
     */
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (aac_gps) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
                anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
                processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	@Override
	public void onDestroy() {
        // The destroy event is raised before service and mostCurrent are cleared, so
        // _service_destroy can still stop location updates while the instance is reachable.
        super.onDestroy();
        BA.LogInfo("** Service (aac_gps) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Binding is not supported; clients can only start this service.
		return null;
	}public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Counts poor-accuracy fixes. Mock fixes and accurate fixes reset it, and _gps_locationchanged
 * warns once it passes 5.
 */
public static int _count = 0;
public static int _intervalsavefile = 0;
public static anywheresoftware.b4a.objects.Timer _timer1 = null;
public static boolean _ismokelocation = false;
public static double _latitudegps = 0;
public static double _longitudegps = 0;
public static double _customerlatitude = 0;
public static double _customerlongitude = 0;
/**
 * _loc1 holds the last accepted fix and has time 0 until the first accurate one arrives. _loc2 is
 * reused for the current fix whenever a distance is computed.
 */
public static anywheresoftware.b4a.gps.LocationWrapper _loc1 = null;
public static anywheresoftware.b4a.gps.LocationWrapper _loc2 = null;
public static _gpslocation _gpsrecord = null;
public static _serviceheader _record_service_header = null;
public static double _duration = 0;
public static double _earthradius = 0;
public static double _angle = 0;
public static double _distance = 0;
public static boolean _location_gps = false;
public static uk.co.martinpearman.b4a.fusedlocationprovider.FusedLocationProviderWrapper _flp = null;
/**
 * Guards against requesting updates twice. It is set after RequestLocationUpdates and cleared by
 * _stopflp.
 */
public static boolean _flpstarted = false;
public b4a.example.dateutils _dateutils = null;
public www.taxiirn.ir.aac_taxi.main _main = null;
public www.taxiirn.ir.aac_taxi.p1 _p1 = null;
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
public static String  _flp_connectionfailed(int ConnectionFailedCause) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("57143425","Failed to connect to location provider",0);
return "";
}
public static String  _flp_connectionsuccess() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("57077889","Connected to location provider",0);
return "";
}
/**
 * Handles the provider's location events by logging the accuracy and routing the fix into the
 * shared processing below.
 */
public static String  _flp_locationchanged(anywheresoftware.b4a.gps.LocationWrapper Location) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("57274497","Accurecy: "+BA.NumberToString(Location.getAccuracy()),0);
_gps_locationchanged(Location);
return "";
}
/**
 * Processes one fix. A mock fix pins the coordinates to 1,1, clears chk_gpsv and shows a warning.
 * Otherwise a fix with accuracy of 100 or less resets the counter and marks GPS usable; if a
 * previous fix exists, the travelled distance is added to servicemasafat. A worse fix sets noegps
 * to None. Exceptions are stored as the last exception and logged, not rethrown.
 */
public static String  _gps_locationchanged(anywheresoftware.b4a.gps.LocationWrapper Location1) throws Exception{
Phone _p = null;
JavaObject _jo = null;
boolean _ismock = false;
double _kmhspeed = 0;
double _lat1 = 0;
double _lat2 = 0;
double _long1 = 0;
double _long2 = 0;
double _x = 0;
double _y = 0;
double _dur = 0;
try {
_p = new Phone();
// Detect positions coming from a mock location provider
if (_p.getSdkVersion()<android.os.Build.VERSION_CODES.M) { 
_ismock = !(_p.GetSettings("mock_location")).equals("0");
 }else {
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), Location1.getObject());
_ismock = BA.ObjectToBoolean(_jo.RunMethod("isFromMockProvider",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
 };
if (_ismock) { 
_ismokelocation = anywheresoftware.b4a.keywords.Common.True;
// Fixed coordinates of 1,1 replace the reported ones, and the branch that copies the real
// coordinates is skipped.
_latitudegps = 1;
_longitudegps = 1;
mostCurrent._code_module._chk_gpsv = anywheresoftware.b4a.keywords.Common.False;
_count = (int) (0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("استفاده از نرم افزارهای موقعیت جعلی تخلف است! این تخلف در سامانه ثبت شد و مطابق قوانین سامانه بررسی و اعمال قانون خواهد شد"),anywheresoftware.b4a.keywords.Common.False);
 }else {
_ismokelocation = anywheresoftware.b4a.keywords.Common.False;
// The counter is raised once here and again in the poor-accuracy branch, so each inaccurate fix
// adds 2. From 0, three inaccurate fixes give 2, 4 and 6, and the third triggers the warning at
// count > 5. An accurate fix resets the counter to 0 right after this line.
_count = (int) (_count+1);
mostCurrent._code_module._gps_accuracy = (int) (Location1.getAccuracy());
if (Location1.getSpeedValid()) { 
// The reported speed is in m/s, and multiplying by 3.6 gives km/h; for example, 5 m/s shows as 18.
mostCurrent._code_module._sorat = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(Location1.getSpeed()*3.6,(int) (4)))+"  ";
 };
if (Location1.getAccuracy()<=100) { 
_count = (int) (0);
_location_gps = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._code_module._noegps = "Satelit2";
mostCurrent._code_module._chk_gpsv = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._aac_control._gps_disconnect_counter = (int) (0);
mostCurrent._code_module._noegps = mostCurrent._code_module._noegps+"_1";
// A zero time on _loc1 means there is no accepted fix yet. The first accurate fix therefore only
// seeds _loc1 below, and the distance step is skipped.
if (_loc1.getTime()!=0) { 
mostCurrent._code_module._noegps = "Satelit2_2";
_loc2.Initialize2(BA.NumberToString(Location1.getLatitude()),BA.NumberToString(Location1.getLongitude()));
_loc2.setTime(Location1.getTime());
_earthradius = 6378.167;
_lat1 = _loc1.getLatitude();
_lat2 = _loc2.getLatitude();
_long1 = _loc1.getLongitude();
_long2 = _loc2.getLongitude();
_distance = 0;
// Great-circle distance in km between the previous and the current fix
if (_lat1>0 && _lat2>0 && _long1>0 && _long2>0) { 
// Uses the spherical law of cosines: acos(sin lat1·sin lat2 + cos lat1·cos lat2·cos Δlong) gives
// radians, which are multiplied by the radius. For example, (35.0, 51.0) to (35.0, 51.01) gives
// about 0.000143 rad, or about 0.912 km. This runs only when all four coordinates are positive;
// otherwise the distance stays 0.
_x = (anywheresoftware.b4a.keywords.Common.SinD(_lat1)*anywheresoftware.b4a.keywords.Common.SinD(_lat2));
_y = anywheresoftware.b4a.keywords.Common.CosD(_lat1)*anywheresoftware.b4a.keywords.Common.CosD(_lat2)*anywheresoftware.b4a.keywords.Common.CosD((_long2-_long1));
_angle = anywheresoftware.b4a.keywords.Common.ACos(_y+_x);
_distance = _earthradius*_angle;
_distance = anywheresoftware.b4a.keywords.Common.Round2(_distance,(int) (4));
// A jump of more than 10 km between consecutive fixes counts as zero travel instead of being added
// to the total.
if (_distance>10) { 
_distance = 0;
 };
_duration = (_loc2.getTime()-_loc1.getTime())/(double)1000;
 };
mostCurrent._code_module._noegps = "Satelit2_3";
// dur is computed even when the distance step was skipped, and a zero distance then gives a speed
// of 0. For example, 0.05 km over 10 s gives 0.05 / 10 × 3600 = 18 km/h. A non-positive time gap
// yields 0.
_dur = (_loc2.getTime()-_loc1.getTime())/(double)1000;
if (_dur>0) { 
_kmhspeed = anywheresoftware.b4a.keywords.Common.Round2(_distance/(double)_dur*3600,(int) (5));
 }else {
_kmhspeed = 0;
 };
// Distance counts toward servicemasafat only when movement shows: a derived speed above 5 km/h, or
// a positive speed on either fix. Here _loc1 still carries the previous fix's reported speed.
if (_kmhspeed>5 || (double)(_loc2.getSpeed())>0 || (double)(_loc1.getSpeed())>0) { 
mostCurrent._code_module._servicemasafat = mostCurrent._code_module._servicemasafat+_distance;
mostCurrent._code_module._servicemasafat = anywheresoftware.b4a.keywords.Common.Round2(mostCurrent._code_module._servicemasafat,(int) (4));
 };
// When the fix has no valid speed, the derived km/h figure is stored on _loc2 instead.
if (Location1.getSpeedValid()) { 
_loc2.setSpeed((float) (Location1.getSpeed()));
 }else {
_loc2.setSpeed((float) (_kmhspeed));
 };
mostCurrent._code_module._noegps = "Satelit2_4";
// noegps becomes Satelit2_4 followed by SVF or SVT, depending on whether the fix's own speed was
// valid, and then the rounded derived speed.
if (Location1.getSpeedValid()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._code_module._noegps = mostCurrent._code_module._noegps+" SVF "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_kmhspeed,(int) (4)));
 }else {
mostCurrent._code_module._noegps = mostCurrent._code_module._noegps+" SVT "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_kmhspeed,(int) (4)));
 };
 }else {
_kmhspeed = 0;
 };
// The current fix becomes the previous one for the next call. This runs for every accurate fix,
// including the first.
_loc1.Initialize2(BA.NumberToString(Location1.getLatitude()),BA.NumberToString(Location1.getLongitude()));
_loc1.setTime(Location1.getTime());
_loc1.setSpeed((float) (Location1.getSpeed()));
if (Location1.getSpeedValid()) { 
mostCurrent._code_module._sorat = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2((Location1.getSpeed()*3.6),(int) (4)))+"  ";
 }else {
// Without a valid speed, sorat is updated only when a positive derived speed exists; otherwise it
// keeps its last value.
if (_kmhspeed>0) { 
mostCurrent._code_module._sorat = BA.NumberToString(_kmhspeed);
 };
 };
 }else {
_count = (int) (_count+1);
_location_gps = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._code_module._noegps = "None";
 };
_latitudegps = Location1.getLatitude();
_longitudegps = Location1.getLongitude();
// Only the Speed field of _gpsrecord is written here, copied from sorat.
_gpsrecord.Speed = mostCurrent._code_module._sorat;
anywheresoftware.b4a.keywords.Common.LogImpl("57471224","LatitudeGPS "+BA.NumberToString(_latitudegps),0);
anywheresoftware.b4a.keywords.Common.LogImpl("57471225","Speed "+BA.NumberToString(Location1.getSpeed()*3.6),0);
// Once the counter passes 5, the coordinates are zeroed, chk_gpsv is cleared and a localized
// warning is shown. The counter restarts, so the warning repeats every three poor fixes that have
// no accurate fix between them.
if (_count>5) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._auto_update._loc._localize("دقت موقعیت شما کمتر از حدمجاز است!")),anywheresoftware.b4a.keywords.Common.True);
_latitudegps = 0;
_longitudegps = 0;
mostCurrent._code_module._chk_gpsv = anywheresoftware.b4a.keywords.Common.False;
_count = (int) (0);
 };
if (Location1.getAccuracy()<=100) { 
 };
 };
 } 
       catch (Exception e30) {
			processBA.setLastException(e30); 
anywheresoftware.b4a.keywords.Common.LogImpl("57471245",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
return "";
}
public static String  _process_globals() throws Exception{
// Resets each process-wide field to its starting value and creates fresh Timer, LocationWrapper,
// record and provider objects.
_count = 0;
_count = (int) (0);
_intervalsavefile = 0;
_intervalsavefile = (int) (0);
_timer1 = new anywheresoftware.b4a.objects.Timer();
_ismokelocation = false;
_ismokelocation = anywheresoftware.b4a.keywords.Common.False;
_latitudegps = 0;
_longitudegps = 0;
_customerlatitude = 0;
_customerlongitude = 0;
_loc1 = new anywheresoftware.b4a.gps.LocationWrapper();
_loc2 = new anywheresoftware.b4a.gps.LocationWrapper();
_gpsrecord = new _gpslocation();
_record_service_header = new _serviceheader();
_duration = 0;
_earthradius = 0;
_angle = 0;
_distance = 0;
_location_gps = false;
_flp = new uk.co.martinpearman.b4a.fusedlocationprovider.FusedLocationProviderWrapper();
_flpstarted = false;
return "";
}
public static String  _service_create() throws Exception{
Phone _p = null;
JavaObject _jo = null;
boolean _ismock = false;
anywheresoftware.b4a.objects.NotificationWrapper _n = null;
// Builds the notification that keeps the service in the foreground under id 1; its target object
// is mostCurrent._p1.
_n = new anywheresoftware.b4a.objects.NotificationWrapper();
_n.Initialize();
_n.setIcon("icon");
_n.SetInfoNew(processBA,BA.ObjectToCharSequence("موقعیت سنجی"),BA.ObjectToCharSequence("موقعیت خودرو به سامانه ارسال می شود"),(Object)(mostCurrent._p1.getObject()));
mostCurrent._service.StartForeground((int) (1),(android.app.Notification)(_n.getObject()));
anywheresoftware.b4a.keywords.Common.LogImpl("57012354","Service_Create  **************************************************************************",0);
// The provider raises its events under the flp prefix, which maps to the _flp_ handlers in this
// class. Connecting is asynchronous, and _startflp waits for it.
_flp.Initialize(processBA,"flp");
_flp.Connect();
_latitudegps = 0;
_longitudegps = 0;
// Initialize leaves both wrappers with time 0, which _gps_locationchanged reads as having no
// previous fix.
_loc1.Initialize();
_loc2.Initialize();
_p = new Phone();
// This is the same mock test used in _gps_locationchanged, but on API 23 and above it is applied
// to the freshly initialized _loc1.
if (_p.getSdkVersion()<android.os.Build.VERSION_CODES.M) { 
_ismock = !(_p.GetSettings("mock_location")).equals("0");
 }else {
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _loc1.getObject());
_ismock = BA.ObjectToBoolean(_jo.RunMethod("isFromMockProvider",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
 };
if (_ismock) { 
_ismokelocation = anywheresoftware.b4a.keywords.Common.True;
_latitudegps = 1;
_longitudegps = 1;
mostCurrent._code_module._chk_gpsv = anywheresoftware.b4a.keywords.Common.False;
_count = (int) (0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("استفاده از نرم افزارهای موقعیت جعلی تخلف است! این تخلف در سامانه ثبت شد و مطابق قوانین سامانه بررسی و اعمال قانون خواهد شد"),anywheresoftware.b4a.keywords.Common.False);
 }else {
_location_gps = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
public static String  _service_destroy() throws Exception{
_stopflp();
anywheresoftware.b4a.keywords.Common.LogImpl("57602178","StopFLP",0);
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper StartingIntent) throws Exception{
try { // Schedule this service to start again in two minutes
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,"",DateTime.getNow()+2L*60000L,anywheresoftware.b4a.keywords.Common.False);
// _startflp returns as soon as its resumable sub first sleeps, so the steps below can run while
// the connection is still pending.
_startflp();
// aac_control is started here only if it is paused.
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,"aac_control")) { 
anywheresoftware.b4a.keywords.Common.StartService(processBA,mostCurrent._aac_control.getObject());
anywheresoftware.b4a.keywords.Common.LogImpl("57536647","^^^^^^^^^^^^^^^^^^^^  StartService(aac_control) ^^^^^^^^^^^^^^^^^^^^^^^^^^^",0);
 };
_count = (int) (0);
// An empty app_path is taken to mean code_module is not set up. The server, mp and directory are
// then reloaded, and aac_control is started if user_ready is set.
if ((mostCurrent._code_module._app_path).equals("")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("57536660","inittialize needed from aac_gps",0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("بارگذاری مجدد اطلاعات ..."),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._code_module._getdefaultserver(processBA);
mostCurrent._code_module._mp.Initialize();
mostCurrent._code_module._set_aac_dir(processBA);
if (mostCurrent._code_module._user_ready) { 
anywheresoftware.b4a.keywords.Common.StartService(processBA,mostCurrent._aac_control.getObject());
 };
anywheresoftware.b4a.keywords.Common.LogImpl("57536669","inittialize finished from aac_gps",0);
 };
 } 
       catch (Exception e45) {
			// Any exception skips the remaining start steps. It is kept as the last exception and
			// reported with a toast.
			processBA.setLastException(e45); 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(" موقعیت سنجی با خطا مواجه شده است!"),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static void  _startflp() throws Exception{
// Runs the StartFLP state machine without a parent. resume runs synchronously until the first
// Sleep, and the sub then continues from the sleep callbacks.
ResumableSub_StartFLP rsub = new ResumableSub_StartFLP(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_StartFLP extends BA.ResumableSub {
public ResumableSub_StartFLP(www.taxiirn.ir.aac_taxi.aac_gps parent) {
this.parent = parent;
}
www.taxiirn.ir.aac_taxi.aac_gps parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // State 0 logs, and state 1 checks the connection. State 3 sleeps 1000 ms and resumes at 8,
    // which loops back to 1. State 4 requests updates through 6 unless they have already started,
    // and state 7 ends at -1. A break leaves the switch and returns, so execution pauses at the
    // Sleep.
    while (true) {
        switch (state) {
            case -1:
break;

case 0:
state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("57208961","StartFLP ************************************************",0);
continue;

case 1:
// wait until the location provider is connected
state = 4;
if (!_flp.IsConnected()) {
state = 3;
}
continue;

case 3:
state = 1;
// Sleep registers this sub to be resumed; the state is then set to 8 so the resumed call continues
// the polling loop.
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,(int) (1000));
state = 8;
break;

case 4:
state = 7;
if (!_flpstarted) { 
state = 6;
}
continue;

case 6:
state = 7;
_flp.RequestLocationUpdates(_createlocationrequest().getObject());
_flpstarted = anywheresoftware.b4a.keywords.Common.True;
continue;

case 7:
state = -1;
continue;

case 8:
state = 1;
continue;

default:
continue;
}
return;
}
}
}
/**
 * Removes updates only if they were requested, and clears the flag so a later _startflp requests
 * them again.
 */
public static String  _stopflp() throws Exception{
if (_flpstarted) { 
_flp.RemoveLocationUpdates();
_flpstarted = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
/**
 * Builds a request for a fix every 10000 ms, with the fastest accepted rate set to half of that,
 * 5000 ms.
 */
public static uk.co.martinpearman.b4a.fusedlocationprovider.LocationRequest  _createlocationrequest() throws Exception{
uk.co.martinpearman.b4a.fusedlocationprovider.LocationRequest _locationrequest = null;
_locationrequest = new uk.co.martinpearman.b4a.fusedlocationprovider.LocationRequest();
_locationrequest.Initialize();
_locationrequest.SetInterval((long) (10000));
_locationrequest.SetFastestInterval((long) (_locationrequest.GetInterval()/(double)2));
// high accuracy priority
_locationrequest.SetPriority(100);
return _locationrequest;
}
/**
 * Record for a position sample. Initialize sets IsInitialized and the zero or empty defaults, and
 * toString formats the fields through BA.TypeToString.
 */
public static class _gpslocation{
public boolean IsInitialized;
public double Latitude;
public double Longitude;
public double Distance;
public String Time;
public String Speed;
public void Initialize() {
IsInitialized = true;
Latitude = 0;
Longitude = 0;
Distance = 0;
Time = "";
Speed = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Record made of string fields. Initialize marks it initialized and empties each field.
 */
public static class _serviceheader{
public boolean IsInitialized;
public String Shomareh;
public String tarikh;
public String saat;
public String moshtarak;
public String address;
public String masafat;
public String modat;
public String tavaghof;
public String mablagh;
public String Tarikh_Payan;
public String Saat_Payan;
public String tozih;
public void Initialize() {
IsInitialized = true;
Shomareh = "";
tarikh = "";
saat = "";
moshtarak = "";
address = "";
masafat = "";
modat = "";
tavaghof = "";
mablagh = "";
Tarikh_Payan = "";
Saat_Payan = "";
tozih = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
}
