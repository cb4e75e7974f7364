/*
 * Base for binder proxies: createRequestParcel starts a request with the interface token, and
 * transactAndRead sends it, rethrows any exception carried in the reply, and returns the reply for
 * the caller to read and recycle.
 */
package ads.identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class ServiceProxyBase implements IInterface {

    private final IBinder binder;
    private final String descriptor;

    protected ServiceProxyBase(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    protected final Parcel createRequestParcel() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(descriptor);
        return obtain;
    }

    /**
     * The parameters parcel is recycled on every path; the reply is recycled here only when a
     * RuntimeException escapes, and otherwise the caller owns it.
     */
    protected final Parcel transactAndRead(int transactCode, Parcel parameters) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {

            binder.transact(transactCode, parameters, reply, 0);
            reply.readException();

        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            parameters.recycle();
        }

        return reply;
    }

}
