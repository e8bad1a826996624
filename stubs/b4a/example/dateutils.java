// Stand-in for the DateUtils code module: the span between two instants in days, hours, minutes and seconds.
package b4a.example;

import anywheresoftware.b4a.BA;

public class dateutils {
	public static class _period {
		public boolean IsInitialized = true;
		public int Years, Months, Days, Hours, Minutes, Seconds;
	}

	/** A backward span gives negative parts. */
	public static _period _periodbetweenindays(BA ba, long start, long end) {
		_period p = new _period();
		long s = (end - start) / 1000;
		p.Days = (int) (s / 86400);
		p.Hours = (int) (s % 86400 / 3600);
		p.Minutes = (int) (s % 3600 / 60);
		p.Seconds = (int) (s % 60);
		return p;
	}
}
