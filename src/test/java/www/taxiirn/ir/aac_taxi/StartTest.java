/*
 * Launches the app through Host and runs it, then checks that main's globals are set, that both
 * services exist, and that p1 is on top with its list view attached to a parent.
 */
package www.taxiirn.ir.aac_taxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void launcherRunsGlobalsStartsBothServicesAndOpensP1() {
		Host host = new Host().launch();
		host.run(1000);
		assertNotNull(code_module._mp);
		assertNotNull(auto_update._loc);
		// `_app_path` must match the application's files directory exactly, as a string.
		assertEquals(RuntimeEnvironment.getApplication().getFilesDir().toString(), code_module._app_path);
		assertNotNull(host.service(aac_gps.class));
		assertNotNull(host.service(aac_control.class));
		assertTrue(host.top() instanceof p1);
		// A non-null parent shows that p1's layout actually added the list view, not just created
		// it.
		assertNotNull(p1.mostCurrent._listviewservic.getObject().getParent());
	}
}
