/*
 * Bundles many unrelated callback and helper roles into one object whose behavior comes from the
 * delegate field, set by the chosen constructor, and a fixed kind tag that only toString reads.
 * Most instance methods cast delegate to the one type they need, so a method works only on a
 * holder built with a matching delegate, and a mismatched call fails with ClassCastException.
 * Roles include media queue items, merged period preparation, cue parsing from box data, menu and
 * toolbar dispatch, notification storage in shared preferences, group field writing, reflective
 * window layout listeners and turning option maps into custom tab intents. The static helpers
 * convert JSON trees and parse launch options without touching instance state.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.ClipDescription;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewRendererBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewRendererClientBoundaryInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TypedHolder
        implements WebViewRendererClientBoundaryInterface,
                   MenuCallback,
                   StatusCallback,
                   ConnectionReportCallback,
                   MenuHoverCallback,
                   ValueFunction,
                   ChangeObserver,
                   ContinueLoadingCallback,
                   CueParser {
    /**
     * Shared constant built with zero for every numeric argument and false for both flags; every
     * reader sees this same instance.
     */
    public static final RootTelemetryConfiguration emptyConfig =
            new RootTelemetryConfiguration(0, false, false, 0, 0);

    /**
     * Filled lazily by getInstance with kind 0 and a null delegate, then returned on every later
     * call.
     */
    public static TypedHolder instance;
    /**
     * Filled lazily by getAltInstance with kind 19 and a null delegate.
     */
    public static TypedHolder altInstance;

    /**
     * Fixed at construction. Among the methods here only toString reads it; every other method
     * depends on the runtime type of delegate instead.
     */
    public final int kind;
    /**
     * The holder's only mutable state. Its type is decided by the constructor, getPreferences may
     * fill it lazily, and each method that casts it assumes the type its constructor stored.
     */
    public Object delegate;
    /**
     * Sets only the kind and ignores the flag, leaving delegate null; the two singleton getters
     * build their instances through here.
     */
    public TypedHolder(int kind, boolean unused) {
        this.kind = kind;
    }

    /**
     * Synchronized, so concurrent first calls create a single instance; that instance has kind 0
     * and a null delegate, unlike TypedHolder(0), which would store a ResourceResolver.
     */
    public synchronized static TypedHolder getInstance() {
        if (instance == null) {
            instance = new TypedHolder(0, false);
        }
        return instance;
    }

    /**
     * Same lazy pattern as getInstance but with kind 19 and without the synchronized modifier.
     */
    public static TypedHolder getAltInstance() {
        if (altInstance == null) {
            altInstance = new TypedHolder(19, false);
        }
        return altInstance;
    }

    /**
     * Kind 23. The delegate wraps the content URI, its description and the link URI in a type
     * chosen by the running API level.
     */
    public TypedHolder(Uri uri, ClipDescription clipDescription, Uri linkUri) {
        this.kind = 23;
        // API 25 and later get the ContentInfoApi25 wrapper; older levels fall back to a
        // KindTriple tagged 15 holding the same three values.
        if (Build.VERSION.SDK_INT >= 25) {
            this.delegate = new ContentInfoApi25(uri, clipDescription, linkUri);
        } else {
            this.delegate = new KindTriple(uri, clipDescription, linkUri, 15);
        }
    }

    /**
     * Kind 26 with a MediaQueueItem parsed from the JSON; a JSONException from that parse escapes
     * and no holder is created.
     */
    public TypedHolder(JSONObject json) throws JSONException {
        this.kind = 26;
        this.delegate = new MediaQueueItem(json);
    }

    /**
     * Converts recursively and keeps order: nested arrays become ArrayLists and nested objects
     * become HashMaps through toMap, while every other element is added exactly as JSONArray.get
     * returns it. Example: [1,[2],{"a":3}] becomes a list of 1, a list holding 2, and a map from
     * "a" to 3. An empty array gives an empty list.
     */
    public static ArrayList toList(JSONArray array) throws JSONException {
        ArrayList list = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            Object value = array.get(i);
            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            list.add(value);
        }
        return list;
    }

    /**
     * Mirror of toList for objects; the two call each other for nesting. Keys land in a HashMap,
     * so the resulting iteration order need not match the JSON source. An empty object gives an
     * empty map.
     */
    public static HashMap toMap(JSONObject object) throws JSONException {
        HashMap map = new HashMap();
        Iterator keys = object.keys();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            Object value = object.get(key);
            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            map.put(key, value);
        }
        return map;
    }

    /**
     * Kind 8. A null client throws NullPointerException before anything is stored;
     * onConnectionFailed later casts this delegate back to BaseClient.
     */
    public TypedHolder(BaseClient client) {
        this.kind = 8;
        Objects.requireNonNull(client);
        this.delegate = client;
    }

    /**
     * Kind 26. The queue item is built before the null check runs, and a null mediaInfo never
     * produces a holder: the method raises through Checks.illegalArgument, and the throw after it
     * stops execution even if that call returns.
     */
    public TypedHolder(MediaInfo mediaInfo) {
        this.kind = 26;
        MediaQueueItem item = new MediaQueueItem(mediaInfo, 0, true, Double.NaN, Double.POSITIVE_INFINITY, 0.0, null, null);
        if (mediaInfo == null) {
            Checks.illegalArgument("media cannot be null.");
            throw null;
        }
        this.delegate = item;
    }

    public static FailureResult createFailure(FailureSource source) {
        new KindHolder(5);
        source.getClass();
        new HashMap<>();
        throw null;
    }

    /**
     * Kind 5, holding an AtomicBoolean that starts at v.
     */
    public TypedHolder(boolean v) {
        this.kind = 5;
        this.delegate = new AtomicBoolean(v);
    }

    /**
     * Needs a MergedPeriod delegate. Each child period's completion calls this once, so the
     * decrement counts outstanding children and every call but the last returns early. The final
     * call gathers all children's track groups into one list in period order and only then reports
     * preparation.
     */
    public void finishBuild() {
        MergedPeriod joint = (MergedPeriod) this.delegate;
        // Any call after the count reaches zero also passes the check below and rebuilds the list.
        joint.pendingPrepareCount--;
        if (joint.pendingPrepareCount > 0) {
            return;
        }

        // First pass only sizes the array. Example: children holding 2 and 3 groups give length 5.
        int length = 0;
        for (ChildPeriod task : joint.periods) {
            task.assertPrepared();
            length += task.trackGroups.length;
        }

        TrackGroupItem[] groups = new TrackGroupItem[length];
        int k = 0;
        // Second pass copies in period order; with the example above the first child's groups fill
        // slots 0 and 1 and the second's fill slots 2 to 4, while k tracks the next free slot.
        for (ChildPeriod task : joint.periods) {
            task.assertPrepared();
            TrackGroupList content = task.trackGroups;
            for (int l = 0; l < content.length; l++) {
                task.assertPrepared();
                groups[k++] = content.get(l);
            }
        }

        // Assigned before the callback so onPrepared already sees the merged groups.
        joint.trackGroups = new TrackGroupList(groups);
        joint.callback.onPrepared(joint);
    }

    /**
     * Wraps the raw boundary handler as a renderer boundary interface, fetches or creates the
     * renderer peer through a PeerFactory tagged 1, and forwards the view and that peer to the
     * RendererClient held in delegate.
     */
    @Override
    public void onRendererResponsive(WebView view, InvocationHandler boundaryInterface) {
        IsomorphicObjectBoundaryInterface boundary =
                (WebViewRendererBoundaryInterface) AppGlobals.castBoundary(
                        WebViewRendererBoundaryInterface.class, boundaryInterface);
        RendererProcess peer = (RendererProcess) boundary.getOrCreatePeer(new PeerFactory(1, boundary));
        RendererClient client = (RendererClient) this.delegate;
        client.onRenderProcessResponsive(view, peer);
    }

    /**
     * Same conversion as onRendererResponsive, but reports the renderer as unresponsive to the
     * RendererClient delegate.
     */
    @Override
    public void onRendererUnresponsive(WebView view, InvocationHandler boundaryInterface) {
        IsomorphicObjectBoundaryInterface boundary =
                (WebViewRendererBoundaryInterface) AppGlobals.castBoundary(
                        WebViewRendererBoundaryInterface.class, boundaryInterface);
        RendererProcess peer = (RendererProcess) boundary.getOrCreatePeer(new PeerFactory(1, boundary));
        RendererClient client = (RendererClient) this.delegate;
        client.onRenderProcessUnresponsive(view, peer);
    }

    /**
     * Returns 1 regardless of state or kind.
     */
    public int getStatus() {
        return 1;
    }

    /**
     * Needs a MediaQueueItem delegate and writes through its writer's item rather than the
     * delegate itself. Zero and positive values, infinity included, are stored; NaN or negative
     * values go to Checks.illegalArgument and leave the field as it was. Example: 0.0 is stored,
     * -1.0 is rejected.
     */
    public void setPreloadTime(double v) {
        QueueItemWriter writer = ((MediaQueueItem) delegate).writer;
        // Throws NullPointerException when the item has no writer, before any check runs.
        writer.getClass();
        if (!Double.isNaN(v) && !(v < 0.0)) {
            writer.item.preloadTime = v;
            return;
        }
        Checks.illegalArgument("preloadTime cannot be negative or NaN.");
    }

    /**
     * Validates in a fixed order and returns the delegate only if every check passes: media is
     * set, startTime is not negative (NaN is allowed here), playbackDuration is not NaN, and
     * preloadTime is neither NaN nor negative. Example: an item with NaN startTime and NaN
     * playbackDuration passes the second check but fails the third. Each failure calls
     * Checks.illegalArgument and yields null if that call returns.
     */
    public MediaQueueItem getMediaItem() {
        MediaQueueItem item = (MediaQueueItem) delegate;
        if (item.media != null) {
            if (!Double.isNaN(item.startTime) && item.startTime < 0.0) {
                Checks.illegalArgument("startTime cannot be negative or NaN.");
                return null;
            }
            if (!Double.isNaN(item.playbackDuration)) {
                if (!Double.isNaN(item.preloadTime) && !(item.preloadTime < 0.0)) {
                    return item;
                }
                Checks.illegalArgument("preloadTime cannot be negative or Nan.");
                return null;
            }
            Checks.illegalArgument("playbackDuration cannot be NaN.");
            return null;
        }
        Checks.illegalArgument("media cannot be null.");
        return null;
    }

    /**
     * Backs a property whose value is a Float in delegate: a stored value is returned, otherwise
     * the error names the property from its NamedProperty handle. The property argument must be a
     * NamedProperty for that message to build.
     */
    public Object getProperty(Object thisRef, PropertyHandle property) {
        Float f = (Float) delegate;
        if (f != null) return f;
        Errors.illegalState(Strings.concat(new StringBuilder("Property "),
                ((NamedProperty) property).name, " should be initialized before get."));
        return null;
    }

    public void saveNotification(RemoteMessage remoteMessage) {
        // The message becomes a map and then a JSON string, which is stored under the message ID
        // as its key.
        Map data = Converters.remoteMessageToMap(remoteMessage);
        JSONObject jsonObject = new JSONObject(data);
        String jsonString = jsonObject.toString();
        String messageId = remoteMessage.getMessageId();
        getPreferences().edit().putString(messageId, jsonString).apply();
        // The ID list is one comma-terminated string; a missing key starts from an empty string.
        String notificationIds = getPreferences().getString("notification_ids", "");
        // Appends the ID and a trailing comma. Example: "a,b," with new ID "c" becomes "a,b,c,".
        notificationIds += remoteMessage.getMessageId() + ",";

        // String.split drops the trailing empty piece, so the list size equals the number of IDs.
        // With "a,b,c," the size is 3.
        List<String> stringList = new ArrayList<>(
                Arrays.asList(notificationIds.split(",")));
        // Keep at most 100 stored notifications, dropping the oldest.
        if (stringList.size() > 100) {
            // Only the first and oldest ID is dropped per call, so 101 stored IDs shrink back to
            // 100; the stored JSON for that ID is removed as well.
            String firstMessageId = stringList.get(0);
            getPreferences().edit().remove(firstMessageId).apply();
            notificationIds = notificationIds.replace(
                    firstMessageId + ",", "");
        }
        // The trimmed or appended list is written back even when nothing was dropped.
        getPreferences().edit().putString(
                "notification_ids", notificationIds).apply();
    }

    /**
     * Needs the ByteReader created by TypedHolder(28). Walks size-and-type prefixed boxes within
     * the given slice, turns each box of the one matched top-level type into a cue from its child
     * boxes, skips every other top-level box, and hands all cues to the consumer in one batch.
     */
    @Override
    public void parseWebVtt(
            byte[] bytes,
            int offset,
            int length,
            OutputFlags sampleFlags,
            CueConsumer consumer
    ) {
        ByteReader parsableByteArray = (ByteReader) delegate;

        // The limit is offset plus length, so reading stops at the end of this slice rather than
        // at the end of the array.
        parsableByteArray.reset(offset + length, bytes);
        parsableByteArray.setPosition(offset);
        List list = new ArrayList();

        // Each top-level box needs a full 8-byte header of size then type; fewer bytes left fails
        // the state check.
        while (parsableByteArray.bytesLeft() > 0) {
            ParseChecks.checkState(
                    "Incomplete Mp4Webvtt Top Level box header found.",
                    parsableByteArray.bytesLeft() >= 8);
            int size = parsableByteArray.readInt();

            if (parsableByteArray.readInt() == 1987343459) {
                // The box size counts its own 8-byte header, so the children occupy size minus 8.
                // Example: size 24 leaves 16 bytes, enough for one child of size 16 with an 8-byte
                // payload.
                int boxRemaining = size - 8;
                CharSequence cueText = null;
                CueBuilder cueBuilder = null;

                while (boxRemaining > 0) {
                    ParseChecks.checkState(
                            "Incomplete vtt cue box header found.",
                            boxRemaining >= 8);
                    int cueInnerBoxSize = parsableByteArray.readInt();
                    int cueInnerBoxType = parsableByteArray.readInt();
                    boxRemaining -= 8;

                    // A child's size also includes its header, so its payload is size minus 8.
                    int payloadLength = cueInnerBoxSize - 8;
                    byte[] sampleData = parsableByteArray.data;
                    // The payload is decoded as UTF-8 straight from the backing array at the
                    // current position, then skipped, before its type is checked.
                    int sampleOffset = parsableByteArray.position;

                    String chunkString =
                            new String(
                                    sampleData,
                                    sampleOffset,
                                    payloadLength,
                                    StandardCharsets.UTF_8);
                    parsableByteArray.skipBytes(payloadLength);
                    boxRemaining -= payloadLength;

                    // A settings child replaces any earlier builder, and a text child replaces any
                    // earlier text; other child types are decoded and ignored.
                    if (cueInnerBoxType == 1937011815) {
                        CueInfoBuilder parser = new CueInfoBuilder();
                        CueParsing.parseSettings(chunkString, parser);
                        cueBuilder = parser.toBuilder();
                    } else if (cueInnerBoxType == 1885436268) {
                        cueText = CueParsing.parseText(null, chunkString.trim(), Collections.EMPTY_LIST);
                    }
                }

                // A cue box with no text child still produces a cue with empty text.
                if (cueText == null) {
                    cueText = "";
                }
                CueData currentCue;
                // With settings present, the parsed builder gets the text and its alignment is
                // cleared before building.
                if (cueBuilder != null) {
                    cueBuilder.text = cueText;
                    cueBuilder.alignment = null;
                    currentCue = cueBuilder.build();
                } else {
                    // Without settings, a default builder carries only the text.
                    CueInfoBuilder parser = new CueInfoBuilder();
                    parser.text = cueText;
                    currentCue = parser.toBuilder().build();
                }
                list.add(currentCue);
            } else {
                // Any other top-level box is skipped whole using its declared size.
                int samplePayloadLength = size - 8;
                parsableByteArray.skipBytes(samplePayloadLength);
            }
        }

        // The consumer is called once per parse, even with an empty list, with the same constant
        // for both time arguments.
        consumer.accept(
                new TimedCues(
                        -9223372036854775807L,
                        -9223372036854775807L,
                        list));
    }

    @Override
    public int getCueBehavior() {
        return 2;
    }

    @Override
    public void onDialogReady(Object value) {
        // The value must be a ViewOwner or null, and delegate must be the DialogFragment.
        ViewOwner owner = (ViewOwner) value;
        DialogFragment fragment = (DialogFragment) delegate;

        // Acts only when an owner is supplied and the fragment shows a dialog.
        if (owner != null && fragment.showsDialog) {
            // requireView throws if the fragment has no view yet.
            View view = fragment.requireView();
            if (view.getParent() == null) {
                // With no dialog, the view is left unattached and nothing is reported.
                if (fragment.dialog != null) {
                    // Logs only when the fragment manager's debug logging is on.
                    if (FragmentManager.isLoggingEnabled(Log.DEBUG)) {
                        Log.d(
                                "FragmentManager",
                                "DialogFragment "
                                        + this
                                        + " setting the content view on "
                                        + fragment.dialog);
                    }

                    // Moves the fragment's view into the dialog so the dialog shows it.
                    fragment.dialog.setContentView(view);
                }
            } else {
                // A view that already has a parent sits in a container, which a dialog fragment
                // does not allow.
                Errors.illegalState(
                        "DialogFragment can not be attached to a"
                                + " container view");
            }
        }
    }

    /**
     * Kind 25. The session token comes from the SessionState in the holder's first slot, and the
     * controller implementation is picked by API level: ControllerApi29 from 29 on, the API 21
     * compat implementation below that.
     */
    public TypedHolder(Context context, KindTriple sessionHolder) {
        this.kind = 25;
        new ConcurrentHashMap<>();
        MediaSessionCompat.Token token = ((SessionState) sessionHolder.first).token;
        if (Build.VERSION.SDK_INT >= 29) {
            this.delegate = new ControllerApi29(context, token);
        } else {
            this.delegate = new MediaControllerCompat.MediaControllerImplApi21(context, token);
        }

    }

    /**
     * Needs a CodecAudioRenderer delegate. The warning is always logged; the error reaches
     * listeners only when the event dispatcher has a handler, and it is delivered asynchronously
     * through that handler with an AudioEventRunnable tagged 8.
     */
    public void onAudioSinkError(Exception error) {
        SharedUtil.warn("MediaCodecAudioRenderer", "Audio sink error", error);
        AudioEvents events = ((CodecAudioRenderer) this.delegate).eventDispatcher;
        Handler handler = events.handler;
        if (handler != null) {
            handler.post(new AudioEventRunnable(events, error, 8));
        }

    }

    /**
     * Writes a message as a group: a tag with wire type 3 opens it, the schema writes the body,
     * and a tag with wire type 4 closes it with the same field number. The schema writes through
     * output.writer, which TypedHolder(CodedOutput) sets to this holder, so nested groups come
     * back through this method.
     */
    public void writeTo(int fieldNumber, Object value, ProtoSchema schema) throws IOException {
        CodedOutput output = (CodedOutput) this.delegate;
        ProtoMessage message = (ProtoMessage) value;
        output.writeTag(fieldNumber, 3);
        schema.writeTo(message, output.writer);
        output.writeTag(fieldNumber, 4);
    }

    @Override
    public void onStatusChanged(int status) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // A result with status code 0 is not reported as a failure. The client goes on to
        // getRemoteService with its scopes and must then be a ScopedClient.
        boolean success = result.statusCode == 0;
        // Needs the BaseClient stored by TypedHolder(BaseClient).
        BaseClient client = (BaseClient) delegate;
        if (success) {
            client.getRemoteService(null, ((ScopedClient) client).scopes);
            return;
        }
        // On failure the result goes to the registered failure listener; with no wrapper set it is
        // dropped.
        ListenerWrapper wrapper = client.failureListener;
        if (wrapper != null) {
            ((FailureListener) wrapper.listener).onConnectionFailed(result);
        }
    }

    /**
     * Change notifications are ignored.
     */
    public void onChanged(TrackChange info) {}

    @Override
    public Object apply(Object obj) {
        return (ApplyResult) delegate;
    }

    @Override
    public void onDone(LoadableSource task) {
        MergedPeriod merged = (MergedPeriod) this.delegate;
        merged.callback.onContinueLoadingRequested(merged);
    }

    @Override
    public void notifyVisible(MenuModel menu) {
        MenuCallback callback = ((ActionMenuView) this.delegate).menuCallback;
        if (callback != null) {
            callback.notifyVisible(menu);
        }

    }

    /**
     * Deletes the stored JSON for the ID, then strips "id," from the list string. Example:
     * removing "b" from "a,b,c," leaves "a,c,". An empty list string is not rewritten; an ID
     * absent from the list leaves the string unchanged, though it is still written back.
     */
    public void removeNotificationId(String notificationId) {
        getPreferences().edit().remove(notificationId).apply();

        String notificationIds = getPreferences().getString("notification_ids", "");
        if (!notificationIds.isEmpty()) {
            notificationIds = notificationIds.replace(notificationId + ",", "");
            getPreferences().edit().putString("notification_ids", notificationIds).apply();
        }
    }

    /**
     * The delegate doubles as a cache and must be null or a SharedPreferences. A null delegate, as
     * kind 21 in TypedHolder(int) leaves it, is filled on the first call with the private
     * preferences file and reused afterwards.
     */
    public SharedPreferences getPreferences() {
        if (delegate == null) {
            delegate =
                    AppGlobals.context.getSharedPreferences(
                            "io.flutter.plugins.firebase.messaging",
                            Context.MODE_PRIVATE
                    );
        }
        return (SharedPreferences) delegate;
    }

    @Override
    public void onError(int i) {}

    /**
     * Track notifications are ignored.
     */
    public void onTrack(TrackChange info) {}

    @Override
    public String[] getSupportedFeatures() {
        return supportedFeatures;
    }

    @Override
    public boolean onMenuItemSelected(MenuModel menu, MenuItem item) {
        // True when the toolbar's menu host handles the item, or else when the window callback
        // accepts it; the window callback is not asked once the menu host has handled it. Without a
        // listener the result is false.
        MenuItemClickListener listener = ((ActionMenuView) this.delegate).menuItemClickListener;
        if (listener != null) {

            // The listener must be a ToolbarMenuBridge whose toolbar is a Toolbar; the fallback
            // reaches the window callback through a ToolbarMenuListenerImpl, passing 0 as the
            // feature id.
            Toolbar toolbar = (Toolbar) ((ToolbarMenuBridge) listener).toolbar;
            if (!(toolbar.menuHostHelper.onMenuItemSelected(item) ||
                    (toolbar.menuItemClickListener != null
                            && ((ToolbarMenuListenerImpl) toolbar.menuItemClickListener).host.windowCallback.onMenuItemSelected(0, item)))) {
                return false;
            }
            return true;
        }

        return false;
    }

    @Override
    public void onMenuItemAction(MenuModel menu, MenuItem item) {
        Handler handler = ((CascadingPopup) this.delegate).handler;
        handler.removeCallbacksAndMessages(menu);
    }

    @Override
    public void postDelayedDispatch(MenuModel menu, MenuItemModel menuItem) {
        CascadingPopup popup = (CascadingPopup) this.delegate;
        Handler handler = popup.handler;
        handler.removeCallbacksAndMessages(null);
        ArrayList shownMenus = popup.shownMenus;
        int count = shownMenus.size();
        int i = 0;

        int index;
        while (true) {
            if (i >= count) {
                index = -1;
                break;
            }

            if (menu == ((ShownMenu) shownMenus.get(i)).menu) {
                index = i;
                break;
            }

            ++i;
        }

        if (index != -1) {
            ++index;
            ShownMenu nextMenu = index < popup.shownMenus.size() ?
                    popup.shownMenus.get(index) : null;
            // The menu is used as the token so onMenuItemAction can cancel exactly this pending
            // runnable.
            handler.postAtTime(
                    new HoverRunnable(this, nextMenu, menuItem, menu, 0),
                    menu, SystemClock.uptimeMillis() + 200L);
        }
    }

    /**
     * The single feature reported by getSupportedFeatures.
     */
    public static final String[] supportedFeatures =
            new String[] {"WEB_VIEW_RENDERER_CLIENT_BASIC_USAGE"};

    /**
     * Needs a ClassLoader delegate. Builds a dynamic proxy implementing the Consumer interface
     * loaded through that loader, registers it on the component by reflection with the activity,
     * and returns a registration holding the remove method, the component and the same proxy,
     * since only that proxy instance can later be removed.
     */
    public ListenerRegistration registerWindowLayoutListener(
            Object component,
            LayoutConsumer consumer,
            Activity activity,
            InfoType infoType
    ) {
        try {
            ClassLoader loader = (ClassLoader) this.delegate;
            ConsumerHandler handler = new ConsumerHandler(consumer, infoType);

            // Incoming layout info calls reach the ConsumerHandler, which passes them to the
            // consumer along with the info type.
            Object proxy =
                    Proxy.newProxyInstance(
                        loader,
                        new Class[]{loader.loadClass("java.util.function.Consumer")},
                        handler);

            proxy.getClass();
            Class<?> componentClass = component.getClass();
            Method addMethod =
                    componentClass.getMethod(
                        "addWindowLayoutInfoListener",
                        Activity.class,
                        loader.loadClass("java.util.function.Consumer"));

            Object[] arguments = new Object[]{activity, proxy};
            addMethod.invoke(component, arguments);
            Class<?> removeClass = component.getClass();
            Class<?> consumerClass = loader.loadClass("java.util.function.Consumer");
            Method removeMethod = removeClass.getMethod("removeWindowLayoutInfoListener", consumerClass);
            return new ListenerRegistration(removeMethod, component, proxy);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public LayoutInfo getLayoutInfo(LayoutRequest request) {
        // Throws NullPointerException when the request has no target; otherwise the request has no
        // effect on the result, which is always the shared empty layout info.
        request.target.getClass();
        request.target.getClass();
        return LayoutInfo.EMPTY;
    }

    public Placeholder getPlaceholder() {
        // Always returns null.
        return null;
    }

    public UUID getUuid() {
        // Always returns the shared default UUID.
        return Uuids.DEFAULT;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 27:
                return "ProviderMetadata{ componentName="
                        + ((ComponentName) this.delegate).flattenToShortString()
                        + " }";
            case 29:
                return new StringBuilder("NotNullProperty(")
                        .append((Float) this.delegate != null
                                ? "value=" + (Float) this.delegate
                                : "value not initialized yet")
                        .append(')')
                        .toString();
            default:
                return super.toString();
        }
    }

    /**
     * Kind 11. Links both ways: the holder keeps the output, and the output's writer becomes this
     * holder, which is the writer writeTo hands to each schema. A null output throws
     * NullPointerException with message "output".
     */
    public TypedHolder(CodedOutput output) {
        this.kind = 11;
        Objects.requireNonNull(output, "output");
        this.delegate = output;
        output.writer = this;
    }

    /**
     * Kind 17, wrapping the text view in a TextViewHelper.
     */
    public TypedHolder(TextView textView) {
        this.kind = 17;
        this.delegate = new TextViewHelper(textView);
    }

    public Payload getPayload() {
        // Casts delegate with no check, so a non-Payload delegate throws ClassCastException.
        return (Payload) this.delegate;
    }

    /**
     * Stores any kind and delegate as given, with no validation.
     */
    public TypedHolder(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * Picks the delegate from the kind: 14 gets a plain Object, 21 stays null so getPreferences
     * fills it lazily, 28 gets the ByteReader that parseWebVtt needs, and every other kind gets
     * the ResourceResolver used by buildCustomTabsIntent.
     */
    public TypedHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 14:
                this.delegate = new Object();
                return;
            case 21:
                this.delegate = null;
                return;
            case 28:
                this.delegate = new ByteReader();
                return;
            default:
                this.delegate = new ResourceResolver();
                return;
        }
    }

    /**
     * Returns null for a null map. Every group that is absent gets a default of null-valued fields
     * rather than null, so buildCustomTabsIntent can read each group without checking it. Whole
     * numbers must arrive as Long and are narrowed with an int cast, which keeps only the low 32
     * bits: 4294967297 becomes 1. A value of another type throws ClassCastException.
     */
    public static LaunchOptions parseOptions(Map options) {
        if (options == null) {
            return null;
        }

        Map colorSchemes = (Map) options.get("colorSchemes");
        // Reused later for shareState; the color scheme value is captured in colorSchemeValues
        // before that happens.
        Integer intValue = null;

        FourValues colorSchemeValues = new FourValues(null, null, null, null, 9);

        Long longValue;
        // The four values are the scheme number and the light, dark and default parameter groups,
        // each parsed by SharedUtil.
        if (colorSchemes != null) {
            longValue = (Long) colorSchemes.get("colorScheme");
            if (longValue != null) {
                intValue = (int) longValue.longValue();
            }
            colorSchemeValues = new FourValues(
                    intValue,
                    SharedUtil.parseColorParams((Map) colorSchemes.get("lightParams")),
                    SharedUtil.parseColorParams((Map) colorSchemes.get("darkParams")),
                    SharedUtil.parseColorParams((Map) colorSchemes.get("defaultParams")),
                    9);
        }

        Boolean urlBarHidingEnabled = (Boolean) options.get("urlBarHidingEnabled");
        longValue = (Long) options.get("shareState");
        // Overwrites the earlier color scheme value, which is already stored, with shareState or
        // null.
        intValue = longValue != null ? (int) longValue.longValue() : null;
        Boolean showTitle = (Boolean) options.get("showTitle");
        Boolean instantAppsEnabled = (Boolean) options.get("instantAppsEnabled");
        Boolean bookmarksButtonEnabled = (Boolean) options.get("bookmarksButtonEnabled");
        Boolean downloadButtonEnabled = (Boolean) options.get("downloadButtonEnabled");
        Boolean shareIdentityEnabled = (Boolean) options.get("shareIdentityEnabled");
        Map closeButtonMap = (Map) options.get("closeButton");

        // The default close button has neither an icon name nor a position.
        TaggedPair closeButton = new TaggedPair(null, 17, null);
        if (closeButtonMap != null) {
            String icon = (String) closeButtonMap.get("icon");
            Long position = (Long) closeButtonMap.get("position");
            closeButton = new TaggedPair(icon, 17, position != null ? (int) position.longValue() : null);
        }

        Map animationsMap = (Map) options.get("animations");

        // The four animation slots are start enter, start exit, end enter and end exit, all null
        // by default.
        FourValues animations = new FourValues(null, null, null, null, 8);
        if (animationsMap != null) {
            animations = new FourValues(
                    (String) animationsMap.get("startEnter"),
                    (String) animationsMap.get("startExit"),
                    (String) animationsMap.get("endEnter"),
                    (String) animationsMap.get("endExit"),
                    8);
        }

        Map browserMap = (Map) options.get("browser");
        BrowserOptions browser = new BrowserOptions(null, null, null, null, null);

        if (browserMap != null) {
            browser = new BrowserOptions(
                    (Boolean) browserMap.get("prefersExternalBrowser"),
                    (Boolean) browserMap.get("prefersDefaultBrowser"),
                    (List) browserMap.get("fallbackCustomTabs"),
                    (Map) browserMap.get("headers"),
                    (String) browserMap.get("sessionPackageName"));
        }

        // From here options holds the nested partial map, so every top-level key must be read
        // before this point.
        options = (Map) options.get("partial");

        PartialOptions partial = new PartialOptions(null, null, null, null, null, null, null, null, null, null);
        if (options != null) {
                partial =
                        new PartialOptions(
                                (Double) options.get("initialHeight"),
                                (Long) options.get("activityHeightResizeBehavior") != null ?
                                        (int) ((Long) options.get("activityHeightResizeBehavior")).longValue() : null,
                                (Double) options.get("initialWidth"),
                                (Double) options.get("activitySideSheetBreakpoint"),
                                (Boolean) options.get("activitySideSheetMaximizationEnabled"),
                                (Long) options.get("activitySideSheetPosition") != null ?
                                        (int) ((Long) options.get("activitySideSheetPosition")).longValue() : null,
                                (Long) options.get("activitySideSheetDecorationType") != null ?
                                        (int) ((Long) options.get("activitySideSheetDecorationType")).longValue() : null,
                                (Long) options.get("activitySideSheetRoundedCornersPosition") != null ?
                                        (int) ((Long) options.get("activitySideSheetRoundedCornersPosition")).longValue() : null,
                                (Long) options.get("cornerRadius") != null ?
                                        (int) ((Long) options.get("cornerRadius")).longValue() : null,
                                (Boolean) options.get("backgroundInteractionEnabled"));
        }

        // Assembles the result from the parsed groups; groups absent from the input keep their
        // null-filled defaults.
        LaunchOptions launchOptions = new LaunchOptions();
        launchOptions.colorSchemes = colorSchemeValues;
        launchOptions.urlBarHidingEnabled = urlBarHidingEnabled;
        launchOptions.shareState = intValue;
        launchOptions.showTitle = showTitle;
        launchOptions.instantAppsEnabled = instantAppsEnabled;
        launchOptions.bookmarksButtonEnabled = bookmarksButtonEnabled;
        launchOptions.downloadButtonEnabled = downloadButtonEnabled;
        launchOptions.shareIdentityEnabled = shareIdentityEnabled;
        launchOptions.closeButton = closeButton;
        launchOptions.animations = animations;
        launchOptions.browser = browser;
        launchOptions.partial = partial;
        return launchOptions;
    }

    /**
     * Needs a ResourceResolver delegate. Picks a session from the registry, adds one extra for
     * each option that is set, builds the intent, then adds headers and chooses a browser package.
     * An out-of-range value goes to Checks.illegalArgument and returns null, so no intent is
     * produced.
     */
    public TabIntent buildCustomTabsIntent(
            Context context,
            LaunchOptions providerOptions,
            BrowserRegistry activities
    ) {
        ResourceResolver resolver = (ResourceResolver) delegate;

        context.getClass();
        activities.getClass();

        BrowserOptions browserOptions = providerOptions.browser;

        String packageName = browserOptions.sessionPackageName;
        // A session is used only when a package name is given and the registry has an entry for
        // it.
        BrowserEntry matchedBrowserActivity = (packageName != null)
                ? (BrowserEntry) activities.entries.get(packageName)
                : null;

        TabIntentBuilder builder = new TabIntentBuilder(
                (matchedBrowserActivity != null)
                        ? matchedBrowserActivity.session
                        : null
        );

        FourValues colorSchemeParams = providerOptions.colorSchemes;
        Integer colorScheme = (Integer) colorSchemeParams.first;

        if (colorScheme != null) {
            int colorSchemeValue = colorScheme.intValue();
            // Accepted color schemes are 0 to 2; 3 or -1 fails.
            if ((colorSchemeValue >= 0) && (colorSchemeValue <= 2)) {
                builder.intent.putExtra("androidx.browser.customtabs.extra.COLOR_SCHEME", colorSchemeValue);
            } else {
                Checks.illegalArgument("Invalid value for the colorScheme argument");
                return null;
            }
        }

        FourValues lightSchemeParams = (FourValues) colorSchemeParams.second;
        if (lightSchemeParams != null) {
            // Light parameters go under scheme 1 and dark under scheme 2; default parameters set
            // the builder's fallback instead.
            builder.setColorParams(1, lightSchemeParams);
        }

        FourValues darkSchemeParams = (FourValues) colorSchemeParams.third;
        if (darkSchemeParams != null) {
            builder.setColorParams(2, darkSchemeParams);
        }

        FourValues defaultSchemeParams = (FourValues) colorSchemeParams.fourth;
        if (defaultSchemeParams != null) {
            builder.defaultColorParams = defaultSchemeParams.toParams();
        }

        Boolean urlBarHidingEnabled = providerOptions.urlBarHidingEnabled;
        if (urlBarHidingEnabled != null) {
            builder.intent.putExtra(
                    "android.support.customtabs.extra.ENABLE_URLBAR_HIDING",
                    urlBarHidingEnabled.booleanValue());
        }

        Integer shareState = providerOptions.shareState;
        if (shareState != null) {
            builder.setShareState(shareState.intValue());
        }

        Boolean showTitle = providerOptions.showTitle;
        if (showTitle != null) {
            // Title visibility is sent as 1 when shown and 0 otherwise.
            builder.intent.putExtra(
                    "android.support.customtabs.extra.TITLE_VISIBILITY",
                    showTitle.booleanValue() ? 1 : 0);
        }

        Boolean instantAppsEnabled = providerOptions.instantAppsEnabled;
        if (instantAppsEnabled != null) {
            builder.instantAppsEnabled = instantAppsEnabled;
        }

        Boolean bookmarksButtonEnabled = providerOptions.bookmarksButtonEnabled;
        if (bookmarksButtonEnabled != null) {
            // The extra disables the button, so it carries the inverse: enabled true sends false.
            builder.intent.putExtra(
                    "org.chromium.chrome.browser.customtabs.EXTRA_DISABLE_STAR_BUTTON",
                    !bookmarksButtonEnabled.booleanValue());
        }

        Boolean downloadButtonEnabled = providerOptions.downloadButtonEnabled;
        if (downloadButtonEnabled != null) {
            builder.intent.putExtra(
                    "org.chromium.chrome.browser.customtabs.EXTRA_DISABLE_DOWNLOAD_BUTTON",
                    !downloadButtonEnabled.booleanValue());
        }

        Boolean shareIdentityEnabled = providerOptions.shareIdentityEnabled;
        if (shareIdentityEnabled != null) {
            builder.shareIdentityEnabled = shareIdentityEnabled;
        }

        TaggedPair closeButton = providerOptions.closeButton;
        String closeButtonIconName = (String) closeButton.first;
        if (closeButtonIconName != null) {
            resolver.getClass();
            // An icon name with no matching drawable resolves to 0 and leaves the default close
            // icon without an error.
            int drawableId = ResourceResolver.resolve(context, "drawable", closeButtonIconName);
            Bitmap iconBitmap = null;

            if (drawableId != 0) {
                Drawable drawable = context.getDrawable(drawableId);

                if (drawable != null) {
                    int intrinsicWidth = drawable.getIntrinsicWidth();
                    int intrinsicHeight = drawable.getIntrinsicHeight();

                    if (drawable instanceof BitmapDrawable) {
                        BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                        Bitmap bitmap = bitmapDrawable.getBitmap();
                        if (bitmap == null) {
                            Checks.illegalArgument("bitmap is null");
                            return null;
                        }

                        // A bitmap already at the drawable's intrinsic size is used as is;
                        // otherwise it is scaled, for example a 96 by 96 bitmap for a 48 by 48
                        // drawable becomes 48 by 48.
                        if ((intrinsicWidth == bitmap.getWidth()) &&
                                (intrinsicHeight == bitmap.getHeight())) {
                            iconBitmap = bitmap;
                        } else {
                            iconBitmap = Bitmap.createScaledBitmap(bitmap, intrinsicWidth, intrinsicHeight, true);
                        }
                    } else {
                        // Other drawables are drawn into a new ARGB bitmap at their intrinsic
                        // size, and their bounds are restored afterwards so other users of the
                        // drawable keep their layout. A drawable without an intrinsic size reports
                        // -1, and Bitmap.createBitmap rejects sizes below 1.
                        Rect bounds = drawable.getBounds();
                        int originalLeft = bounds.left;
                        int originalTop = bounds.top;
                        int originalRight = bounds.right;
                        int originalBottom = bounds.bottom;
                        iconBitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
                        drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
                        drawable.draw(new Canvas(iconBitmap));
                        drawable.setBounds(originalLeft, originalTop, originalRight, originalBottom);
                    }
                }
            }

            if (iconBitmap != null) {
                builder.intent.putExtra("android.support.customtabs.extra.CLOSE_BUTTON_ICON", iconBitmap);
            }
        }

        Integer closeButtonPosition = (Integer) closeButton.second;
        if (closeButtonPosition != null) {
            int positionInt = closeButtonPosition.intValue();
            // Accepted positions are 0 to 2.
            if ((positionInt >= 0) && (positionInt <= 2)) {
                builder.intent.putExtra("androidx.browser.customtabs.extra.CLOSE_BUTTON_POSITION", positionInt);
            } else {
                Checks.illegalArgument("Invalid value for the position argument");
                return null;
            }
        }

        FourValues animations = providerOptions.animations;

        String startEnterName = (String) animations.first;
        resolver.getClass();
        int startEnter = ResourceResolver.resolve(context, "anim", startEnterName);
        int startExit = ResourceResolver.resolve(context, "anim", (String) animations.second);

        // Start animations apply only when both names resolve; one missing half skips the pair.
        // The exit pair is sent as a bundle extra rather than stored on the builder.
        if ((startEnter != 0) && (startExit != 0)) {
            builder.startAnimations = ActivityOptions.makeCustomAnimation(context, startEnter, startExit);
        }

        int endEnter = ResourceResolver.resolve(context, "anim", (String) animations.third);
        int endExit = ResourceResolver.resolve(context, "anim", (String) animations.fourth);
        if ((endEnter != 0) && (endExit != 0)) {
            ActivityOptions options = ActivityOptions.makeCustomAnimation(context, endEnter, endExit);
            builder.intent.putExtra("android.support.customtabs.extra.EXIT_ANIMATION_BUNDLE", options.toBundle());
        }

        PartialOptions partial = providerOptions.partial;

        // Example: 101 dp at density 1.5 gives 151.5, plus 0.5 is 152.0, so 152 pixels. A missing
        // resize behavior is sent as 0.
        Double initialHeight = partial.initialHeight;
        if (initialHeight != null) {
            resolver.getClass();
            // Convert dp to pixels, rounding to the nearest pixel.
            int initialHeightPixels = (int) (initialHeight.doubleValue()
                    * context.getResources().getDisplayMetrics().density + 0.5);
            Integer resizeBehavior = partial.resizeBehavior;
            if (resizeBehavior == null) {
                builder.setInitialHeight(initialHeightPixels, 0);
            } else {
                builder.setInitialHeight(initialHeightPixels, resizeBehavior);
            }
        }

        Double initialWidth = partial.initialWidth;
        if (initialWidth != null) {
            resolver.getClass();
            int widthPixels = (int) (initialWidth.doubleValue()
                    * context.getResources().getDisplayMetrics().density + 0.5);

            // The width must be at least one pixel after conversion; 0.2 dp at density 1 gives
            // 0.7, which truncates to 0 and is rejected.
            if (widthPixels > 0) {
                builder.intent.putExtra("androidx.browser.customtabs.extra.INITIAL_ACTIVITY_WIDTH_PX", widthPixels);
            } else {
                Checks.illegalArgument("Invalid value for the initialWidthPx argument");
                return null;
            }
        }

        Double activitySideSheetBreakpoint = partial.sideSheetBreakpoint;
        if (activitySideSheetBreakpoint != null) {
            // The breakpoint stays in dp and is truncated, not rounded, so 0.9 becomes 0 and is
            // rejected.
            int breakpointDp = (int) activitySideSheetBreakpoint.doubleValue();
            if (breakpointDp > 0) {
                builder.intent.putExtra("androidx.browser.customtabs.extra.ACTIVITY_SIDE_SHEET_BREAKPOINT_DP", breakpointDp);
            } else {
                Checks.illegalArgument("Invalid value for the initialWidthPx argument");
                return null;
            }
        }

        Boolean activitySideSheetMaximizationEnabled = partial.maximizationEnabled;
        if (activitySideSheetMaximizationEnabled != null) {
            builder.intent.putExtra(
                    "androidx.browser.customtabs.extra.ACTIVITY_SIDE_SHEET_ENABLE_MAXIMIZATION",
                    activitySideSheetMaximizationEnabled.booleanValue());
        }

        Integer activitySideSheetPosition = partial.sideSheetPosition;
        if (activitySideSheetPosition != null) {
            int positionInt = activitySideSheetPosition.intValue();
            // Accepted side sheet positions are 0 to 2.
            if ((positionInt >= 0) && (positionInt <= 2)) {
                builder.intent.putExtra("androidx.browser.customtabs.extra.ACTIVITY_SIDE_SHEET_POSITION", positionInt);
            } else {
                Checks.illegalArgument("Invalid value for the sideSheetPosition argument");
                return null;
            }
        }

        Integer activitySideSheetDecorationType = partial.decorationType;
        if (activitySideSheetDecorationType != null) {
            int decorationTypeInt = activitySideSheetDecorationType.intValue();
            // Accepted decoration types are 0 to 3.
            if ((decorationTypeInt >= 0) && (decorationTypeInt <= 3)) {
                builder.intent.putExtra(
                        "androidx.browser.customtabs.extra.ACTIVITY_SIDE_SHEET_DECORATION_TYPE",
                        decorationTypeInt);
            } else {
                Checks.illegalArgument("Invalid value for the decorationType argument");
                return null;
            }
        }

        Integer roundedCornersPosition = partial.roundedCornersPosition;
        if (roundedCornersPosition != null) {
            int positionInt = roundedCornersPosition.intValue();
            // Accepted rounded corner positions are 0 to 2.
            if ((positionInt >= 0) && (positionInt <= 2)) {
                builder.intent.putExtra(
                        "androidx.browser.customtabs.extra.ACTIVITY_SIDE_SHEET_ROUNDED_CORNERS_POSITION",
                        positionInt);
            } else {
                Checks.illegalArgument("Invalid value for the roundedCornersPosition./ argument");
                return null;
            }
        }

        Integer cornerRadius = partial.cornerRadius;
        if (cornerRadius != null) {
            int cornerRadiusInt = cornerRadius.intValue();
            // Accepted corner radii are 0 to 16 dp.
            if ((cornerRadiusInt >= 0) && (cornerRadiusInt <= 16)) {
                builder.intent.putExtra("androidx.browser.customtabs.extra.TOOLBAR_CORNER_RADIUS_DP", cornerRadiusInt);
            } else {
                Checks.illegalArgument("Invalid value for the cornerRadiusDp argument");
                return null;
            }
        }

        Boolean backgroundInteractionEnabled = partial.backgroundInteractionEnabled;
        if (backgroundInteractionEnabled != null) {
            // The extra disables interaction, so it carries the inverse of the option.
            builder.intent.putExtra(
                    "androidx.browser.customtabs.extra.DISABLE_BACKGROUND_INTERACTION",
                    !backgroundInteractionEnabled.booleanValue());
        }

        TabIntent intent = builder.build();

        Intent literalIntent = intent.intent;
        literalIntent.getClass();

        Map headers = browserOptions.headers;
        if (headers != null) {
            // Headers are copied into a Bundle under the browser headers extra.
            literalIntent.putExtra("com.android.browser.headers", SubtitleCues.toBundle(headers));
        }

        // A package set during building is kept. Otherwise an explicit session package wins;
        // failing that, known browsers followed by the fallback custom tab packages are offered to
        // BrowserPicker, and the two branches differ only in its final flag, false when the
        // default browser is preferred. If nothing is picked the package stays unset.
        if (literalIntent.getPackage() == null) {
            if (packageName != null) {
                literalIntent.setPackage(packageName);
            } else {
                List customPackages = browserOptions.getFallbackPackages(context);

                Boolean preferDefault = browserOptions.prefersDefaultBrowser;

                if (RuntimeSupport.areEqual(preferDefault, Boolean.TRUE)) {
                    PackageList preferredList = new PackageList(10);
                    preferredList.addAll(KnownBrowsers.packages);
                    preferredList.addAll(customPackages);
                    String preferredPackage = BrowserPicker.pick(context, Converters.toImmutableList(preferredList), false);

                    if (preferredPackage != null) {
                        literalIntent.setPackage(preferredPackage);
                    }
                } else {
                    PackageList mixedList = new PackageList(10);
                    mixedList.addAll(KnownBrowsers.packages);
                    mixedList.addAll(customPackages);
                    String pickedPackage = BrowserPicker.pick(context, Converters.toImmutableList(mixedList), true);
                    if (pickedPackage != null) {
                        literalIntent.setPackage(pickedPackage);
                    }
                }
            }
        }

        return intent;
    }

    // Rethrows any throwable without declaring it as checked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Type erasure makes the cast to T unchecked, so the original throwable is thrown
        // unchanged, checked or not. The method never returns; its RuntimeException return type
        // only lets callers write throw rethrow(t) so Java treats that branch as ending there.
        throw (T) thrown;
    }
}
