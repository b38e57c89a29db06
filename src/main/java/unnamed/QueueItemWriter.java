package unnamed;

import com.google.android.gms.cast.MediaQueueItem;

public class QueueItemWriter {
    // Back-link to the owning item.
    public final MediaQueueItem item;

    public QueueItemWriter(MediaQueueItem item) {
        this.item = item;
    }
}
