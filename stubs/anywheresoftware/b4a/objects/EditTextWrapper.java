// Stand-in for the B4A runtime's EditText: the keyboard's action key raises <event name>_EnterPressed.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class EditTextWrapper extends TextViewWrapper<EditText> {
	@Override
	protected EditText createView(Context context) {
		return new EditText(context);
	}

	@Override
	public void Initialize(final BA ba, String eventName) {
		super.Initialize(ba, eventName);
		getObject().setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				ba.raiseEvent(v, EditTextWrapper.this.eventName + "_enterpressed");
				return true;
			}
		});
	}
}
