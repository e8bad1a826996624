// Stand-in for the fused location provider (Google Play services is not served), over android.location.LocationManager's
// GPS provider: flp_ConnectionSuccess / flp_ConnectionFailed on Connect, flp_LocationChanged with each fix.
package uk.co.martinpearman.b4a.fusedlocationprovider;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.gps.LocationWrapper;

public class FusedLocationProviderWrapper implements LocationListener {
	/** The cause given with ConnectionFailed when the device has no GPS provider. */
	public static final int SERVICE_MISSING = 1;
	private BA ba;
	private String event;
	private boolean connected;

	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		this.event = eventName.toLowerCase(BA.cul);
	}

	private LocationManager manager() {
		return (LocationManager) BA.applicationContext.getSystemService(Context.LOCATION_SERVICE);
	}

	public void Connect() {
		connected = manager().getAllProviders().contains(LocationManager.GPS_PROVIDER);
		if (connected)
			ba.raiseEventFromDifferentThread(this, null, 0, event + "_connectionsuccess", false, null);
		else
			ba.raiseEventFromDifferentThread(this, null, 0, event + "_connectionfailed", false, new Object[] { SERVICE_MISSING });
	}

	public boolean IsConnected() {
		return connected;
	}

	public void RequestLocationUpdates(LocationRequest request) {
		manager().requestLocationUpdates(LocationManager.GPS_PROVIDER, request.fastestInterval, 0, this, Looper.getMainLooper());
	}

	public void RemoveLocationUpdates() {
		manager().removeUpdates(this);
	}

	@Override
	public void onLocationChanged(Location location) {
		LocationWrapper lw = new LocationWrapper();
		lw.setObject(location);
		ba.raiseEvent(this, event + "_locationchanged", lw);
	}
}
