/*
 * Holds the target object of a layout request, fixed at construction.
 */
package unnamed;

public class LayoutRequest {
    public final Object target;

    public LayoutRequest(Object target) {
        this.target = target;
    }
}
