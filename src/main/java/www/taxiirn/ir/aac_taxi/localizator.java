package www.taxiirn.ir.aac_taxi;

import anywheresoftware.b4a.B4AClass;

/**
 * Turns the app's texts into the driver's language, code_module.DefaultLanguage. No translation
 * table ships with the app, so every language, the default "" included, keeps the app's own text.
 */
public class localizator extends B4AClass.ImplB4AClass{
public String  _localize(String _text) {
return _text;
}
/**
 * Passes the text of every view under the panel through _localize.
 */
public String  _localizelayout(anywheresoftware.b4a.objects.PanelWrapper _panel) {
_localizeviews(_panel.getObject());
return "";
}
private void  _localizeviews(android.view.ViewGroup _vg) {
for (int _i = 0; _i < _vg.getChildCount(); _i++) {
android.view.View _v = _vg.getChildAt(_i);
if (_v instanceof android.widget.TextView) { 
((android.widget.TextView) _v).setText(_localize(((android.widget.TextView) _v).getText().toString()));
 }else if (_v instanceof android.view.ViewGroup) { 
_localizeviews((android.view.ViewGroup) _v);
 };
 }
}
}
