// Stand-in for the licence (ARM) service, outside code: its interface as Farm3 calls it, and a
// binder of the service that always refuses the licence. Nothing here can make it answer 1.
package com.lgt.arm;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ArmInterface extends IInterface {

	/** Checks the licence of the given ARM id: 1 when it holds, an F000xxxx code when refused. */
	int executeArm(String armId) throws RemoteException;

	abstract class Stub extends Binder implements ArmInterface {
		private static final String DESCRIPTOR = "com.lgt.arm.ArmInterface";

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		public static ArmInterface asInterface(IBinder obj) {
			if (obj == null)
				return null;
			return (ArmInterface) obj.queryLocalInterface(DESCRIPTOR);
		}

		public IBinder asBinder() {
			return this;
		}
	}

	/** The licence service's binder: refuses every id with 0xF0000004. */
	class Service extends Stub {
		public int executeArm(String armId) {
			return 0xF0000004;
		}
	}
}
