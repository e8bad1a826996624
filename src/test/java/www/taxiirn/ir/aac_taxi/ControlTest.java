/*
 * Robolectric tests that drive aac_control's timers and jobs against a DispatchServer, which
 * prints each request it gets and each reply it sends. System.out is copied into printed, so
 * served and replies can match requests and count replies. onDuty launches the app and puts driver
 * 1001 on wait. enqueue queues the server's next reply for that driver, and host.run and
 * host.until advance the app's clock until the expected state appears. records, write and rec read
 * and build the encrypted-free route and service files in the app folder.
 */
package www.taxiirn.ir.aac_taxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;
import dispatchserver.DispatchServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/** aac_control's jobs (server poll, service tick, route replay, requests check, profile) against the dispatch stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ControlTest {
	/**
	 * A new-service reply carrying service number 123 and date 1403/05/01; these two values give
	 * the route file name ROUTE.
	 */
	static final String NEW = "newservic(/شماره:123تاریخ: 1403/05/01ساعت: 10:30 اشتراک: 55 نام: علی رضایی آدرس: خیابان آزادی پلاک 4 تلفن: 09120000000 توضیح: دو مسافر کد متقاضی: 9/)";
	static final String CANCEL = "cancelservice #!    سرویس پایان یافته، کنسل شده و یا زمان تایید سرویس به اتمام رسیده است error";
	/**
	 * The station line: the values 3, 12 and 5 end up in _nesbatnobat, _codeistgah and
	 * _hazerinistgah.
	 */
	static final String STATION = "نسبت نوبت : 3 _ ایستگاه:12 / تعداد حاضرین در ایستگاه:5 @ 101,102,103]";
	static final String ROUTE = "14030501_123.afr";
	/**
	 * The format of a route point's Time, the date with dashes and then the time.
	 */
	static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	DispatchServer server;
	PrintStream out = System.out;
	ByteArrayOutputStream printed = new ByteArrayOutputStream();

	@Before
	public void startServer() throws Exception {
		// the stand-in prints each request it gets
		System.setOut(new PrintStream(new java.io.OutputStream() {
			public synchronized void write(int b) {
				out.write(b);
				printed.write(b);
			}
		}, true, "UTF-8"));
		server = DispatchServer.start(83, 73);
	}

	@After
	public void stopServer() throws Exception {
		// lets the replies still on their way reach aac_control in this test, not in the next one
		long end = System.nanoTime() + 5000000000L;
		while (System.nanoTime() < end && ShadowLog.getLogsForTag("B4A").stream().filter(l -> l.msg.startsWith("JobDone ")).count() < replies())
			Thread.sleep(20);
		Thread.sleep(50);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		server.stop();
		System.setOut(out);
	}

	int replies() {
		// Each reply prints one "dispatch:   -> " marker, so two replies split into three pieces
		// and give 2; -1 keeps a trailing empty piece so that it is counted.
		return new String(printed.toByteArray(), StandardCharsets.UTF_8).split("dispatch:   -> ", -1).length - 1;
	}

	/** Whether the stand-in got a request matching the pattern. */
	boolean served(String request) {
		// The pattern is a regular expression, so the dots and question marks in a request must be
		// escaped, as in the station-change pattern.
		return java.util.regex.Pattern.compile("dispatch: " + request).matcher(new String(printed.toByteArray(), StandardCharsets.UTF_8)).find();
	}

	/** Starts the app as the launcher does; the status screen (not part of this code) puts driver 1001 on wait. */
	static Host onDuty() {
		Host host = new Host().launch();
		host.run(1000);
		code_module._namecarbar = "1001";
		code_module._flag1 = "wait";
		code_module._user_ready = true;
		return host;
	}

	static List<Object> records(String file) throws Exception {
		List<Object> l = new ArrayList<>();
		RandomAccessFile f = new RandomAccessFile();
		f.Initialize(code_module._app_path, file, true);
		// Objects lie back to back, so each read starts at the position the previous one left.
		while (f.CurrentPosition < f.getSize())
			l.add(f.ReadObject(f.CurrentPosition));
		f.Close();
		return l;
	}

	static aac_gps._gpslocation point(String file, int i) throws Exception {
		return (aac_gps._gpslocation) records(file).get(i);
	}

	static void write(String file, Object... recs) throws Exception {
		RandomAccessFile f = new RandomAccessFile();
		f.Initialize(code_module._app_path, file, false);
		for (Object r : recs)
			f.WriteObject(r, true, f.getSize());
		f.Close();
	}

	static aac_gps._gpslocation rec(double lat, double lng, String speed, String time) {
		aac_gps._gpslocation r = new aac_gps._gpslocation();
		r.Initialize();
		r.Latitude = lat;
		r.Longitude = lng;
		r.Speed = speed;
		r.Time = time;
		return r;
	}

	static boolean logged(String text) {
		return ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.contains(text));
	}

	/** A GPS fix from the device's location provider. */
	static void fix(Host host, double lat, double lng, float speed) {
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lng);
		l.setAccuracy(10);
		l.setSpeed(speed);
		l.setTime(System.currentTimeMillis());
		l.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
		// Lets the app handle the simulated fix before the test goes on.
		host.pump();
	}

	/** A job the way aac_control's own _sendurl makes one, raising JobDone in aac_control. */
	static void job(String name, String url) throws Exception {
		httpjob j = new httpjob();
		// Targeting aac_control makes the reply reach its JobDone, just like a poll of its own.
		j._initialize(aac_control.processBA, name, aac_control.getObject());
		j._download(url);
	}

	@Test
	public void pollReadsServerClockAndActsOnNewServiceCancelAndStationLine() throws Exception {
		Host host = onDuty();
		server.enqueue("1001", NEW);
		host.run(11000);
		host.until(() -> !code_module._filenamegps_servic.isEmpty(), 10000);
		// The reply's server clock is kept as HH:mm:ss and as the date with slashes.
		assertTrue(code_module._timeserver.matches("\\d\\d:\\d\\d:\\d\\d"));
		assertTrue(code_module._dateserver.matches("\\d{4}/\\d\\d/\\d\\d"));
		assertEquals("0", code_module._mandehajance);
		assertTrue(code_module._serverselected && code_module._chk_serverv);
		assertEquals(1, code_module._currnt_server);
		assertEquals(0, code_module._server1_disconnect);
		assertEquals("wait", code_module._flagdriver);
		// the service header, the start marker and the notification that opens p1
		assertEquals(ROUTE, code_module._filenamegps_servic);
		aac_gps._serviceheader h = (aac_gps._serviceheader) records("AAC_Service.afr").get(0);
		assertEquals("123", h.Shomareh);
		assertEquals("14030501", h.tarikh);
		assertTrue(h.address.startsWith("آدرس: خیابان آزادی پلاک 4"));
		List<Object> route = records(ROUTE);
		assertEquals(1, route.size());
		assertEquals("s", ((aac_gps._gpslocation) route.get(0)).Speed);
		// The start marker has speed "s" and the server's date and time, with the slashes turned
		// into dashes.
		assertEquals(code_module._dateserver.replace("/", "-") + " " + code_module._timeserver, ((aac_gps._gpslocation) route.get(0)).Time);
		Notification n = shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
		assertNotNull(n);
		assertEquals(p1.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());

		// a cancel answering a poll sent before the driver ended the service is ignored
		server.enqueue("1001", CANCEL);
		code_module._flagdriver = "endservic";
		job("Server1", code_module._server1 + "DriverID0=1001&flag1=wait");
		host.until(() -> logged("cancelservice ignored"), 10000);
		assertEquals(ROUTE, code_module._filenamegps_servic);
		// otherwise it stops the route file
		code_module._flagdriver = "wait";
		server.enqueue("1001", CANCEL);
		host.run(10000);
		host.until(() -> code_module._filenamegps_servic.isEmpty(), 10000);
		assertEquals("cancelservice", code_module._newservicdata);

		server.enqueue("1001", STATION);
		host.run(10000);
		host.until(() -> !code_module._nesbatnobat.isEmpty(), 10000);
		assertEquals("3", code_module._nesbatnobat);
		assertEquals("12", code_module._codeistgah);
		assertEquals("5", code_module._hazerinistgah);

		// destroyed, the service's timers tick no more
		RuntimeEnvironment.getApplication().stopService(new android.content.Intent(RuntimeEnvironment.getApplication(), aac_control.class));
		host.pump();
		int logs = ShadowLog.getLogsForTag("B4A").size();
		host.run(25000);
		assertFalse(ShadowLog.getLogsForTag("B4A").stream().skip(logs).anyMatch(l -> l.msg.equals("Timer") || l.msg.contains("aac_control.timer")));
	}

	@Test
	public void unansweredOrFailedPollCountsAgainstThatServerAndNextPollTriesNextServer() throws Exception {
		Host host = onDuty();
		host.run(11000);
		host.until(() -> code_module._serverselected, 10000);
		assertEquals(1, code_module._currnt_server);
		// a reply without TimeServer (the requests address answers <Result>nothing</Result>)
		job("Server1", code_module._server1.replace("/insert_gps.aspx?", "/AAC_WebService.asmx/BarrasiDarkhstJadidRanandeh"));
		host.until(() -> !code_module._serverselected, 10000);
		// Server 1 already had one disconnect from the first connection test, and the reply
		// without TimeServer adds a second.
		assertEquals(2, code_module._server1_disconnect);
		assertFalse(code_module._chk_serverv);
		host.run(10000);
		host.until(() -> code_module._serverselected, 10000);
		// The next poll moves on to server 2 and starts its count at 0.
		assertEquals(2, code_module._currnt_server);
		assertEquals(code_module._server2, code_module._url_str);
		assertEquals(0, code_module._server2_disconnect);
		// the server stops: the poll of server 2 fails
		server.stop();
		host.run(10000);
		host.until(() -> !code_module._serverselected, 10000);
		assertEquals(2, code_module._server2_disconnect);
		assertFalse(code_module._chk_serverv);
		server = DispatchServer.start(83, 73);
		host.run(10000);
		host.until(() -> code_module._serverselected, 10000);
		// After server 2 fails, the poll moves on to server 3, and the counts of the earlier
		// servers stay as they were.
		assertEquals(3, code_module._currnt_server);
		assertEquals(0, code_module._server3_disconnect);
		assertEquals(2, code_module._server2_disconnect);
		assertEquals(2, code_module._server1_disconnect);
	}

	@Test
	public void serviceTickAppendsRoutePointAndAddsStopTimeOnlyWhileStanding() throws Exception {
		Host host = onDuty();
		server.enqueue("1001", NEW);
		host.run(11000);
		host.until(() -> !code_module._filenamegps_servic.isEmpty(), 10000);
		LocalDateTime start = LocalDateTime.parse(point(ROUTE, 0).Time, STAMP);
		// the driver starts the service, standing; the next reply would give a server time 30 s on
		code_module._flag1 = "cidin";
		code_module._flagdriver = "cidin";
		fix(host, 35.70, 51.40, 0);
		LocalDateTime now = start.plusSeconds(30);
		code_module._dateserver = now.format(DateTimeFormatter.ofPattern("yyyy/MM/dd"));
		code_module._timeserver = now.format(DateTimeFormatter.ofPattern("HH:mm:ss"));
		host.run(5000);
		assertEquals(2, records(ROUTE).size());
		aac_gps._gpslocation p = point(ROUTE, 1);
		assertEquals(now.format(STAMP), p.Time);
		assertEquals(35.70, p.Latitude, 1e-9);
		assertEquals("", p.Speed);
		// 30 s passed between the start marker and the tick's server time while the car was
		// standing, and all of it counts as stop time.
		assertEquals(30, code_module._durationtavaghof, 0);
		// Hours, minutes and seconds are written without zero padding.
		assertEquals("0:0:30", code_module._servicezamantavaghof);
		// moving: a point is written, no stop time
		fix(host, 35.71, 51.40, 11);
		host.run(5000);
		assertEquals(3, records(ROUTE).size());
		assertEquals(35.71, point(ROUTE, 2).Latitude, 1e-9);
		// A moving tick adds no stop time, so the total stays at 30.
		assertEquals(30, code_module._durationtavaghof, 0);
	}

	@Test
	public void waitingOutsideStationRadiusSendsAutomaticStationChange() throws Exception {
		Host host = onDuty();
		host.run(16000);
		code_module._istgah_code[0] = "12";
		code_module._istgah_lat[0] = "35.70";
		code_module._istgah_lng[0] = "51.40";
		code_module._istgah_distance[0] = "300";
		code_module._codeistgah = "12";
		fix(host, 35.72, 51.40, 0);
		// 2.2 km away: 4 a tick; past 20 on the 6th tick the request goes out and the count restarts
		host.run(25000);
		// 20 is the last count before the request; the next tick sends it and restarts the count.
		assertEquals(20, code_module._timekharejazistgah);
		assertTrue(code_module._faseletaistgah > 2000);
		// The request must carry the fix's own coordinates, 51.4 and 35.72, and the automatic
		// station-change flag.
		String change = "GET /insert_gps\\.aspx\\?DriverID0=1001&longitude0=51\\.4&latitude0=35\\.72&\\S*&flag1=taghiristgah_auto&flag2=100\\s";
		assertFalse(served(change));
		host.run(5000);
		assertEquals(0, code_module._timekharejazistgah);
		host.until(() -> served(change), 10000);
	}

	@Test
	public void knownServiceRestoresDistanceStopAndStartTimeFromRouteFile() throws Exception {
		Host host = onDuty();
		// the start marker, then Timer1's points from the driver's start: standing, 0.01 deg on at 40 km/h, stopped, 60 s later
		write(ROUTE, rec(0, 0, "s", "2024-05-01 10:00:00"), rec(35.70, 51.40, "0", "2024-05-01 10:00:30"),
				rec(35.71, 51.40, "40", "2024-05-01 10:01:30"), rec(35.71, 51.40, "0", "2024-05-01 10:02:00"),
				rec(35.71, 51.40, "0", "2024-05-01 10:03:00"));
		server.enqueue("1001", NEW);
		host.run(11000);
		host.until(() -> "cidin".equals(code_module._flag1), 10000);
		// 0.01 degree of latitude is about 1.1132 km; the standing points add no distance.
		assertEquals(1.1132, code_module._servicemasafat, 1e-4);
		assertEquals(60, code_module._durationtavaghof, 0);
		// The start time is taken from the first point after the marker, 10:00:30, not from the
		// marker's own time.
		assertEquals("10:00:30", code_module._zamanshoroservic);
		assertEquals("cidin", code_module._flagdriver);
		assertEquals(code_module._dateserver.replace("/", "-"), code_module._servicestartdate);
		// a known service writes no second header or start marker
		assertEquals(5, records(ROUTE).size());
		assertFalse(new java.io.File(code_module._app_path, "AAC_Service.afr").exists());
	}

	@Test
	public void requestsCheckStopsAtTheHiddenCipherProviderBeforePosting() throws Exception {
		// p1 is shown, so its check runs every 5 s
		Host host = new Host().launch();
		host.run(1000);
		code_module._namecarbar = "1001";
		code_module._user_ready = true;
		host.run(5000);
		// The check logs the error from its tick and leaves it as processBA's last exception.
		assertTrue(logged("timerbarrasidarkhast_tick: java.lang.IllegalArgumentException: Missing provider"));
		assertEquals("Missing provider", aac_control.processBA.getLastException().getMessage());
		host.run(10000);
		Thread.sleep(500);
		// Nothing was posted, even after more ticks and time for any request to reach the server.
		assertFalse(served("POST"));
		assertEquals("", code_module._key_encrypted_aes);
		assertEquals("", code_module._namayeshdarkhastha_string);
	}

	@Test
	public void profileReplyIsSavedAndAgencyCodeRead() throws Exception {
		Host host = onDuty();
		// the app's own request stops at the hidden cipher provider
		try {
			code_module._getprofiletarefe(aac_control.processBA);
			throw new AssertionError("no stop");
		} catch (IllegalArgumentException e) {
			assertEquals("Missing provider", e.getMessage());
		}
		// The test sends the profile request itself, so the reply reaches aac_control's JobDone.
		job("GetProfileTarefe", code_module._server1 + "DriverID0=1001&flag1=GetProfileTarefe&flag2=");
		host.until(() -> "1".equals(code_module._codeajanc), 10000);
		RandomAccessFile f = new RandomAccessFile();
		f.Initialize(code_module._app_path, "GetProfileTarefe.afr", true);
		// The saved profile reply is read back with its own password, which is not PW.
		String saved = (String) f.ReadEncryptedObject("ENCRYPTION_PASSWORD", 0);
		f.Close();
		assertTrue(saved.startsWith("<code_ranandeh>1001</code_ranandeh><CodeAjanc>1</CodeAjanc> MandehAjanc 0 TimeServer "));
	}
}
