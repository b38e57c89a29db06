/*
 * A callback told when a loadable source is done.
 */
package unnamed;

public interface ContinueLoadingCallback {
    void onDone(LoadableSource source);
}
