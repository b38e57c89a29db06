/*
 * Builds the shared holder lazily on the first getSharedInstance call. It reads the
 * options-provider class name from the application's manifest meta-data, instantiates that class
 * reflectively and asks it for CastOptions. Later calls return the same holder and session
 * manager.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.cast.framework.CastOptions;

import java.lang.reflect.InvocationTargetException;

/** The shared Cast context: created once, with options from the provider named in the manifest. */
public final class CastContextHolder {
    static CastContextHolder sharedInstance;

    public final CastSessionManager sessionManager = new CastSessionManager();
    public final CastOptions castOptions;

    private CastContextHolder(CastOptions castOptions) {
        this.castOptions = castOptions;
    }

    public static CastContextHolder getSharedInstance(Context context) {
        // Any failure leaves sharedInstance null, so the next call tries again.
        if (sharedInstance == null) {
            try {
                Context app = context.getApplicationContext();
                String name = app.getPackageManager()
                        .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA)
                        .metaData.getString("com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME");
                // The provider needs a public no-argument constructor and a
                // getCastOptions(Context) method, which is called with the application context.
                Object provider = Class.forName(name).getDeclaredConstructor().newInstance();
                sharedInstance = new CastContextHolder((CastOptions) provider.getClass()
                        .getMethod("getCastOptions", Context.class).invoke(provider, app));
            } catch (InvocationTargetException e) {
                // An error thrown inside getCastOptions becomes the cause directly, instead of its
                // reflective wrapper.
                throw new IllegalStateException(e.getCause());
            } catch (Exception e) {
                // Missing meta-data, a missing key (which gives a null name), an unknown class or
                // a wrong return type are all wrapped as they are.
                throw new IllegalStateException(e);
            }
        }
        return sharedInstance;
    }
}
