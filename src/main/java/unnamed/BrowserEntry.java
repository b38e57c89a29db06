/*
 * Holds the binder of one custom-tabs session, assigned after the entry is created.
 */
package unnamed;

import android.os.IBinder;

public class BrowserEntry {
    public IBinder session;
}
