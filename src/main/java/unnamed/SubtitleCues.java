/*
 * Packs several unrelated helpers into one class whose three Object fields change meaning with the
 * constructor used. The roles include a subtitle cue timeline, a Cast launch request, a receiver
 * URI builder, a placeholder message formatter, a URL launcher, a two-way key registry and removal
 * of a pending request. Each method casts the fields to the types that its own constructor stored,
 * so it only works on an instance built for that role; getCues on an instance from the HashMap
 * constructor fails with ClassCastException. For the timeline, start and end times sit side by
 * side in timeBounds, with a sorted copy in sortedTimes for event lookups.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.cast.LaunchOptions;

import io.flutter.plugins.urllauncher.WebViewActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicLong;

public final class SubtitleCues implements TaskListener, CueTimeline, ResultHandler, ServiceCall {
    /**
     * Meaning depends on the constructor: the unmodifiable TimedCue list for the timeline, or a
     * map, a context, a prefix, literal parts, an API client or a registry in other roles.
     */
    public Object cues;
    /**
     * For the timeline, all start and end times sorted ascending; other roles keep a map, a
     * sender, launch options, namespaces, format strings, an activity or a future here.
     */
    public Object sortedTimes;
    /**
     * Final, but its content varies by role; for the timeline, cue i has its start at index 2i and
     * its end at 2i+1.
     */
    public final Object timeBounds;


    /**
     * Stores the three values as they are: the first goes to cues, the second to timeBounds and
     * the third to sortedTimes.
     */
    public SubtitleCues(Object first, Serializable second, Object third) {
        this.cues = first;
        this.timeBounds = second;
        this.sortedTimes = third;
    }

    /**
     * Three empty maps for register: key to alias, alias to key, and key to number.
     */
    public SubtitleCues() {
        this.cues = new HashMap();
        this.timeBounds = new HashMap();
        this.sortedTimes = new HashMap();
    }

    /**
     * Seeds a counter from the low 16 bits of a random long times 10000, so it starts between 0
     * and 655350000; cues stays null.
     */
    public SubtitleCues(RequestSender sender) {
        this.sortedTimes = sender;
        this.timeBounds = new AtomicLong((CastUtils.random.nextLong() & 65535) * 10000);
    }

    /**
     * Copies the cues into an unmodifiable list and flattens their times; for example, cues [0,5)
     * and [2,8) give timeBounds {0,5,2,8} and sortedTimes {0,2,5,8}.
     */
    public SubtitleCues(ArrayList timedCues) {
        this.cues = Collections.unmodifiableList(new ArrayList(timedCues));
        this.timeBounds = new long[timedCues.size() * 2];
        for (int index = 0; index < timedCues.size(); index++) {
            TimedCue timedCue = (TimedCue) timedCues.get(index);
            int boundIndex = index * 2;
            long[] bounds = (long[]) this.timeBounds;
            bounds[boundIndex] = timedCue.startTimeUs;
            bounds[boundIndex + 1] = timedCue.endTimeUs;
        }
        long[] bounds = (long[]) this.timeBounds;
        // The sort runs on the copy, so timeBounds keeps the per-cue pairing that getCues relies
        // on.
        long[] sorted = Arrays.copyOf(bounds, bounds.length);
        this.sortedTimes = sorted;
        Arrays.sort(sorted);
    }

    /**
     * Keeps the context and a ContextHelper built from it; sortedTimes stays null.
     */
    public SubtitleCues(Context context) {
        ContextHelper helper = new ContextHelper(context);
        this.cues = context;
        this.timeBounds = helper;
    }

    /**
     * The fields must hold the API client, the application id and the launch options, in that
     * order.
     */
    @Override
    public void accept(Object client, Object result) {
        CastApiClient apiClient = (CastApiClient) this.cues;
        String applicationId = (String) this.timeBounds;
        LaunchOptions launchOptions = (LaunchOptions) this.sortedTimes;
        RemoteServiceClient connection = (CastClientConnection) client;
        TaskSource taskSource = (TaskSource) result;
        // The client must be connected before the request is written.
        apiClient.checkConnected();
        ServiceProxy service = (CastServiceProxy) connection.getService();
        // The application id and launch options are written into a parcel and sent through the
        // service's transact.
        Parcel data = service.obtainData();
        data.writeString(applicationId);
        ParcelWriter.writeParcelable(data, launchOptions);
        service.transact(data, 13);
        // Under launchLock, an earlier pending launch is failed with code 2477 before the new task
        // source replaces it, so only the latest task source stays pending.
        synchronized (apiClient.launchLock) {
            if (apiClient.pendingLaunch != null) {
                apiClient.failPendingLaunch(2477);
            }
            apiClient.pendingLaunch = taskSource;
        }
    }

    // Builds the receiver URI from the prefix, the optional application id and the escaped namespaces.
    public static String buildAppUri(SubtitleCues source) {
        // Here cues is the prefix, timeBounds the optional application id and sortedTimes the
        // optional namespace collection.
        String prefix = (String) source.cues;
        Collection namespaces = (Collection) source.sortedTimes;
        StringBuilder builder = new StringBuilder(prefix);
        String appId = (String) source.timeBounds;
        // The id is upper-cased and must be hex digits only, otherwise null is returned; "ab12"
        // adds "/AB12", while "xyz" fails.
        if (appId != null) {
            String upperCase = appId.toUpperCase(Locale.ROOT);
            if (!upperCase.matches("[A-F0-9]+")) {
                CastLog.error("Invalid application ID: " + appId);
                return null;
            }
            builder.append("/");
            builder.append(upperCase);
        }
        // An empty collection returns null. With prefix P, id AB and namespaces [a.b, c d], the
        // result is P/AB/a.b,c%0020d//ALLOW_IPV6, if namespacePattern rejects "c d" and accepts
        // "a.b".
        if (namespaces != null) {
            if (namespaces.isEmpty()) {
                CastLog.error("Must specify at least one namespace");
                return null;
            }
            boolean first = true;
            if (appId == null) {
                builder.append("/");
            }
            builder.append("/");
            Iterator it = namespaces.iterator();
            while (it.hasNext()) {
                String namespace = (String) it.next();
                CastUtils.checkNamespace(namespace);
                if (!first) {
                    builder.append(",");
                }
                if (!CastUtils.namespacePattern.matcher(namespace).matches()) {
                    StringBuilder escaped = new StringBuilder(namespace.length());
                    // Letters, digits and _ - . : are kept; any other char becomes % plus four hex
                    // digits, so a space becomes %0020.
                    for (int index = 0; index < namespace.length(); index++) {
                        char charAt = namespace.charAt(index);
                        if ((charAt < 'A' || charAt > 'Z') && ((charAt < 'a' || charAt > 'z') && !((charAt >= '0' && charAt <= '9') || charAt == '_' || charAt == '-' || charAt == '.' || charAt == ':'))) {
                            escaped.append(String.format("%%%04x", Integer.valueOf(charAt)));
                        } else {
                            escaped.append(charAt);
                        }
                    }
                    namespace = escaped.toString();
                }
                builder.append(namespace);
                first = false;
            }
        }
        // Missing parts still leave their separators, so the result always has five
        // slash-separated fields: P alone gives P////ALLOW_IPV6 and id AB alone gives
        // P/AB///ALLOW_IPV6.
        if (appId == null && namespaces == null) {
            builder.append("/");
        }
        if (namespaces == null) {
            builder.append("/");
        }
        builder.append("//ALLOW_IPV6");
        return builder.toString();
    }

    /**
     * Each entry is copied as a string extra; values must be Strings or the cast fails, and a null
     * value is stored as null.
     */
    public static Bundle toBundle(Map map) {
        Bundle bundle = new Bundle();
        for (String key : (Set<String>) map.keySet()) {
            bundle.putString(key, (String) map.get(key));
        }
        return bundle;
    }

    // Joins the literal parts with the placeholders, each formatted by its type code.
    public String formatMessage(int number, long firstValue, long secondValue, String text) {
        // Here cues holds the literal parts, one more than there are placeholders; timeBounds
        // holds the type codes and sortedTimes the format strings at matching indexes.
        ArrayList formats = (ArrayList) this.sortedTimes;
        ArrayList types = (ArrayList) this.timeBounds;
        StringBuilder builder = new StringBuilder();
        int index = 0;
        while (true) {
            int size = types.size();
            Object parts = this.cues;
            if (index < size) {
                builder.append((String) ((ArrayList) parts).get(index));
                // Type 1 inserts text as is, 2 formats firstValue, 3 formats number and 4 formats
                // secondValue, all in Locale.US, and any other code inserts nothing; parts
                // ["a","b"], types [3], formats ["%d"] and number 7 give "a7b".
                if (((Integer) types.get(index)).intValue() == 1) {
                    builder.append(text);
                } else if (((Integer) types.get(index)).intValue() == 2) {
                    builder.append(String.format(Locale.US, (String) formats.get(index), Long.valueOf(firstValue)));
                } else if (((Integer) types.get(index)).intValue() == 3) {
                    builder.append(String.format(Locale.US, (String) formats.get(index), Integer.valueOf(number)));
                } else if (((Integer) types.get(index)).intValue() == 4) {
                    builder.append(String.format(Locale.US, (String) formats.get(index), Long.valueOf(secondValue)));
                }
                index++;
            } else {
                // The last literal follows the final placeholder, so parts needs types.size()+1
                // entries.
                builder.append((String) ((ArrayList) parts).get(types.size()));
                return builder.toString();
            }
        }
    }

    /**
     * Counts start and end times alike, duplicates included, so n cues give 2n events.
     */
    @Override
    public int getEventTimeCount() {
        return ((long[]) this.sortedTimes).length;
    }

    @Override
    public int getNextEventIndex(long timeUs) {
        long[] times = (long[]) this.sortedTimes;
        // Index from a ceiling search on the sorted times; a result past the end means there is no
        // later event and becomes -1.
        int index = ArrayUtil.binarySearchCeil(times, timeUs, false);
        if (index < times.length) {
            return index;
        }
        return -1;
    }

    @Override
    public long getEventTimeUs(int index) {
        long[] times = (long[]) this.sortedTimes;
        // The index must lie in [0, count), otherwise checkArgument rejects it.
        Checks.checkArgument(index >= 0);
        Checks.checkArgument(index < times.length);
        return times[index];
    }

    @Override
    public List getCues(long timeUs) {
        List timedCues = (List) this.cues;
        ArrayList result = new ArrayList();
        ArrayList unpositioned = new ArrayList();
        int index = 0;
        // A cue is active when start <= timeUs < end, so [2,8) is active at 2 but no longer at 8.
        for (int cueIndex = 0; cueIndex < timedCues.size(); cueIndex++) {
            long[] bounds = (long[]) this.timeBounds;
            int boundIndex = cueIndex * 2;
            if (bounds[boundIndex] <= timeUs && timeUs < bounds[boundIndex + 1]) {
                TimedCue timedCue = (TimedCue) timedCues.get(cueIndex);
                CueData cue = timedCue.cue;
                // Cues whose line equals -Float.MAX_VALUE are set aside to get computed lines; the
                // others are returned unchanged, in list order.
                if (cue.line == -3.4028235E38f) {
                    unpositioned.add(timedCue);
                } else {
                    result.add(cue);
                }
            }
        }
        // The set-aside cues are ordered with SelectorComparator(16) before any lines are
        // assigned.
        Collections.sort(unpositioned, new SelectorComparator(16));
        while (index < unpositioned.size()) {
            // The k-th of them gets line -1-k with line type 1, so three such cues get -1, -2 and
            // -3; every other field is copied.
            CueData cue = ((TimedCue) unpositioned.get(index)).cue;
            // Unpositioned cues are stacked from the bottom line upwards.
            result.add(new CueData(cue.text, cue.textAlignment, cue.multiRowAlignment, cue.bitmap, -1 - index, 1,
                    cue.lineAnchor, cue.position, cue.positionAnchor, cue.textSizeType, cue.textSize, cue.size,
                    cue.bitmapHeight, cue.windowColorSet, cue.windowColor, cue.verticalType, cue.shearDegrees,
                    cue.zIndex));
            index++;
        }
        return result;
    }

    /**
     * Opens url in a custom tab when allowed, otherwise in WebViewActivity, and returns whether an
     * activity was started.
     */
    public boolean launchUrl(String url, boolean useCustomTabs, WebViewOptions options, BrowserOptions browserOptions) {
        Map headers = options.headers;
        Activity activity = (Activity) this.sortedTimes;
        // With no activity in sortedTimes, NoActivityException is thrown before any intent is
        // built.
        if (activity == null) {
            throw new NoActivityException();
        }
        Bundle bundle = toBundle(headers);
        boolean launched = false;
        if (useCustomTabs) {
            Iterator it = headers.keySet().iterator();
            boolean onlySimpleHeaders = false;
            // Custom tabs are only used when every header is one the browser accepts.
            headerLoop:
            while (true) {
                // Running out of keys means every header was simple, for example only Accept and
                // Content-Type; any other header, such as Authorization, leaves the flag false and
                // falls back to the web view.
                if (!it.hasNext()) {
                    onlySimpleHeaders = true;
                    break;
                }
                // Names are lower-cased in Locale.US, so the match ignores case.
                String lowerName = ((String) it.next()).toLowerCase(Locale.US);
                lowerName.getClass();
                switch (lowerName) {
                    case "accept-language":
                    case "content-type":
                    case "accept":
                    case "content-language":
                        continue;
                    default:
                        break headerLoop;
                }
            }
            if (onlySimpleHeaders) {
                Uri uri = Uri.parse(url);
                Context context = (Activity) this.sortedTimes;
                TabIntentBuilder builder = new TabIntentBuilder();
                builder.intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", browserOptions.showTitle ? 1 : 0);
                TabIntent tabIntent = builder.build();
                Intent intent = tabIntent.intent;
                // Headers travel in the browser headers extra as the bundle from toBundle.
                intent.putExtra("com.android.browser.headers", bundle);
                // If no activity can handle the intent, the custom tab attempt is dropped and the
                // web view path below runs.
                try {
                    intent.setData(uri);
                    context.startActivity(intent, tabIntent.startOptions);
                    launched = true;
                } catch (ActivityNotFoundException ignored) {
                }
                if (launched) {
                    return true;
                }
            }
        }
        Activity webViewHost = (Activity) this.sortedTimes;
        boolean enableJavaScript = options.enableJavaScript;
        boolean enableDomStorage = options.enableDomStorage;
        // The web view intent carries the url, both setting flags and the same header bundle.
        Intent webViewIntent = new Intent(webViewHost, WebViewActivity.class).putExtra("url", url).putExtra("enableJavaScript", enableJavaScript).putExtra("enableDomStorage", enableDomStorage).putExtra("com.android.browser.headers", bundle);
        try {
            ((Activity) this.sortedTimes).startActivity(webViewIntent);
            return true;
        } catch (ActivityNotFoundException ignored) {
            // false is returned only when WebViewActivity cannot be started.
            return false;
        }
    }

    /**
     * Records key to alias, alias to key and key to value; reusing a key overwrites its alias and
     * value, but the reverse entry for the old alias stays.
     */
    public void register(int value, String key, String alias) {
        ((HashMap) this.cues).put(key, alias);
        ((HashMap) this.timeBounds).put(alias, key);
        ((HashMap) this.sortedTimes).put(key, Integer.valueOf(value));
    }

    @Override
    public void unregister(TaskResult task) {
        // Here cues is the pending-request registry, timeBounds the request key and sortedTimes
        // its scheduled future.
        PendingRequests registry = (PendingRequests) this.cues;
        String key = (String) this.timeBounds;
        Future future = (ScheduledFuture) this.sortedTimes;
        RequestMap requests = registry.requests;
        // The key is removed under the map's lock, and then the future is cancelled without
        // interrupting a task that is already running.
        synchronized (requests) {
            requests.remove(key);
        }
        future.cancel(false);
    }
}
