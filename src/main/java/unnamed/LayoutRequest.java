package unnamed;

public class LayoutRequest {
    public final Object target;

    LayoutRequest(Object target) {
        this.target = target;
    }
}
