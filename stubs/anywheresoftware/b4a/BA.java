// Stand-in for the B4A runtime's BA: finds a module's subs by name, raises events on them (static subs of a module,
// or the subs of a class instance through callSub), and runs Sleep, WaitFor and CallSubDelayed later on the main thread.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
	public static Context applicationContext;
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static final Locale cul = Locale.US;
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
	/** Process BAs by module class name, pending CallSubDelayed calls by module class name, and WaitFor waiters. */
	static final HashMap<String, BA> processBAs = new HashMap<String, BA>();
	static final HashMap<String, ArrayList<Runnable>> pending = new HashMap<String, ArrayList<Runnable>>();
	static final ArrayList<Object[]> waiters = new ArrayList<Object[]>();

	public final Context context;
	public final BALayout layout;
	public final BA processBA;
	public final Object owner;
	public final String className;
	public HashMap<String, Method> htSubs;
	public Service service;
	public Activity activity;
	public final SharedProcessBA sharedProcessBA;
	private boolean paused = true;
	private Exception lastException;

	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
	}

	public BA(Context ctx, BALayout layout, BA processBA, String pkg, String className) {
		if (ctx != null)
			applicationContext = ctx.getApplicationContext() == null ? ctx : ctx.getApplicationContext();
		this.context = ctx;
		this.layout = layout;
		this.processBA = processBA;
		this.owner = null;
		this.className = className;
		this.activity = ctx instanceof Activity ? (Activity) ctx : null;
		this.sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
		if (processBA == null)
			processBAs.put(className, this);
		else
			htSubs = processBA.htSubs;
	}

	/** A class instance's BA: its events go to the owner's callSub, then to its subs. */
	public BA(BA parent, Object owner, HashMap<String, Method> htSubs, String className) {
		this.context = parent.context;
		this.layout = parent.layout;
		this.processBA = parent.processBA == null ? parent : parent.processBA;
		this.owner = owner;
		this.htSubs = htSubs;
		this.className = className;
		this.activity = parent.activity;
		this.sharedProcessBA = parent.sharedProcessBA;
	}

	public abstract static class ResumableSub {
		public int state;
		public int catchState;

		public abstract void resume(BA ba, Object[] result) throws Exception;

		/** Resumes on the main thread; an exception ends the sub and is logged. */
		public void resumeLater(final BA ba, final Object[] result, long delay) {
			handler.postDelayed(new Runnable() {
				public void run() {
					try {
						resume(ba, result);
					} catch (Exception e) {
						ba.uncaught(getClass().getSimpleName(), e);
					}
				}
			}, delay);
		}
	}

	public interface SubDelegator {
		Object SubNotFound = new Object();

		Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	public interface IterableList {
		int getSize();

		Object Get(int index);
	}

	public static void LogInfo(String msg) {
		Log.i("B4A", msg);
	}

	public static String NumberToString(double d) {
		if (d == Math.rint(d) && Math.abs(d) < 1e15)
			return Long.toString((long) d);
		return new java.math.BigDecimal(d).round(new java.math.MathContext(15)).stripTrailingZeros().toPlainString();
	}

	public static String NumberToString(float f) {
		return NumberToString(Double.parseDouble(Float.toString(f)));
	}

	public static String NumberToString(long l) {
		return Long.toString(l);
	}

	public static String NumberToString(int i) {
		return Integer.toString(i);
	}

	public static boolean ObjectToBoolean(Object o) {
		if (o instanceof Boolean)
			return (Boolean) o;
		return "true".equalsIgnoreCase(String.valueOf(o).trim());
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static String TypeToString(Object o, boolean unused) {
		StringBuilder sb = new StringBuilder("[");
		for (java.lang.reflect.Field f : o.getClass().getFields()) {
			if (sb.length() > 1)
				sb.append(", ");
			try {
				sb.append(f.getName()).append('=').append(f.get(o));
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		return sb.append(']').toString();
	}

	public static boolean fastSubCompare(String s1, String s2) {
		return s1.equalsIgnoreCase(s2);
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++)
			if (values[i].equals(test))
				return i;
		return -1;
	}

	public void setLastException(Exception e) {
		(processBA == null ? this : processBA).lastException = e;
	}

	public Exception getLastException() {
		return (processBA == null ? this : processBA).lastException;
	}

	public void loadHtSubs(Class<?> cls) {
		htSubs = new HashMap<String, Method>();
		for (Method m : cls.getDeclaredMethods())
			if (m.getName().startsWith("_"))
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
	}

	HashMap<String, Method> subs() {
		return htSubs != null ? htSubs : processBA != null ? processBA.htSubs : null;
	}

	public boolean subExists(String sub) {
		return subs() != null && subs().containsKey(sub.toLowerCase(cul));
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/** Calls the sub named event (lower-cased); a missing sub returns null. A WaitFor on this event and sender resumes instead. */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		// allowDuringPause and throwErrorIfMissingSub are ignored here. In B4A, an event for a
		// paused activity is dropped unless allowDuringPause is set, and a missing sub throws when
		// throwErrorIfMissingSub is set; here both cases still run or return null.
		event = event.toLowerCase(cul);
		for (int i = 0; i < waiters.size(); i++) {
			Object[] w = waiters.get(i);
			if (w[0].equals(event) && (w[1] == null || w[1] == sender)) {
				waiters.remove(i);
				((ResumableSub) w[2]).resumeLater((BA) w[3], params, 0);
				return null;
			}
		}
		try {
			senderHolder.set(sender);
			if (owner instanceof SubDelegator) {
				Object r = ((SubDelegator) owner).callSub(event, sender, params);
				if (r != SubDelegator.SubNotFound)
					return r;
			}
			Method m = subs() == null ? null : subs().get(event);
			if (m == null)
				return null;
			int n = m.getParameterTypes().length;
			Object[] args = new Object[n];
			if (params != null)
				System.arraycopy(params, 0, args, 0, Math.min(n, params.length));
			return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : owner, args);
		} catch (Exception e) {
			uncaught(event, e);
			return null;
		}
	}

	void uncaught(String where, Exception e) {
		Throwable t = e instanceof InvocationTargetException ? ((InvocationTargetException) e).getCause() : e;
		Log.e("B4A", "Error occurred in " + className + "." + where + ": " + t);
		setLastException(t instanceof Exception ? (Exception) t : new RuntimeException(t));
	}

	public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event, boolean throwErrorIfMissingSub, final Object[] params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent2(sender, true, event, false, params);
			}
		});
	}

	public void raiseEventFromUI(final Object sender, final String event) {
		raiseEventFromDifferentThread(sender, null, 0, event, false, null);
	}

	public boolean runHook(String hook, Object target, Object[] args) {
		return false;
	}

	/** A running module's paused flag; unpausing runs the CallSubDelayed calls waiting for it. */
	public void setActivityPaused(boolean value) {
		paused = value;
		if (!value) {
			ArrayList<Runnable> l = pending.remove(className);
			if (l != null)
				for (Runnable r : l)
					handler.post(r);
		}
	}

	public boolean isActivityPaused() {
		return paused;
	}

	public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
	}

	/** The process BA of a module class, null while the module has not been created. */
	public static BA processBAOf(Class<?> cls) {
		return processBAs.get(cls.getName());
	}

	/** Suspends rsub until the event is raised with this sender (null: any sender). */
	public static void waitFor(String event, BA ba, ResumableSub rsub, Object sender) {
		waiters.add(new Object[] { event.toLowerCase(cul), sender, rsub, ba });
	}

	/** Calls sub on a module or class instance after the current event. A service that is not running and an activity
	 * never created are started first; a paused activity gets the call when it resumes. */
	public static void callSubDelayed(final BA ba, final Object component, final String sub, final Object[] args, final Object sender) {
		handler.post(new Runnable() {
			public void run() {
				if (component instanceof B4AClass.ImplB4AClass) {
					((B4AClass.ImplB4AClass) component).ba.raiseEvent2(sender, true, sub, false, args);
					return;
				}
				Class<?> cls = anywheresoftware.b4a.keywords.Common.componentClass(ba, component);
				BA target = processBAOf(cls);
				if (!Service.class.isAssignableFrom(cls) && !Activity.class.isAssignableFrom(cls)) {
					if (target == null) {
						target = new BA(applicationContext, null, null, cls.getPackage().getName(), cls.getName());
						target.loadHtSubs(cls);
					}
					target.raiseEvent2(sender, true, sub, false, args);
				} else if (target != null && !target.paused) {
					target.raiseEvent2(sender, true, sub, false, args);
				} else {
					ArrayList<Runnable> l = pending.get(cls.getName());
					if (l == null)
						pending.put(cls.getName(), l = new ArrayList<Runnable>());
					l.add(this);
					if (Service.class.isAssignableFrom(cls))
						anywheresoftware.b4a.keywords.Common.StartService(ba, cls);
					else if (target == null && l.size() == 1)
						anywheresoftware.b4a.keywords.Common.StartActivity(ba, cls);
				}
			}
		});
	}
}
