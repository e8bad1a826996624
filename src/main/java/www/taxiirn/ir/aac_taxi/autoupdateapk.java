package www.taxiirn.ir.aac_taxi;

/** Another module of the app; the files here name only its type. */
public class autoupdateapk {
}
