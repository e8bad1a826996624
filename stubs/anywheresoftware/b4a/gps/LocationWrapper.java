// Stand-in for the B4A GPS library's Location, over android.location.Location.
package anywheresoftware.b4a.gps;

import android.location.Location;

public class LocationWrapper extends anywheresoftware.b4a.AbsObjectWrapper<Location> {
	public void Initialize() {
		setObject(new Location(""));
	}

	public void Initialize2(String latitude, String longitude) {
		Initialize();
		// Takes decimal degrees only in this stub; B4A's Initialize2 also accepts degrees:minutes
		// and degrees:minutes:seconds strings.
		getObject().setLatitude(Double.parseDouble(latitude));
		getObject().setLongitude(Double.parseDouble(longitude));
	}

	public double getLatitude() {
		return getObject().getLatitude();
	}

	public double getLongitude() {
		return getObject().getLongitude();
	}

	public float getAccuracy() {
		return getObject().getAccuracy();
	}

	public float getSpeed() {
		return getObject().getSpeed();
	}

	public void setSpeed(float speed) {
		getObject().setSpeed(speed);
	}

	public boolean getSpeedValid() {
		return getObject().hasSpeed();
	}

	public long getTime() {
		return getObject().getTime();
	}

	public void setTime(long time) {
		getObject().setTime(time);
	}
}
