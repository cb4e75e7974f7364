package ads.identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A wrapper class that handles transactions and results
 * for accessing the remote Google Advertising Id service.
 */
public final class AdvertisingIdServiceProxy extends ServiceProxyBase implements AdvertisingIdService {

    /**
     * The descriptor must match the one the remote service checks, or transactions will be
     * rejected.
     */
    AdvertisingIdServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    /**
     * Sends transaction 2 to the service.
     *
     * @param optOutEnabled the value the request carries.
     * @throws RemoteException If there is an error during the RPC.
     */
    @Override
    public final boolean setOptOutEnabled(boolean optOutEnabled) throws RemoteException {
        Parcel params = createRequestParcel();
        // The method argument is written as the request's only value.
        ParcelHelper.writeBoolean(params, optOutEnabled);
        Parcel result = transactAndRead(2, params);
        boolean success = ParcelHelper.readBoolean(result);
        // The reply is recycled only after its value has been read; reading after recycle is not
        // valid.
        result.recycle();
        return success;
    }

    /**
     * Sends transaction 6 to the service and reads a boolean reply.
     *
     * @throws RemoteException If there is an error during the RPC.
     */
    @Override
    public final boolean isOptOutEnabled() throws RemoteException {
        // The request parcel carries only the interface token and no arguments.
        Parcel result = transactAndRead(6, createRequestParcel());
        boolean success = ParcelHelper.readBoolean(result);
        result.recycle();
        return success;
    }

    /**
     * Gets the Google Advertising Identifier.
     *
     * @return The Google Advertising Identifier.
     * @throws RemoteException If there is an error during the RPC.
     */
    @Override
    public final String getId() throws RemoteException {
        Parcel result = transactAndRead(1, createRequestParcel());
        // The identifier is read as a string, and it may be null if the service wrote none.
        String id = result.readString();
        result.recycle();
        return id;
    }

}
