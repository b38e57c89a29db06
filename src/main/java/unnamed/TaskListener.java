/*
 * Callback asked to stop listening to a given TaskResult.
 */
package unnamed;

public interface TaskListener {
    void unregister(TaskResult task);
}
