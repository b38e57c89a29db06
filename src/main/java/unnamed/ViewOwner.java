package unnamed;

/** The owner of a fragment's view; onDialogReady only checks it for null. */
public interface ViewOwner {
}
