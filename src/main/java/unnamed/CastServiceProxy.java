/*
 * Binds a remote binder to the Cast device controller's interface descriptor.
 */
package unnamed;

import android.os.IBinder;

public class CastServiceProxy extends ServiceProxy {
    public CastServiceProxy(IBinder remote) {
        super(remote, "com.google.android.gms.cast.internal.ICastDeviceController");
    }
}
