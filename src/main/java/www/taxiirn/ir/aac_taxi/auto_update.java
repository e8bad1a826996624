package www.taxiirn.ir.aac_taxi;

/**
 * Holds the app's localizer in _loc, and is the target of the taxi services list job, whose reply
 * it does not handle.
 */
public class auto_update {
	public static Class<?> getObject() {
		return auto_update.class;
	}
public static www.taxiirn.ir.aac_taxi.localizator _loc = null;
public static String  _process_globals() throws Exception{
_loc = new www.taxiirn.ir.aac_taxi.localizator();
return "";
}
}
