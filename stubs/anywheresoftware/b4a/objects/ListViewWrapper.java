// Stand-in for the B4A runtime's ListView: single-line rows; a tap raises <event name>_ItemClick(position, value).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import anywheresoftware.b4a.BA;

public class ListViewWrapper extends ViewWrapper<ListView> {
	private ArrayAdapter<CharSequence> rows;

	@Override
	protected ListView createView(Context context) {
		ListView lv = new ListView(context);
		rows = new ArrayAdapter<CharSequence>(context, android.R.layout.simple_list_item_1);
		lv.setAdapter(rows);
		return lv;
	}

	@Override
	public void Initialize(final BA ba, String eventName) {
		super.Initialize(ba, eventName);
		getObject().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ba.raiseEvent(getObject(), ListViewWrapper.this.eventName + "_itemclick", position, rows.getItem(position));
			}
		});
	}

	public void AddSingleLine(CharSequence text) {
		rows.add(text);
	}

	public void Clear() {
		rows.clear();
	}

	public int getSize() {
		return rows.getCount();
	}
}
