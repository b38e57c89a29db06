/*
 * Connects a Flutter method channel to the Google Cast context. On attach it stores the
 * application context, opens the channel, attaches the cast channel plugin and builds a
 * session-manager listener over that plugin. The one supported call, setSharedInstance, builds
 * global cast options from the Dart arguments, fetches the shared cast context and registers the
 * listener, replying true or CAST_ERROR. Detaching clears the handler, removes the listener,
 * logging any failure instead of throwing, and detaches both helper plugins. The fields it reads
 * are filled only by onAttachedToEngine, so that call must come first.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.norvozo.google_cast.GoogleCastOptionsProvider;
import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.media.CastMediaOptions;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executors;

public final class GoogleCastPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
    /**
     * Set from the binding in onAttachedToEngine; used to fetch the shared cast context.
     */
    public Context appContext;

    /**
     * Created on attach over castChannelPlugin; registered with the session manager by
     * setSharedInstance and removed again on detach.
     */
    public SessionManagerMethodChannel sessionManagerMethodChannel;

    /**
     * Attached and detached together with this plugin.
     */
    public final CastChannelPlugin castChannelPlugin = new CastChannelPlugin();

    public MethodChannel channel;

    public GoogleCastPlugin() {
        Executors.newSingleThreadExecutor();
    }

    @Override
    public final void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
        binding.getClass();
        MethodChannel methodChannel = this.channel;
        if (methodChannel == null) {
            RuntimeSupport.throwUninitialized("channel");
            throw null;
        }
        // The call handler is cleared before the cast cleanup, so the channel stops dispatching to
        // this plugin during teardown.
        methodChannel.setMethodCallHandler(null);
        // Exceptions while reaching the cast context or removing the listener are logged at
        // VERBOSE and do not stop the helper plugins from detaching below.
        try {
            Context context = this.appContext;
            if (context == null) {
                RuntimeSupport.throwUninitialized("appContext");
                throw null;
            }
            CastContextHolder castContext = CastContextHolder.getSharedInstance(context);
            // A null shared context or session manager simply skips the listener removal.
            if (castContext != null) {
                // The main-thread check runs before the session manager is read.
                CoreChecks.checkMainThread();
                CastSessionManager sessionManager = castContext.sessionManager;
                if (sessionManager != null) {
                    SessionManagerMethodChannel listener = this.sessionManagerMethodChannel;
                    if (listener == null) {
                        RuntimeSupport.throwUninitialized("sessionManagerMethodChannel");
                        throw null;
                    }
                    sessionManager.removeListener(listener);
                }
            }
        } catch (Exception e) {
            CastLogger.logException("CastContext", e, new LogMessages(6), Log.VERBOSE);
        }
        // Both helper plugins detach even if listener removal failed, castChannelPlugin first.
        this.castChannelPlugin.onDetachedFromEngine(binding);
        SessionManagerMethodChannel current = this.sessionManagerMethodChannel;
        if (current == null) {
            RuntimeSupport.throwUninitialized("sessionManagerMethodChannel");
            throw null;
        }
        current.onDetachedFromEngine(binding);
    }


    @Override
    public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
        call.getClass();
        result.getClass();
        // Any method other than setSharedInstance is answered with notImplemented.
        if (!RuntimeSupport.areEqual(call.method, "setSharedInstance")) {
            result.notImplemented();
            return;
        }
        Object arguments = call.arguments;
        try {
            // Null arguments or a payload that is not a HashMap throw here and are answered
            // through the catch as CAST_ERROR.
            arguments.getClass();
            HashMap argumentMap = (HashMap) arguments;
            // logLevel is optional: a missing or non-string value becomes null before it reaches
            // CastLogger.setLevel.
            Object logLevel = argumentMap.get("logLevel");
            if (!(logLevel instanceof String)) {
                logLevel = null;
            }
            CastLogger.setLevel((String) logLevel);
            ArrayList namespaces = new ArrayList();
            new LaunchOptions();
            ArrayList extraOptions = new ArrayList();
            // appId is required; a missing value throws at this null check and ends in the
            // CAST_ERROR reply.
            Object appIdValue = argumentMap.get("appId");
            appIdValue.getClass();
            String appId = (String) appIdValue;
            LaunchOptions launchOptions = new LaunchOptions();
            // The launch options ask the receiver to relaunch the application if it is already
            // running.
            launchOptions.relaunchIfRunning = true;
            CastMediaOptions mediaOptions = CastOptions.DEFAULT_MEDIA_OPTIONS;
            // A null default media options value raises NullPointerException, which the catch
            // turns into CAST_ERROR.
            if (mediaOptions == null) {
                throw new NullPointerException("use Optional.orNull() instead of Optional.or(null)");
            }
            // The options are stored in a static field of the options provider here, before the
            // shared cast context is requested below.
            GoogleCastOptionsProvider.castOptions = new CastOptions(appId, namespaces, false, launchOptions, true, mediaOptions, true, 0.05f, false, false, false, extraOptions, true, false, CastOptions.C, CastOptions.D);
            Object stopValue = argumentMap.get("stopCastingOnAppTerminated");
            // Only a Boolean counts; a missing value or another type gives false, so the string
            // "true" still yields false.
            Boolean stopCasting = stopValue instanceof Boolean ? (Boolean) stopValue : null;
            boolean stopCastingOnAppTerminated = stopCasting != null ? stopCasting.booleanValue() : false;
            GoogleCastOptionsProvider.stopCastingOnAppTerminated = stopCastingOnAppTerminated;
            // The chosen flag is logged at Log.ERROR priority through CastLogger.
            CastLogger.logMessage("CastContext", new StopCastingMessage(stopCastingOnAppTerminated), Log.ERROR);
            Context context = this.appContext;
            if (context == null) {
                RuntimeSupport.throwUninitialized("appContext");
                throw null;
            }
            CastContextHolder castContext = CastContextHolder.getSharedInstance(context);
            // A null shared context throws here and is answered as CAST_ERROR.
            castContext.getClass();
            CoreChecks.checkMainThread();
            CastSessionManager sessionManager = castContext.sessionManager;
            SessionManagerMethodChannel listener = this.sessionManagerMethodChannel;
            if (listener == null) {
                RuntimeSupport.throwUninitialized("sessionManagerMethodChannel");
                throw null;
            }
            sessionManager.getClass();
            CoreChecks.checkMainThread();
            // The listener is registered for ActiveCastSession sessions only after the options and
            // context are in place, and success is then answered with true.
            sessionManager.addListener(listener, ActiveCastSession.class);
            result.success(Boolean.TRUE);
        } catch (Exception e) {
            // Every exception in the setup is logged and answered with code CAST_ERROR, and the
            // message is "Failed to initialize Cast context: " followed by the exception's
            // message.
            LogMessages message = new LogMessages(7);
            CastLogger.log(LogSeverity.ERROR, "CastContext", Log.ERROR, e, message);
            result.error("CAST_ERROR", "Failed to initialize Cast context: " + e.getMessage(), null);
        }
    }

    @Override
    public final void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding binding) {
        binding.getClass();
        // The application context is kept, not an activity; a null one throws before any field is
        // set.
        Context applicationContext = binding.getApplicationContext();
        applicationContext.getClass();
        this.appContext = applicationContext;
        // The Dart side must open a method channel with this exact name for its calls to reach
        // onMethodCall.
        this.channel = new MethodChannel(binding.getBinaryMessenger(), "com.norvozo.google_cast.context");
        MethodChannel methodChannel = this.channel;
        if (methodChannel != null) {
            methodChannel.setMethodCallHandler(this);
            // castChannelPlugin must be attached before the session listener is built over it and
            // attached.
            this.castChannelPlugin.onAttachedToEngine(binding);
            this.sessionManagerMethodChannel = new SessionManagerMethodChannel(this.castChannelPlugin);
            this.sessionManagerMethodChannel.onAttachedToEngine(binding);
            return;
        }
        RuntimeSupport.throwUninitialized("channel");
        throw null;
    }
}
