/*
 * Runs the requests of httpjob off the main thread with the JDK's HttpURLConnection, stores each
 * reply body in the internal files folder, and then, on the main thread, hands the job to the
 * JobDone sub of the job's target module (which also resumes a WaitFor("jobdone", ...)).
 */
package com.valbeno.lmssuholwsmr;

import anywheresoftware.b4a.BA;

public class httputils2service {
private static httputils2service mostCurrent = new httputils2service();
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
public anywheresoftware.b4a.keywords.Common __c = null;
public static BA processBA = null;
/**
 * Folder of the reply files.
 */
public static String _tempfolder = "";
public static int _taskidcounter = 0;
public static String  _process_globals() throws Exception{
processBA = new BA(BA.applicationContext, null, null, "com.valbeno.lmssuholwsmr", "com.valbeno.lmssuholwsmr.httputils2service");
_tempfolder = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
_taskidcounter = 0;
return "";
}
public static String  _submitjob(final httpjob _job) throws Exception{
_taskidcounter = _taskidcounter + 1;
_job._responsefile = new java.io.File(_tempfolder, "httpjob" + _taskidcounter).getPath();
new Thread(new Runnable() {
public void run() {
boolean _ok = false;
String _error = "";
java.net.HttpURLConnection _con = null;
try {
_con = (java.net.HttpURLConnection) new java.net.URL(_job._url).openConnection();
_con.setConnectTimeout(30000);
_con.setReadTimeout(30000);
_con.setRequestMethod(_job._method);
if (_job._body != null) {
_con.setDoOutput(true);
_con.setRequestProperty("Content-Type", _job._contenttype);
_con.getOutputStream().write(_job._body);
_con.getOutputStream().close();
}
int _code = _con.getResponseCode();
java.io.InputStream _in = _code < 300 ? _con.getInputStream() : _con.getErrorStream();
byte[] _data = _in == null ? new byte[0] : _in.readAllBytes();
java.nio.file.Files.write(new java.io.File(_job._responsefile).toPath(), _data);
_ok = _code < 300;
if (!_ok)
_error = _con.getResponseMessage() + ": " + new String(_data, "UTF-8");
} catch (Exception e) {
_error = String.valueOf(e);
} finally {
if (_con != null)
_con.disconnect();
}
final boolean _success = _ok;
final String _message = _error;
BA.handler.post(new Runnable() {
public void run() {
_completejob(_job, _success, _message);
}
});
}
}).start();
return "";
}
public static String  _completejob(httpjob _job,boolean _success,String _errormessage) {
_job._success = _success;
_job._errormessage = _errormessage;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,_job._target,"JobDone",(Object)(_job));
return "";
}
}
