/*
 * Keeps the device in contact with a remote server and records the route of the current service in
 * local files. Android lifecycle callbacks hand work to named event subs: service_create starts
 * the 5-second timer1, service_start starts the server-connect timer, and location fixes arrive in
 * _location_locationchanged. The server-connect tick builds a status query and sends it through
 * _sendurl, and _jobdone parses the reply. That parsing can open a route file, which later ticks
 * of timer1 append to and which _getlastinformation replays. State is shared through the static
 * fields here and through fields of the code_module and aac_gps modules reached via mostCurrent,
 * so mostCurrent must be set in onCreate before any sub runs.
 */
package www.taxiirn.ir.aac_taxi;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.gps.LocationWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import java.lang.reflect.Method;

public class aac_control extends Service{
	/**
	 * Relays every broadcast it receives to the service. When an intent is present it is wrapped
	 * as an extra, so broadcasts and direct starts both go through onStartCommand and handleStart.
	 */
	public static class aac_control_BR extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			BA.LogInfo("** Receiver (aac_control) OnReceive **");
			Intent in = new Intent(context, aac_control.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
		}

	}
	/**
	 * Set in onCreate and cleared in onDestroy. Almost every static sub below reaches other
	 * modules through it, so calling one while it is null throws at the first such access; the
	 * subs with a try block catch that and log it.
	 */
	static aac_control mostCurrent;
    /**
     * Process-wide runtime context. It is not cleared in onDestroy, so a later onCreate in the
     * same process reuses it and skips the one-time setup block.
     */
    public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return aac_control.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Only the first creation in a process enters this block. It builds the context, calls the
        // main module's initializeProcessGlobals by reflection so that the other modules' globals
        // exist, and registers this class's subs by name so raiseEvent can find them. A failure of
        // the reflective call is rethrown unchecked and aborts creation.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "www.taxiirn.ir.aac_taxi", "www.taxiirn.ir.aac_taxi.aac_control");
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
        // Unlike processBA, the helper and the service reference are renewed on every creation,
        // because onDestroy clears processBA.service.
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "www.taxiirn.ir.aac_taxi.aac_control", processBA, _service, Common.Density);
		}
        // service_create is raised here only when the starter helper allows it. Otherwise the
        // waiting runnable in onStartCommand raises it later, immediately before handleStart.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (aac_control) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		
	@Override
	public void onStart(Intent intent, int startId) {
		// The legacy start callback goes through the same path as onStartCommand, with the flags
		// and start id passed as zero.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
    	// When the helper accepts the start, it runs handleStart through this runnable. Otherwise
    	// the work is queued until the helper is ready; service_create is then raised before
    	// service_start, and the wait is released. START_NOT_STICKY means Android will not
    	// recreate the service by itself after killing it.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (aac_control) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
        return Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(Intent rootIntent) {
       super.onTaskRemoved(rootIntent);
    }
    /**
     * Looks up the service_start sub by its registered name. If that sub declares a parameter, the
     * helper turns the raw intent into an IntentWrapper, which is passed in; otherwise the sub is
     * raised with no arguments. When no such sub is registered, nothing happens.
     */
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (aac_control) Start **");
    	Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	@Override
	public void onDestroy() {
        // service_destroy is raised first, while processBA.service and mostCurrent still point at
        // this instance. After that both are cleared and the context is marked paused, so later
        // events see no active service.
        super.onDestroy();
		BA.LogInfo("** Service (aac_control) Destroy **");
    	processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

public Common __c = null;
public static NotificationWrapper _snotif = null;
/**
 * Drives _timer1_tick every 5000 ms once service_create has enabled it.
 */
public static Timer _timer1 = null;
/**
 * service_create sets it to a 5000 ms interval and leaves it disabled. Its tick starts the
 * resumable request check in ResumableSub_TimerBarrasiDarkhast_Tick.
 */
public static Timer _timerbarrasidarkhast = null;
/**
 * Its interval is set in service_start from code_module._driverinterval. Its tick sends the
 * periodic status query.
 */
public static Timer _timerserverconnect = null;
public static String _url_str = "";
public static String _aac_var = "";
/**
 * Holds the most recent raw fix built inside _location_locationchanged. On newer Android versions
 * it is also the object asked whether it came from a mock provider.
 */
public static LocationWrapper _location1 = null;
/**
 * Text form of the longitude seen on the previous timer pass. It is compared with the current
 * value to detect coordinates that stopped changing.
 */
public static String _lastlong = "";
public static String _lastlat = "";
/**
 * Counts timer passes in which the coordinates did not both change. Above 10 the GPS is reported
 * as lost. _location_providerdisabled sets it to 11 to force that report on the next pass, and
 * fixes and provider re-enable reset it to 0.
 */
public static int _gps_disconnect_counter = 0;
/**
 * Status text copied into code_module._internetstatus when _sendurl starts a connectivity check.
 */
public static String _resultcheck = "";
public dateutils _dateutils = null;
public www.taxiirn.ir.aac_taxi.main _main = null;
public www.taxiirn.ir.aac_taxi.p1 _p1 = null;
public www.taxiirn.ir.aac_taxi.aac_gps _aac_gps = null;
public www.taxiirn.ir.aac_taxi.code_module _code_module = null;
public www.taxiirn.ir.aac_taxi.pm _pm = null;
public www.taxiirn.ir.aac_taxi.auto_update _auto_update = null;
public www.taxiirn.ir.aac_taxi.autoupdateapk _autoupdateapk = null;
public www.taxiirn.ir.aac_taxi.b_click _b_click = null;
public www.taxiirn.ir.aac_taxi.bltus _bltus = null;
public www.taxiirn.ir.aac_taxi.imagedownloader _imagedownloader = null;
public www.taxiirn.ir.aac_taxi.starter _starter = null;
public www.taxiirn.ir.aac_taxi.httputils2service _httputils2service = null;
/**
 * Opens a server socket wrapper on port 0 only to read the device addresses. The result is true
 * when the main IP is not loopback and either mobile data reports CONNECTED or the Wi-Fi IP is
 * also not loopback. Any exception is recorded and leaves the result false, so callers treat an
 * error as no connection.
 */
public static boolean  _checkconnection() throws Exception{
boolean _connected = false;
Phone _p = null;
SocketWrapper.ServerSocketWrapper _socket1 = null;
_p = new Phone();
_socket1 = new SocketWrapper.ServerSocketWrapper();
try {
_socket1.Initialize(processBA,(int) (0),"");
// connected when there is a non-loopback address and either mobile data or wifi is up
if ((_socket1.GetMyIP()).equals("127.0.0.1") == false && (_p.GetDataState().equalsIgnoreCase("CONNECTED") || (_socket1.GetMyWifiIP()).equals("127.0.0.1") == false)) { 
_connected = Common.True;
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
 };
return _connected;
}
/**
 * Great-circle distance in metres between two points given in decimal degrees. It uses the
 * spherical law of cosines with a 6378.167 km radius. For example, two points one degree of
 * latitude apart on the same meridian give an angle of about 0.0174533 rad, which is roughly
 * 111.32 km, or about 111320 m. Errors are logged and return 0.
 */
public static double  _distancelocation(double _lat1,double _lng1,double _lat2,double _lng2) throws Exception{
double _distance = 0;
double _result = 0;
double _earthrad = 0;
 try { 
// earth radius in km
_earthrad = 6378.167;
// The kilometre value is rounded to 4 decimals before conversion, so the metre result has a
// resolution of 0.1 m.
_result = Common.Round2(Common.ACos(Common.SinD(_lat1)*Common.SinD(_lat2)+Common.CosD(_lat1)*Common.CosD(_lat2)*Common.CosD(_lng2-_lng1))*_earthrad,(int) (4));
// metres
_distance = _result*1000;
 } 
       catch (Exception e) {
			processBA.setLastException(e);
_distance = 0;
Common.LogImpl("511993106",BA.ObjectToString(Common.LastException(processBA)),0);
 };
return _distance;
}
/**
 * Replays the current service's route file to restore code_module's distance total, stop duration
 * and start time after a service is resumed. Records are read one by one. A record with Speed "s"
 * marks the service start and supplies the start time. Every other record is compared with the
 * previous one, and its distance and elapsed time are counted. There is no try block, so a
 * malformed record propagates to the caller; _jobdone, the only caller here, logs it and shows a
 * toast.
 */
public static String  _getlastinformation() throws Exception{
RandomAccessFile _file1 = null;
LocationWrapper _loc1 = null;
LocationWrapper _loc2 = null;
double _duration = 0;
double _distance = 0;
double _speed = 0;
String _filename = "";
String _lasttime = "";
String _datee1 = "";
String _datee2 = "";
String[] _listtarikh1 = null;
String[] _listtarikh2 = null;
long _t1 = 0;
long _t2 = 0;
dateutils._period _pr = null;
_file1 = new RandomAccessFile();
_loc2 = new LocationWrapper();
_loc1 = new LocationWrapper();
// The totals are cleared first, so an empty or missing file leaves the distance and stop duration
// at 0 and no start time.
mostCurrent._code_module._zamanshoroservic = "";
_loc1.Initialize();
_loc2.Initialize();
mostCurrent._code_module._servicemasafat = 0;
mostCurrent._code_module._durationtavaghof = 0;
_filename = mostCurrent._code_module._filenamegps_servic;
// The file is opened only when a name is set and the file exists; otherwise the loop is skipped
// and only the reset and tail below apply.
if (File.Exists(mostCurrent._code_module._app_path,_filename) && (_filename).equals("") == false) { 
_file1.Initialize(mostCurrent._code_module._app_path,_filename,Common.True);
while (_file1.CurrentPosition<_file1.getSize()) {
// Each ReadObject advances CurrentPosition past the object it reads, which is how this loop
// reaches the end of the file. The record is stored in the shared aac_gps._gpsrecord, so that
// field holds the last record read when the method returns.
mostCurrent._aac_gps._gpsrecord = (aac_gps._gpslocation)(_file1.ReadObject(_file1.CurrentPosition));
mostCurrent._aac_gps._gpsrecord.Time = mostCurrent._aac_gps._gpsrecord.Time.replace("  "," ");
// records with speed "s" mark the start of a service
if ((mostCurrent._aac_gps._gpsrecord.Speed).equals("s") == false) { 
// loc1 has no time until a record has been processed, so the first record only seeds loc1 and
// _lasttime. This also keeps the still-empty _lasttime from being split and parsed.
if (_loc1.getTime()!=0) { 
_loc2.Initialize2(BA.NumberToString(mostCurrent._aac_gps._gpsrecord.Latitude),BA.NumberToString(mostCurrent._aac_gps._gpsrecord.Longitude));
if (Common.IsNumber(mostCurrent._aac_gps._gpsrecord.Speed)) { 
_loc2.setSpeed((float)(Double.parseDouble(mostCurrent._aac_gps._gpsrecord.Speed)));
 };
_distance = 0.00;
// Distance is counted only when all four coordinates are positive. The start record, saved with
// zero coordinates, therefore contributes nothing. Jumps over 10 km are treated as bad fixes and
// dropped.
if (_loc1.getLatitude()>0 && _loc2.getLatitude()>0 && _loc1.getLongitude()>0 && _loc2.getLongitude()>0) { 
// distance in km
_distance = Common.Round2(Common.ACos(Common.SinD(_loc1.getLatitude())*Common.SinD(_loc2.getLatitude())+Common.CosD(_loc1.getLatitude())*Common.CosD(_loc2.getLatitude())*Common.CosD(_loc2.getLongitude()-_loc1.getLongitude()))*6378.167,(int) (4));
if (_distance>10) { 
_distance = 0;
 };
 };
_datee1 = mostCurrent._aac_gps._gpsrecord.Time.replace("  "," ").replace("  "," ");
_listtarikh1 = Regex.Split(" ",_datee1);
// DateTime formats are process-wide settings. Every parse here sets them first because
// _timerserverconnect_tick switches them to other patterns.
DateTime.setDateFormat("yyyy-MM-dd");
DateTime.setTimeFormat("HH:mm:ss");
// Times are stored as "date time" with a single space; doubled spaces are collapsed first so that
// index 0 is the date and index 1 the time.
_t1 = DateTime.DateTimeParse(_listtarikh1[0],_listtarikh1[1]);
_datee2 = _lasttime.replace("  "," ").replace("  "," ");
_listtarikh2 = Regex.Split(" ",_datee2);
_t2 = DateTime.DateTimeParse(_listtarikh2[0],_listtarikh2[1]);
// Period from the previous record's time to this record's. For example, 10:00:00 to 10:00:30 gives
// 30 s; 0.25 km over 30 s gives 0.25/30*3600 = 30 km/h.
_pr = mostCurrent._dateutils._periodbetweenindays(processBA,_t2,_t1);
_duration = _pr.Seconds+_pr.Minutes*60+_pr.Hours*3600+_pr.Days*24*3600;
_speed = 0;
if (_duration>0) { 
// km/h
_speed = _distance/_duration*3600;
 };
// A segment's distance is added when the computed speed or either stored speed exceeds 5 km/h.
// Slower segments are treated as standing still.
if (_speed>5 || _loc2.getSpeed()>5 || _loc1.getSpeed()>5) { 
mostCurrent._code_module._servicemasafat = mostCurrent._code_module._servicemasafat+_distance;
mostCurrent._code_module._servicemasafat = Common.Round2(mostCurrent._code_module._servicemasafat,(int) (4));
 };
// A segment counts as stopped time only when both stored speeds are under 5 and the period has no
// negative part. The Days part of the period is not included in the stopped time.
if (_loc2.getSpeed()<5 && _loc1.getSpeed()<5 && _pr.Seconds>=0 && _pr.Minutes>=0 && _pr.Hours>=0) { 
mostCurrent._code_module._durationtavaghof = mostCurrent._code_module._durationtavaghof+(_pr.Seconds+_pr.Minutes*60+_pr.Hours*3600);
 };
 }else {
mostCurrent._aac_gps._gpsrecord.Time = mostCurrent._aac_gps._gpsrecord.Time.replace("  "," ");
mostCurrent._aac_gps._gpsrecord.Time = mostCurrent._aac_gps._gpsrecord.Time.replace("  "," ");
_listtarikh1 = Regex.Split(" ",mostCurrent._aac_gps._gpsrecord.Time);
DateTime.setDateFormat("yyyy-MM-dd");
DateTime.setTimeFormat("HH:mm:ss");
// The start record supplies only the time-of-day part; the date is taken from the server date
// after the loop.
mostCurrent._code_module._zamanshoroservic = _listtarikh1[1];
 };
// loc1 is re-seeded from every record, including the start record, so the next record is measured
// against it.
_loc1.Initialize2(BA.NumberToString(mostCurrent._aac_gps._gpsrecord.Latitude),BA.NumberToString(mostCurrent._aac_gps._gpsrecord.Longitude));
_lasttime = mostCurrent._aac_gps._gpsrecord.Time;
mostCurrent._aac_gps._gpsrecord.Time = mostCurrent._aac_gps._gpsrecord.Time.replace("  "," ");
mostCurrent._aac_gps._gpsrecord.Time = mostCurrent._aac_gps._gpsrecord.Time.replace("  "," ");
_listtarikh1 = Regex.Split(" ",mostCurrent._aac_gps._gpsrecord.Time);
DateTime.setDateFormat("yyyy-MM-dd");
DateTime.setTimeFormat("HH:mm:ss");
// The time-of-day is stored in loc1 only to mark it as seeded for the check above; elapsed time
// itself comes from _lasttime.
_loc1.setTime(DateTime.TimeParse(_listtarikh1[1]));
if (Common.IsNumber(mostCurrent._aac_gps._gpsrecord.Speed)) { 
_loc1.setSpeed((float)(Double.parseDouble(mostCurrent._aac_gps._gpsrecord.Speed)));
 };
 };
 }
;
_file1.Close();
 };
// After the replay the shared record's speed is reset, so the next write by the timer does not
// repeat the last stored speed.
mostCurrent._aac_gps._gpsrecord.Speed = "0";
// Only a file that contained a start record puts the driver back into the "cidin" state. In that
// case the start date is taken from the last server date with slashes turned into dashes, matching
// the format the timers parse.
if ((mostCurrent._code_module._zamanshoroservic).equals("") == false) { 
mostCurrent._code_module._durationtavaghof = Common.Round(mostCurrent._code_module._durationtavaghof);
mostCurrent._code_module._flagdriver = "cidin";
mostCurrent._code_module._flag1 = "cidin";
mostCurrent._code_module._servicestartdate = mostCurrent._code_module._dateserver.replace("/","-");
 };
return "";
}
/**
 * Shows a toast for a failed HTTP job. A timeout or internal server error leaves
 * code_module._chk_gprsv true, meaning the network itself is treated as up. Any other response is
 * cut to its first 30 characters, shown with the status code, and clears that flag.
 */
public static String  _hc_responseerror(String _response,int _statuscode,int _reason) throws Exception{
Common.ProgressDialogHide();
if (_response.contains("timed out") || _response.contains("internal server error")) { 
Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._auto_update._loc._localize("\u0633\u0631\u0648\u0631 \u0642\u0637\u0639 \u0627\u0633\u062a")),Common.False);
mostCurrent._code_module._chk_gprsv = Common.True;
 }else {
if (_response.length()>30) { 
_response = _response.substring((int) (0),(int) (30));
 };
Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._auto_update._loc._localize("\u0627\u0634\u06a9\u0627\u0644 \u062f\u0631 \u0628\u0631\u0642\u0631\u0627\u0631\u06cc \u0627\u06cc\u0646\u062a\u0631\u0646\u062a 1")+BA.NumberToString(_statuscode)+" "+_response+" "),Common.False);
mostCurrent._code_module._chk_gprsv = Common.False;
 };
return "";
}
/**
 * Mirrors the network state into code_module. A loss also marks the server as unreachable and adds
 * one to the server-disconnect counter that _timer1_tick warns about above 10.
 */
public static String  _internet_connected(boolean _alive) throws Exception{
if (_alive) { 
mostCurrent._code_module._internetconnected = Common.True;
mostCurrent._code_module._chk_gprsv = Common.True;
 }else {
mostCurrent._code_module._internetconnected = Common.False;
mostCurrent._code_module._chk_gprsv = Common.False;
mostCurrent._code_module._chk_serverv = Common.False;
mostCurrent._code_module._server_disconnect_counter = (int) (mostCurrent._code_module._server_disconnect_counter+1);
 };
return "";
}
/**
 * Receives every httpjob started with this module as target. Success resets network flags and
 * dispatches on the job name: "GetProfileTarefe" stores a profile, and every other name is parsed
 * as a server status reply. A failed job or a reply without the TimeServer marker adds 2 to the
 * counter of whichever of Server1, Server2 or Server3 ran it. Any exception is logged and shown,
 * and the job is released in every case.
 */
public static String  _jobdone(httpjob _j) throws Exception{
RandomAccessFile _file1 = null;
RandomAccessFile _file2 = null;
String _newdata = "";
String _jobname = "";
String _jobtype = "";
String _temp = "";
String _msg = "";
String _servic_info = "";
String _tarikh_servic = "";
try {
if (_j._success) { 
// The reply arrives with angle brackets escaped; they are restored before any tag or marker
// search.
_newdata = _j._getstring().replace("&lt;","<").replace("&gt;",">");
_newdata = _newdata.trim();
_jobname = _j._jobname;
_internet_connected(Common.True);
// switchObjectToInt returns 0 only for the exact name "GetProfileTarefe"; every other job name,
// including Server1 to Server3 and code_module._jobname, falls to default.
switch (BA.switchObjectToInt(_j._jobname,"GetProfileTarefe")) {
case 0:
// A profile is stored only when it contains the driver-code tag. It is written encrypted into
// GetProfileTarefe.afr at the file's current position, and the agency code is cut out between its
// tags (the opening tag is 11 characters long).
if (_newdata.contains("<code_ranandeh>")) { 
_file1 = new RandomAccessFile();
_file1.Initialize(mostCurrent._code_module._app_path,"GetProfileTarefe.afr",Common.False);
_file1.WriteEncryptedObject((Object)(_newdata),"ENCRYPTION_PASSWORD",_file1.CurrentPosition);
_file1.Close();
if (_newdata.contains("<CodeAjanc>")) { 
mostCurrent._code_module._codeajanc = _newdata.substring(_newdata.indexOf("<CodeAjanc>")+11,_newdata.indexOf("</CodeAjanc>")).trim();
 };
 };
 break;
default:
// The TimeServer marker identifies a valid status reply. Its fields are cut by marker position:
// MandehAjanc and TimeServer are each followed by their value up to the next marker. For example,
// "hiMandehAjanc 42TimeServer10:15:00DateServer..." gives "42", "10:15:00", and the message "hi".
if (_newdata.contains("TimeServer")) { 
mostCurrent._code_module._server_disconnect_counter = (int) (0);
mostCurrent._code_module._serverselected = Common.True;
// A good reply from a numbered server clears that server's failure count, undoing the +2 added on
// failures.
if ((_jobname).equals("Server1")) { 
mostCurrent._code_module._server1_disconnect = 0;};
if ((_jobname).equals("Server2")) { 
mostCurrent._code_module._server2_disconnect = 0;};
if ((_jobname).equals("Server3")) { 
mostCurrent._code_module._server3_disconnect = 0;};
mostCurrent._code_module._chk_serverv = Common.True;
mostCurrent._code_module._mandehajance = "?";
if (_newdata.contains("MandehAjanc")) { 
mostCurrent._code_module._mandehajance = _newdata.substring(_newdata.indexOf("MandehAjanc")+11,_newdata.indexOf("TimeServer")).trim();
 };
// The two balance suffix markers are swapped for their localized forms.
mostCurrent._code_module._mandehajance = mostCurrent._code_module._mandehajance.replace("\u0628\u0633",mostCurrent._auto_update._loc._localize("\u0628\u0633"));
mostCurrent._code_module._mandehajance = mostCurrent._code_module._mandehajance.replace("\u0628\u062f",mostCurrent._auto_update._loc._localize("\u0628\u062f"));
// The service start time is saved before the server time is parsed and restored after it.
_temp = mostCurrent._code_module._zamanshoroservic;
if (_newdata.contains("TimeServer")) { 
mostCurrent._code_module._timeserver = _newdata.substring(_newdata.indexOf("TimeServer")+10,_newdata.indexOf("DateServer")).trim();
 };
mostCurrent._code_module._zamanshoroservic = _temp;
if (_newdata.contains("DateServer")) { 
mostCurrent._code_module._dateserver = _newdata.substring(_newdata.indexOf("DateServer")+10).trim();
 };
// Everything before TimeServer is the message part; the branches below look for command markers in
// it, in order, and take only the first that matches.
_msg = _newdata.substring((int) (0),_newdata.indexOf("TimeServer")).replace("MandehAjanc","");
mostCurrent._code_module._chk_serverv = Common.True;
if (_msg.contains("PAYAM(/id")) { 
// A server message is passed on without its "PAYAM(/" prefix but with its "/)" terminator kept.
mostCurrent._code_module._savenewpm(processBA,_msg.substring(_msg.indexOf("PAYAM(/")+7,_msg.indexOf("/)",_msg.indexOf("PAYAM(/")))+"/)");
 };
// A new or edited service arrives as a block between "(/" and "/)". Its fields are cut between
// fixed label markers. The route file name is built as date-without-slashes, "_", service number,
// ".afr". The header fields that are not in the message start at "0" or empty.
if (_msg.contains("newservic") || _msg.contains("editservic(/")) { 
if (_msg.contains("editservic(/")) { 
mostCurrent._code_module._serviceedited = Common.True;
 }else {
mostCurrent._code_module._serviceedited = Common.False;
 };
_servic_info = _msg.substring(_msg.indexOf("(/"),_msg.indexOf("/)")+2);
mostCurrent._code_module._shomare_servic = _servic_info.substring(_servic_info.indexOf(":")+1,_servic_info.indexOf("\u062a\u0627\u0631\u06cc\u062e"));
_tarikh_servic = _servic_info.substring(_servic_info.indexOf("\u062a\u0627\u0631\u06cc\u062e:")+7,_servic_info.indexOf("\u0633\u0627\u0639\u062a")).replace("/","");
mostCurrent._code_module._filenamegps_servic = _tarikh_servic+"_"+mostCurrent._code_module._shomare_servic;
mostCurrent._code_module._filenamegps_servic = mostCurrent._code_module._filenamegps_servic.trim()+".afr";
mostCurrent._aac_gps._record_service_header.address = _servic_info.substring(_servic_info.indexOf("\u0622\u062f\u0631\u0633:"),_servic_info.indexOf("\u062a\u0644\u0641\u0646",_servic_info.indexOf("\u0622\u062f\u0631\u0633:")));
mostCurrent._aac_gps._record_service_header.mablagh = "0";
mostCurrent._aac_gps._record_service_header.masafat = "0";
mostCurrent._aac_gps._record_service_header.modat = "0";
mostCurrent._aac_gps._record_service_header.moshtarak = _servic_info.substring(_servic_info.indexOf("\u0627\u0634\u062a\u0631\u0627\u06a9:"),_servic_info.indexOf("\u0646\u0627\u0645:"))+" _ "+_servic_info.substring(_servic_info.indexOf("\u0646\u0627\u0645:"),_servic_info.indexOf("\u0622\u062f\u0631\u0633"));
mostCurrent._aac_gps._record_service_header.saat = _servic_info.substring(_servic_info.indexOf("\u062a\u0627\u0631\u06cc\u062e:"),_servic_info.indexOf("\u0627\u0634\u062a\u0631\u0627\u06a9"));
mostCurrent._aac_gps._record_service_header.Saat_Payan = "";
mostCurrent._aac_gps._record_service_header.Shomareh = mostCurrent._code_module._shomare_servic;
mostCurrent._aac_gps._record_service_header.tarikh = _tarikh_servic;
mostCurrent._aac_gps._record_service_header.Tarikh_Payan = "";
mostCurrent._aac_gps._record_service_header.tavaghof = "0";
mostCurrent._aac_gps._record_service_header.tozih = _servic_info.substring(_servic_info.indexOf("\u062a\u0648\u0636\u06cc\u062d:"),_servic_info.indexOf("\u06a9\u062f \u0645\u062a\u0642\u0627\u0636\u06cc"));
// an existing route file means the service was already started: restore its totals
if (File.Exists(mostCurrent._code_module._app_path,mostCurrent._code_module._filenamegps_servic) && (mostCurrent._code_module._filenamegps_servic).equals("") == false) { 
_getlastinformation();
 }else {
_file1 = new RandomAccessFile();
try { 
_file1.Initialize(mostCurrent._code_module._app_path,"AAC_Service.afr",Common.False);
_file1.WriteObject((Object)(mostCurrent._aac_gps._record_service_header),Common.True,_file1.getSize());
_file1.Close();
mostCurrent._aac_gps._gpsrecord.Distance = 00.0;
mostCurrent._aac_gps._gpsrecord.Latitude = 00.0;
mostCurrent._aac_gps._gpsrecord.Longitude = 00.0;
mostCurrent._aac_gps._gpsrecord.Speed = "s";
mostCurrent._aac_gps._gpsrecord.Time = mostCurrent._code_module._dateserver.replace("/","-").trim()+" "+mostCurrent._code_module._timeserver.trim();
_file2 = new RandomAccessFile();
_file2.Initialize(mostCurrent._code_module._app_path,mostCurrent._code_module._filenamegps_servic,Common.False);
_file2.WriteObject((Object)(mostCurrent._aac_gps._gpsrecord),Common.True,_file2.getSize());
_file2.Close();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.ToastMessageShow(BA.ObjectToCharSequence("\u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u062d\u0627\u0641\u0638\u0647 \u0643\u0627\u0631\u062a \u0627\u0645\u0643\u0627\u0646 \u067e\u0630\u06cc\u0631 \u0646\u06cc\u0633\u062a"),Common.True);
 };
 };
// _newservicdata holds the raw service block. The cancel and queue branches overwrite it, so other
// modules can tell which kind of message arrived last.
mostCurrent._code_module._newservicdata = _servic_info;
mostCurrent._code_module._playringer(processBA,5);
mostCurrent._code_module._snotif.Initialize();
mostCurrent._code_module._snotif.setIcon("icon");
mostCurrent._code_module._snotif.setSound(Common.True);
mostCurrent._code_module._snotif.setAutoCancel(Common.True);
mostCurrent._code_module._snotif.setLight(Common.True);
if (mostCurrent._code_module._snotif.IsInitialized()) { 
// The notification's number is raised by 11 each time a service arrives.
mostCurrent._code_module._snotif.setNumber((int) (mostCurrent._code_module._snotif.getNumber()+11));
 };
// The notification text depends on whether the message was an edit. Tapping it opens the p1
// activity.
if (mostCurrent._code_module._serviceedited) { 
mostCurrent._code_module._snotif.SetInfoNew(processBA,BA.ObjectToCharSequence("City Cab"),BA.ObjectToCharSequence(mostCurrent._auto_update._loc._localize("\u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0633\u0631\u0648\u06cc\u0633 \u0627\u0635\u0644\u0627\u062d \u0634\u062f!")),(Object)(mostCurrent._p1.getObject()));
 }else {
mostCurrent._code_module._snotif.SetInfoNew(processBA,BA.ObjectToCharSequence("City Cab"),BA.ObjectToCharSequence(mostCurrent._auto_update._loc._localize("\u0633\u0631\u0648\u06cc\u0633 \u062c\u062f\u06cc\u062f")),(Object)(mostCurrent._p1.getObject()));
 };
mostCurrent._code_module._snotif.Notify((int) (1));
 }else if(_msg.contains("cancelservice")) { 
if ((mostCurrent._code_module._flagdriver).equals("endservic") == false) { 
Common.LogImpl("512124289","cancelservice Recieved!!!!!!!!!!!!!!!!!",0);
Common.LogImpl("512124290","FlagDriver="+mostCurrent._code_module._flagdriver,0);
mostCurrent._code_module._filenamegps_servic = "";
mostCurrent._code_module._playringer(processBA,2);
mostCurrent._code_module._newservicdata = "cancelservice";
Common.ToastMessageShow(BA.ObjectToCharSequence(_msg.substring(_msg.indexOf("cancelservice")+14,_msg.indexOf("error")).trim().replace("#!    \u0633\u0631\u0648\u06cc\u0633 \u067e\u0627\u06cc\u0627\u0646 \u06cc\u0627\u0641\u062a\u0647\u060c \u06a9\u0646\u0633\u0644 \u0634\u062f\u0647 \u0648 \u06cc\u0627 \u0632\u0645\u0627\u0646 \u062a\u0627\u06cc\u06cc\u062f \u0633\u0631\u0648\u06cc\u0633 \u0628\u0647 \u0627\u062a\u0645\u0627\u0645 \u0631\u0633\u06cc\u062f\u0647 \u0627\u0633\u062a",mostCurrent._auto_update._loc._localize("#!    \u0633\u0631\u0648\u06cc\u0633 \u067e\u0627\u06cc\u0627\u0646 \u06cc\u0627\u0641\u062a\u0647\u060c \u06a9\u0646\u0633\u0644 \u0634\u062f\u0647 \u0648 \u06cc\u0627 \u0632\u0645\u0627\u0646 \u062a\u0627\u06cc\u06cc\u062f \u0633\u0631\u0648\u06cc\u0633 \u0628\u0647 \u0627\u062a\u0645\u0627\u0645 \u0631\u0633\u06cc\u062f\u0647 \u0627\u0633\u062a"))),Common.True);
 }else {
Common.LogImpl("512124299","cancelservice ignored!!!!!!!!!!!!!!!!!",0);
 };
 }else if(_msg.contains("ok okedit")) { 
mostCurrent._code_module._serviceedited = Common.False;
 }else if(_msg.contains("error wait")) { 
mostCurrent._code_module._playringer(processBA,1);
mostCurrent._code_module._newservicdata = "";
Common.ToastMessageShow(BA.ObjectToCharSequence(_msg.substring((int) (0),_msg.indexOf("error")).replace("\u0634\u0645\u0627 \u0628\u0635\u0648\u0631\u062a \u062e\u0648\u062f\u06a9\u0627\u0631 \u0627\u0632 \u0641\u0647\u0631\u0633\u062a \u0646\u0648\u0628\u062a \u062e\u0627\u0631\u062c \u0634\u062f\u06cc\u062f \u0645\u062c\u062f\u062f \u0648\u0627\u0631\u062f \u0634\u0648\u06cc\u062f ",mostCurrent._auto_update._loc._localize("\u0634\u0645\u0627 \u0628\u0635\u0648\u0631\u062a \u062e\u0648\u062f\u06a9\u0627\u0631 \u0627\u0632 \u0641\u0647\u0631\u0633\u062a \u0646\u0648\u0628\u062a \u062e\u0627\u0631\u062c \u0634\u062f\u06cc\u062f \u0645\u062c\u062f\u062f \u0648\u0627\u0631\u062f \u0634\u0648\u06cc\u062f "))),Common.True);
 }else if(_msg.contains("\u0646\u0633\u0628\u062a \u0646\u0648\u0628\u062a")) { 
mostCurrent._code_module._filenamegps_servic = "";
mostCurrent._code_module._nesbatnobat = _msg.substring(_msg.indexOf("\u0646\u0633\u0628\u062a \u0646\u0648\u0628\u062a :")+12,_msg.indexOf(" _ "));
mostCurrent._code_module._codeistgah = _msg.substring(_msg.indexOf("\u0627\u06cc\u0633\u062a\u06af\u0627\u0647:")+8,_msg.indexOf(" / "));
mostCurrent._code_module._newservicdata = "";
if (_msg.contains("\u062a\u0639\u062f\u0627\u062f \u062d\u0627\u0636\u0631\u06cc\u0646 \u062f\u0631 \u0627\u06cc\u0633\u062a\u06af\u0627\u0647:")) { 
mostCurrent._code_module._hazerinistgah = _msg.substring(_msg.indexOf("\u062a\u0639\u062f\u0627\u062f \u062d\u0627\u0636\u0631\u06cc\u0646 \u062f\u0631 \u0627\u06cc\u0633\u062a\u06af\u0627\u0647:")+24,_msg.indexOf(" @ "));
 };
if (_msg.contains("@") && _msg.contains("]")) { 
mostCurrent._code_module._hazerinistgahcode = _msg.substring(_msg.indexOf("@")+1,_msg.indexOf("]"));
 };
 };
// A valid reply leaves the server-disconnect counter at 1, not 0. The next server-connect tick
// then adds to it again.
mostCurrent._code_module._server_disconnect_counter = (int) (1);
 }else {
// A reply without the TimeServer marker counts as a failed server: +2 for the named server, and
// the server is marked down and unselected.
if ((_jobname).equals("Server1")) { 
mostCurrent._code_module._server1_disconnect = (int) (mostCurrent._code_module._server1_disconnect+2);};
if ((_jobname).equals("Server2")) { 
mostCurrent._code_module._server2_disconnect = (int) (mostCurrent._code_module._server2_disconnect+2);};
if ((_jobname).equals("Server3")) { 
mostCurrent._code_module._server3_disconnect = (int) (mostCurrent._code_module._server3_disconnect+2);};
mostCurrent._code_module._chk_serverv = Common.False;
mostCurrent._code_module._serverselected = Common.False;
 };
 break;
}
;
 }else {
// Transport failure: same penalty as a reply without the marker, after hiding any progress dialog.
Common.ProgressDialogHide();
_jobtype = _j._jobname;
if ((_jobtype).equals("Server1")) { 
mostCurrent._code_module._server1_disconnect = (int) (mostCurrent._code_module._server1_disconnect+2);};
if ((_jobtype).equals("Server2")) { 
mostCurrent._code_module._server2_disconnect = (int) (mostCurrent._code_module._server2_disconnect+2);};
if ((_jobtype).equals("Server3")) { 
mostCurrent._code_module._server3_disconnect = (int) (mostCurrent._code_module._server3_disconnect+2);};
mostCurrent._code_module._serverselected = Common.False;
mostCurrent._code_module._chk_serverv = Common.False;
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("512124344",BA.ObjectToString(Common.LastException(processBA)),0);
Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._auto_update._loc._localize("\u062e\u0637\u0627 \u062f\u0631 \u067e\u0627\u0633\u062e \u0627\u06cc\u0646\u062a\u0631\u0646\u062a")),Common.True);
 };
// Runs after both success and failure paths, including a caught exception.
_j._release();
return "";
}
/**
 * Handles each location fix. A mock source sets both coordinates to 1, marks GPS invalid and shows
 * a warning. When aac_gps._location_gps is set, the fix is not used. Otherwise the fix updates the
 * speed text, adds the distance from the previous accepted point to code_module._servicemasafat
 * when moving, and writes a status tag into code_module._noegps. Exceptions are only logged.
 */
public static String  _location_locationchanged(double _latitude,double _longitude,double _altitude,float _accuracy,float _bearing,String _provider,float _speed,long _time) throws Exception{
boolean _mockingenabled = false;
JavaObject _jo = null;
double _distance = 0;
double _segmentduration = 0;
double _speedkmh = 0;
try {
_mockingenabled = false;
// Before Android M the system mock_location setting decides; from M on, isFromMockProvider is
// called by reflection on the object held in _location1.
if (Phone.getSdkVersion()<android.os.Build.VERSION_CODES.M) { 
_mockingenabled = (Phone.GetSettings("mock_location")).equals("0") == false;
 }else {
_jo = new JavaObject();
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _location1.getObject());
_mockingenabled = BA.ObjectToBoolean(_jo.RunMethod("isFromMockProvider",(Object[])(Common.Null)));
 };
if (_mockingenabled || mostCurrent._aac_gps._ismokelocation) { 
mostCurrent._aac_gps._latitudegps = 1;
mostCurrent._aac_gps._longitudegps = 1;
mostCurrent._code_module._chk_gpsv = Common.False;
Common.ToastMessageShow(BA.ObjectToCharSequence("\u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 \u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631\u0647\u0627\u06cc \u0645\u0648\u0642\u0639\u06cc\u062a \u062c\u0639\u0644\u06cc \u062a\u062e\u0644\u0641 \u0627\u0633\u062a!!! \u0627\u06cc\u0646 \u062a\u062e\u0644\u0641 \u062f\u0631 \u0633\u0627\u0645\u0627\u0646\u0647 \u062b\u0628\u062a \u0634\u062f \u0648 \u0645\u0637\u0627\u0628\u0642 \u0642\u0648\u0627\u0646\u06cc\u0646 \u0633\u0627\u0645\u0627\u0646\u0647 \u0628\u0631\u0631\u0633\u06cc \u0648 \u0627\u0639\u0645\u0627\u0644 \u0642\u0627\u0646\u0648\u0646 \u062e\u0648\u0627\u0647\u062f \u0634\u062f"),Common.False);
return "";
 };
mostCurrent._code_module._noegps = "Satelit0";
// aac_gps._location_gps set means the fix is not used; only the status tag above has been updated.
if (mostCurrent._aac_gps._location_gps) { 
return "";};
// Initialize2 receives the longitude argument first and the latitude second. The same pairing is
// kept when latitudegps and longitudegps are written at the end, and readers of those fields and
// of loc1 depend on it.
_location1.Initialize2(BA.NumberToString(_longitude),BA.NumberToString(_latitude));
_location1.setSpeed(_speed);
_location1.setTime(_time);
mostCurrent._code_module._chk_gpsv = Common.True;
_gps_disconnect_counter = (int) (0);
if (_location1.getSpeedValid()) { 
// Reported speed is in metres per second; 3.6 converts it to km/h, so 10 m/s becomes "36" followed
// by two spaces. The trailing spaces are stripped or matched by the timers' checks.
mostCurrent._code_module._sorat = BA.NumberToString(Common.Round2(_location1.getSpeed()*3.6,(int) (4)))+"  ";
 };
// Distance tracking starts only after aac_gps._loc1 has been initialized. The first fix
// initializes it at the end of this method, so the second fix is the first one measured.
if (mostCurrent._aac_gps._loc1.IsInitialized()) { 
mostCurrent._code_module._gps_accuracy = (int) (_location1.getAccuracy());
// Fixes with accuracy above 100 m are not measured. They increment aac_gps._count, clear
// aac_gps._location_gps and set the status tag to "BTS100".
if (_location1.getAccuracy()<=100.00) { 
mostCurrent._code_module._noegps = "Satelit1";
mostCurrent._code_module._chk_gpsv = Common.True;
_gps_disconnect_counter = (int) (0);
if (_location1.getSpeedValid()) { 
mostCurrent._code_module._sorat = BA.NumberToString(Common.Round2(_location1.getSpeed()*3.6,(int) (4)))+"  ";
 };
// A segment is measured only when the previous point carries a time; loc2 takes the current fix.
if (mostCurrent._aac_gps._loc1.getTime()!=0) { 
mostCurrent._code_module._noegps = "Satelit1_1";
mostCurrent._aac_gps._loc2.Initialize2(BA.NumberToString(_location1.getLatitude()),BA.NumberToString(_location1.getLongitude()));
mostCurrent._aac_gps._loc2.setTime(_location1.getTime());
mostCurrent._aac_gps._loc2.setSpeed(_location1.getSpeed());
_distance = 0;
// Same law-of-cosines distance as _distancelocation but kept in km; any non-positive coordinate
// gives 0, and jumps over 10 km are dropped.
if (mostCurrent._aac_gps._loc1.getLatitude()>0.00 && mostCurrent._aac_gps._loc2.getLatitude()>0.00 && mostCurrent._aac_gps._loc1.getLongitude()>0.00 && mostCurrent._aac_gps._loc2.getLongitude()>0.00) { 
// distance in km
_distance = Common.Round2(Common.ACos(Common.SinD(mostCurrent._aac_gps._loc1.getLatitude())*Common.SinD(mostCurrent._aac_gps._loc2.getLatitude())+Common.CosD(mostCurrent._aac_gps._loc1.getLatitude())*Common.CosD(mostCurrent._aac_gps._loc2.getLatitude())*Common.CosD(mostCurrent._aac_gps._loc2.getLongitude()-mostCurrent._aac_gps._loc1.getLongitude()))*6378.167,(int) (4));
if (_distance>10) { 
_distance = 0;
 };
mostCurrent._aac_gps._duration = (mostCurrent._aac_gps._loc2.getTime()-mostCurrent._aac_gps._loc1.getTime())/(double)1000;
 };
mostCurrent._code_module._noegps = "Satelit1_2";
// seconds between the two fixes
_segmentduration = (mostCurrent._aac_gps._loc2.getTime()-mostCurrent._aac_gps._loc1.getTime())/(double)1000;
Common.LogImpl("512386381","ZamanTeyShodeh: "+BA.NumberToString(_segmentduration),0);
if (_segmentduration>0) { 
_speedkmh = _distance/_segmentduration*3600;
 }else {
_speedkmh = 0;
 };
// Unlike the file replay, any non-zero reported speed on either point is enough to add the
// segment; a computed speed above 5 km/h also counts.
if (_speedkmh>5 || mostCurrent._aac_gps._loc2.getSpeed()>0 || mostCurrent._aac_gps._loc1.getSpeed()>0) { 
mostCurrent._code_module._servicemasafat = mostCurrent._code_module._servicemasafat+_distance;
mostCurrent._code_module._servicemasafat = Common.Round2(mostCurrent._code_module._servicemasafat,(int) (4));
 };
mostCurrent._code_module._noegps = "Satelit1_3";
 }else {
_speedkmh = 0;
_distance = 0;
_segmentduration = 0;
 };
// The current fix becomes the reference point for the next segment.
mostCurrent._aac_gps._loc1.Initialize2(BA.NumberToString(_location1.getLatitude()),BA.NumberToString(_location1.getLongitude()));
mostCurrent._aac_gps._loc1.setTime(_location1.getTime());
mostCurrent._aac_gps._loc1.setSpeed(_location1.getSpeed());
// When the device reports zero speed but the points moved, the computed speed replaces the speed
// text, without trailing spaces.
if ((_location1.getSpeed()==0 && _speedkmh>0 && _distance!=0)) { 
mostCurrent._code_module._sorat = BA.NumberToString(Common.Round2(_speedkmh,(int) (4)));
 };
// The status tag ends with SVF or SVT for the speed-valid flag, followed by the computed speed,
// the distance (D) and the seconds (Z). The server-connect tick sends this tag to the server.
if (_location1.getSpeedValid()==Common.False) { 
mostCurrent._code_module._noegps = mostCurrent._code_module._noegps+" SVF "+BA.NumberToString(Common.Round2(_speedkmh,(int) (4)))+" D:"+BA.NumberToString(_distance)+" Z:"+BA.NumberToString(_segmentduration);
 }else {
mostCurrent._code_module._noegps = mostCurrent._code_module._noegps+" SVT "+BA.NumberToString(Common.Round2(_speedkmh,(int) (4)))+" D:"+BA.NumberToString(_distance)+" Z:"+BA.NumberToString(_segmentduration);
 };
 }else {
mostCurrent._aac_gps._count = (int) (mostCurrent._aac_gps._count+1);
mostCurrent._aac_gps._location_gps = Common.False;
mostCurrent._code_module._noegps = "BTS100";
 };
 };
// Every accepted fix, including an inaccurate one, updates the reference point, the published
// coordinates and the speed stored in the route record, and resets the GPS-loss counter.
mostCurrent._aac_gps._loc1.Initialize2(BA.NumberToString(_location1.getLatitude()),BA.NumberToString(_location1.getLongitude()));
mostCurrent._aac_gps._loc1.setTime(_location1.getTime());
mostCurrent._aac_gps._loc1.setSpeed(_location1.getSpeed());
mostCurrent._aac_gps._latitudegps = _longitude;
mostCurrent._aac_gps._longitudegps = _latitude;
mostCurrent._aac_gps._gpsrecord.Speed = mostCurrent._code_module._sorat;
_gps_disconnect_counter = (int) (0);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("512386450",BA.ObjectToString(Common.LastException(processBA)),0);
 };
return "";
}
/**
 * Zeroes the coordinates and sets the counter above the threshold of 10, so the next timer pass
 * reports GPS loss at once.
 */
public static String  _location_providerdisabled(String _provider) throws Exception{
mostCurrent._aac_gps._latitudegps = 0.0;
mostCurrent._aac_gps._longitudegps = 0.0;
_gps_disconnect_counter = (int) (11);
return "";
}
/**
 * Resets the counter; the coordinates are restored by the next fix.
 */
public static String  _location_providerenabled(String _provider) throws Exception{
_gps_disconnect_counter = (int) (0);
return "";
}
/**
 * Shows the provider name and its new numeric status as a long toast.
 */
public static String  _location_statuschanged(String _provider,int _newstatus) throws Exception{
Common.ToastMessageShow(BA.ObjectToCharSequence("Provider: "+_provider+Common.CRLF+"Status: "+BA.NumberToString(_newstatus)),Common.True);
return "";
}
/**
 * Resets every static field of this module to a fresh instance or its empty value.
 */
public static String  _process_globals() throws Exception{
_snotif = new NotificationWrapper();
_timer1 = new Timer();
_timerbarrasidarkhast = new Timer();
_timerserverconnect = new Timer();
_url_str = "";
_aac_var = "";
_location1 = new LocationWrapper();
_lastlong = "";
_lastlat = "";
_gps_disconnect_counter = (int) (0);
_resultcheck = "";
return "";
}
/**
 * Appends the given query to code_module._url_str and starts a download, but only if code_module's
 * connectivity test reports the internet as connected. Otherwise nothing is sent and no job is
 * created. The job name comes from code_module._jobname; it decides which branch of _jobdone
 * parses the reply.
 */
public static String  _sendurl(String __stringurl) throws Exception{
httpjob _j = null;
try {
_resultcheck = "Ask Internet Checking ... ";
mostCurrent._code_module._internetstatus = _resultcheck;
mostCurrent._code_module._test_internet_connection(processBA);
if (mostCurrent._code_module._internetconnected) { 
_aac_var = mostCurrent._code_module._url_str+__stringurl.trim();
_j = new httpjob();
// The job targets this module, so its completion is delivered to _jobdone.
_j._initialize(processBA,mostCurrent._code_module._jobname,aac_control.getObject());
_j._download(_aac_var);
Common.LogImpl("512058635",_aac_var,0);
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._auto_update._loc._localize("\u062e\u0637\u0627 \u062f\u0631 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0627\u064a\u0646\u062a\u0631\u0646\u062a")),Common.True);
 };
return "";
}
/**
 * Starts timer1 every 5000 ms and prepares the request-check timer disabled. It then makes one
 * pass like _timer1_tick: it initializes code_module if its app path is empty, checks GPS and
 * server loss, updates the elapsed service time and, in the "cidin" state, appends a route record.
 * Errors are logged, and a toast appears only when the failure came after the storage message was
 * set.
 */
public static String  _service_create() throws Exception{
dateutils._period _pr = null;
RandomAccessFile _file1 = null;
String _msg = "";
String _filename = "";
String _datee1 = "";
String[] _listtarikh1 = null;
long _t1 = 0;
long _t2 = 0;
_timer1.Initialize(processBA,"Timer1",(long) (5000));
_timer1.setEnabled(Common.True);
_timerbarrasidarkhast.Initialize(processBA,"TimerBarrasiDarkhast",(long) (5000));
_timerbarrasidarkhast.setEnabled(Common.False);
_location1.Initialize();
try {
_msg = "ERROR TIMER"+" AAC_CONTROL";
Common.LogImpl("511599886","Timer",0);
// An empty app path means code_module was not set up, so the default server, media player and app
// directory are initialized before any file work.
if ((mostCurrent._code_module._app_path).equals("")) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("inittialize needed"),Common.True);
Common.LogImpl("511599890","inittialize needed",0);
mostCurrent._code_module._getdefaultserver(processBA);
mostCurrent._code_module._mp.Initialize();
mostCurrent._code_module._set_aac_dir(processBA);
Common.LogImpl("511599894","inittialize finished",0);
 };
if (mostCurrent._code_module._chk_gpsv==Common.False) { 
mostCurrent._aac_gps._latitudegps = 0;
 };
// With no latitude and more than 10 stale passes, a warning is raised and the station fields are
// cleared; otherwise the counter is reset before the coordinate comparison below.
if (mostCurrent._aac_gps._latitudegps==0 && _gps_disconnect_counter>10) { 
mostCurrent._code_module._playringer(processBA,2);
Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._auto_update._loc._localize("\u0627\u0631\u062a\u0628\u0627\u0637 GPS \u0642\u0637\u0639 \u0627\u0633\u062a a")+BA.NumberToString(_gps_disconnect_counter)),Common.False);
mostCurrent._aac_gps._location_gps = Common.False;
mostCurrent._aac_gps._latitudegps = 0.0;
mostCurrent._aac_gps._longitudegps = 0.0;
mostCurrent._code_module._nesbatnobat = "";
mostCurrent._code_module._hazerinistgah = "";
 }else {
_gps_disconnect_counter = (int) (0);
 };
// the counter is only reset when both coordinates changed since the last tick
if ((_lastlat).equals(BA.NumberToString(mostCurrent._aac_gps._latitudegps)) == false && (_lastlong).equals(BA.NumberToString(mostCurrent._aac_gps._longitudegps)) == false) { 
_gps_disconnect_counter = (int) (0);
 }else {
_gps_disconnect_counter = (int) (_gps_disconnect_counter+1);
 };
// More than 10 unanswered server-connect ticks give a server-loss warning and clear the station
// fields.
if (mostCurrent._code_module._server_disconnect_counter>10) { 
mostCurrent._code_module._playringer(processBA,2);
Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._auto_update._loc._localize("\u0627\u0631\u062a\u0628\u0627\u0637 \u0633\u0631\u0648\u0631 \u0642\u0637\u0639 \u0627\u0633\u062a")+BA.NumberToString(mostCurrent._code_module._server_disconnect_counter)),Common.False);
mostCurrent._code_module._nesbatnobat = "";
mostCurrent._code_module._hazerinistgah = "";
 };
_lastlat = BA.NumberToString(mostCurrent._aac_gps._latitudegps);
_lastlong = BA.NumberToString(mostCurrent._aac_gps._longitudegps);
// Elapsed service time runs from the start date and start time to the latest server date and time,
// formatted hours:minutes:seconds without zero padding, for example "1:5:9".
if ((mostCurrent._code_module._servicestartdate).equals("") == false) { 
_datee1 = mostCurrent._code_module._servicestartdate.trim()+" "+mostCurrent._code_module._zamanshoroservic.trim();
_datee1 = _datee1.replace("  "," ").replace("  "," ");
_listtarikh1 = Regex.Split(" ",_datee1);
DateTime.setDateFormat("yyyy-MM-dd");
DateTime.setTimeFormat("HH:mm:ss");
_t1 = DateTime.DateTimeParse(_listtarikh1[0],_listtarikh1[1]);
_datee1 = mostCurrent._code_module._dateserver.replace("/","-").trim()+" "+mostCurrent._code_module._timeserver.trim();
_datee1 = _datee1.replace("  "," ").replace("  "," ");
_listtarikh1 = Regex.Split(" ",_datee1);
_t2 = DateTime.DateTimeParse(_listtarikh1[0],_listtarikh1[1]);
_pr = mostCurrent._dateutils._periodbetweenindays(processBA,_t1,_t2);
mostCurrent._code_module._servicezaman = BA.NumberToString(_pr.Hours)+":"+BA.NumberToString(_pr.Minutes)+":"+BA.NumberToString(_pr.Seconds);
};
// The save counter is incremented and then tested for > 0. Starting from 0 or above, that passes
// on every pass and resets it, so a record is written on each pass in the "cidin" state.
mostCurrent._aac_gps._intervalsavefile = (int) (mostCurrent._aac_gps._intervalsavefile+1);
if ((mostCurrent._code_module._flag1).equals("cidin")) { 
if (mostCurrent._aac_gps._intervalsavefile>0) { 
mostCurrent._aac_gps._intervalsavefile = (int) (0);
_file1 = new RandomAccessFile();
_filename = mostCurrent._code_module._filenamegps_servic;
_msg = "\u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u062d\u0627\u0641\u0638\u0647 \u062f\u0633\u062a\u06af\u0627\u0647 \u0628\u0647 \u0645\u0646\u0638\u0648\u0631 \u0630\u062e\u06cc\u0631\u0647 \u0645\u0633\u06cc\u0631 \u0633\u0631\u0648\u06cc\u0633 \u063a\u06cc\u0631 \u0641\u0639\u0627\u0644 \u0627\u0633\u062a";
if (mostCurrent._aac_gps._gpsrecord.Speed== null) { 
mostCurrent._aac_gps._gpsrecord.Speed = " 0 ";
 };
// The literal "s", empty text, "0" and any text containing " 0 " all count as no speed and are
// stored as empty.
if ((mostCurrent._code_module._sorat).equals("s") || (mostCurrent._code_module._sorat).equals("") || (mostCurrent._code_module._sorat.trim()).equals(BA.NumberToString(0)) || mostCurrent._code_module._sorat.contains(" 0 ")) { 
mostCurrent._code_module._sorat = "";
 }else {
// throws on a non-numeric speed, handled by the catch below
Double.parseDouble(mostCurrent._code_module._sorat);
 };
// Each record stores the running distance total, the last reference point, the speed text and the
// server timestamp, and is appended at the end of the route file.
mostCurrent._aac_gps._gpsrecord.Distance = mostCurrent._code_module._servicemasafat;
mostCurrent._aac_gps._gpsrecord.Latitude = mostCurrent._aac_gps._loc1.getLatitude();
mostCurrent._aac_gps._gpsrecord.Longitude = mostCurrent._aac_gps._loc1.getLongitude();
mostCurrent._aac_gps._gpsrecord.Speed = mostCurrent._code_module._sorat;
mostCurrent._aac_gps._gpsrecord.Time = mostCurrent._code_module._dateserver.replace("/","-").trim()+" "+mostCurrent._code_module._timeserver.trim();
_file1.Initialize(mostCurrent._code_module._app_path,_filename,Common.False);
_file1.WriteObject((Object)(mostCurrent._aac_gps._gpsrecord),Common.True,_file1.getSize());
_file1.Close();
 };
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("511600013",_msg,0);
if ((_msg).equals("\u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u062d\u0627\u0641\u0638\u0647 \u062f\u0633\u062a\u06af\u0627\u0647 \u0628\u0647 \u0645\u0646\u0638\u0648\u0631 \u0630\u062e\u06cc\u0631\u0647 \u0645\u0633\u06cc\u0631 \u0633\u0631\u0648\u06cc\u0633 \u063a\u06cc\u0631 \u0641\u0639\u0627\u0644 \u0627\u0633\u062a")) { 
Common.ToastMessageShow(BA.ObjectToCharSequence(_msg),Common.True);
 };
 };
return "";
}
/**
 * Stops all three timers, then stops the service and cancels any scheduled start.
 */
public static String  _service_destroy() throws Exception{
_timer1.setEnabled(Common.False);
_timerserverconnect.setEnabled(Common.False);
_timerbarrasidarkhast.setEnabled(Common.False);
Common.StopService(processBA,(Object)(""));
Common.CancelScheduledService(processBA,(Object)(""));
return "";
}
/**
 * The server-connect interval is code_module._driverinterval seconds when positive, so 15 gives
 * 15000 ms; zero or negative falls back to 10000 ms.
 */
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
if (mostCurrent._code_module._driverinterval>0) { 
_timerserverconnect.Initialize(processBA,"TimerServerConnect",(long) (mostCurrent._code_module._driverinterval*1000));
 }else {
_timerserverconnect.Initialize(processBA,"TimerServerConnect",(long) (10000));
 };
_timerserverconnect.setEnabled(Common.True);
return "";
}
/**
 * Runs every 5 seconds. In order it checks the internet and GPS and server loss, updates the
 * elapsed service time, appends a route record and stop time in the "cidin" state, and, in the
 * "wait" state, checks the distance to the station. Errors are logged, and a toast appears only
 * when the failure came after the storage message was set.
 */
public static String  _timer1_tick() throws Exception{
String _msg = "";
String _servermsg = "";
RandomAccessFile _file1 = null;
String _filename = "";
dateutils._period _pr = null;
long _t1 = 0;
long _t2 = 0;
String _datee1 = "";
String[] _listtarikh1 = null;
double _mysorat = 0;
int _tavaghofsaat = 0;
int _tavaghofdaghighe = 0;
int _tavaghofsaniyeh = 0;
try {
// A lost connection gives a warning and clears the station fields, but the tick continues.
if (_checkconnection()==Common.False) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("\u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0642\u0637\u0639 \u0627\u0633\u062a!"),Common.True);
mostCurrent._code_module._playringer(processBA,2);
mostCurrent._code_module._nesbatnobat = "";
mostCurrent._code_module._hazerinistgah = "";
 };
_msg = "ERROR TIMER"+" AAC_CONTROL";
Common.LogImpl("511927576","Timer",0);
if (mostCurrent._code_module._chk_gpsv==Common.False) { 
mostCurrent._aac_gps._latitudegps = 0;
 };
// When GPS is declared lost here, the counter is reset to 0, so the warning repeats only after
// another 11 stale passes.
if (mostCurrent._aac_gps._latitudegps==0 && _gps_disconnect_counter>10) { 
mostCurrent._code_module._playringer(processBA,1);
Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._auto_update._loc._localize("\u0627\u0631\u062a\u0628\u0627\u0637 GPS \u0642\u0637\u0639 \u0627\u0633\u062a b")+BA.NumberToString(_gps_disconnect_counter)),Common.False);
mostCurrent._aac_gps._latitudegps = 0;
mostCurrent._aac_gps._longitudegps = 0;
_gps_disconnect_counter = (int) (0);
mostCurrent._aac_gps._location_gps = Common.False;
mostCurrent._code_module._chk_gpsv = Common.False;
 };
if (mostCurrent._code_module._server_disconnect_counter>10) { 
mostCurrent._code_module._playringer(processBA,2);
Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._auto_update._loc._localize("\u0627\u0631\u062a\u0628\u0627\u0637 \u0633\u0631\u0648\u0631 \u0642\u0637\u0639 \u0627\u0633\u062a")+BA.NumberToString(mostCurrent._code_module._server_disconnect_counter)),Common.False);
mostCurrent._code_module._nesbatnobat = "";
mostCurrent._code_module._hazerinistgah = "";
 };
// the counter is only reset when both coordinates changed since the last tick
if ((_lastlat).equals(BA.NumberToString(mostCurrent._aac_gps._latitudegps)) == false && (_lastlong).equals(BA.NumberToString(mostCurrent._aac_gps._longitudegps)) == false) { 
_gps_disconnect_counter = (int) (0);
 }else {
// Each stale pass adds 1; past 10 the latitude is zeroed so the next pass can declare the loss.
_gps_disconnect_counter = (int) (_gps_disconnect_counter+1);
if (_gps_disconnect_counter>10) { 
mostCurrent._aac_gps._latitudegps = 0;
 };
 };
// More than 3 unanswered server-connect ticks mark the server down, ahead of the >10 warning
// threshold.
if (mostCurrent._code_module._server_disconnect_counter>3) { 
_servermsg = mostCurrent._auto_update._loc._localize("\u0627\u0631\u062a\u0628\u0627\u0637 \u0633\u0631\u0648\u0631 \u0642\u0637\u0639 \u0627\u0633\u062a")+BA.NumberToString(mostCurrent._code_module._server_disconnect_counter);
mostCurrent._code_module._chk_serverv = Common.False;
 };
// When all three numbered servers exceed 3 failures, an alert sounds and the GPS counter is reset.
if (mostCurrent._code_module._server1_disconnect>3 && mostCurrent._code_module._server2_disconnect>3 && mostCurrent._code_module._server3_disconnect>3) { 
mostCurrent._code_module._playringer(processBA,2);
_gps_disconnect_counter = (int) (0);
 };
if (mostCurrent._code_module._server1_disconnect>3) { 
_servermsg = "Server 1"+mostCurrent._auto_update._loc._localize("\u0627\u0631\u062a\u0628\u0627\u0637 \u0633\u0631\u0648\u0631 \u0642\u0637\u0639 \u0627\u0633\u062a")+BA.NumberToString(mostCurrent._code_module._server1_disconnect);
 };
if (mostCurrent._code_module._server2_disconnect>3) { 
_servermsg = "Server 2"+mostCurrent._auto_update._loc._localize("\u0627\u0631\u062a\u0628\u0627\u0637 \u0633\u0631\u0648\u0631 \u0642\u0637\u0639 \u0627\u0633\u062a")+BA.NumberToString(mostCurrent._code_module._server2_disconnect);
 };
if (mostCurrent._code_module._server3_disconnect>3) { 
 };
_lastlat = BA.NumberToString(mostCurrent._aac_gps._latitudegps);
_lastlong = BA.NumberToString(mostCurrent._aac_gps._longitudegps);
// Elapsed time is computed only when both the start date and the start time are known.
if ((mostCurrent._code_module._servicestartdate).equals("") == false) { 
if ((mostCurrent._code_module._zamanshoroservic.trim()).equals("") == false) { 
_datee1 = mostCurrent._code_module._servicestartdate.trim()+" "+mostCurrent._code_module._zamanshoroservic.trim();
_datee1 = _datee1.replace("  "," ").replace("  "," ");
_listtarikh1 = Regex.Split(" ",_datee1);
DateTime.setDateFormat("yyyy-MM-dd");
DateTime.setTimeFormat("HH:mm:ss");
_t1 = DateTime.DateTimeParse(_listtarikh1[0],_listtarikh1[1]);
_datee1 = mostCurrent._code_module._dateserver.replace("/","-").trim()+" "+mostCurrent._code_module._timeserver.trim();
_datee1 = _datee1.replace("  "," ").replace("  "," ");
_listtarikh1 = Regex.Split(" ",_datee1);
_t2 = DateTime.DateTimeParse(_listtarikh1[0],_listtarikh1[1]);
_pr = mostCurrent._dateutils._periodbetweenindays(processBA,_t1,_t2);
mostCurrent._code_module._servicezaman = BA.NumberToString(_pr.Hours)+":"+BA.NumberToString(_pr.Minutes)+":"+BA.NumberToString(_pr.Seconds);
 };
 };
mostCurrent._aac_gps._intervalsavefile = (int) (mostCurrent._aac_gps._intervalsavefile+1);
if ((mostCurrent._code_module._flag1).equals("cidin")) { 
if (mostCurrent._aac_gps._intervalsavefile>0) { 
// Unlike service_create, a record is written only while a route file name is set; cancels and
// station messages clear it.
if ((mostCurrent._code_module._filenamegps_servic).equals("") == false) { 
mostCurrent._aac_gps._intervalsavefile = (int) (0);
_file1 = new RandomAccessFile();
_filename = mostCurrent._code_module._filenamegps_servic;
_msg = "\u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u062d\u0627\u0641\u0638\u0647 \u062f\u0633\u062a\u06af\u0627\u0647 \u0628\u0647 \u0645\u0646\u0638\u0648\u0631 \u0630\u062e\u06cc\u0631\u0647 \u0645\u0633\u06cc\u0631 \u0633\u0631\u0648\u06cc\u0633 \u063a\u06cc\u0631 \u0641\u0639\u0627\u0644 \u0627\u0633\u062a";
if (mostCurrent._aac_gps._gpsrecord.Speed== null) { 
mostCurrent._aac_gps._gpsrecord.Speed = " 0 ";
 };
if ((mostCurrent._code_module._sorat).equals("s") || (mostCurrent._code_module._sorat).equals("") || (mostCurrent._code_module._sorat.trim()).equals(BA.NumberToString(0)) || mostCurrent._code_module._sorat.contains(" 0 ")) { 
mostCurrent._code_module._sorat = "";
_mysorat = 0.0;
 }else {
_mysorat = Double.parseDouble(mostCurrent._code_module._sorat);
 };
// while standing still, add the time since the last saved point to the stop duration
if (_mysorat<5) { 
if ((mostCurrent._code_module._dateserver).equals("") == false) { 
if ((mostCurrent._code_module._servicestartdate).equals("")) { 
mostCurrent._code_module._servicestartdate = mostCurrent._code_module._dateserver.replace("/","-");
 };
_datee1 = mostCurrent._code_module._servicestartdate.trim()+" "+mostCurrent._code_module._timeserver.trim();
_datee1 = _datee1.replace("  "," ").replace("  "," ");
_listtarikh1 = Regex.Split(" ",_datee1);
DateTime.setDateFormat("yyyy-MM-dd");
DateTime.setTimeFormat("HH:mm:ss");
_t1 = DateTime.DateTimeParse(_listtarikh1[0],_listtarikh1[1]);
_datee1 = mostCurrent._aac_gps._gpsrecord.Time.trim().replace("  "," ").replace("  "," ");
_listtarikh1 = Regex.Split(" ",_datee1);
_t2 = DateTime.DateTimeParse(_listtarikh1[0],_listtarikh1[1]);
_pr = mostCurrent._dateutils._periodbetweenindays(processBA,_t2,_t1);
// Negative periods, such as a server clock behind the record time, are not added.
if (_pr.Seconds>=0 && _pr.Minutes>=0 && _pr.Hours>=0) { 
mostCurrent._code_module._durationtavaghof = _pr.Hours*3600+(_pr.Seconds+_pr.Minutes*60)+mostCurrent._code_module._durationtavaghof;
 };
 };
 };
// Total stop seconds are split into hours, minutes and seconds. For example, 3725 s gives 1 hour,
// (3725-3600)/60 = 2 minutes and 3725-120-3600 = 5 seconds, shown as "1:2:5".
_tavaghofsaat = (int) (mostCurrent._code_module._durationtavaghof/(double)3600);
_tavaghofdaghighe = (int) ((int) (mostCurrent._code_module._durationtavaghof-_tavaghofsaat*3600)/(double)60);
_tavaghofsaniyeh = (int) (mostCurrent._code_module._durationtavaghof-_tavaghofdaghighe*60-_tavaghofsaat*3600);
mostCurrent._code_module._servicezamantavaghof = BA.NumberToString(_tavaghofsaat)+":"+BA.NumberToString(_tavaghofdaghighe)+":"+BA.NumberToString(_tavaghofsaniyeh);
mostCurrent._aac_gps._gpsrecord.Distance = mostCurrent._code_module._servicemasafat;
mostCurrent._aac_gps._gpsrecord.Latitude = mostCurrent._aac_gps._loc1.getLatitude();
mostCurrent._aac_gps._gpsrecord.Longitude = mostCurrent._aac_gps._loc1.getLongitude();
mostCurrent._aac_gps._gpsrecord.Speed = mostCurrent._code_module._sorat;
mostCurrent._aac_gps._gpsrecord.Time = mostCurrent._code_module._dateserver.replace("/","-").trim()+" "+mostCurrent._code_module._timeserver.trim();
_file1.Initialize(mostCurrent._code_module._app_path,_filename,Common.False);
_file1.WriteObject((Object)(mostCurrent._aac_gps._gpsrecord),Common.True,_file1.getSize());
_file1.Close();
 };
 };
 };
// while waiting at a station, check that the driver stays within its radius
if ((mostCurrent._code_module._flagdriver).equals("wait")) { 
// Station tables hold up to 500 entries; the first empty code ends the search and also returns
// from the whole tick.
for (int _i = 0; _i <= 499; _i++) {
if ((mostCurrent._code_module._istgah_code[_i]).equals("")) { 
return "";
 };
// Only the station whose code matches code_module._codeistgah is checked, and code "100" is never
// checked. The distance is in metres, truncated to a whole number.
if ((mostCurrent._code_module._codeistgah).equals(mostCurrent._code_module._istgah_code[_i]) && (mostCurrent._code_module._codeistgah).equals("100") == false) { 
mostCurrent._code_module._faseletaistgah = (long) (_distancelocation(mostCurrent._aac_gps._latitudegps,mostCurrent._aac_gps._longitudegps,Double.parseDouble(mostCurrent._code_module._istgah_lat[_i]),Double.parseDouble(mostCurrent._code_module._istgah_lng[_i])));
Common.LogImpl("511927751","FaseleTaIstgah="+BA.NumberToString(mostCurrent._code_module._faseletaistgah),0);
// Beyond the station radius plus 200 m, each tick warns and adds 1 to the out-of-area count.
// Beyond radius plus 500 m with a known latitude it adds 3 more. Inside, the count resets to 0.
// For example, with a 300 m radius, 900 m away adds 4 per tick and reaches 24 on the sixth tick;
// 600 m away adds 1 per tick.
if (mostCurrent._code_module._faseletaistgah>Double.parseDouble(mostCurrent._code_module._istgah_distance[_i])+200.0) { 
Common.LogImpl("511927755","TimeKharejAzIstgah="+BA.NumberToString(mostCurrent._code_module._timekharejazistgah),0);
Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._auto_update._loc._localize("\u0627\u0632 \u0645\u062d\u062f\u0648\u062f\u0647 \u0627\u06cc\u0633\u062a\u06af\u0627\u0647 \u062e\u0627\u0631\u062c \u0634\u062f\u0647 \u0627\u06cc\u062f!")),Common.True);
mostCurrent._code_module._timekharejazistgah = (int) (mostCurrent._code_module._timekharejazistgah+1);
mostCurrent._code_module._playringer(processBA,2);
if (mostCurrent._code_module._faseletaistgah>Double.parseDouble(mostCurrent._code_module._istgah_distance[_i])+500.0 && mostCurrent._aac_gps._latitudegps!=0.0) { 
mostCurrent._code_module._timekharejazistgah = (int) (mostCurrent._code_module._timekharejazistgah+3);
 };
// Above 20 the driver is reported as leaving the station with flag1 "taghiristgah_auto" and flag2
// "100", and the count restarts at 0. The request's date and time use whatever DateTime formats
// were set last.
if (mostCurrent._code_module._timekharejazistgah>20) { 
Common.LogImpl("511927767","FaseleTaIstgah="+BA.NumberToString(mostCurrent._code_module._faseletaistgah),0);
mostCurrent._code_module._flag2 = "100";
mostCurrent._code_module._aac_var = "DriverID0="+mostCurrent._code_module._namecarbar+"&longitude0="+BA.NumberToString(mostCurrent._aac_gps._longitudegps)+"&latitude0="+BA.NumberToString(mostCurrent._aac_gps._latitudegps)+"&altitude0="+mostCurrent._code_module._version+"&Date0="+DateTime.Date(DateTime.getNow())+"&Time0="+DateTime.Time(DateTime.getNow())+"&flag1=taghiristgah_auto&flag2="+mostCurrent._code_module._flag2;
_sendurl(mostCurrent._code_module._aac_var);
mostCurrent._code_module._playringer(processBA,2);
Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._auto_update._loc._localize("\u0628\u062f\u0644\u06cc\u0644 \u062e\u0627\u0631\u062c \u0634\u062f\u0646 \u0627\u0632 \u0645\u062d\u062f\u0648\u062f\u0647 \u0627\u06cc\u0633\u062a\u06af\u0627\u0647\u060c \u0628\u0635\u0648\u0631\u062a \u062e\u0648\u062f\u06a9\u0627\u0631 \u0627\u0632 \u0627\u06cc\u0633\u062a\u06af\u0627\u0647 \u062e\u0627\u0631\u062c \u0634\u062f\u06cc\u062f!")),Common.True);
mostCurrent._code_module._timekharejazistgah = (int) (0);
 };
 }else {
mostCurrent._code_module._timekharejazistgah = (int) (0);
 };
 };
 }
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("511927793",_msg+":"+BA.ObjectToString(Common.LastException(processBA)),0);
if ((_msg).equals("\u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u062d\u0627\u0641\u0638\u0647 \u062f\u0633\u062a\u06af\u0627\u0647 \u0628\u0647 \u0645\u0646\u0638\u0648\u0631 \u0630\u062e\u06cc\u0631\u0647 \u0645\u0633\u06cc\u0631 \u0633\u0631\u0648\u06cc\u0633 \u063a\u06cc\u0631 \u0641\u0639\u0627\u0644 \u0627\u0633\u062a")) { 
Common.ToastMessageShow(BA.ObjectToCharSequence(_msg),Common.True);
 };
 };
return "";
}
/**
 * Starts a fresh resumable request check on each tick of the request-check timer. There is no
 * overlap guard, so a slow reply can leave several checks pending at once.
 */
public static void  _timerbarrasidarkhast_tick() throws Exception{
ResumableSub_TimerBarrasiDarkhast_Tick rsub = new ResumableSub_TimerBarrasiDarkhast_Tick(null);
rsub.resume(processBA, null);
}
/**
 * State machine for the request check. Each case number is a resume point: it checks connectivity,
 * posts the encrypted driver code to the web service, suspends until that job completes, then
 * reads the Result tag and updates the request list.
 */
public static class ResumableSub_TimerBarrasiDarkhast_Tick extends BA.ResumableSub {
/**
 * It is constructed with a null parent. That is harmless because parent.mostCurrent is a static
 * field, which Java resolves through the declared type without dereferencing the reference.
 */
public ResumableSub_TimerBarrasiDarkhast_Tick(aac_control parent) {
this.parent = parent;
}
aac_control parent;
httpjob _j = null;
String _stringurl = "";
StringUtils _su = null;
String _str2 = "";
String _str3 = "";
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state and breaks to loop again; returning leaves the machine
    // suspended, and state -1 ends it.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
// A lost connection only shows a toast; the request is still built and posted.
if (parent.mostCurrent._code_module._checkconnection(aac_control.processBA)==Common.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
Common.ToastMessageShow(BA.ObjectToCharSequence(parent.mostCurrent._auto_update._loc._localize("\u0627\u0631\u062a\u0628\u0627\u0637 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0642\u0637\u0639 \u0627\u0633\u062a")),Common.False);
 if (true) break;

case 4:
this.state = 5;
Common.LogImpl("512648456","\u0628\u0631\u0631\u0633\u06cc \u062f\u0631\u062e\u0648\u0627\u0633\u062a:",0);
_j = new httpjob();
_stringurl = "";
// The web-service address is derived from the status URL by removing the "/insert_gps.aspx?" part
// and appending the service method path.
_stringurl = parent.mostCurrent._code_module._url_str.replace("/insert_gps.aspx?","")+"/AAC_WebService.asmx/BarrasiDarkhstJadidRanandeh";
_j._initialize(aac_control.processBA,"BarrasiDarkhstJadidRanandeh",aac_control.getObject());
_su = new StringUtils();
_str2 = "";
_str3 = "";
if (true) break;

case 5:
this.state = 8;
// The encrypted, URL-encoded key is computed only while empty and then cached in code_module, so
// later checks reuse it.
if ((parent.mostCurrent._code_module._key_encrypted_aes).equals("")) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
parent.mostCurrent._code_module._key_encrypted_aes = _su.EncodeUrl(parent.mostCurrent._code_module._aes_encrypt(aac_control.processBA,parent.mostCurrent._code_module._kardoon_key),"UTF8");
 if (true) break;

case 8:
this.state = 9;
// The form body carries the cached key and the driver code, each AES-encrypted by code_module and
// URL-encoded as UTF-8.
_str2 = "key="+parent.mostCurrent._code_module._key_encrypted_aes+"&Code_Ranandeh="+_su.EncodeUrl(parent.mostCurrent._code_module._aes_encrypt(aac_control.processBA,parent.mostCurrent._code_module._namecarbar),"UTF8");
_j._poststring(_stringurl,_str2);
Common.LogImpl("512648470",_stringurl,0);
_result = "";
_result = "";
// Suspends here until the jobdone event is raised for this job; the machine then resumes at state
// 36 with the finished job as the first result.
Common.WaitFor("jobdone", aac_control.processBA, this, _j);
this.state = 36;
return;
case 36:
this.state = 9;
_j = (httpjob) result[0];
if (true) break;

case 9:
this.state = 35;
if (_j._success) { 
this.state = 11;
}else {
this.state = 34;
}if (true) break;

case 11:
this.state = 12;
_str3 = _j._getstring();
_str3 = _str3.replace("&lt;","<");
_str3 = _str3.replace("&gt;",">");
 if (true) break;

case 12:
this.state = 32;
// A reply without the Result tag makes no change to the request list; the job is still released.
if (_str3.contains("<Result>")) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 15;
// The opening Result tag is 8 characters long, so the value starts just after it.
_result = _str3.substring(_str3.indexOf("<Result>")+8,_str3.indexOf("</Result>"));
Common.LogImpl("512648481",_result,0);
 if (true) break;

case 15:
this.state = 31;
// "nothing" clears the request list and the mute flag and, if the user is ready, asks p1 to update
// its list view. Any other value is stored as the list; a ringtone plays unless muted, and p1 is
// asked to show the list.
if (_result.contains("nothing")) { 
this.state = 17;
}else {
this.state = 23;
}if (true) break;

case 17:
this.state = 18;
parent.mostCurrent._code_module._namayeshdarkhastha_string = "";
parent.mostCurrent._code_module._muteserviceazad = Common.False;
if (true) break;

case 18:
this.state = 21;
if (parent.mostCurrent._code_module._user_ready) { 
this.state = 20;
}if (true) break;

case 20:
this.state = 21;
Common.CallSubDelayed(aac_control.processBA,(Object)(parent.mostCurrent._p1.getObject()),"scv_Darkhstha_Visible");
 if (true) break;

case 21:
this.state = 31;
 if (true) break;

case 23:
this.state = 24;
parent.mostCurrent._code_module._namayeshdarkhastha_string = _result;
if (true) break;

case 24:
this.state = 27;
if (parent.mostCurrent._code_module._muteserviceazad==Common.False) { 
this.state = 26;
}if (true) break;

case 26:
this.state = 27;
parent.mostCurrent._code_module._playringer(aac_control.processBA,5);
 if (true) break;

case 27:
this.state = 30;
if (parent.mostCurrent._code_module._user_ready) { 
this.state = 29;
}if (true) break;

case 29:
this.state = 30;
Common.CallSubDelayed(aac_control.processBA,(Object)(parent.mostCurrent._p1.getObject()),"NamayeshDarkhastha");
 if (true) break;

case 30:
this.state = 31;
 if (true) break;

case 31:
this.state = 32;
 if (true) break;

case 32:
this.state = 35;
 if (true) break;

case 34:
this.state = 35;
Common.LogImpl("512648502","Error!",0);
if (true) break;

case 35:
// The job is released whether it succeeded or failed.
this.state = -1;
_j._release();
if (true) break;

            }
        }
    }
}
/**
 * Sends the periodic status query while the driver is in an active state. The query holds driver
 * id, coordinates, version, date, time, both flags and the last message id. A code_module._flag1
 * of "endservic" is never sent here; this tick only resets it and code_module._flagdriver to
 * "wait".
 */
public static String  _timerserverconnect_tick() throws Exception{
StringUtils _su = null;
// These formats are process-wide. They set how the query's date and time are written, which is why
// every parse elsewhere sets its own format first.
DateTime.setTimeFormat("HH:mm");
DateTime.setDateFormat("yyyy/MM/dd");
// An empty driver state is taken from flag1 only when flag1 is "wait".
if ((mostCurrent._code_module._flagdriver).equals("")) { 
if ((mostCurrent._code_module._flag1).equals("wait")) { 
mostCurrent._code_module._flagdriver = "wait";};
 };
// A query is sent only when flag1 is none of the four closing states and the driver state is
// "wait", "cidin", "throwcid" or "fuel".
if ((mostCurrent._code_module._flag1).equals("endservic") == false && (mostCurrent._code_module._flag1).equals("estelam") == false && (mostCurrent._code_module._flag1).equals("cancelservic") == false && (mostCurrent._code_module._flag1).equals("outofservic") == false && ((mostCurrent._code_module._flagdriver).equals("wait") || (mostCurrent._code_module._flagdriver).equals("cidin") || (mostCurrent._code_module._flagdriver).equals("throwcid") || (mostCurrent._code_module._flagdriver).equals("fuel"))) { 
Common.LogImpl("511796500","ask new servic",0);
mostCurrent._code_module._getlastidpm(processBA);
// Each query adds 1 to the server-disconnect counter. A valid reply in _jobdone sets it back to 1,
// so the count grows only across unanswered queries.
mostCurrent._code_module._server_disconnect_counter = (int) (mostCurrent._code_module._server_disconnect_counter+1);
_su = new StringUtils();
// By default flag2 is the URL-encoded GPS status tag; the states below replace or extend it.
mostCurrent._code_module._flag2 = _su.EncodeUrl(mostCurrent._code_module._noegps,"UTF8");
if ((mostCurrent._code_module._flagdriver).equals("wait")) { 
// In "wait", flag2 carries the GPS tag, its accuracy, the distance to the station, the out-of-area
// count and the station code; spaces become %20.
mostCurrent._code_module._flag2 = "GPS:"+mostCurrent._code_module._noegps+" "+BA.NumberToString(mostCurrent._code_module._gps_accuracy)+_su.EncodeUrl("_D2I:","UTF8")+BA.NumberToString(mostCurrent._code_module._faseletaistgah)+_su.EncodeUrl("_ToffI:","UTF8")+BA.NumberToString(mostCurrent._code_module._timekharejazistgah)+_su.EncodeUrl("I:","UTF8")+mostCurrent._code_module._codeistgah;
mostCurrent._code_module._flag2 = mostCurrent._code_module._flag2.replace("  "," ");
mostCurrent._code_module._flag2 = mostCurrent._code_module._flag2.replace(" ","%20");
 };
// In "throwcid", the service number and "@" are put before the encoded GPS tag.
if ((mostCurrent._code_module._flagdriver).equals("throwcid")) { 
mostCurrent._code_module._flag2 = mostCurrent._code_module._shomare_servic.trim()+"@"+mostCurrent._code_module._flag2;
 };
if ((mostCurrent._code_module._flagdriver).equals("cidin")) { 
// In "cidin", flag2 carries the GPS tag and accuracy, stop time, distance total, speed text and
// fare; spaces become %20.
mostCurrent._code_module._flag2 = "GPS:"+mostCurrent._code_module._noegps+" "+BA.NumberToString(mostCurrent._code_module._gps_accuracy)+_su.EncodeUrl("_TT:","UTF8")+mostCurrent._code_module._servicezamantavaghof+_su.EncodeUrl("_D:","UTF8")+BA.NumberToString(mostCurrent._code_module._servicemasafat)+_su.EncodeUrl("_S:","UTF8")+mostCurrent._code_module._sorat+_su.EncodeUrl("_T:","UTF8")+BA.NumberToString(mostCurrent._code_module._servicemablagh);
mostCurrent._code_module._flag2 = mostCurrent._code_module._flag2.replace("  "," ");
mostCurrent._code_module._flag2 = mostCurrent._code_module._flag2.replace(" ","%20");
 };
mostCurrent._code_module._aac_var = "DriverID0="+mostCurrent._code_module._namecarbar+"&longitude0="+BA.NumberToString(mostCurrent._aac_gps._longitudegps)+"&latitude0="+BA.NumberToString(mostCurrent._aac_gps._latitudegps)+"&altitude0="+mostCurrent._code_module._version+"&Date0="+DateTime.Date(DateTime.getNow())+"&Time0="+DateTime.Time(DateTime.getNow())+"&flag1="+mostCurrent._code_module._flag1+"&flag2="+mostCurrent._code_module._flag2+"&LastIdPm="+mostCurrent._code_module._lastidpm;
_sendurl(mostCurrent._code_module._aac_var);
 };
// After a service ends, both flags return to "wait", so the next tick resumes sending queries in
// the waiting state.
if ((mostCurrent._code_module._flag1).equals("endservic")) { 
mostCurrent._code_module._flagdriver = "wait";
mostCurrent._code_module._flag1 = "wait";
 };
return "";
}
}
