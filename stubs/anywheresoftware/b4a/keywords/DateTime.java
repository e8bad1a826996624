// Stand-in for the B4A runtime's DateTime keywords: ticks in milliseconds, and the process-wide date and time formats.
package anywheresoftware.b4a.keywords;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class DateTime {
	private static TimeZone zone = TimeZone.getDefault();
	/**
	 * This stub starts with the time format HH:mm:ss, unlike B4A, whose default time format is
	 * hh:mm a.
	 */
	private static SimpleDateFormat dateFormat = format("MM/dd/yyyy"), timeFormat = format("HH:mm:ss");

	private static SimpleDateFormat format(String pattern) {
		SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
		f.setTimeZone(zone);
		return f;
	}

	public static long getNow() {
		return System.currentTimeMillis();
	}

	public static void setDateFormat(String pattern) {
		dateFormat = format(pattern);
	}

	public static void setTimeFormat(String pattern) {
		timeFormat = format(pattern);
	}

	public static String Date(long ticks) {
		return dateFormat.format(new java.util.Date(ticks));
	}

	public static String Time(long ticks) {
		return timeFormat.format(new java.util.Date(ticks));
	}

	/** The date's day at the time's time of day. */
	public static long DateTimeParse(String date, String time) throws ParseException {
		Calendar d = Calendar.getInstance(zone), t = Calendar.getInstance(zone);
		d.setTime(dateFormat.parse(date));
		t.setTime(timeFormat.parse(time));
		for (int f : new int[] { Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND })
			d.set(f, t.get(f));
		return d.getTimeInMillis();
	}

	/** Today at the given time of day. */
	public static long TimeParse(String time) throws ParseException {
		SimpleDateFormat day = format("yyyyMMdd");
		String today = day.format(new java.util.Date());
		SimpleDateFormat saved = dateFormat;
		dateFormat = day;
		try {
			return DateTimeParse(today, time);
		} finally {
			dateFormat = saved;
		}
	}

	/** The zone's offset from GMT now, in hours. */
	public static double getTimeZoneOffset() {
		return zone.getOffset(getNow()) / 3600000.0;
	}

	public static void SetTimeZone(double offsetHours) {
		zone = new SimpleTimeZone((int) Math.round(offsetHours * 3600000), "GMT");
		dateFormat.setTimeZone(zone);
		timeFormat.setTimeZone(zone);
	}

	private static int field(long ticks, int f) {
		Calendar c = Calendar.getInstance(zone);
		c.setTimeInMillis(ticks);
		return c.get(f);
	}

	public static int GetYear(long ticks) {
		return field(ticks, Calendar.YEAR);
	}

	public static int GetMonth(long ticks) {
		return field(ticks, Calendar.MONTH) + 1;
	}

	public static int GetDayOfMonth(long ticks) {
		return field(ticks, Calendar.DAY_OF_MONTH);
	}
}
