package unnamed;

/** The class of the layout value a consumer expects. */
public class InfoType {
    public final Class<?> type;

    public InfoType(Class<?> type) {
        this.type = type;
    }
}
