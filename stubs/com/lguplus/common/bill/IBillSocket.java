// Stand-in for the billing socket service, outside code: its interface as Farm3 calls it, and a
// binder of the service that opens no connection and answers every purchase as unpaid (result 2)
// unless a test's own call sets result to 1.
package com.lguplus.common.bill;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IBillSocket extends IInterface {

	boolean connect(String appId, String addr, int port) throws RemoteException;

	boolean writeBytes(byte[] data) throws RemoteException;

	/** Fills data with the 12-byte reply; -1 on failure. */
	int readBytes(byte[] data) throws RemoteException;

	void close() throws RemoteException;

	abstract class Stub extends Binder implements IBillSocket {
		private static final String DESCRIPTOR = "com.lguplus.common.bill.IBillSocket";

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		public static IBillSocket asInterface(IBinder obj) {
			if (obj == null)
				return null;
			return (IBillSocket) obj.queryLocalInterface(DESCRIPTOR);
		}

		public IBinder asBinder() {
			return this;
		}
	}

	/** The billing service's binder. Its reply carries result big-endian at offset 8. */
	class Service extends Stub {
		public String appId;
		public String addr;
		public int port;
		public boolean connected;
		public byte[] packet;
		public int result = 2;

		public boolean connect(String appId, String addr, int port) {
			this.appId = appId;
			this.addr = addr;
			this.port = port;
			connected = true;
			return true;
		}

		public boolean writeBytes(byte[] data) {
			if (!connected)
				return false;
			packet = data.clone();
			return true;
		}

		public int readBytes(byte[] data) {
			if (!connected || packet == null)
				return -1;
			data[8] = (byte) (result >> 24);
			data[9] = (byte) (result >> 16);
			data[10] = (byte) (result >> 8);
			data[11] = (byte) result;
			return 12;
		}

		public void close() {
			connected = false;
		}
	}
}
