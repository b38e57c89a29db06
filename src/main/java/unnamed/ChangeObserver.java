/*
 * A single-method callback that is handed one untyped value through onDialogReady.
 */
package unnamed;

public interface ChangeObserver {
    void onDialogReady(Object value);
}
