/*
 * Pairs a built view intent with its start options bundle, which may be null.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

public class TabIntent {
    public final Intent intent;
    public final Bundle startOptions;

    TabIntent(Intent intent, Bundle startOptions) {
        this.intent = intent;
        this.startOptions = startOptions;
    }
}
