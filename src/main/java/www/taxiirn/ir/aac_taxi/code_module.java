/*
 * Holds the app-wide shared state of a taxi driver client and the static helpers that act on it.
 * process_globals must run first: it creates the notification, media-player, HTTP-job and record
 * objects, sets the three server URLs and sizes the station arrays. set_aac_dir then fixes
 * _app_path and reloads the status that savelaststatus wrote, using the same five file names. The
 * request helpers build a query string, append it to _url_str and send it through the shared
 * _job3, whose result goes to another module. test_internet_connection and internet_connected
 * update the connectivity flags and rotate between servers, while the cipher helpers protect
 * _kardoon_key with a key derived from _password_crypt.
 */
package www.taxiirn.ir.aac_taxi;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

public class code_module {
	/**
	 * Single instance kept so static code can reach the instance fields that point to other
	 * modules, as _savenewpm does with _pm when it builds the notification's target.
	 */
	private static code_module mostCurrent = new code_module();
	public static Object getObject() {
		// The code module is reached only through its static members, so asking for a module
		// object always throws.
		throw new RuntimeException("Code module does not support this method.");
	}
	
	
    public Common __c = null;
	
	
    /**
     * Every static field below is reset by _process_globals, and the other modules read and write
     * them directly, so changing a field's type or meaning affects those callers too.
     */
    public static String _vocabstring = "";
public static anywheresoftware.b4a.objects.NotificationWrapper _snotif = null;
public static anywheresoftware.b4a.objects.NotificationWrapper _snotif_pm = null;
public static anywheresoftware.b4a.objects.MediaPlayerWrapper _mp = null;
public static String _imei = "";
/**
 * Base URL that every request appends its query to; it is set from _server1, from
 * default_server.afr, or by the rotation in _test_internet_connection.
 */
public static String _url_str = "";
public static String _jobname = "";
public static String _resultcheck = "";
public static String _aac_var = "";
/**
 * Raised by one each time _internet_connected reports a lost connection; nothing in this module
 * resets it except _process_globals.
 */
public static int _server_disconnect_counter = 0;
public static String _sharedfolder = "";
public static boolean _usefileprovider = false;
public static String _server1 = "";
public static String _server2 = "";
public static String _server3 = "";
public static String _version = "";
/**
 * Index of the server now in use: 0 until the first rotation, then 1, 2 or 3 for _server1 to
 * _server3.
 */
public static int _currnt_server = 0;
/**
 * The three disconnect counters are raised in _test_internet_connection when rotation lands on the
 * matching server, so each counts how often that server has been switched to.
 */
public static int _server1_disconnect = 0;
public static int _server2_disconnect = 0;
public static int _server3_disconnect = 0;
/**
 * While true, _test_internet_connection leaves _url_str and _currnt_server unchanged.
 */
public static boolean _serverselected = false;
public static String _noegps = "";
public static String _type_shakhs = "";
public static boolean _internetconnected = false;
public static String _internetstatus = "";
public static boolean _user_login = false;
public static boolean _user_ready = false;
public static int _driverinterval = 0;
public static String _dateserver = "";
public static String _timeserver = "";
public static String _codeistgah = "";
public static String _mandehajance = "";
public static String _nameistgah = "";
public static String _nesbatnobat = "";
public static String _shomare_servic = "";
public static String _filenamegps_servic = "";
public static String _filename_payam = "";
public static String _zamanshoroservic = "";
public static String _servicestartdate = "";
public static double _servicemasafat = 0;
public static double _servicemablagh = 0;
public static String _servicezaman = "";
public static String _servicezamantavaghof = "";
public static double _durationtavaghof = 0;
public static String _sorat = "";
public static String _bbb = "";
public static String _namecarbar = "";
public static String _calameobor = "";
public static String _flag1 = "";
public static String _flag2 = "";
public static String _flagdriver = "";
public static String _newservicdata = "";
public static boolean _chk_gpsv = false;
public static boolean _chk_gprsv = false;
public static boolean _chk_serverv = false;
/**
 * Directory for every .afr file this module reads or writes; it stays empty until _set_aac_dir
 * runs, so file helpers called earlier open files relative to an empty path.
 */
public static String _app_path = "";
public static String _currentlayout = "";
public static boolean _newpmrecived = false;
public static String _hazerinistgah = "";
public static String _hazerinistgahcode = "";
public static boolean _taximetr_bt = false;
/**
 * Reused buffer that _savenewpm fills field by field before appending it to payam.afr.
 */
public static _payamheader _record_payam_header = null;
public static _payamhome _record_payam_home = null;
public static _payamcontact _record_payam_contact = null;
public static String _lastidpm = "";
public static anywheresoftware.b4a.keywords.constants.TypefaceWrapper _iransansmobile_medium = null;
public static anywheresoftware.b4a.keywords.constants.TypefaceWrapper _iransansmobile_ultralight = null;
public static anywheresoftware.b4a.keywords.constants.TypefaceWrapper _font_digital = null;
public static anywheresoftware.b4a.keywords.constants.TypefaceWrapper _iransansmobile_bold = null;
public static anywheresoftware.b4a.keywords.constants.TypefaceWrapper _iransansmobile = null;
public static anywheresoftware.b4a.keywords.constants.TypefaceWrapper _iransansmobile_light = null;
public static double _fontalignsize = 0;
public static String _onvanmoshtari = "";
public static anywheresoftware.b4a.gps.LocationWrapper _mylocation = null;
public static String _fullname_moshtari = "";
/**
 * ASCII bytes of this string form the key for both the DESede and the AES helpers, so encrypting
 * and decrypting must see the same value.
 */
public static String _password_crypt = "";
public static String _kardoon_key = "";
public static String _key_encrypted = "";
public static String _key_encrypted_aes = "";
public static String _defaultlanguage = "";
/**
 * One job object shared by both request helpers; each call re-initializes it with a new job name
 * and target, so a second request started before the first returns replaces its setup.
 */
public static httpjob _job3 = null;
public static String _codeajanc = "";
public static boolean _barrasikhodkardarkhastha = false;
public static String _namayeshdarkhastha_string = "";
public static String _defaultcodetaxi = "";
public static int _tem = 0;
public static String _namesherakt = "";
public static String _namelogo = "";
public static String _telposhtebani = "";
public static String _versionapp = "";
public static int _rangzamine = 0;
public static int _textcolortem = 0;
/**
 * The six station arrays are parallel and sized to 500 by _process_globals, so index i in each one
 * describes the same station and valid indexes run from 0 to 499.
 */
public static String[] _istgah_code = null;
public static String[] _istgah_name = null;
public static String[] _istgah_hazerin = null;
public static String[] _istgah_lat = null;
public static String[] _istgah_lng = null;
public static String[] _istgah_distance = null;
public static boolean _istgah_icon_addtomap = false;
public static int _timekharejazistgah = 0;
public static int _gps_accuracy = 0;
public static int _zamanentezartaeedranandeh = 0;
public static String _saatezam = "";
public static long _faseletaistgah = 0L;
public static boolean _serviceedited = false;
public static boolean _muteserviceazad = false;
public dateutils _dateutils = null;
public www.taxiirn.ir.aac_taxi.main _main = null;
public www.taxiirn.ir.aac_taxi.p1 _p1 = null;
public www.taxiirn.ir.aac_taxi.aac_gps _aac_gps = null;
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
 * Decodes Base64 text and decrypts it with AES in CBC mode under PKCS7 padding, using the fixed
 * ASCII IV and the key from _password_crypt; it must match _aes_encrypt in IV, key and mode to
 * round-trip. Invalid Base64, a wrong key or bad padding makes Decrypt throw, and the exception
 * reaches the caller. The plaintext is read back as UTF8.
 */
public static String  _aes_decrypt(anywheresoftware.b4a.BA _ba,String _text) throws Exception{
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bc = null;
byte[] _data = null;
byte[] _iv = null;
anywheresoftware.b4a.agraham.encryption.CipherWrapper.KeyGeneratorWrapper _keygen = null;
anywheresoftware.b4a.agraham.encryption.CipherWrapper _cip = null;
byte[] _decrypted = null;
_bc = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
_data = new byte[(int) (0)];
;
_iv = new byte[(int) (0)];
;
_keygen = new anywheresoftware.b4a.agraham.encryption.CipherWrapper.KeyGeneratorWrapper();
_cip = new anywheresoftware.b4a.agraham.encryption.CipherWrapper();
_data = _bc.StringToBytes(_text,"ASCII");
_iv = _bc.StringToBytes("aackey0123456789","ASCII");
_keygen.Initialize("AES");
_keygen.KeyFromBytes(_bc.StringToBytes(_password_crypt,"ASCII"));
// This Base64 decode replaces the ASCII bytes taken from the same text two lines above, so only
// the decoded bytes reach the cipher.
_data = new anywheresoftware.b4a.agraham.encryption.Base64().DecodeStoB(_text);
_cip.Initialize("AES/CBC/PKCS7Padding");
_cip.setInitialisationVector(_iv);
_decrypted = new byte[(int) (0)];
;
_decrypted = _cip.Decrypt(_data,_keygen.getKey(),anywheresoftware.b4a.keywords.Common.True);
_text = anywheresoftware.b4a.keywords.Common.BytesToString(_decrypted,(int) (0),_decrypted.length,"UTF8");
if (true) return _text;
return "";
}
/**
 * Encrypts ASCII bytes of the text with AES/CBC/PKCS7 and returns Base64; the cipher inside the
 * wrapper is swapped by _initializecipher before the IV and key are applied. Characters outside
 * ASCII do not survive the byte conversion, so _aes_decrypt returns them changed.
 */
public static String  _aes_encrypt(anywheresoftware.b4a.BA _ba,String _text) throws Exception{
anywheresoftware.b4a.agraham.encryption.CipherWrapper.KeyGeneratorWrapper _keygen = null;
anywheresoftware.b4a.agraham.encryption.CipherWrapper _cip = null;
byte[] _encrypted = null;
anywheresoftware.b4a.agraham.encryption.Base64 _b64 = null;
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bc = null;
String _data = "";
_keygen = new anywheresoftware.b4a.agraham.encryption.CipherWrapper.KeyGeneratorWrapper();
_cip = new anywheresoftware.b4a.agraham.encryption.CipherWrapper();
_initializecipher(_ba,_cip,"AES/CBC/PKCS7Padding");
_b64 = new anywheresoftware.b4a.agraham.encryption.Base64();
_encrypted = new byte[(int) (0)];
;
_bc = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
_cip.setInitialisationVector(_bc.StringToBytes("aackey0123456789","ASCII"));
_keygen.Initialize("AES");
_keygen.KeyFromBytes(_bc.StringToBytes(_password_crypt,"ASCII"));
_encrypted = _cip.Encrypt(_bc.StringToBytes(_text,"ASCII"),_keygen.getKey(),anywheresoftware.b4a.keywords.Common.True);
_data = "";
_data = _b64.EncodeBtoS(_encrypted,(int) (0),_encrypted.length);
if (true) return _data;
return "";
}
/**
 * Treats the argument as seconds elapsed from a 180-second allowance and formats the remainder as
 * a time of day. For _milis = 30 the value is (180 - 30) * 1000 = 150000 ms. The zone is set to 0
 * so the milliseconds are formatted as a pure duration, and the saved offset is put back afterward
 * so other date code keeps the device zone.
 */
public static String  _changemilisondttime(anywheresoftware.b4a.BA _ba,int _milis) throws Exception{
double _zone = 0;
String _time = "";
_zone = anywheresoftware.b4a.keywords.Common.DateTime.getTimeZoneOffset();
// The time format is changed globally and is not restored, so later DateTime.Time calls anywhere
// use this format until something sets another.
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("");
anywheresoftware.b4a.keywords.Common.DateTime.SetTimeZone((int) (0));
_time = anywheresoftware.b4a.keywords.Common.DateTime.Time(((3*60-_milis)*1000));
anywheresoftware.b4a.keywords.Common.DateTime.SetTimeZone(_zone);
if (true) return _time;
return "";
}
/**
 * Asks Android's ConnectivityManager through reflection for the active network; when there is none
 * getActiveNetworkInfo returns null and the result is false, otherwise it is that network's
 * isConnectedOrConnecting value. This reports only a local network link, not that a server can be
 * reached.
 */
public static boolean  _checkconnection(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = _r.GetContext(_ba.processBA == null ? _ba : _ba.processBA);
_r.Target = _r.RunMethod2("getSystemService","connectivity","java.lang.String");
_r.Target = _r.RunMethod("getActiveNetworkInfo");
if (_r.Target!= null) { 
if (true) return BA.ObjectToBoolean(_r.RunMethod("isConnectedOrConnecting"));
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * DESede (triple DES) in CBC mode with PKCS5 padding, the reverse of _encrypt: it decodes Base64,
 * decrypts under the _password_crypt key with a zero-length array passed as the IV, and reads the
 * bytes back as ASCII. A failure in decoding or decryption propagates to the caller.
 */
public static String  _decrypt(anywheresoftware.b4a.BA _ba,String _text) throws Exception{
anywheresoftware.b4a.agraham.encryption.CipherWrapper.KeyGeneratorWrapper _keygen = null;
anywheresoftware.b4a.agraham.encryption.CipherWrapper _cip = null;
anywheresoftware.b4a.agraham.encryption.Base64 _b64 = null;
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bc = null;
_keygen = new anywheresoftware.b4a.agraham.encryption.CipherWrapper.KeyGeneratorWrapper();
_cip = new anywheresoftware.b4a.agraham.encryption.CipherWrapper();
_initializecipher(_ba,_cip,"DESEDE/CBC/PKCS5Padding");
_b64 = new anywheresoftware.b4a.agraham.encryption.Base64();
_bc = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
_cip.setInitialisationVector(new byte[]{});
_keygen.Initialize("DESEDE");
_keygen.KeyFromBytes(_bc.StringToBytes(_password_crypt,"ASCII"));
if (true) return _bc.StringFromBytes(_cip.Decrypt(_b64.DecodeStoB(_text),_keygen.getKey(),anywheresoftware.b4a.keywords.Common.True),"ASCII");
return "";
}
/**
 * Replaces each ASCII digit 0 to 9 with the character at the same index of the ten-character
 * table, so digit i becomes table character i; the swap happens only when the _defaultlanguage
 * test passes, and otherwise the text comes back unchanged.
 */
public static String  _en2fa(anywheresoftware.b4a.BA _ba,String _t) throws Exception{
int _i = 0;
if ((_defaultlanguage).equals("") || (_defaultlanguage).equals("")) { 
{
final int step3 = 1;
final int limit3 = (int) (9);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_t = _t.replace(BA.NumberToString(_i),"\u06f0\u06f1\u06f2\u06f3\u06f4\u06f5\u06f6\u06f7\u06f8\u06f9".substring(_i,(_i)+1));
 }
};
 };
if (true) return _t;
return "";
}
/**
 * Counterpart of _decrypt: triple DES in CBC mode with PKCS5 padding over the ASCII bytes of the
 * text, returned as Base64. The key comes from _password_crypt, so that value must be set before
 * any call and must be a length DESede accepts.
 */
public static String  _encrypt(anywheresoftware.b4a.BA _ba,String _text) throws Exception{
anywheresoftware.b4a.agraham.encryption.CipherWrapper.KeyGeneratorWrapper _keygen = null;
anywheresoftware.b4a.agraham.encryption.CipherWrapper _cip = null;
anywheresoftware.b4a.agraham.encryption.Base64 _b64 = null;
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bc = null;
byte[] _encrypted = null;
_keygen = new anywheresoftware.b4a.agraham.encryption.CipherWrapper.KeyGeneratorWrapper();
_cip = new anywheresoftware.b4a.agraham.encryption.CipherWrapper();
_initializecipher(_ba,_cip,"DESEDE/CBC/PKCS5Padding");
_b64 = new anywheresoftware.b4a.agraham.encryption.Base64();
_encrypted = new byte[(int) (0)];
;
_bc = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
_cip.setInitialisationVector(new byte[]{});
_keygen.Initialize("DESEDE");
_keygen.KeyFromBytes(_bc.StringToBytes(_password_crypt,"ASCII"));
_encrypted = _cip.Encrypt(_bc.StringToBytes(_text,"ASCII"),_keygen.getKey(),anywheresoftware.b4a.keywords.Common.True);
if (true) return _b64.EncodeBtoS(_encrypted,(int) (0),_encrypted.length);
return "";
}
/**
 * The reverse of _en2fa: each table character at index i is replaced by the ASCII digit i, and
 * unlike _en2fa it runs whatever the language setting.
 */
public static String  _fa2en(anywheresoftware.b4a.BA _ba,String _t) throws Exception{
int _i = 0;
{
final int step1 = 1;
final int limit1 = (int) (9);
_i = (int) (0) ;
for (;_i <= limit1 ;_i = _i + step1 ) {
_t = _t.replace("\u06f0\u06f1\u06f2\u06f3\u06f4\u06f5\u06f6\u06f7\u06f8\u06f9".substring(_i,(_i)+1),BA.NumberToString(_i));
 }
};
if (true) return _t;
return "";
}
/**
 * Sets the brand and theme fields, then chooses the request URL: _url_str starts as _server1 and
 * is replaced by the encrypted object stored in default_server.afr under _app_path. When that file
 * is missing or cannot be read, the error is logged and _url_str falls back to _server1, so a URL
 * is always set. _set_aac_dir has to run first or the file is looked up in an empty directory.
 */
public static String  _getdefaultserver(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _rs = null;
_tem = (int) (1);
_defaultcodetaxi = "";
_namesherakt = "";
_telposhtebani = "";
_namelogo = "نمونه";
// theme colours per build variant
switch (BA.switchObjectToInt(_tem,(int) (1),(int) (100001),(int) (900001),(int) (900009))) {
case 0:
_rangzamine = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (252),(int) (195),(int) (0));
 break;
case 1:
_rangzamine = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (228),(int) (228),(int) (227));
_rangzamine = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (253),(int) (195),(int) (0));
 break;
case 2:
_rangzamine = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (220),(int) (220),(int) (255));
_textcolortem = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (200),(int) (200),(int) (220));
 break;
case 3:
_rangzamine = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (253),(int) (195),(int) (0));
 break;
default:
_rangzamine = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (252),(int) (195),(int) (0));
 break;
}
;
_url_str = _server1;
try {
_defaultlanguage = "";
_rs = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_rs.Initialize(_app_path,"default_server.afr",anywheresoftware.b4a.keywords.Common.False);
_url_str = BA.ObjectToString(_rs.ReadEncryptedObject("aac server encrypt",_rs.CurrentPosition));
_rs.Close();
 } 
       catch (Exception e19) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e19);
anywheresoftware.b4a.keywords.Common.LogImpl("",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage()+" default server error",0);
_url_str = _server1;
 };
return "";
}
/**
 * Loads the last saved message id into _lastidpm; it is "0" before the read and is set to "0"
 * again if the read fails, so callers always get a string id.
 */
public static String  _getlastidpm(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _rs = null;
_lastidpm = "0";
try {
_rs = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_rs.Initialize(_app_path,"",anywheresoftware.b4a.keywords.Common.False);
_lastidpm = BA.ObjectToString(_rs.ReadEncryptedObject("aac server encrypt",_rs.CurrentPosition));
_rs.Close();
 } 
       catch (Exception e6) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e6);
anywheresoftware.b4a.keywords.Common.LogImpl("",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage()+" GetLastIdPm",0);
_lastidpm = "0";
 };
return "";
}
/**
 * Builds a GET query with the driver id, the GPS position from aac_gps, _version sent as
 * altitude0, the current date in yyyy/MM/dd, the time, flag1=khadamattaxi and flag2, then
 * downloads _url_str plus the query. The server URLs end in "?", so the query is appended without
 * a separator. Values are not URL-encoded, so an ampersand or a space in a field changes the
 * query. The reply goes to auto_update under the job name khadamattaxi.
 */
public static String  _getnokhadamattaxi(anywheresoftware.b4a.BA _ba) throws Exception{
String _query = "";
anywheresoftware.b4a.objects.StringUtils _su = null;
_query = "";
_su = new anywheresoftware.b4a.objects.StringUtils();
_key_encrypted = _su.EncodeUrl(_encrypt(_ba,_kardoon_key),"UTF8");
_key_encrypted_aes = _su.EncodeUrl(_aes_encrypt(_ba,_kardoon_key),"UTF8");
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("");
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy/MM/dd");
// flag2 joins three fields with underscores, so values A, B and C give "A_B_C".
_flag2 = _namecarbar+"_"+_calameobor+"_"+_imei;
_query = "DriverID0="+_namecarbar+"&"+"longitude0="+BA.NumberToString(aac_gps._longitudegps)+"&"+"latitude0="+BA.NumberToString(aac_gps._latitudegps)+"&"+"altitude0="+_version+"&"+"Date0="+anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"&"+"Time0="+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"&"+"flag1=khadamattaxi"+"&"+"flag2="+_flag2;
_job3._initialize(_ba.processBA == null ? _ba : _ba.processBA,"khadamattaxi",auto_update.getObject());
_job3._download(_url_str+_query);
anywheresoftware.b4a.keywords.Common.LogImpl("",_url_str+_query,0);
return "";
}
/**
 * Sends the same query layout as _getnokhadamattaxi with flag1=GetProfileTarefe and an empty
 * flag2, and routes the reply to aac_control. The toast shown when _checkconnection reports no
 * network does not return, so the download is started either way.
 */
public static String  _getprofiletarefe(anywheresoftware.b4a.BA _ba) throws Exception{
String _query = "";
anywheresoftware.b4a.objects.StringUtils _su = null;
_query = "";
if (_checkconnection(_ba)==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(auto_update._loc._localize("\u0627\u0631\u062a\u0628\u0627\u0637 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0642\u0637\u0639 \u0627\u0633\u062a")),anywheresoftware.b4a.keywords.Common.False);
 };
_su = new anywheresoftware.b4a.objects.StringUtils();
_key_encrypted = _su.EncodeUrl(_encrypt(_ba,_kardoon_key),"UTF8");
_key_encrypted_aes = _su.EncodeUrl(_aes_encrypt(_ba,_kardoon_key),"UTF8");
_query = "DriverID0="+_namecarbar+"&"+"longitude0="+BA.NumberToString(aac_gps._longitudegps)+"&"+"latitude0="+BA.NumberToString(aac_gps._latitudegps)+"&"+"altitude0="+_version+"&"+"Date0="+anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"&"+"Time0="+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"&"+"flag1=GetProfileTarefe"+"&"+"flag2=";
_job3._initialize(_ba.processBA == null ? _ba : _ba.processBA,"GetProfileTarefe",aac_control.getObject());
anywheresoftware.b4a.keywords.Common.LogImpl("",_url_str+_query,0);
_job3._download(_url_str+_query);
return "";
}
/**
 * Builds a javax.crypto.Cipher for the given transformation and provider name through reflection
 * and writes it into the wrapper's private cipher field. It must run before the IV and key are
 * set, since those are applied to whichever cipher the wrapper holds. An unknown transformation or
 * provider throws from getInstance.
 */
public static String  _initializecipher(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.agraham.encryption.CipherWrapper _cip1,String _Transformation) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
Object _c = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_c = new Object();
// replaces the wrapper's cipher with one from the given provider
_c = _r.RunStaticMethod("javax.crypto.Cipher","getInstance",new Object[]{(Object)(_Transformation),(Object)("")},new String[]{"java.lang.String","java.lang.String"});
_r.Target = _cip1;
_r.SetField2("cipher",_c);
return "";
}
/**
 * Records the connection state: true sets _internetconnected and _chk_gprsv, while false clears
 * both plus _chk_serverv and adds one to _server_disconnect_counter.
 */
public static String  _internet_connected(anywheresoftware.b4a.BA _ba,boolean _st) throws Exception{
if (_st==anywheresoftware.b4a.keywords.Common.True) { 
_internetconnected = anywheresoftware.b4a.keywords.Common.True;
_chk_gprsv = anywheresoftware.b4a.keywords.Common.True;
 }else {
_internetconnected = anywheresoftware.b4a.keywords.Common.False;
_chk_gprsv = anywheresoftware.b4a.keywords.Common.False;
_chk_serverv = anywheresoftware.b4a.keywords.Common.False;
_server_disconnect_counter = (int) (_server_disconnect_counter+1);
 };
return "";
}
/**
 * Takes a tick value, reads its Gregorian year, month and day in the device time zone through
 * DateTime, and lets PersianDate convert them into a date string joined with "/".
 */
public static String  _miladi2shamsi(anywheresoftware.b4a.BA _ba,long _tarikh) throws Exception{
anywheresoftware.b4a.student.PersianDate _pd = null;
_pd = new anywheresoftware.b4a.student.PersianDate();
if (true) return _pd.getDate(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_tarikh),anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_tarikh),anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_tarikh),"/");
return "";
}
/**
 * Codes 1 to 10 each load one asset file into the shared player; any other code loads nothing and
 * Play replays whatever was loaded last. A missing asset or a player error is caught, logged and
 * shown as a toast, and the method returns false; otherwise it returns true after Play starts. _mp
 * must have been created by _process_globals, or the call throws and the catch branch runs.
 */
public static boolean  _playringer(anywheresoftware.b4a.BA _ba,int _nofifyt) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _list1 = null;
_list1 = new anywheresoftware.b4a.agraham.reflection.Reflection();
try {
_list1.Target = (Object)("ContentDir");
_list1.Target = _list1.RunMethod("intern");
if (_nofifyt==1) { 
_mp.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"beep.wav");
 };
if (_nofifyt==2) { 
_mp.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"busy.wav");
 };
if (_nofifyt==3) { 
_mp.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ding.wav");
 };
if (_nofifyt==4) { 
_mp.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"disconnect.wav");
 };
if (_nofifyt==5) { 
_mp.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"OldPhone.mp3");
 };
if (_nofifyt==6) { 
_mp.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"notify.wav");
 };
if (_nofifyt==7) { 
_mp.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"attention.wav");
 };
if (_nofifyt==8) { 
_mp.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"attention1.wav");
 };
if (_nofifyt==9) { 
_mp.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"attention2.wav");
 };
if (_nofifyt==10) { 
_mp.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"");
 };
_mp.Play();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e55) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e55);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u0641\u0627\u064a\u0644 \u0635\u0648\u062a\u064a \u067e\u064a\u062f\u0627 \u0646\u0634\u062f"),anywheresoftware.b4a.keywords.Common.False);
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * Creates or resets every static field; other modules read these fields, so this must run before
 * them. The record objects are created with new but Initialize is not called, so their
 * IsInitialized stays false and their string fields stay null until someone calls it.
 */
public static String  _process_globals() throws Exception{
_vocabstring = "";
_snotif = new anywheresoftware.b4a.objects.NotificationWrapper();
_snotif_pm = new anywheresoftware.b4a.objects.NotificationWrapper();
_mp = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_imei = "";
_url_str = "";
_jobname = "";
_resultcheck = "";
_aac_var = "";
_server_disconnect_counter = 0;
_sharedfolder = "";
_usefileprovider = false;
// Each server URL ends in "?" because the request helpers append the query string straight after
// it.
_server1 = "http://gps1.example:83/insert_gps.aspx?";
_server2 = "http://gps2.example:73/insert_gps.aspx?";
_server3 = "http://gps3.example:83/insert_gps.aspx?";
_version = "";
_currnt_server = 0;
_server1_disconnect = 0;
_server2_disconnect = 0;
_server3_disconnect = 0;
_serverselected = false;
_noegps = "";
_type_shakhs = "";
_internetconnected = false;
_internetstatus = "";
_noegps = "";
_user_login = false;
_user_ready = false;
_driverinterval = 0;
_dateserver = "";
_timeserver = "";
_codeistgah = "";
_mandehajance = "";
_nameistgah = "";
_nesbatnobat = "";
_shomare_servic = "";
_filenamegps_servic = "";
_filename_payam = "";
_zamanshoroservic = "";
_servicestartdate = "";
_servicemasafat = 0;
_servicemablagh = 0;
_servicezaman = "";
_servicezamantavaghof = "";
_durationtavaghof = 0;
_sorat = "";
_bbb = "";
_namecarbar = "";
_calameobor = "";
_flag1 = "";
_flag2 = "";
_flagdriver = "";
_newservicdata = "";
_chk_gpsv = false;
_chk_gprsv = false;
_chk_serverv = false;
_app_path = "";
_currentlayout = "";
_newpmrecived = false;
_hazerinistgah = "";
_hazerinistgahcode = "";
_taximetr_bt = false;
;
;
;
_record_payam_header = new _payamheader();
_record_payam_home = new _payamhome();
_record_payam_contact = new _payamcontact();
_lastidpm = "";
_iransansmobile_medium = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_iransansmobile_ultralight = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_font_digital = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_iransansmobile_bold = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_iransansmobile = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_iransansmobile_light = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_fontalignsize = 0;
_onvanmoshtari = "";
_mylocation = new anywheresoftware.b4a.gps.LocationWrapper();
_fullname_moshtari = "";
_password_crypt = "";
_password_crypt = "";
_kardoon_key = "";
_kardoon_key = "";
_key_encrypted = "";
_key_encrypted_aes = "";
_defaultlanguage = "";
_job3 = new httpjob();
_codeajanc = "";
_barrasikhodkardarkhastha = false;
_namayeshdarkhastha_string = "";
_defaultcodetaxi = "";
_tem = 0;
_namesherakt = "";
_namelogo = "";
_telposhtebani = "";
_versionapp = "";
_rangzamine = 0;
_textcolortem = 0;
;
// Each station array gets 500 slots filled with empty strings, so reading an unused index gives ""
// instead of null.
_istgah_code = new String[(int) (500)];
java.util.Arrays.fill(_istgah_code,"");
_istgah_name = new String[(int) (500)];
java.util.Arrays.fill(_istgah_name,"");
_istgah_hazerin = new String[(int) (500)];
java.util.Arrays.fill(_istgah_hazerin,"");
_istgah_lat = new String[(int) (500)];
java.util.Arrays.fill(_istgah_lat,"");
_istgah_lng = new String[(int) (500)];
java.util.Arrays.fill(_istgah_lng,"");
_istgah_distance = new String[(int) (500)];
java.util.Arrays.fill(_istgah_distance,"");
_istgah_icon_addtomap = false;
_timekharejazistgah = 0;
_gps_accuracy = 0;
_zamanentezartaeedranandeh = 0;
_saatezam = "";
_faseletaistgah = 0L;
_serviceedited = false;
_muteserviceazad = false;
return "";
}
/**
 * Writes the five status values, each encrypted, into its own file under _app_path; _set_aac_dir
 * reads the same files back with the same password. Every file is opened at position 0, so
 * existing bytes are overwritten from the start. A failing file operation is not caught and
 * reaches the caller.
 */
public static String  _savelaststatus(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _rs = null;
_rs = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_rs.Initialize(_app_path,"Log_status.afr",anywheresoftware.b4a.keywords.Common.False);
_rs.WriteEncryptedObject(_flag1,"aac server encrypt",_rs.CurrentPosition);
_rs.Close();
_rs = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_rs.Initialize(_app_path,"Name_status.afr",anywheresoftware.b4a.keywords.Common.False);
_rs.WriteEncryptedObject(_namecarbar,"aac server encrypt",_rs.CurrentPosition);
_rs.Close();
_rs = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_rs.Initialize(_app_path,"Calame_status.afr",anywheresoftware.b4a.keywords.Common.False);
_rs.WriteEncryptedObject(_calameobor,"aac server encrypt",_rs.CurrentPosition);
_rs.Close();
_rs = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_rs.Initialize(_app_path,"user_ready_status.afr",anywheresoftware.b4a.keywords.Common.False);
// _user_ready is stored as a boolean object, and _set_aac_dir turns the value read back into a
// boolean with ObjectToBoolean.
_rs.WriteEncryptedObject(_user_ready,"aac server encrypt",_rs.CurrentPosition);
_rs.Close();
_rs = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_rs.Initialize(_app_path,"FlagDriver_status.afr",anywheresoftware.b4a.keywords.Common.False);
_rs.WriteEncryptedObject(_flagdriver,"aac server encrypt",_rs.CurrentPosition);
_rs.Close();
return "";
}
/**
 * Parses one message string into _record_payam_header by cutting the text between its labels,
 * appends the record to payam.afr, and raises a notification for a real message. When a label is
 * missing, indexOf returns -1 and substring throws; the catch shows a toast and nothing more is
 * written, so the record may be left partly filled.
 */
public static String  _savenewpm(anywheresoftware.b4a.BA _ba,String _pmstring) throws Exception{
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _rs = null;
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _rs1 = null;
try {
_record_payam_header.id = _pmstring.substring((_pmstring.indexOf("")+3),_pmstring.indexOf(""));
_record_payam_header.id_e = _pmstring.substring((_pmstring.indexOf("")+5),_pmstring.indexOf("type_e"));
_record_payam_header.type_e = _pmstring.substring((_pmstring.indexOf("type_e=")+7),_pmstring.indexOf("text="));
_record_payam_header.text = _pmstring.substring((_pmstring.indexOf("text=")+5),_pmstring.indexOf("time=")).replace("","");
_record_payam_header.time = _pmstring.substring((_pmstring.indexOf("time=")+5),_pmstring.indexOf("date="));
if (_record_payam_header.time.contains(".")) { 
// Drops everything from the first dot on, so a time of "12:30:45.123" is stored as "12:30:45".
_record_payam_header.time = _record_payam_header.time.substring((int) (0),_record_payam_header.time.indexOf("."));
 };
_record_payam_header.date = _pmstring.substring((_pmstring.indexOf("date=")+5),_pmstring.indexOf("name_e="));
_record_payam_header.name_e = _pmstring.substring((_pmstring.indexOf("name_e=")+7),_pmstring.indexOf("/)")).replace("","");
_record_payam_header.user_read = anywheresoftware.b4a.keywords.Common.False;
_filename_payam = "payam.afr";
_rs = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_rs1 = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
// The id is saved unless the message has a blank name and id "0"; that is the same test, negated,
// as the notification branch below, so a placeholder message changes neither the saved id nor the
// notification.
if (!_record_payam_header.name_e.trim().equals("") || !_record_payam_header.id.trim().equals("0")) { 
_rs1.Initialize(_app_path,"",anywheresoftware.b4a.keywords.Common.False);
_rs1.WriteEncryptedObject(_record_payam_header.id,"aac server encrypt",_rs1.CurrentPosition);
_rs1.Close();
 };
_rs.Initialize(_app_path,_filename_payam,anywheresoftware.b4a.keywords.Common.False);
// Writing at the file's current size appends, so payam.afr grows by one record on every call,
// placeholder messages included.
_rs.WriteObject((Object)(_record_payam_header),anywheresoftware.b4a.keywords.Common.True,_rs.getSize());
_rs.Close();
// A blank name with id "0" means no new message: _newpmrecived is cleared and no notification is
// raised.
if (_record_payam_header.name_e.trim().equals("") && _record_payam_header.id.trim().equals("0")) { 
_newpmrecived = anywheresoftware.b4a.keywords.Common.False;
 }else {
_newpmrecived = anywheresoftware.b4a.keywords.Common.True;
_snotif_pm.Initialize();
_snotif_pm.setIcon("icon");
_snotif_pm.setSound(anywheresoftware.b4a.keywords.Common.True);
_snotif_pm.setAutoCancel(anywheresoftware.b4a.keywords.Common.True);
_snotif_pm.setLight(anywheresoftware.b4a.keywords.Common.True);
if (_snotif_pm.IsInitialized()) { 
_snotif_pm.setNumber((int) (_snotif_pm.getNumber()+1));
 };
// The notification opens the pm module, reached through mostCurrent because the static code holds
// no module object itself.
_snotif_pm.SetInfoNew(_ba.processBA == null ? _ba : _ba.processBA,BA.ObjectToCharSequence(""),BA.ObjectToCharSequence("\u067e\u06cc\u0627\u0645 \u062c\u062f\u06cc\u062f :"+_record_payam_header.name_e+" "+_record_payam_header.text),(Object)(mostCurrent._pm.getObject()));
// Every message uses notification id 1, so a newer notification replaces the one still shown.
_snotif_pm.Notify((int) (1));
 };
 } 
       catch (Exception e66) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e66);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u062e\u0637\u0627 \u062f\u0631 \u0630\u062e\u06cc\u0631\u0647 \u067e\u06cc\u0627\u0645"),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Sets _app_path to the app's internal directory, creates the folders, empties the Image folder,
 * and then loads the five values written by _savelaststatus. Each file is read only when its size
 * is above zero, so a missing or empty file leaves that value at its default. Any file error is
 * caught, and a toast reports that storage could not be accessed; values not reached by then keep
 * what they held before.
 */
public static String  _set_aac_dir(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.objects.collections.List _ll = null;
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _rs = null;
String _filename = "";
String _value = "";
_app_path = anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"";
if (anywheresoftware.b4a.keywords.Common.File.Exists(_app_path,"")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"");
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(_app_path+"/Image","")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"/AAC_TAXI/Image");
 };
_ll = new anywheresoftware.b4a.objects.collections.List();
_ll.Initialize();
_ll = anywheresoftware.b4a.keywords.Common.File.ListFiles(_app_path+"/Image");
// clear cached images
{
final int step8 = -1;
final int limit8 = (int) (0);
// The loop walks the list from the last index down to 0, deleting each listed file; an empty
// folder gives a size of 0 and the loop does not run.
for (int _i = (int) (_ll.getSize()-1) ;_i >= limit8 ;_i = _i + step8 ) {
_filename = BA.ObjectToString(_ll.Get(_i));
anywheresoftware.b4a.keywords.Common.File.Delete(_app_path+"/Image",_filename);
 }
};
try {
// _user_ready is cleared first, so it stays false if reading its file fails before the value is
// restored.
_user_ready = anywheresoftware.b4a.keywords.Common.False;
_rs = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_rs.Initialize(_app_path,"",anywheresoftware.b4a.keywords.Common.False);
if (_rs.getSize()>0) { 
BA.ObjectToString(_rs.ReadEncryptedObject("aac server encrypt",_rs.CurrentPosition));
 };
_rs.Close();
_rs = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_rs.Initialize(_app_path,"",anywheresoftware.b4a.keywords.Common.False);
_rs.WriteEncryptedObject("","aac server encrypt",_rs.CurrentPosition);
_rs.Close();
// restore the last saved driver status
_rs = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_rs.Initialize(_app_path,"Log_status.afr",anywheresoftware.b4a.keywords.Common.False);
_value = "";
if (_rs.getSize()>0) { 
_value = BA.ObjectToString(_rs.ReadEncryptedObject("aac server encrypt",_rs.CurrentPosition));
 };
_rs.Close();
_flag1 = _value;
_rs = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_rs.Initialize(_app_path,"Name_status.afr",anywheresoftware.b4a.keywords.Common.False);
_value = "";
if (_rs.getSize()>0) { 
_value = BA.ObjectToString(_rs.ReadEncryptedObject("aac server encrypt",_rs.CurrentPosition));
 };
_rs.Close();
_namecarbar = _value;
_rs = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_rs.Initialize(_app_path,"Calame_status.afr",anywheresoftware.b4a.keywords.Common.False);
_value = "";
if (_rs.getSize()>0) { 
_value = BA.ObjectToString(_rs.ReadEncryptedObject("aac server encrypt",_rs.CurrentPosition));
 };
_rs.Close();
_calameobor = _value;
_rs = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_rs.Initialize(_app_path,"user_ready_status.afr",anywheresoftware.b4a.keywords.Common.False);
_value = "";
if (_rs.getSize()>0) { 
_value = BA.ObjectToString(_rs.ReadEncryptedObject("aac server encrypt",_rs.CurrentPosition));
 };
_rs.Close();
// ObjectToBoolean turns the stored value back into the flag that _savelaststatus wrote from
// _user_ready.
_user_ready = BA.ObjectToBoolean(_value);
_rs = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_rs.Initialize(_app_path,"FlagDriver_status.afr",anywheresoftware.b4a.keywords.Common.False);
_value = "";
if (_rs.getSize()>0) { 
_value = BA.ObjectToString(_rs.ReadEncryptedObject("aac server encrypt",_rs.CurrentPosition));
 };
_rs.Close();
_flagdriver = "";
_flagdriver = _value;
 } 
       catch (Exception e35) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e35);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u062d\u0627\u0641\u0638\u0647 \u0643\u0627\u0631\u062a \u0627\u0645\u0643\u0627\u0646 \u067e\u0630\u06cc\u0631 \u0646\u06cc\u0633\u062a"),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Colours the status bar on Android 5.0 (Lollipop, API 21) and later and does nothing on older
 * systems. getWindow belongs to Activity, so the context passed in must be an activity. The
 * translucent-status flag is cleared first because a translucent status bar would hide the colour
 * that is set next.
 */
public static String  _setstatusbarcolor(anywheresoftware.b4a.BA _ba,int _color) throws Exception{
anywheresoftware.b4a.phone.Phone _phone = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4j.object.JavaObject _window = null;
_phone = new anywheresoftware.b4a.phone.Phone();
if (_phone.getSdkVersion()>=android.os.Build.VERSION_CODES.LOLLIPOP) { 
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.InitializeContext(_ba.processBA == null ? _ba : _ba.processBA);
_window = new anywheresoftware.b4j.object.JavaObject();
_window = _jo.RunMethodJO("getWindow",(Object[]) anywheresoftware.b4a.keywords.Common.Null);
_window.RunMethod("clearFlags",new Object[]{(Object)(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)});
_window.RunMethod("setStatusBarColor",new Object[]{(Object)(_color)});
 };
return "";
}
/**
 * Maps six status codes to fixed display strings; an empty code stays empty and any other code is
 * returned unchanged, so a new status shows its raw code until it is added here.
 */
public static String  _statustranslate(anywheresoftware.b4a.BA _ba,String _status_old) throws Exception{
String _status_new = "";
_status_new = "";
_status_new = "";
if ((_status_old).equals("wait")) { 
_status_new = "\u062f\u0631 \u0627\u0646\u062a\u0638\u0627\u0631";
 }else if((_status_old).equals("fuel")) { 
_status_new = "\u0633\u0648\u062e\u062a \u06af\u06cc\u0631\u06cc";
 }else if((_status_old).equals("cidin")) { 
_status_new = "\u062f\u0631 \u062d\u0627\u0644 \u0633\u0631\u0648\u06cc\u0633";
 }else if((_status_old).equals("throwcid")) { 
_status_new = "\u062f\u0631 \u0645\u0633\u06cc\u0631";
 }else if((_status_old).equals("outofservice")) { 
_status_new = "\u062e\u0627\u0631\u062c \u0627\u0632 \u0633\u0631\u0648\u06cc\u0633";
 }else if((_status_old).equals("endservic")) { 
_status_new = "\u067e\u0627\u06cc\u0627\u0646 \u0633\u0631\u0648\u06cc\u0633";
 }else if((_status_old).equals("")) { 
_status_new = "";
 }else {
_status_new = _status_old;
 };
if (true) return _status_new;
return "";
}
/**
 * Opens a server socket on port 21341 only to read the mobile and Wi-Fi IP addresses, and counts
 * the device as online when either address is non-empty. Online, it marks the connection and,
 * unless a server is fixed, moves to the next server, so _currnt_server goes 0 to 1, 1 to 2, 2 to
 * 3 and 3 back to 1. Offline, it plays code 2 from _playringer, shows a toast and clears the
 * station counts. Any exception is only recorded as the last exception, and the flags keep their
 * earlier values.
 */
public static String  _test_internet_connection(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper _ss = null;
String _ip = "";
String _wifi = "";
int _test = 0;
_ip = "";
_wifi = "";
_test = 0;
try {
_resultcheck = "Internet Checking ... ";
_ss = new anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper();
_ss.Initialize(_ba.processBA == null ? _ba : _ba.processBA,(int) (21341),"Net");
_ip = _ss.GetMyIP();
_wifi = _ss.GetMyWifiIP();
// The socket is closed right after the IPs are read, since it is used only for that lookup.
_ss.Close();
if (_wifi.equals("")==anywheresoftware.b4a.keywords.Common.False || _ip.equals("")==anywheresoftware.b4a.keywords.Common.False) { 
_test = (int) (1);
 }else {
_test = (int) (0);
 };
_internetstatus = ""+_wifi+" Network_IP:"+_ip;
if (_test==1) { 
_internet_connected(_ba,anywheresoftware.b4a.keywords.Common.True);
_bbb = "";
if (_serverselected==anywheresoftware.b4a.keywords.Common.False) { 
// switch to the next server in turn
if (_currnt_server==1) { 
_url_str = _server2;
_currnt_server = (int) (2);
_jobname = "Server2";
 }else if(_currnt_server==2) { 
_url_str = _server3;
_currnt_server = (int) (3);
_jobname = "Server3";
 }else if(_currnt_server==3) { 
_url_str = _server1;
_currnt_server = (int) (1);
_jobname = "Server1";
 }else {
_url_str = _server1;
_currnt_server = (int) (1);
_jobname = "Server1";
 };
// The counter raised is the one for the server just switched to, because _currnt_server already
// holds the new index.
if (_currnt_server==1) { 
_server1_disconnect = (int) (_server1_disconnect+1);
 };
if (_currnt_server==2) { 
_server2_disconnect = (int) (_server2_disconnect+1);
 };
if (_currnt_server==3) { 
_server3_disconnect = (int) (_server3_disconnect+1);
 };
 };
anywheresoftware.b4a.keywords.Common.LogImpl("","Server:",0);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.NumberToString(_currnt_server),0);
 }else {
_playringer(_ba,(int) (2));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(auto_update._loc._localize("\u0627\u0634\u06a9\u0627\u0644 \u062f\u0631 \u0628\u0631\u0642\u0631\u0627\u0631\u064a \u0627\u064a\u0646\u062a\u0631\u0646\u062a 0")),anywheresoftware.b4a.keywords.Common.False);
_internet_connected(_ba,anywheresoftware.b4a.keywords.Common.False);
_chk_gprsv = anywheresoftware.b4a.keywords.Common.False;
_nesbatnobat = "";
_hazerinistgah = "";
 };
 } 
       catch (Exception e75) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e75);
 };
return "";
}
/**
 * Stores the chosen language in Defaultlang.afr under a different password from the status files,
 * so any reader has to use that same password; failures are only logged.
 */
public static String  _writedefaultlang(anywheresoftware.b4a.BA _ba,String _l) throws Exception{
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _rs = null;
try {
_rs = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_rs.Initialize(_app_path,"Defaultlang.afr",anywheresoftware.b4a.keywords.Common.False);
_rs.WriteEncryptedObject(_l,"aac DefaultCodeTaxi encrypt",_rs.CurrentPosition);
_rs.Close();
 } 
       catch (Exception e22) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e22);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),0);
 };
return "";
}
/**
 * Record type for a contact entry; Initialize sets the strings to empty and marks the record
 * initialized, and toString prints the fields through BA.TypeToString.
 */
public static class _payamcontact{
public boolean IsInitialized;
public String id;
public String String1;
public String Tag1;
public void Initialize() {
IsInitialized = true;
id = "";
String1 = "";
Tag1 = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Record type for a home-screen message entry whose user_read flag starts false; as with the other
 * records, its fields stay null until Initialize is called.
 */
public static class _payamhome{
public boolean IsInitialized;
public String id;
public String String1;
public String String2;
public String saat;
public String Tarikh;
public String Tag1;
public String Tedad;
public boolean user_read;
public void Initialize() {
IsInitialized = true;
id = "";
String1 = "";
String2 = "";
saat = "";
Tarikh = "";
Tag1 = "";
Tedad = "";
user_read = false;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Layout of one parsed message; _savenewpm fills every field except IsInitialized and writes the
 * whole object to payam.afr, so any code reading that file back expects these field names.
 */
public static class _payamheader{
public boolean IsInitialized;
public String id;
public String id_e;
public String type_e;
public String text;
public String time;
public String date;
public String name_e;
public boolean user_read;
public void Initialize() {
IsInitialized = true;
id = "";
id_e = "";
type_e = "";
text = "";
time = "";
date = "";
name_e = "";
user_read = false;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
}
