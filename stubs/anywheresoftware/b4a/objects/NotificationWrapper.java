// Stand-in for the B4A runtime's Notification: a real notification whose tap opens the activity given.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

public class NotificationWrapper {
	private Notification.Builder builder;
	private int number;
	/**
	 * Both start false in this stub; B4A's Notification.Initialize turns sound, light and
	 * vibration on by default.
	 */
	private boolean sound, light;

	static String channel(Context ctx) {
		NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.createNotificationChannel(new NotificationChannel("default", "default", NotificationManager.IMPORTANCE_DEFAULT));
		return "default";
	}

	public void Initialize() {
		builder = new Notification.Builder(BA.applicationContext, channel(BA.applicationContext));
	}

	public boolean IsInitialized() {
		return builder != null;
	}

	public void setIcon(String drawable) {
		Context c = BA.applicationContext;
		builder.setSmallIcon(c.getResources().getIdentifier(drawable, "drawable", c.getPackageName()));
	}

	public void setSound(boolean value) {
		sound = value;
	}

	public void setLight(boolean value) {
		light = value;
	}

	public void setAutoCancel(boolean value) {
		builder.setAutoCancel(value);
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int value) {
		number = value;
		builder.setNumber(value);
	}

	public void SetInfoNew(BA ba, CharSequence title, CharSequence body, Object activity) {
		Intent i = new Intent(BA.applicationContext, anywheresoftware.b4a.keywords.Common.componentClass(ba, activity));
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		builder.setContentTitle(title).setContentText(body)
				.setContentIntent(PendingIntent.getActivity(BA.applicationContext, 0, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
	}

	public Notification getObject() {
		builder.setDefaults((sound ? Notification.DEFAULT_SOUND : 0) | (light ? Notification.DEFAULT_LIGHTS : 0));
		return builder.build();
	}

	public void Notify(int id) {
		((NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, getObject());
	}
}
