/*
 * One HTTP request and its reply. A screen creates a job with _initialize (its name and the module
 * whose JobDone receives it), starts it with _download, _download2, _poststring or _postmultipart,
 * and reads the reply in JobDone with _getstring or _getinputstream. httputils2service runs the
 * request off the main thread and then hands the job back on the main thread.
 */
package com.valbeno.lmssuholwsmr;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class httpjob extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.valbeno.lmssuholwsmr.httpjob");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

/**
 * A file sent as one part of a multipart request.
 */
public static class _multipartfiledata{
public boolean IsInitialized;
public String Dir;
public String FileName;
public String KeyName;
public String ContentType;
public void Initialize() {
IsInitialized = true;
Dir = "";
FileName = "";
KeyName = "";
ContentType = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public anywheresoftware.b4a.keywords.Common __c = null;
public String _jobname = "";
public boolean _success = false;
public String _errormessage = "";
/**
 * The module (activity class) whose JobDone sub receives this job.
 */
public Object _target = null;
public String _method = "";
public String _url = "";
public byte[] _body = null;
public String _contenttype = "";
/**
 * The reply body, as httputils2service stored it in the internal files folder.
 */
public String _responsefile = "";
public String  _class_globals() throws Exception{
_jobname = "";
_success = false;
_errormessage = "";
return "";
}
public String  _initialize(BA _ba,String _name,Object _targetmodule) throws Exception{
innerInitialize(_ba);
_jobname = _name;
_target = _targetmodule;
return "";
}
public String  _download(String _link) throws Exception{
_method = "GET";
_url = _link;
httputils2service._submitjob(this);
return "";
}
/**
 * GET with the name/value pairs encoded as the query string.
 */
public String  _download2(String _link,String[] _parameters) throws Exception{
StringBuilder _sb = new StringBuilder(_link);
for (int _i = 0; _i < _parameters.length; _i += 2) {
_sb.append(_i == 0 ? "?" : "&");
_sb.append(java.net.URLEncoder.encode(_parameters[_i], "UTF-8")).append("=").append(java.net.URLEncoder.encode(_parameters[_i + 1], "UTF-8"));
}
return _download(_sb.toString());
}
/**
 * POSTs the text as an url-encoded form body.
 */
public String  _poststring(String _link,String _text) throws Exception{
_method = "POST";
_url = _link;
_body = _text.getBytes("UTF-8");
_contenttype = "application/x-www-form-urlencoded";
httputils2service._submitjob(this);
return "";
}
/**
 * POSTs the name/value pairs and the files (_multipartfiledata) as multipart/form-data.
 */
public String  _postmultipart(String _link,anywheresoftware.b4a.objects.collections.Map _namevalues,anywheresoftware.b4a.objects.collections.List _files) throws Exception{
String _boundary = "---------------------------1461124740692";
java.io.ByteArrayOutputStream _out = new java.io.ByteArrayOutputStream();
if (_namevalues != null && _namevalues.IsInitialized()) {
for (java.util.Map.Entry<Object, Object> _kv : ((java.util.Map<Object, Object>) _namevalues.getObject()).entrySet()) {
_out.write(("--" + _boundary + "\r\nContent-Disposition: form-data; name=\"" + _kv.getKey() + "\"\r\n\r\n" + BA.ObjectToString(_kv.getValue()) + "\r\n").getBytes("UTF-8"));
}
}
if (_files != null && _files.IsInitialized()) {
for (Object _o : (java.util.List<Object>) _files.getObject()) {
_multipartfiledata _fd = (_multipartfiledata) _o;
_out.write(("--" + _boundary + "\r\nContent-Disposition: form-data; name=\"" + _fd.KeyName + "\"; filename=\"" + _fd.FileName + "\"\r\nContent-Type: " + _fd.ContentType + "\r\n\r\n").getBytes("UTF-8"));
_out.write(java.nio.file.Files.readAllBytes(new java.io.File(_fd.Dir, _fd.FileName).toPath()));
_out.write("\r\n".getBytes("UTF-8"));
}
}
_out.write(("--" + _boundary + "--\r\n").getBytes("UTF-8"));
_method = "POST";
_url = _link;
_body = _out.toByteArray();
_contenttype = "multipart/form-data; boundary=" + _boundary;
httputils2service._submitjob(this);
return "";
}
public String  _getstring() throws Exception{
return new String(java.nio.file.Files.readAllBytes(new java.io.File(_responsefile).toPath()), "UTF-8");
}
/**
 * Deletes the reply file once the reply has been read.
 */
public String  _release() throws Exception{
new java.io.File(_responsefile).delete();
return "";
}
public anywheresoftware.b4a.objects.streams.File.InputStreamWrapper  _getinputstream() throws Exception{
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _in = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_in.setObject(new java.io.FileInputStream(_responsefile));
return _in;
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
