package unnamed;

/** A window layout; EMPTY has no display features. */
public class LayoutInfo {
    public static final LayoutInfo EMPTY = new LayoutInfo();
}
