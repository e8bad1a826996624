/*
 * Performs one HTTP GET or form POST on a background thread and hands the finished job back to the
 * caller's module through JobDone. _initialize must run first, because it sets ba and _target.
 * _download and _poststring pass the link to _send, which percent-encodes it and starts the
 * thread. The thread fills _success, _errormessage and _response, then _complete posts JobDone to
 * the target. The caller reads the body with _getstring and drops it with _release.
 */
package www.taxiirn.ir.aac_taxi;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * One HTTP request. It runs off the main thread; when it ends, JobDone is raised with this job on
 * the target module or class instance, or the Wait For that waits for this job resumes.
 */
public class httpjob extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance: the first job that initializes loads the sub table by reflection,
     * and later jobs reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "www.taxiirn.ir.aac_taxi.httpjob");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
    }
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // Only the sender is recorded; no sub is dispatched by name, so SubNotFound is always
        // returned.
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
public String _jobname = "";
public boolean _success = false;
public String _errormessage = "";
public Object _target = null;
private byte[] _response = null;
public String  _initialize(anywheresoftware.b4a.BA _ba,String _name,Object _targetmodule) throws Exception{
innerInitialize(_ba);
_jobname = _name;
_target = _targetmodule;
return "";
}
public String  _download(String _link) throws Exception{
_send(_link,null);
return "";
}
public String  _poststring(String _link,String _text) throws Exception{
_send(_link,_text.getBytes("UTF-8"));
return "";
}
public String  _getstring() throws Exception{
// Reads _response, which _send sets before JobDone is posted and _release clears, so call it only
// from the JobDone handler and before _release.
return new String(_response,"UTF-8");
}
public String  _release() throws Exception{
_response = null;
return "";
}
/**
 * Non-ASCII characters and spaces in the link are sent percent-encoded as UTF-8.
 */
private void  _send(final String _link,final byte[] _body) throws Exception{
final StringBuilder _url = new StringBuilder();
for (byte _b : _link.getBytes("UTF-8")) {
// Java bytes are signed, so every byte of a non-ASCII UTF-8 character is negative and also meets
// the <= 32 test; & 255 turns -40 into 216, written as %D8. A space (32) becomes %20.
if (_b <= 32 || _b >= 127) { 
_url.append(String.format("%%%02X",_b & 255));
 }else {
_url.append((char) _b);
 };
 }
new Thread(new Runnable() {
public void run() {
try {
java.net.HttpURLConnection _c = (java.net.HttpURLConnection) new java.net.URL(_url.toString()).openConnection();
_c.setConnectTimeout(30000);
_c.setReadTimeout(30000);
if (_body != null) { 
_c.setDoOutput(true);
_c.setRequestProperty("Content-Type","application/x-www-form-urlencoded");
_c.getOutputStream().write(_body);
 };
// Any 2xx status counts as success: 204 / 100 is 2, while 404 / 100 is 4, whose body is read from
// the error stream.
_success = _c.getResponseCode() / 100 == 2;
java.io.InputStream _in = _success ? _c.getInputStream() : _c.getErrorStream();
// getErrorStream can return null when there is no body; an empty array keeps _getstring working in
// that case.
_response = _in == null ? new byte[0] : _in.readAllBytes();
_errormessage = _success ? "" : _c.getResponseCode() + " " + _c.getResponseMessage();
 } catch (Exception e) {
_success = false;
_response = new byte[0];
_errormessage = String.valueOf(e);
 };
_complete();
}
}).start();
}
private void  _complete() {
BA.LogInfo("JobDone " + _jobname + ": " + (_success ? "success" : _errormessage));
// CallSubDelayed2 delivers JobDone on the main thread, not on this worker thread.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_target,"JobDone",this);
}
}
