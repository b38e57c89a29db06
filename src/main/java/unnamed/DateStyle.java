/*
 * Maps a date style to its java.text.DateFormat style constant; DEFAULT is the only entry.
 */
package unnamed;

import java.text.DateFormat;

public enum DateStyle {
    DEFAULT(DateFormat.DEFAULT);

    public final int formatStyle;

    DateStyle(int formatStyle) {
        this.formatStyle = formatStyle;
    }
}
