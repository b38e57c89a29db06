/*
 * Gives Gson a default-style date adapter for java.util.Date only, matched by class identity so
 * subclasses are excluded. Returning null for other types lets Gson consult its remaining
 * factories.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.util.Date;

public class DateTypeAdapterFactory implements TypeAdapterFactory {
    @Override
    public final TypeAdapter create(Gson gson, TypeToken typeToken) {
        if (typeToken.getRawType() == Date.class) {
            return new DefaultDateTypeAdapter(DateStyle.DEFAULT);
        }
        return null;
    }

    @Override
    public final String toString() {
        return "DefaultDateTypeAdapter#DEFAULT_STYLE_FACTORY";
    }
}
