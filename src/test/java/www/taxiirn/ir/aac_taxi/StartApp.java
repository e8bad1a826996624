/*
 * Runs the app under Robolectric for a set number of real seconds against a local dispatch server,
 * driven by `start.*` system properties. Operator messages from a file are queued on the server
 * before Host launches the app. The looper is then pumped in 100 ms steps while GPS fixes from a
 * second file are injected at even intervals, and the globals they change are logged. Screenshots
 * are saved to target/screens: one at launch, one of the top activity, the messages panel if p1 is
 * on top, and an optional named activity. The server is stopped in the finally block, so a failing
 * run still releases it.
 */
package www.taxiirn.ir.aac_taxi;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * The start command (see README): Robolectric launches main and Host does the host's part while the
 * main looper runs in real time. Not a test: the test command does not run it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	/**
	 * Reads the system property `start.<name>`, trimmed; an unset property gives "", so every
	 * caller treats empty as not given.
	 */
	static String option(String name) {
		return System.getProperty("start." + name, "").trim();
	}

	static void log(String s) {
		System.out.println("start: " + s);
	}

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		// Uses driver "1001" when `start.driver` is empty; this driver id addresses queued
		// messages and is written into the status globals.
		String driver = option("driver").isEmpty() ? "1001" : option("driver");
		dispatchserver.DispatchServer server = dispatchserver.DispatchServer.start(83, 73);
		try {
			// Each non-blank line of the operator file becomes one message for the driver, queued
			// before the app starts. A literal backslash-n in the file becomes a real newline, so
			// "a\nb" on one line is sent as two lines.
			if (!option("operator").isEmpty())
				for (String item : Files.readAllLines(new File(option("operator")).toPath(), StandardCharsets.UTF_8))
					if (!item.trim().isEmpty())
						server.enqueue(driver, item.replace("\\n", "\n"));
			// Each line of the fixes file holds latitude, longitude, accuracy and speed, separated
			// by commas or whitespace; readAllLines without a charset reads UTF-8.
			List<String> fixes = option("fixes").isEmpty() ? List.of() : Files.readAllLines(new File(option("fixes")).toPath());
			File screens = new File("target/screens");
			Host host = new Host().launch();
			// main's layout loads once the looper runs; p1 opens at the next pump.
			shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
			host.screenshot(new File(screens, "main.png"));
			host.run(500);
			if (!option("status").isEmpty()) {
				// The status screen that sets these is not part of this code.
				code_module._namecarbar = driver;
				code_module._flag1 = option("status");
				code_module._user_ready = true;
				log("driver " + driver + " status " + code_module._flag1);
			}
			// Runs for 20 seconds when `start.seconds` is empty; a non-numeric value throws
			// NumberFormatException.
			long seconds = Long.parseLong(option("seconds").isEmpty() ? "20" : option("seconds"));
			// Spreads the fixes evenly without one at the very end. For example, 20 s with 3 fixes
			// gives 20000 / 4 = 5000 ms, so fixes fall at about 5, 10 and 15 s. With no fixes the
			// step is never used.
			long step = fixes.isEmpty() ? seconds * 1000 : seconds * 1000 / (fixes.size() + 1);
			long start = System.nanoTime();
			int next = 0;
			// The deadline is measured in wall-clock time, not looper time.
			while (System.nanoTime() - start < seconds * 1000000000L) {
				long t0 = System.nanoTime();
				host.run(100);
				// Fix number next+1 becomes due once (next + 1) * step milliseconds have passed,
				// converted to nanoseconds. At most one fix is sent per 100 ms pass, so a late fix
				// is delivered on a later pass rather than dropped.
				if (next < fixes.size() && System.nanoTime() - start >= (next + 1) * step * 1000000L) {
					// A line with fewer than four fields throws ArrayIndexOutOfBoundsException at
					// the parse below.
					String[] f = fixes.get(next++).trim().split("[,\\s]+");
					Location l = new Location(LocationManager.GPS_PROVIDER);
					l.setLatitude(Double.parseDouble(f[0]));
					l.setLongitude(Double.parseDouble(f[1]));
					l.setAccuracy(Float.parseFloat(f[2]));
					l.setSpeed(Float.parseFloat(f[3]));
					// Both timestamps are set to the current time, so the fix is taken as fresh
					// rather than stale.
					l.setTime(System.currentTimeMillis());
					l.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
					shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
					// Pumps once so the location listener has run before the log line below reads
					// the globals it updates.
					host.pump();
					log("fix " + next + " " + f[0] + "," + f[1] + " -> servicemasafat=" + code_module._servicemasafat + " latitudegps="
							+ aac_gps._latitudegps + " longitudegps=" + aac_gps._longitudegps + " sorat=" + code_module._sorat);
				}
				// Sleeps out the remainder of the 100 ms step; Math.max keeps the sleep at zero
				// when the pass took longer than 100 ms.
				Thread.sleep(Math.max(0, 100 - (System.nanoTime() - t0) / 1000000));
			}
			// The file is named after the simple class name of whichever activity is on top at the
			// end.
			host.screenshot(new File(screens, host.top().getClass().getSimpleName() + ".png"));
			if (host.top() instanceof p1) {
				// The driver opens the messages panel from p1's menu.
				p1._mnupayam_click();
				host.run(3000);
				host.screenshot(new File(screens, "p1-payam.png"));
				p1._closepayam();
			}
			if (!option("open").isEmpty()) {
				// As the new-message notification's tap would.
				Common_start(option("open"));
				host.run(3000);
				host.screenshot(new File(screens, option("open") + ".png"));
			}
			log("status flag1=" + code_module._flag1 + " flagdriver=" + code_module._flagdriver + " servicemasafat=" + code_module._servicemasafat
					+ " timeserver=" + code_module._timeserver + " dateserver=" + code_module._dateserver + " server=" + code_module._currnt_server
					+ " nesbatnobat=" + code_module._nesbatnobat + " codeistgah=" + code_module._codeistgah + " route file=" + code_module._filenamegps_servic);
			log("screens in " + screens.getAbsolutePath());
		} finally {
			server.stop();
		}
	}

	/**
	 * Starts an activity by name from the application context. That context is not an activity,
	 * which is why FLAG_ACTIVITY_NEW_TASK is added before startActivity.
	 */
	static void Common_start(String activity) throws ClassNotFoundException {
		android.content.Intent i = new android.content.Intent(RuntimeEnvironment.getApplication(), Class.forName("www.taxiirn.ir.aac_taxi." + activity));
		i.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
		RuntimeEnvironment.getApplication().startActivity(i);
	}
}
