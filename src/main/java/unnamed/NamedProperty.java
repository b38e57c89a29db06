/*
 * A PropertyHandle identified by its name string.
 */
package unnamed;

public class NamedProperty implements PropertyHandle {
    public final String name;

    public NamedProperty(String name) {
        this.name = name;
    }
}
