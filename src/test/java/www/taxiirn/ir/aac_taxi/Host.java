package www.taxiirn.ir.aac_taxi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Plays Android's part under Robolectric, and no more: starts and stops the services and activities
 * that the app asks for, fires due alarms, and runs the main looper.
 */
public class Host {
	final Map<Class<?>, ServiceController<?>> services = new HashMap<>();
	final ArrayList<ActivityController<?>> activities = new ArrayList<>();
	int startId;

	/** A new process: the app's static state is cleared, as Android starts an app afresh. */
	public Host() {
		try {
			for (Class<?> c : new Class<?>[] { main.class, p1.class, pm.class, aac_gps.class, aac_control.class })
				for (String f : new String[] { "processBA", "mostCurrent", "isFirst", "processGlobalsRun" })
					try {
						java.lang.reflect.Field field = c.getDeclaredField(f);
						field.setAccessible(true);
						field.set(null, field.getType() == boolean.class ? f.equals("isFirst") : null);
					} catch (NoSuchFieldException e) {
					}
			for (String f : new String[] { "processBAs", "pending" }) {
				java.lang.reflect.Field field = anywheresoftware.b4a.BA.class.getDeclaredField(f);
				field.setAccessible(true);
				((Map<?, ?>) field.get(null)).clear();
			}
			java.lang.reflect.Field w = anywheresoftware.b4a.BA.class.getDeclaredField("waiters");
			w.setAccessible(true);
			((ArrayList<?>) w.get(null)).clear();
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
		// A device with mobile data, whose media player plays the app's sound files.
		shadowOf((android.telephony.TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDataState(android.telephony.TelephonyManager.DATA_CONNECTED);
		org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(200, 0));
	}

	/** Starts the app from its launcher activity. */
	public Host launch() {
		activities.add(Robolectric.buildActivity(main.class).setup());
		return this;
	}

	public Activity top() {
		return activities.isEmpty() ? null : activities.get(activities.size() - 1).get();
	}

	/** Runs what is due on the main looper and does whatever the app asked of the host meanwhile. */
	public void pump() {
		ShadowApplication app = shadowOf((Application) RuntimeEnvironment.getApplication());
		for (int round = 0; round < 20; round++) {
			shadowOf(Looper.getMainLooper()).idle();
			boolean any = false;
			ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
			for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms())
				if (a.getTriggerAtMs() <= System.currentTimeMillis())
					alarms.fireAlarm(a);
			for (Intent i; (i = app.getNextStartedService()) != null; any = true) {
				Class<?> c = component(i);
				ServiceController<?> sc = services.get(c);
				if (sc == null)
					services.put(c, sc = Robolectric.buildService(c.asSubclass(Service.class), i).create());
				sc.withIntent(i).startCommand(0, ++startId);
			}
			for (Intent i; (i = app.getNextStoppedService()) != null; any = true) {
				ServiceController<?> sc = services.remove(component(i));
				if (sc != null)
					sc.destroy();
			}
			for (Intent i; (i = app.getNextStartedActivity()) != null; any = true)
				startActivity(i);
			if (top() != null && top().isFinishing()) {
				ActivityController<?> ac = activities.remove(activities.size() - 1);
				ac.pause().stop().destroy();
				if (!activities.isEmpty())
					activities.get(activities.size() - 1).restart().resume();
				any = true;
			}
			if (!any)
				return;
		}
	}

	void startActivity(Intent i) {
		Class<?> c = component(i);
		if (top() != null && top().getClass() == c)
			return;
		if (!activities.isEmpty())
			activities.get(activities.size() - 1).pause().stop();
		for (ActivityController<?> ac : activities)
			if (ac.get().getClass() == c) {
				activities.remove(ac);
				activities.add(ac);
				ac.newIntent(i).restart().resume();
				return;
			}
		activities.add(Robolectric.buildActivity(c.asSubclass(Activity.class), i).setup());
	}

	static Class<?> component(Intent i) {
		try {
			return Class.forName(i.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	/** Lets ms of the app's time pass, in small steps, with the host doing its part. */
	public void run(long ms) {
		for (long t = 0; t < ms; t += 100) {
			pump();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		pump();
	}

	/** Runs until the condition holds (the network works in real time), failing after timeoutMs. */
	public void until(BooleanSupplier condition, long timeoutMs) {
		long end = System.nanoTime() + timeoutMs * 1000000;
		while (!condition.getAsBoolean()) {
			if (System.nanoTime() > end)
				throw new AssertionError("timed out");
			pump();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		pump();
	}

	public <T extends Service> T service(Class<T> c) {
		ServiceController<?> sc = services.get(c);
		return sc == null ? null : c.cast(sc.get());
	}

	/** Saves a PNG of the screen on top. */
	public void screenshot(File file) throws java.io.IOException {
		View v = top().getWindow().getDecorView();
		Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
