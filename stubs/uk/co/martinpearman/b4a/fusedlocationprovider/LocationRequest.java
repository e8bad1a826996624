// Stand-in for the fused location provider's LocationRequest (Google Play services is not served): keeps the intervals and priority.
package uk.co.martinpearman.b4a.fusedlocationprovider;

public class LocationRequest {
	long interval, fastestInterval;
	int priority;

	public void Initialize() {
	}

	public void SetInterval(long ms) {
		interval = ms;
	}

	public long GetInterval() {
		return interval;
	}

	public void SetFastestInterval(long ms) {
		fastestInterval = ms;
	}

	public void SetPriority(int value) {
		priority = value;
	}

	public LocationRequest getObject() {
		return this;
	}
}
