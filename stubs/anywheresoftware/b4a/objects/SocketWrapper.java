// Stand-in for the B4A runtime's network sockets: the server socket is used for the device's own addresses.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.net.wifi.WifiManager;

import anywheresoftware.b4a.BA;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class SocketWrapper {
	public static class ServerSocketWrapper {
		private java.net.ServerSocket socket;

		public void Initialize(BA ba, int port, String eventName) throws java.io.IOException {
			socket = new java.net.ServerSocket(port);
		}

		/** The first non-loopback IPv4 address, or 127.0.0.1 when there is none. */
		public String GetMyIP() throws java.net.SocketException {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces()))
				for (InetAddress a : Collections.list(ni.getInetAddresses()))
					if (a instanceof Inet4Address && !a.isLoopbackAddress())
						return a.getHostAddress();
			return "127.0.0.1";
		}

		/** The Wi-Fi address, or 127.0.0.1 when Wi-Fi has none. */
		public String GetMyWifiIP() {
			WifiManager wm = (WifiManager) BA.applicationContext.getSystemService(Context.WIFI_SERVICE);
			int ip = wm == null || wm.getConnectionInfo() == null ? 0 : wm.getConnectionInfo().getIpAddress();
			return ip == 0 ? "127.0.0.1" : (ip & 255) + "." + (ip >> 8 & 255) + "." + (ip >> 16 & 255) + "." + (ip >>> 24);
		}

		public void Close() throws java.io.IOException {
			if (socket != null)
				socket.close();
			socket = null;
		}
	}
}
