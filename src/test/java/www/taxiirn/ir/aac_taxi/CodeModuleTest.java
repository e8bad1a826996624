/*
 * Robolectric tests of code_module's helpers and of a few in aac_control, run after Host has
 * launched the app so that the process globals and aac_control.processBA exist. start saves
 * DateTime's zone and its two formats, and restoreDateTime puts them back after each test. The
 * tests cover AES decryption against a JDK cipher, digit conversion, status names, solar dates,
 * distance, the encrypted state files, saving a message, the ringer sounds, the connection checks
 * and the status-bar colour.
 */
package www.taxiirn.ir.aac_taxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;

import java.io.File;
import java.lang.reflect.Field;
import java.net.Inet4Address;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.Collections;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CodeModuleTest {
	/**
	 * Password for the state files and for default_server.afr, as written by code_module.
	 */
	static final String PW = "aac server encrypt";
	Host host;
	BA ba;
	final Object[] savedDateTime = new Object[3];

	@Before
	public void start() throws Exception {
		// Index 0 is the zone and indexes 1 and 2 are the date and time formats, as dateTimeField
		// maps them.
		for (int i = 0; i < 3; i++)
			savedDateTime[i] = dateTimeField(i).get(null);
		host = new Host().launch();
		// Lets the launch run so that aac_control's processBA is set before it is read.
		host.run(1000);
		ba = aac_control.processBA;
	}

	/** _changemilisondttime changes the process-wide DateTime state; later tests get it back. */
	@After
	public void restoreDateTime() throws Exception {
		for (int i = 0; i < 3; i++)
			dateTimeField(i).set(null, savedDateTime[i]);
		// The format objects also carry a zone; setting the fields back alone would leave them on
		// whatever zone a test chose, so each one is put back on the saved zone.
		for (int i = 1; i < 3; i++)
			((java.text.SimpleDateFormat) savedDateTime[i]).setTimeZone((java.util.TimeZone) savedDateTime[0]);
	}

	static Field dateTimeField(int i) throws Exception {
		// Index 0, 1 or 2 picks the private field zone, dateFormat or timeFormat.
		Field f = DateTime.class.getDeclaredField(new String[] { "zone", "dateFormat", "timeFormat" }[i]);
		f.setAccessible(true);
		return f;
	}

	static Object read(String name, String password) throws Exception {
		RandomAccessFile rs = new RandomAccessFile();
		// Opened read-only (true) in the app folder, and the object is read from position 0.
		rs.Initialize(code_module._app_path, name, true);
		try {
			return rs.ReadEncryptedObject(password, 0);
		} finally {
			rs.Close();
		}
	}

	@Test
	public void aesDecryptTurnsBackJdkAesWhileTheProviderCiphersStopAtTheHiddenProvider() throws Exception {
		code_module._password_crypt = "k3y-0f-th3-t3st!";
		Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
		// Key and IV are 16 ASCII characters each, which gives AES-128 in CBC mode; a matching
		// round trip shows that _aes_decrypt uses the same key source, IV and padding.
		c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(code_module._password_crypt.getBytes(StandardCharsets.US_ASCII), "AES"),
				new IvParameterSpec("aackey0123456789".getBytes(StandardCharsets.US_ASCII)));
		String plain = "راننده 42 wait";
		// Base64 text of the ciphertext, the form that _aes_decrypt takes.
		String sent = java.util.Base64.getEncoder().encodeToString(c.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
		assertEquals(plain, code_module._aes_decrypt(ba, sent));
		// _initializecipher asks javax.crypto.Cipher for the hidden provider "": all three end there.
		assertEquals("Missing provider", assertThrows(IllegalArgumentException.class, () -> code_module._encrypt(ba, "1234")).getMessage());
		assertEquals("Missing provider", assertThrows(IllegalArgumentException.class, () -> code_module._decrypt(ba, sent)).getMessage());
		assertEquals("Missing provider", assertThrows(IllegalArgumentException.class, () -> code_module._aes_encrypt(ba, "1234")).getMessage());
	}

	@Test
	public void digitsStatusesDatesAndDistance() throws Exception {
		// Each digit 0-9 maps to its Persian digit and back, and the other characters stay as they
		// are.
		assertEquals("ساعت ۰۱۲۳۴۵۶۷۸۹", code_module._en2fa(ba, "ساعت 0123456789"));
		assertEquals("km 0123456789", code_module._fa2en(ba, "km ۰۱۲۳۴۵۶۷۸۹"));
		code_module._defaultlanguage = "en";
		// With the language set to en, Latin digits are kept.
		assertEquals("12", code_module._en2fa(ba, "12"));
		// An unknown status comes back unchanged, and the empty string stays empty.
		String[][] statuses = { { "wait", "در انتظار" }, { "fuel", "سوخت گیری" }, { "cidin", "در حال سرویس" }, { "throwcid", "در مسیر" },
				{ "outofservice", "خارج از سرویس" }, { "endservic", "پایان سرویس" }, { "", "" }, { "parked", "parked" } };
		for (String[] s : statuses)
			assertEquals(s[1], code_module._statustranslate(ba, s[0]));

		DateTime.SetTimeZone(0);
		// Noon GMT on 2024-03-20 is the first day of 1403; 2025-03-20 is the 30th day of the last
		// month of 1403, a leap year, and the next day starts 1404.
		String[][] dates = { { "2024-03-20", "1403/01/01" }, { "2024-09-21", "1403/06/31" }, { "2024-09-22", "1403/07/01" },
				{ "2025-03-20", "1403/12/30" }, { "2025-03-21", "1404/01/01" }, { "1990-01-01", "1368/10/11" } };
		for (String[] d : dates)
			assertEquals(d[0], d[1], code_module._miladi2shamsi(ba, Instant.parse(d[0] + "T12:00:00Z").toEpochMilli()));
		// The date is taken in DateTime's zone; _changemilisondttime (time format hidden: "") formats in GMT, then restores the zone.
		long lateEvening = Instant.parse("2024-03-19T22:00:00Z").toEpochMilli();
		DateTime.SetTimeZone(3.5);
		assertEquals("1403/01/01", code_module._miladi2shamsi(ba, lateEvening));
		assertEquals("", code_module._changemilisondttime(ba, 20));
		assertEquals("1403/01/01", code_module._miladi2shamsi(ba, lateEvening));
		assertEquals("", DateTime.Time(lateEvening));

		// One degree of latitude at an unchanged longitude comes out as about 111320, so the
		// distance is in metres.
		assertEquals(111320.0, aac_control._distancelocation(35, 51, 36, 51), 0.05);
		assertEquals(0.0, aac_control._distancelocation(35.7, 51.4, 35.7, 51.4), 0.0);
	}

	@Test
	public void savedDriverStateIsWrittenEncryptedButNotRestoredThroughTheHiddenFileName() throws Exception {
		code_module._flag1 = "cidin";
		code_module._namecarbar = "1234";
		code_module._calameobor = "77";
		code_module._user_ready = true;
		code_module._flagdriver = "wait";
		// Each of the five values goes to its own encrypted file under PW.
		code_module._savelaststatus(ba);
		assertEquals("cidin", read("Log_status.afr", PW));
		assertEquals("1234", read("Name_status.afr", PW));
		assertEquals("77", read("Calame_status.afr", PW));
		assertEquals(true, read("user_ready_status.afr", PW));
		assertEquals("wait", read("FlagDriver_status.afr", PW));

		// _set_aac_dir opens the hidden file "" (the app folder itself) before restoring: it stops with its toast.
		code_module._flag1 = "";
		code_module._namecarbar = "";
		code_module._flagdriver = "";
		code_module._set_aac_dir(ba);
		assertEquals("دسترسی به حافظه كارت امكان پذیر نیست", ShadowToast.getTextOfLatestToast());
		assertTrue(ba.getLastException().getMessage().contains("Is a directory"));
		assertEquals("", code_module._flag1);
		assertEquals("", code_module._namecarbar);
		assertEquals("", code_module._flagdriver);
		assertFalse(code_module._user_ready);
		code_module._lastidpm = "9";
		code_module._getlastidpm(ba);
		// The stored message id is not read back either; whatever it held before, it ends as "0".
		assertEquals("0", code_module._lastidpm);

		code_module._writedefaultlang(ba, "fa");
		// The language file uses its own password, not PW.
		assertEquals("fa", read("Defaultlang.afr", "aac DefaultCodeTaxi encrypt"));

		// With no saved server file, server 1 is chosen and the background colour is set.
		new File(code_module._app_path, "default_server.afr").delete();
		code_module._url_str = "";
		code_module._getdefaultserver(ba);
		assertEquals(code_module._server1, code_module._url_str);
		assertEquals(Common.Colors.RGB(252, 195, 0), code_module._rangzamine);
		RandomAccessFile rs = new RandomAccessFile();
		rs.Initialize(code_module._app_path, "default_server.afr", false);
		// A saved server file takes priority over the default.
		rs.WriteEncryptedObject(code_module._server2, PW, 0);
		rs.Close();
		code_module._getdefaultserver(ba);
		assertEquals(code_module._server2, code_module._url_str);
	}

	@Test
	public void newMessageSaveStopsAtTheHiddenMarkers() throws Exception {
		// As aac_control hands it over from "PAYAM(/...": the first hidden marker gives substring(3, 0).
		code_module._savenewpm(ba, "id=5 id_e=1 type_e=آژانس text=سلام time=10:20 date=1403/01/01 name_e=اپراتور/)");
		assertTrue(ba.getLastException() instanceof StringIndexOutOfBoundsException);
		assertEquals("خطا در ذخیره پیام", ShadowToast.getTextOfLatestToast());
		// Nothing is kept: the header text stays null, the new-message flag stays false and no
		// payam.afr is written.
		assertNull(code_module._record_payam_header.text);
		assertFalse(code_module._newpmrecived);
		assertFalse(new File(code_module._app_path, "payam.afr").exists());
	}

	@Test
	public void ringerPlaysTheNineAssetSoundsAndTheHiddenTenthEndsInItsToast() throws Exception {
		// mp is the MediaPlayer inside the B4A wrapper; reflection reaches it so its shadow state
		// can be checked.
		Field f = code_module._mp.getClass().getDeclaredField("mp");
		f.setAccessible(true);
		for (int i = 1; i <= 9; i++) {
			assertTrue("sound " + i, code_module._playringer(ba, i));
			assertEquals("sound " + i, ShadowMediaPlayer.State.STARTED, shadowOf((MediaPlayer) f.get(code_module._mp)).getState());
		}
		ShadowToast.reset();
		// Number 10 has no matching sound: the call returns false and shows its toast.
		assertFalse(code_module._playringer(ba, 10));
		assertEquals("فايل صوتي پيدا نشد", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void connectionChecksFollowTheDeviceAndSetTheFlags() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A connecting mobile network counts as connected; disconnected Wi-Fi, or no active
		// network at all, does not.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING, ConnectivityManager.TYPE_MOBILE, 0, true,
				NetworkInfo.State.CONNECTING));
		assertTrue(code_module._checkconnection(ba));
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				NetworkInfo.State.DISCONNECTED));
		assertFalse(code_module._checkconnection(ba));
		shadowOf(cm).setActiveNetworkInfo(null);
		assertFalse(code_module._checkconnection(ba));

		// aac_control's check: a non-loopback address, and mobile data or Wi-Fi.
		boolean address = false;
		// Mirrors aac_control's address test: any IPv4 address that is not loopback.
		for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces()))
			for (java.net.InetAddress a : Collections.list(ni.getInetAddresses()))
				address |= a instanceof Inet4Address && !a.isLoopbackAddress();
		TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		assertEquals(address, aac_control._checkconnection());
		// With mobile data disconnected, the check fails whatever the addresses are.
		shadowOf(tm).setDataState(TelephonyManager.DATA_DISCONNECTED);
		assertFalse(aac_control._checkconnection());

		// The device always has an address (127.0.0.1 at least): the test counts as connected and moves to the next server.
		code_module._internetconnected = false;
		code_module._serverselected = false;
		code_module._currnt_server = 3;
		code_module._server1_disconnect = 0;
		// Starting from server 3 with no server selected, the test moves on to server 1 and counts
		// one disconnect against it.
		code_module._test_internet_connection(ba);
		assertTrue(code_module._internetconnected && code_module._chk_gprsv);
		assertEquals(code_module._server1, code_module._url_str);
		assertEquals("Server1", code_module._jobname);
		assertEquals(1, code_module._currnt_server);
		assertEquals(1, code_module._server1_disconnect);
		assertTrue(code_module._internetstatus.contains(" Network_IP:"));
		code_module._serverselected = true;
		// Once a server is selected, the test leaves the server index as it is.
		code_module._test_internet_connection(ba);
		assertEquals(1, code_module._currnt_server);

		code_module._chk_serverv = true;
		int lost = code_module._server_disconnect_counter;
		// A lost connection clears all three flags and adds one to the disconnect counter.
		code_module._internet_connected(ba, false);
		assertFalse(code_module._internetconnected || code_module._chk_gprsv || code_module._chk_serverv);
		assertEquals(lost + 1, code_module._server_disconnect_counter);
		aac_control._internet_connected(true);
		assertTrue(code_module._internetconnected && code_module._chk_gprsv);
		code_module._chk_serverv = true;
		aac_control._internet_connected(false);
		assertFalse(code_module._internetconnected || code_module._chk_gprsv || code_module._chk_serverv);
		assertEquals(lost + 2, code_module._server_disconnect_counter);

		// The messages panel in p1 and the messages activity keep only Internetconnected.
		p1._mnupayam_click();
		p1.mostCurrent._payam._internet_connected(true);
		assertTrue(code_module._internetconnected);
		p1.mostCurrent._payam._internet_connected(false);
		assertFalse(code_module._internetconnected);
		// Starts the pm activity and lets it come up before its handler is called.
		Common.StartActivity(p1.processBA, pm.getObject());
		host.run(300);
		pm._internet_connected(true);
		assertTrue(code_module._internetconnected);
		pm._internet_connected(false);
		assertFalse(code_module._internetconnected);
	}

	@Test
	public void statusBarColourGoesToTheCurrentActivity() throws Exception {
		Window w = p1.mostCurrent.getWindow();
		w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		code_module._setstatusbarcolor(p1.mostCurrent.activityBA, Common.Colors.RGB(50, 50, 50));
		// RGB(50,50,50) is 0xff323232 at full alpha; the translucent flag is also cleared so that
		// the colour shows.
		assertEquals(0xff323232, w.getStatusBarColor());
		assertEquals(0, w.getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	}
}
