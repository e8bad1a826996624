// Stand-in for the B4A runtime's Animation: an alpha fade that raises <event name>_AnimationEnd when its time is up.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.animation.AlphaAnimation;

import anywheresoftware.b4a.BA;

public class AnimationWrapper implements Runnable {
	private BA ba;
	private String event;
	private float from, to;
	private long duration;
	private View target;

	public void InitializeAlpha(BA ba, String eventName, float from, float to) {
		this.ba = ba;
		this.event = eventName.toLowerCase(BA.cul) + "_animationend";
		this.from = from;
		this.to = to;
	}

	public void setDuration(long ms) {
		duration = ms;
	}

	public void Start(View view) {
		Stop(target);
		target = view;
		AlphaAnimation a = new AlphaAnimation(from, to);
		a.setDuration(duration);
		a.setFillAfter(true);
		view.startAnimation(a);
		// The end event is posted after the duration, instead of coming from the animation's end
		// listener as it does in B4A.
		BA.handler.postDelayed(this, duration);
	}

	public void Stop(View view) {
		if (view != null && view == target) {
			BA.handler.removeCallbacks(this);
			view.clearAnimation();
			target = null;
		}
	}

	public void run() {
		target = null;
		ba.raiseEvent(this, event);
	}
}
