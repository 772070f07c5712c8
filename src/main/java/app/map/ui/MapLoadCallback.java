/*
 * Passes the map's camera-idle events on through a binder-style transaction with code 1 to a
 * CameraIdleDelegate built around this listener.
 */
package app.map.ui;

import android.os.Parcel;
import android.os.RemoteException;

import com.bralato.ikuzo.map.MapViewFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import mapsdk.CameraIdleDelegate;

public final class MapLoadCallback implements GoogleMap.OnCameraIdleListener {
    public final GoogleMap map;
    public final MapViewFragment fragment;

    public MapLoadCallback(GoogleMap map, MapViewFragment fragment) {
        this.map = map;
        this.fragment = fragment;
    }

    /**
     * The camera position is saved by the camera-idle binder (CameraIdleListenerStub, code 1),
     * which this hands the idle event to.
     */
    @Override
    public final void onCameraIdle() {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The interface descriptor goes in before anything else, as Binder transactions
            // expect.
            data.writeInterfaceToken("com.google.android.gms.maps.internal.IOnCameraIdleListener");
            new CameraIdleDelegate(this).transact(1, data, reply, 0);
        } catch (RemoteException remoteException) {
            // RemoteException is checked and onCameraIdle cannot declare it, so it is rethrown as
            // an unchecked exception.
            throw new RuntimeRemoteException(remoteException);
        } finally {
            // Both parcels go back to the pool whether the transaction succeeds or throws.
            reply.recycle();
            data.recycle();
        }
    }
}
