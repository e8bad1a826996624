// Stand-in for the B4A runtime's message boxes: the app shows none, so there is nothing to dismiss.
package anywheresoftware.b4a;

public class Msgbox {
	public static boolean isDismissing;

	public static void dismiss(boolean onlyIfActivityFinishing) {
	}
}
