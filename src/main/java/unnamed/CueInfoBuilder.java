package unnamed;

import android.text.Layout;

/** WebVTT cue settings as parsed, before the defaults for absent settings are applied. */
public class CueInfoBuilder {
    // Values of align; CueParsing.parseSettings writes them by keyword order.
    private static final int START = 0, CENTER = 1, END = 2, LEFT = 3, RIGHT = 4;
    private static final float UNSET = -3.4028235E38f;

    public CharSequence text;
    int align = CENTER;
    float line = UNSET;
    int lineType = 1;
    int lineAnchor = 0;
    float position = UNSET;
    int positionAnchor = Integer.MIN_VALUE;
    float size = 1.0f;
    int verticalType = Integer.MIN_VALUE;

    CueInfoBuilder() {}

    CueBuilder toBuilder() {
        boolean start = align == START || align == LEFT;
        boolean end = align == END || align == RIGHT;
        CueBuilder b = new CueBuilder();
        b.text = text;
        b.alignment = start ? Layout.Alignment.ALIGN_NORMAL
                : end ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_CENTER;
        b.line = line;
        b.lineType = lineType;
        b.lineAnchor = lineAnchor;
        float pos = position != UNSET ? position : align == LEFT ? 0f : align == RIGHT ? 1.0f : 0.5f;
        int anchor = positionAnchor != Integer.MIN_VALUE ? positionAnchor : start ? 0 : end ? 2 : 1;
        b.position = pos;
        b.positionAnchor = anchor;
        // The size is at most the room the position leaves on the anchor's side(s).
        float room = anchor == 0 ? 1 - pos : anchor == 2 ? pos : 2 * Math.min(pos, 1 - pos);
        b.size = Math.min(size, room);
        b.verticalType = verticalType;
        return b;
    }
}
