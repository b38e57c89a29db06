/*
 * Supplies Cast options from the static castOptions field, which must be assigned before
 * getCastOptions is called; otherwise getCastOptions raises an uninitialized error. The context
 * argument is only null-checked, and no extra session providers are returned.
 */
package com.norvozo.google_cast;

import android.content.Context;

import com.google.android.gms.cast.framework.CastOptions;

import java.util.List;

import unnamed.RuntimeSupport;
import unnamed.SessionProvider;

public final class GoogleCastOptionsProvider {
    public static CastOptions castOptions;
    public static boolean stopCastingOnAppTerminated;

    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        context.getClass();
        return null;
    }

    public CastOptions getCastOptions(Context context) {
        context.getClass();
        CastOptions options = castOptions;
        if (options != null) {
            return options;
        }
        RuntimeSupport.throwUninitialized("options");
        throw null;
    }
}
