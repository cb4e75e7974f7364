/*
 * Checks AdvertisingIdServiceProxy against an in-process Binder under Robolectric: each call has
 * to be marshalled under the interface token and transaction code this fake answers, and its reply
 * read back.
 */
package ads.identifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdvertisingIdServiceProxyTest {
    private static final String ID = "38400000-8cf0-11bd-b23e-10b96e40000d";

    /** Stands for the remote service: checks the interface token and answers from its own state. */
    private static class RemoteService extends Binder {
        /**
         * Starts true, so the first isOptOutEnabled must read true and the later false can only
         * come from the set call.
         */
        boolean optOut = true;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // Rejects a transaction whose data doesn't begin with this interface token.
            data.enforceInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
            // Written ahead of each answer, as replies of this interface carry the exception
            // header first.
            reply.writeNoException();
            switch (code) {
                case 1:
                    reply.writeString(ID);
                    return true;
                case 2:
                    optOut = data.readInt() != 0;
                    // Answers 1, so setOptOutEnabled must return true.
                    reply.writeInt(1);
                    return true;
                case 6:
                    reply.writeInt(optOut ? 1 : 0);
                    return true;
                default:
                    return false;
            }
        }
    }

    @Test
    public void callsReachTheServiceWithTheirArguments() throws RemoteException {
        RemoteService service = new RemoteService();
        AdvertisingIdServiceProxy proxy = new AdvertisingIdServiceProxy(service);

        assertEquals(ID, proxy.getId());
        assertTrue(proxy.isOptOutEnabled());
        assertTrue(proxy.setOptOutEnabled(false));
        assertFalse(service.optOut);
        assertFalse(proxy.isOptOutEnabled());
    }
}
