/*
 * Robolectric tests drive the aac_gps service through Host and check what each location fix leaves
 * in static state, toasts, alarms and location requests. start() builds a fresh Host, which resets
 * the app's static fields, then starts the service twice and runs 1.5 s of looper time so the
 * service can connect and ask for updates. fix() then moves the clock 6 s, pushes a location
 * through ShadowLocationManager and pumps so the service handles it before the asserts. Each test
 * must call start() before fix(), because fix() uses the host that start() creates.
 */
package www.taxiirn.ir.aac_taxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** GPS tracking (aac_gps): fixes come from ShadowLocationManager through the fused-provider stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GpsTest {
	static final String GPS = LocationManager.GPS_PROVIDER;
	final Application app = RuntimeEnvironment.getApplication();
	final ShadowLocationManager lm = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
	final long wall = System.currentTimeMillis(); // the wall clock does not follow the looper's: fix times do
	Host host;

	/** A fresh process whose aac_gps is started as the app starts it (twice, as the 2-minute alarm does). */
	void start() {
		host = new Host();
		app.startService(new Intent(app, aac_gps.class));
		app.startService(new Intent(app, aac_gps.class));
		host.run(1500);
	}

	/** A fix 6 s after the last one (the request's fastest interval is 5 s); speed < 0: none. */
	void fix(double lat, double lon, float accuracy, float speed, boolean mock) {
		// The 6 s run comes before building the location, so its time and elapsed-realtime stamps
		// land 6 s after the previous fix.
		host.run(6000);
		Location l = new Location(GPS);
		l.setLatitude(lat);
		l.setLongitude(lon);
		l.setAccuracy(accuracy);
		// With a negative speed setSpeed is skipped, so the location reports no speed at all.
		if (speed >= 0)
			l.setSpeed(speed);
		l.setMock(mock);
		// Adding elapsedRealtime to the saved wall time makes fix times move with the looper
		// clock, which is 6000 ms apart between fixes.
		l.setTime(wall + SystemClock.elapsedRealtime());
		l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		lm.simulateLocation(l);
		host.pump();
	}

	@Test
	public void startAsksForUpdatesOnceSchedulesItselfStartsControlAndDestroyRemovesUpdates() {
		start();
		// in the foreground, with a notification that opens p1
		android.app.Notification n = shadowOf(host.service(aac_gps.class)).getLastForegroundNotification();
		assertEquals(1, shadowOf(host.service(aac_gps.class)).getLastForegroundNotificationId());
		assertEquals(p1.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
		List<android.location.LocationRequest> requests = lm.getLocationRequests(GPS);
		assertEquals(1, requests.size());
		assertEquals(5000, requests.get(0).getIntervalMillis());
		assertNotNull(host.service(aac_control.class));
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		assertEquals(1, alarms.getScheduledAlarms().size());
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getScheduledAlarms().get(0);
		assertEquals(aac_gps.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		// The 10 s tolerance absorbs the looper time that passed between scheduling the alarm and
		// this check.
		assertEquals(System.currentTimeMillis() + 120000, alarm.getTriggerAtMs(), 10000);
		app.stopService(new Intent(app, aac_gps.class));
		// The stop request only takes effect once pump hands it to the service controller and
		// destroys the service.
		host.pump();
		assertNull(host.service(aac_gps.class));
		assertTrue(lm.getLocationRequests(GPS).isEmpty());
	}

	@Test
	public void accurateFixesAddDistanceOnlyWhenMovingAndNotForJumps() {
		start();
		// m is degrees of latitude per metre, so k * m moves the fix about k metres north.
		double lat = 35.7, lon = 51.4, m = 1 / 111195.0; // about a metre of latitude
		fix(lat, lon, 10, -1, false); // the first accurate fix only seeds
		fix(lat + 5 * m, lon, 10, -1, false); // 5 m in 6 s, no speed: standing, not added
		assertEquals(0, code_module._servicemasafat, 0);
		assertEquals("3", code_module._sorat);
		fix(lat + 1005 * m, lon, 10, 12, false); // 1 km at 12 m/s
		// From 5 m to 1005 m is 1000 m, which adds 1.0, so the distance is counted in kilometres.
		assertEquals(1.0, code_module._servicemasafat, 0.01);
		// 12 m/s times 3.6 gives 43.2 km/h, and the string carries the formatter's trailing
		// spaces.
		assertEquals("43.2  ", code_module._sorat);
		fix(lat + 21005 * m, lon, 10, 12, false); // a 20 km jump counts as nothing
		assertEquals(1.0, code_module._servicemasafat, 0.01);
		// The jump adds no distance, yet the jump's coordinates are still published and GPS stays
		// valid.
		assertEquals(lat + 21005 * m, aac_gps._latitudegps, 1e-9);
		assertEquals(lon, aac_gps._longitudegps, 1e-9);
		assertTrue(code_module._chk_gpsv);
	}

	@Test
	public void mockFixPublishesOneOneAndClearsGpsValid() {
		start();
		fix(35.7, 51.4, 10, 12, false);
		assertTrue(code_module._chk_gpsv);
		fix(35.709, 51.4, 10, 12, true);
		// A mock fix publishes 1, 1 in place of its real coordinates.
		assertEquals(1, aac_gps._latitudegps, 0);
		assertEquals(1, aac_gps._longitudegps, 0);
		assertFalse(code_module._chk_gpsv);
		assertEquals(0, code_module._servicemasafat, 0);
		assertTrue(ShadowToast.getTextOfLatestToast().contains("جعلی"));
	}

	@Test
	public void thirdInaccurateFixInARowWarnsAndZeroesCoordinates() {
		start();
		fix(35.7, 51.4, 10, 12, false);
		fix(35.7, 51.4, 150, 12, false);
		fix(35.7, 51.4, 150, 12, false);
		fix(35.7, 51.4, 10, 12, false); // an accurate fix restarts the count
		fix(35.7, 51.4, 150, 12, false);
		fix(35.7, 51.4, 150, 12, false);
		// After only two inaccurate fixes in a row, the last good coordinates are kept.
		assertEquals(35.7, aac_gps._latitudegps, 0);
		assertTrue(code_module._chk_gpsv);
		fix(35.7, 51.4, 150, 12, false);
		assertEquals("دقت موقعیت شما کمتر از حدمجاز است!", ShadowToast.getTextOfLatestToast());
		assertEquals(0, aac_gps._latitudegps, 0);
		assertEquals(0, aac_gps._longitudegps, 0);
		assertFalse(code_module._chk_gpsv);
	}

	@Test
	public void withoutGpsProviderConnectFailsAndNoUpdatesAreAsked() {
		// The provider is removed before start(), so the service meets a missing GPS provider when
		// it tries to connect.
		lm.removeProvider(GPS);
		start();
		// The extra 3 s gives the failed connection time to be logged before the checks.
		host.run(3000);
		assertTrue(lm.getLocationRequests(GPS).isEmpty());
		assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.equals("Failed to connect to location provider")));
	}
}
