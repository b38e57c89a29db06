// Stand-in for the Cast SDK's MediaQueueItem: media, start time, playback duration and preload time.
package com.google.android.gms.cast;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.QueueItemWriter;

public class MediaQueueItem {
    public MediaInfo m;
    public double p;
    public double q;
    public double r;
    public final QueueItemWriter v = new QueueItemWriter(this);

    public MediaQueueItem(MediaInfo m, int itemId, boolean autoplay, double p, double q, double r,
            long[] activeTrackIds, JSONObject customData) {
        this.m = m;
        this.p = p;
        this.q = q;
        this.r = r;
    }

    public MediaQueueItem(JSONObject json) throws JSONException {
        this(null, 0, true, Double.NaN, Double.POSITIVE_INFINITY, 0.0, null, null);
        if (json.has("media")) m = new MediaInfo(json.getJSONObject("media"));
        if (json.has("startTime")) p = json.getDouble("startTime");
        if (json.has("playbackDuration")) q = json.getDouble("playbackDuration");
        if (json.has("preloadTime")) r = json.getDouble("preloadTime");
    }
}
