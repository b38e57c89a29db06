// Stand-in for the Cast SDK's MediaQueueItem: media, start time, playback duration and preload time.
package com.google.android.gms.cast;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.QueueItemWriter;

public class MediaQueueItem {
    public MediaInfo media;
    public double startTime;
    public double playbackDuration;
    public double preloadTime;
    public final QueueItemWriter writer = new QueueItemWriter(this);

    /**
     * The item id, autoplay flag, track ids and custom data are ignored here, though the library
     * class keeps them.
     */
    public MediaQueueItem(MediaInfo media, int itemId, boolean autoplay, double startTime,
            double playbackDuration, double preloadTime, long[] activeTrackIds, JSONObject customData) {
        this.media = media;
        this.startTime = startTime;
        this.playbackDuration = playbackDuration;
        this.preloadTime = preloadTime;
    }

    public MediaQueueItem(JSONObject json) throws JSONException {
        this(null, 0, true, Double.NaN, Double.POSITIVE_INFINITY, 0.0, null, null);
        if (json.has("media")) media = new MediaInfo(json.getJSONObject("media"));
        if (json.has("startTime")) startTime = json.getDouble("startTime");
        if (json.has("playbackDuration")) playbackDuration = json.getDouble("playbackDuration");
        if (json.has("preloadTime")) preloadTime = json.getDouble("preloadTime");
    }
}
