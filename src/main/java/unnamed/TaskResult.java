/*
 * CompletableFuture of any object, adding no behavior of its own.
 */
package unnamed;

import java.util.concurrent.CompletableFuture;

public class TaskResult extends CompletableFuture<Object> {
}
