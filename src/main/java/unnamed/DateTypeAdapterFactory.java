package unnamed;

import java.util.Date;

public class DateTypeAdapterFactory implements TypeAdapterFactory {
    @Override
    public final TypeAdapter create(Gson gson, TypeToken typeToken) {
        // This is an exact class match, so subclasses of Date are not covered. Returning null lets
        // Gson try the next factory.
        if (typeToken.rawType == Date.class) {
            return new DefaultDateTypeAdapter(DateStyle.DEFAULT);
        }
        return null;
    }

    @Override
    public final String toString() {
        return "DefaultDateTypeAdapter#DEFAULT_STYLE_FACTORY";
    }
}
