package unnamed;

public class NamedProperty implements PropertyHandle {
    public final String name;

    NamedProperty(String name) {
        this.name = name;
    }
}
