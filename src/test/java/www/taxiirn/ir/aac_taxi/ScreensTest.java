package www.taxiirn.ir.aac_taxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;
import dispatchserver.DispatchServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The messages screens (pm, the payam panel in p1), the custom toast, p1's requests list and the layouts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ScreensTest {
	static final String OP = "\u0627\u067e\u0631\u0627\u062a\u0648\u0631", AGENCY = "\u0622\u0698\u0627\u0646\u0633";
	static final String WRAPS = "\u0645\u0633\u0627\u0641\u0631 \u0645\u0646\u062a\u0638\u0631 \u0627\u0633\u062a";
	static final String REPLY_ERROR = "\u062e\u0637\u0627 \u062f\u0631 \u067e\u0627\u0633\u062e", SEND_FAILED = "\u062e\u0637\u0627 \u062f\u0631 \u0627\u0631\u0633\u0627\u0644 \u067e\u06cc\u0627\u0645";
	DispatchServer server;
	Host host;
	Application app = RuntimeEnvironment.getApplication();

	@Before
	public void start() throws Exception {
		server = DispatchServer.start(83, 73);
		host = new Host().launch();
		host.run(500);
		code_module._namecarbar = "1001";
		server.enqueue("1001", "PAYAM hello driver");
	}

	@After
	public void stop() {
		server.stop();
	}

	/** payam.afr as _savenewpm appends it: two messages with the operator (one sent from here) and one with another contact. */
	static void history() throws Exception {
		RandomAccessFile f = new RandomAccessFile();
		f.Initialize(code_module._app_path, "payam.afr", false);
		for (String[] r : new String[][] { { "50", "1", AGENCY, "hello there", "10:00", OP }, { "0", "1", AGENCY, "hi operator", "10:01", "me" }, { "51", "1", AGENCY, WRAPS, "10:01", OP },
				{ "52", "7", "\u0631\u0627\u0646\u0646\u062f\u0647", "other chat", "10:02", "7" } }) {
			code_module._payamheader h = new code_module._payamheader();
			h.Initialize();
			h.id = r[0]; h.id_e = r[1]; h.type_e = r[2]; h.text = r[3]; h.time = r[4]; h.name_e = r[5];
			f.WriteObject(h, true, f.getSize());
		}
		f.Close();
	}

	static List<TextView> rows(ScrollViewWrapper s) {
		List<TextView> l = new ArrayList<>();
		ViewGroup g = s.getPanel().getObject();
		for (int i = 0; i < g.getChildCount(); i++)
			if (g.getChildAt(i) instanceof TextView)
				l.add((TextView) g.getChildAt(i));
		return l;
	}

	static TextView row(ScrollViewWrapper s, String text) {
		for (TextView t : rows(s))
			if (t.getText().toString().trim().equals(text))
				return t;
		return null;
	}

	static BALayout.LayoutParams at(View v) {
		return (BALayout.LayoutParams) v.getLayoutParams();
	}

	static BALayout.LayoutParams at(ViewWrapper<?> v) {
		return at(v.getObject());
	}

	void click(View v) {
		v.performClick();
		host.pump();
	}

	/** Lets the replies still on their way over loopback arrive (the screens send HomePm twice on resume). */
	void settle() throws InterruptedException {
		for (int i = 0; i < 10; i++) {
			Thread.sleep(30);
			host.pump();
		}
	}

	void back(Activity a) {
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		host.pump();
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void messagesActivityShowsHomeContactsAndChatSendsAndGoesBackToP1() throws Exception {
		history();
		app.startActivity(new Intent(app, pm.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		host.pump();
		pm a = pm.mostCurrent;
		// HomePm reply -> payamhome.afr -> one row per contact: name, code, last text, unread count.
		host.until(() -> row(a._scrollview1, "hello driver") != null, 5000);
		settle();
		assertTrue(row(a._scrollview1, OP) != null && row(a._scrollview1, "\u06f1") != null);
		assertTrue(row(a._scrollview1, "hello driver").getGlobalVisibleRect(new android.graphics.Rect()));
		assertEquals("homepm", code_module._currentlayout);
		// The 1 s timer ticks quietly outside a chat (the layout's views carry the designer's empty tag).
		host.run(1100);
		assertFalse(ShadowToast.showedToast(REPLY_ERROR));
		// Contacts: the cached list, then refresh asks ListContact -> payamcontact.afr -> rows.
		click(a._lbl_contact.getObject());
		assertEquals("contact", code_module._currentlayout);
		assertTrue(rows(a._scrollview1).isEmpty());
		click(a._lbl_refresh.getObject());
		host.until(() -> row(a._scrollview1, OP) != null && row(a._scrollview1, "hello driver") == null, 5000);
		settle();
		// The contact opens its conversation from payam.afr: own message on the right, none of another contact.
		click(row(a._scrollview1, OP));
		host.run(300);
		assertEquals("chat", code_module._currentlayout);
		assertTrue(a._panel2.getObject().getVisibility() == View.VISIBLE);
		TextView theirs = row(a._scrollview1, "hello there"), mine = row(a._scrollview1, "hi operator");
		assertTrue(at(mine).left > at(theirs).left);
		assertNull(row(a._scrollview1, "other chat"));
		// A message that wraps onto two lines gets a bubble tall enough for both, as the label draws them.
		TextView wrapped = row(a._scrollview1, WRAPS);
		wrapped.measure(View.MeasureSpec.makeMeasureSpec(at(wrapped).width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		assertTrue(wrapped.getLineCount() == 2 && at(wrapped).height >= wrapped.getMeasuredHeight());
		// The 1 s timer: scrolls once to the end, then draws a message that _savenewpm reports for this contact.
		host.run(1200);
		assertEquals("", a._button_sendpm.getTag());
		code_module._record_payam_header.id_e = "1";
		code_module._record_payam_header.type_e = AGENCY;
		code_module._record_payam_header.text = "new one";
		code_module._record_payam_header.id = "60";
		code_module._newpmrecived = true;
		host.run(1100);
		assertTrue(row(a._scrollview1, "new one") != null);
		assertFalse(ShadowToast.showedToast(REPLY_ERROR));
		// Send: an empty text is refused (SendPmFail toast); a text is accepted (SendPmOk bubble, field cleared).
		a._text_pm.setText("");
		click(a._button_sendpm.getObject());
		host.until(() -> ShadowToast.showedToast(SEND_FAILED), 5000);
		int drawn = rows(a._scrollview1).size();
		a._text_pm.setText("see you & more");
		click(a._button_sendpm.getObject());
		host.until(() -> a._text_pm.getText().isEmpty(), 5000);
		assertEquals(drawn + 3, rows(a._scrollview1).size());
		// Back in the chat: the home list, whose HomePm reply now ends with the sent text; back there opens p1.
		back(a);
		assertEquals("homepm", code_module._currentlayout);
		host.until(() -> row(a._scrollview1, "see you & more") != null, 5000);
		back(a);
		assertTrue(host.top() instanceof p1);
		assertTrue(a.isFinishing());
	}

	@Test
	public void payamPanelInP1WorksThenClosesOnBackAndImgBack() throws Exception {
		history();
		p1 screen = (p1) host.top();
		RoboMenu menu = new RoboMenu(app);
		screen.onCreateOptionsMenu(menu);
		((RoboMenuItem) menu.getItem(0)).click();
		host.pump();
		payam p = screen._payam;
		assertTrue(p._scrollview1.getObject().getParent() == screen._pnlpayam.getObject());
		// LS_payamaac scales the layout by 1 + 0.3 * (360 / 320 - 1): list_newpm 0,80,320x390 dip -> 0,83,332x404.
		assertEquals(83, at(p._list_newpm).top);
		assertEquals(332, p._list_newpm.getWidth());
		host.until(() -> row(p._scrollview1, "hello driver") != null, 5000);
		settle();
		host.run(1100);
		assertFalse(ShadowToast.showedToast(REPLY_ERROR));
		click(p._lbl_contact.getObject());
		click(p._lbl_refresh.getObject());
		host.until(() -> row(p._scrollview1, OP) != null && row(p._scrollview1, "hello driver") == null, 5000);
		settle();
		click(row(p._scrollview1, OP));
		host.run(300);
		assertEquals("chat", code_module._currentlayout);
		assertTrue(at(row(p._scrollview1, "hi operator")).left > at(row(p._scrollview1, "hello there")).left);
		assertNull(row(p._scrollview1, "other chat"));
		p._text_pm.setText("see you & more");
		click(p._button_sendpm.getObject());
		host.until(() -> p._text_pm.getText().isEmpty(), 5000);
		host.run(1200);
		assertFalse(ShadowToast.showedToast(REPLY_ERROR));
		// p1 hands the back key to the panel: chat -> home list.
		back(screen);
		assertEquals("homepm", code_module._currentlayout);
		host.until(() -> row(p._scrollview1, "see you & more") != null, 5000);
		// ... and pause/resume: resuming shows the home list again.
		click(p._lbl_contact.getObject());
		host.activities.get(host.activities.size() - 1).pause().resume();
		host.pump();
		assertEquals("homepm", code_module._currentlayout);
		// Back on the home list closes the panel; p1 stays.
		back(screen);
		assertNull(screen._payam);
		assertNull(screen._pnlpayam.getObject().getParent());
		assertTrue(host.top() == screen && !screen.isFinishing());
		// Reopened, img_back asks p1.ClosePayam after the click.
		p1._mnupayam_click();
		payam q = screen._payam;
		click(q._img_back.getObject());
		assertNull(screen._payam);
		assertFalse(q._timer1.getEnabled());
	}

	@Test
	public void customToastShowsThenHidesAfterItsTimeOrOnTap() throws Exception {
		app.startActivity(new Intent(app, pm.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		host.pump();
		customtoast t = pm.mostCurrent._toast;
		View panel = t._pnl_toast.getObject();
		t._show("toast text", 0, 100, 2000);
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals("toast text", t._toast.getText());
		assertEquals("\u062a\u0648\u062c\u0647 \u06a9\u0646\u06cc\u062f !", t._lbl_tiltle.getText());
		assertEquals(100, at(panel).top);
		assertEquals((360 - t._pnl_toast.getWidth()) / 2, at(panel).left);
		// 300 ms fade-in, 2000 ms shown, 600 ms fade-out (the clock also moves with the animation frames).
		assertTrue(hidden(panel) >= 2900);
		assertTrue(panel.isEnabled());
		t._show("again", 0, 100, 5000);
		host.run(400);
		t._toast.getObject().performClick();
		assertFalse(panel.isEnabled());
		assertTrue(hidden(panel) < 1500);
	}

	/** App time (ms) until the view is hidden. */
	long hidden(View v) {
		long t0 = SystemClock.uptimeMillis();
		while (v.getVisibility() == View.VISIBLE && SystemClock.uptimeMillis() - t0 < 10000)
			host.run(100);
		assertEquals(View.GONE, v.getVisibility());
		return SystemClock.uptimeMillis() - t0;
	}

	@Test
	public void p1ListsRequestsAndLayoutsApplyTheirScripts() throws Exception {
		p1 screen = (p1) host.top();
		int w = screen.layout.getWidth(), h = screen.layout.getHeight();
		// LS_p1: panelmain fills the screen, listviewservic 20 px from each side, from 10% to 30 px above the bottom.
		assertEquals(w, screen._panelmain.getWidth());
		assertEquals(h, screen._panelmain.getHeight());
		assertEquals(1, at(screen._bltus_onoff).top);
		assertEquals(20, at(screen._listviewservic).left);
		assertEquals(w - 40, screen._listviewservic.getWidth());
		assertEquals((int) (h * 0.1), at(screen._listviewservic).top);
		assertEquals(h - (int) (h * 0.1) - 30, screen._listviewservic.getHeight());
		// LS_server_setting (main): imageview1 fills the screen, panel1 (240 dip wide) centred, at 10% of the height.
		ViewGroup start = ((main) host.activities.get(0).get()).layout;
		View image = start.getChildAt(0), panel = start.getChildAt(1);
		assertEquals(start.getWidth(), at(image).width);
		assertEquals(start.getHeight(), at(image).height);
		assertEquals((start.getWidth() - 240) / 2, at(panel).left);
		assertEquals((int) (start.getHeight() * 0.1), at(panel).top);
		// Shown while p1 is: the new-requests check; on its return, one row per non-empty line of the requests.
		assertTrue(aac_control._timerbarrasidarkhast.getEnabled());
		assertFalse(screen._listviewservic.getObject().getVisibility() == View.VISIBLE);
		code_module._namayeshdarkhastha_string = "request 1\n\n request 2 \n";
		app.startActivity(new Intent(app, pm.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		host.pump();
		assertFalse(aac_control._timerbarrasidarkhast.getEnabled());
		back(pm.mostCurrent);
		assertTrue(host.top() == screen && aac_control._timerbarrasidarkhast.getEnabled());
		ListView list = screen._listviewservic.getObject();
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("request 1", list.getAdapter().getItem(0).toString());
		assertEquals("request 2", list.getAdapter().getItem(1).toString());
		code_module._namayeshdarkhastha_string = "";
		p1._namayeshdarkhastha();
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(View.GONE, list.getVisibility());
	}
}
