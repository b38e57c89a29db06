/*
 * Named marker whose toString shows the name in angle brackets, so a name of "DONE" prints as
 * <DONE>.
 */
package unnamed;

public final class MarkerSymbol {
    private final String name;

    public MarkerSymbol(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "<" + name + ">";
    }
}
