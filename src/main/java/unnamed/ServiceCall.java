/*
 * Callback that receives a client object and the result of one call.
 */
package unnamed;

public interface ServiceCall {
    void accept(Object client, Object result);
}
