package ads.identifier;

import android.os.RemoteException;

/**
 * The calls of the remote Google Advertising Id service.
 */
public interface AdvertisingIdService {
    /**
     * Each call is a binder transaction into another process, so any of them can throw
     * RemoteException.
     */
    String getId() throws RemoteException;

    boolean isOptOutEnabled() throws RemoteException;

    boolean setOptOutEnabled(boolean optOutEnabled) throws RemoteException;
}
