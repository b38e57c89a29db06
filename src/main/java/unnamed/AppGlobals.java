package unnamed;

import android.content.Context;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public final class AppGlobals {
    /** The messaging store's application context; the messaging plug-in's attach step sets it. */
    public static Context context;

    private AppGlobals() {}

    public static Object castBoundary(Class type, InvocationHandler handler) {
        if (handler == null) {
            return null;
        }
        return Proxy.newProxyInstance(AppGlobals.class.getClassLoader(), new Class[] {type}, handler);
    }
}
