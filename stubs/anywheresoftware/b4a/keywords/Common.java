// Stand-in for the B4A runtime's Common keywords: maths, colours, sizes, toasts, logs, Sleep, WaitFor, CallSubDelayed,
// and the starting, stopping and scheduling of the app's services and activities.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper;

import java.io.InputStream;

public class Common {
	public static final boolean True = true, False = false;
	public static final Object Null = null;
	public static final String CRLF = "\n";
	/**
	 * Starts at 1 in this stub rather than the device's display scale, as B4A's Density does;
	 * DipToCurrent reads the display metrics instead of this field.
	 */
	public static float Density = 1;
	public static final ColorsType Colors = new ColorsType();
	public static final GravityType Gravity = new GravityType();
	public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();
	public static final DateTime DateTime = new DateTime();
	public static final Regex Regex = new Regex();
	private static ProgressDialog progressDialog;

	public static class ColorsType {
		public final int Transparent = 0;

		public int RGB(int r, int g, int b) {
			return 0xFF000000 | (r << 16) | (g << 8) | b;
		}
	}

	public static class GravityType {
		public final int CENTER = 17, CENTER_HORIZONTAL = 1, CENTER_VERTICAL = 16, FILL = 119, LEFT = 3, RIGHT = 5, TOP = 48;
	}

	public static class KeyCodes {
		public static final int KEYCODE_BACK = 4;
	}

	public static class LayoutValues {
		public int Width, Height;
		public float Scale;
	}

	public static class ExceptionWrapper {
		final Exception e;

		ExceptionWrapper(Exception e) {
			this.e = e;
		}

		public String getMessage() {
			return e == null ? "" : e.getMessage();
		}

		@Override
		public String toString() {
			return String.valueOf(e);
		}
	}

	public static double ACos(double v) {
		return Math.acos(v);
	}

	public static double SinD(double deg) {
		return Math.sin(Math.toRadians(deg));
	}

	public static double CosD(double deg) {
		return Math.cos(Math.toRadians(deg));
	}

	public static double Round2(double v, int digits) {
		double f = Math.pow(10, digits);
		return Math.round(v * f) / f;
	}

	public static long Round(double v) {
		return Math.round(v);
	}

	public static boolean IsNumber(String s) {
		try {
			Double.parseDouble(s.trim());
			return s.trim().length() > 0;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public static String BytesToString(byte[] data, int start, int length, String charset) throws Exception {
		return new String(data, start, length, charset);
	}

	static DisplayMetrics metrics() {
		return BA.applicationContext.getResources().getDisplayMetrics();
	}

	public static int DipToCurrent(int dip) {
		return (int) (dip * metrics().density);
	}

	/** Percentages of the activity's layout once it is laid out, else of the screen. */
	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (percent / 100 * (ba != null && ba.layout != null && ba.layout.getWidth() > 0 ? ba.layout.getWidth() : metrics().widthPixels));
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (percent / 100 * (ba != null && ba.layout != null && ba.layout.getHeight() > 0 ? ba.layout.getHeight() : metrics().heightPixels));
	}

	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		LayoutValues lv = new LayoutValues();
		lv.Width = metrics().widthPixels;
		lv.Height = metrics().heightPixels;
		lv.Scale = metrics().density;
		return lv;
	}

	public static ExceptionWrapper LastException(BA ba) {
		return new ExceptionWrapper(ba.getLastException());
	}

	public static BitmapWrapper LoadBitmap(String dir, String file) throws java.io.IOException {
		return LoadBitmapSample(dir, file, 0, 0);
	}

	/**
	 * maxWidth and maxHeight are ignored in this stub, so the full-size bitmap is decoded; B4A's
	 * LoadBitmapSample subsamples the image to roughly fit those bounds.
	 */
	public static BitmapWrapper LoadBitmapSample(String dir, String file, int maxWidth, int maxHeight) throws java.io.IOException {
		InputStream in = anywheresoftware.b4a.objects.streams.File.OpenInput(dir, file);
		try {
			Bitmap b = BitmapFactory.decodeStream(in);
			if (b == null)
				throw new java.io.IOException("Error loading bitmap: " + file);
			BitmapWrapper bw = new BitmapWrapper();
			bw.setObject(b);
			return bw;
		} finally {
			in.close();
		}
	}

	/**
	 * The id and colour are ignored in this stub; B4A's LogColor shows the message in the given
	 * colour in the IDE log.
	 */
	public static void LogImpl(String id, String message, int color) {
		BA.LogInfo(message);
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		// Also writes the message to the log, which B4A's ToastMessageShow does not do.
		BA.LogInfo("Toast: " + message);
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static void ProgressDialogShow(BA ba, CharSequence text) {
		ProgressDialogHide();
		if (ba.activity != null && !ba.activity.isFinishing())
			progressDialog = ProgressDialog.show(ba.activity, "", text);
	}

	public static void ProgressDialogHide() {
		if (progressDialog != null)
			progressDialog.dismiss();
		progressDialog = null;
	}

	public static Object Sender(BA ba) {
		return BA.senderHolder.get();
	}

	public static void Sleep(BA ba, BA.ResumableSub rsub, int ms) {
		rsub.resumeLater(ba, null, ms);
	}

	public static void WaitFor(String event, BA ba, BA.ResumableSub rsub, Object senderFilter) {
		BA.waitFor(event, ba, rsub, senderFilter);
	}

	public static void CallSubDelayed(BA ba, Object component, String sub) {
		BA.callSubDelayed(ba, component, sub, null, null);
	}

	public static void CallSubDelayed2(BA ba, Object component, String sub, Object argument) {
		BA.callSubDelayed(ba, component, sub, new Object[] { argument }, argument);
	}

	/** A module's class from its class, its name, or "" for the module that owns ba. */
	public static Class<?> componentClass(BA ba, Object component) {
		if (component instanceof Class)
			return (Class<?>) component;
		String name = String.valueOf(component);
		try {
			if (name.length() == 0)
				return Class.forName(ba.className);
			return Class.forName(BA.applicationContext.getPackageName() + "." + name.toLowerCase(BA.cul));
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	static Intent intent(BA ba, Object component) {
		return new Intent(BA.applicationContext, componentClass(ba, component));
	}

	public static boolean IsPaused(BA ba, Object component) {
		BA target = BA.processBAOf(componentClass(ba, component));
		return target == null || target.isActivityPaused();
	}

	public static void StartActivity(BA ba, Object activity) {
		Intent i = intent(ba, activity);
		Context ctx = ba.activity != null ? ba.activity : BA.applicationContext;
		if (!(ctx instanceof Activity))
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(i);
	}

	public static void StartService(BA ba, Object service) {
		BA.applicationContext.startService(intent(ba, service));
	}

	public static void StopService(BA ba, Object service) {
		BA.applicationContext.stopService(intent(ba, service));
	}

	static PendingIntent schedule(BA ba, Object service) {
		return PendingIntent.getService(BA.applicationContext, 1, intent(ba, service), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	public static void StartServiceAt(BA ba, Object service, long time, boolean duringSleep) {
		AlarmManager am = (AlarmManager) BA.applicationContext.getSystemService(Context.ALARM_SERVICE);
		am.set(duringSleep ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC, time, schedule(ba, service));
	}

	public static void CancelScheduledService(BA ba, Object service) {
		AlarmManager am = (AlarmManager) BA.applicationContext.getSystemService(Context.ALARM_SERVICE);
		am.cancel(schedule(ba, service));
	}
}
