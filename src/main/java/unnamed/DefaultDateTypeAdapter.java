/*
 * Gson adapter that writes a Date as US-locale date-time text and reads it back with the same
 * DateFormat, mapping JSON null to and from null. Both directions lock the one shared formatter,
 * because DateFormat instances are not thread-safe.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Locale;

public final class DefaultDateTypeAdapter extends TypeAdapter<Date> {
    private final DateFormat format;

    public DefaultDateTypeAdapter(DateStyle style) {
        format = DateFormat.getDateTimeInstance(style.formatStyle, style.formatStyle, Locale.US);
    }

    @Override
    public void write(JsonWriter out, Date value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        String text;
        synchronized (format) {
            text = format.format(value);
        }
        out.value(text);
    }

    @Override
    public Date read(JsonReader in) throws IOException {
        // A JSON null must be consumed with nextNull before returning, otherwise the reader stays
        // on that token.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        String text = in.nextString();
        synchronized (format) {
            try {
                // parse reads from the start of the text and may ignore trailing characters; a
                // ParseException becomes Gson's JsonSyntaxException that quotes the text.
                return format.parse(text);
            } catch (ParseException e) {
                throw new JsonSyntaxException("Failed parsing '" + text + "' as Date", e);
            }
        }
    }
}
