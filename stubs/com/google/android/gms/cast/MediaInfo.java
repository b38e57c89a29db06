// Stand-in for the Cast SDK's MediaInfo: holds its JSON.
package com.google.android.gms.cast;

import org.json.JSONObject;

public class MediaInfo {
    public final JSONObject json;

    public MediaInfo(JSONObject json) {
        this.json = json;
    }
}
