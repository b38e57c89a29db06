/*
 * Collects a cue's text, alignment, line, position, size and vertical settings, then copies them
 * into a CueData whose remaining fields get the unset markers, no bitmap and no window colour.
 */
package unnamed;

import android.text.Layout;

public class CueBuilder {
    public CharSequence text;
    public Layout.Alignment alignment;
    float line;
    int lineType;
    int lineAnchor;
    float position;
    int positionAnchor;
    float size;
    int verticalType;

    CueData build() {
        return new CueData(text, alignment, null, null, line, lineType, lineAnchor, position,
                positionAnchor, Integer.MIN_VALUE, -3.4028235E38f, size, -3.4028235E38f, false, 0,
                verticalType, 0f, 0);
    }
}
