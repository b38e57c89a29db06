/*
 * Reads the two text parts of a WebVTT cue: the settings line, whose tokens are written into a
 * CueInfoBuilder, and the cue markup, which becomes a SpannableStringBuilder. parseSettings splits
 * the line on spaces and tabs, parses each name:value token with percent and keyword, and lets an
 * IllegalArgumentException from either drop only that token. parseText walks the markup once,
 * keeping a stack of open tag names with their start offsets in the output. close then turns a
 * finished b, i or u into a span and cuts out the text of rt.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import java.util.ArrayList;
import java.util.List;

/** WebVTT cue settings and cue text (the parts an MP4 WebVTT sample carries). */
public final class CueParsing {
    private CueParsing() {}

    /** A bad value throws IllegalArgumentException, which drops only that setting. */
    static void parseSettings(String settings, CueInfoBuilder builder) {
        // An empty settings string gives one empty token, which the colon check below skips.
        for (String token : settings.trim().split("[ \t]+")) {
            int colon = token.indexOf(':');
            // Skips tokens with no colon, nothing before it or nothing after it, such as "line:"
            // or ":50%".
            if (colon <= 0 || colon == token.length() - 1) {
                continue;
            }
            String value = token.substring(colon + 1);
            int comma = value.indexOf(',');
            // For "line:10%,end", main is "10%" and extra is "end"; without a comma, extra stays
            // null.
            String main = comma < 0 ? value : value.substring(0, comma);
            String extra = comma < 0 ? null : value.substring(comma + 1);
            try {
                switch (token.substring(0, colon)) {
                    case "line": {
                        // An unknown anchor keyword throws before any field is written, so the
                        // builder keeps its earlier line values.
                        int anchor = extra == null ? 0 : keyword(extra, "start", "center", "end");
                        boolean fraction = main.endsWith("%");
                        // A trailing % gives a fraction through percent, e.g. "25%" becomes 0.25
                        // with lineType 0. Otherwise the value is a line number such as -1 with
                        // lineType 1, and Integer.parseInt throws NumberFormatException, itself an
                        // IllegalArgumentException, on anything else.
                        float line = fraction ? percent(main) : Integer.parseInt(main);
                        builder.line = line;
                        builder.lineType = fraction ? 0 : 1;
                        builder.lineAnchor = anchor;
                        break;
                    }
                    case "position": {
                        // The six keywords fold to three anchors by index mod 3, so "end" is 5 % 3
                        // = 2, the same as "line-right". With no keyword the anchor stays
                        // Integer.MIN_VALUE, and CueInfoBuilder then derives it from the
                        // alignment.
                        int anchor = extra == null ? Integer.MIN_VALUE : keyword(extra,
                                "line-left", "center", "line-right", "start", "middle", "end") % 3;
                        builder.position = percent(main);
                        builder.positionAnchor = anchor;
                        break;
                    }
                    case "size":
                        // Uses the whole value, so a comma in a size token makes percent throw.
                        builder.size = percent(value);
                        break;
                    case "align": {
                        // start 0, center 1, end 2, left 3, right 4; "middle" is center.
                        int align = keyword(value, "start", "center", "end", "left", "right", "middle");
                        // Index 5, "middle", becomes 1, which keeps align within 0 to 4.
                        builder.align = align == 5 ? 1 : align;
                        break;
                    }
                    case "vertical":
                        // "rl" gives 1 and "lr" gives 2, leaving the builder's Integer.MIN_VALUE
                        // for tokens that fail.
                        builder.verticalType = keyword(value, "rl", "lr") + 1;
                        break;
                    default:
                        break;
                }
            } catch (IllegalArgumentException badValue) {
                // Only this setting is dropped.
            }
        }
    }

    private static float percent(String s) {
        // Accepts only digits with an optional decimal part and a trailing %, so a sign, an
        // exponent or "50" without % throws.
        if (!s.matches("\\d+(\\.\\d+)?%")) {
            throw new IllegalArgumentException(s);
        }
        float f = Float.parseFloat(s.substring(0, s.length() - 1));
        // The regex admits no sign and this check bounds the top, so "12.5%" passes and returns
        // 0.125.
        Checks.checkArgument(f <= 100);
        return f / 100;
    }

    /**
     * Returns the index of the first word equal to s, so callers depend on the listing order; no
     * match throws IllegalArgumentException.
     */
    private static int keyword(String s, String... words) {
        for (int i = 0; i < words.length; i++) {
            if (words[i].equals(s)) {
                return i;
            }
        }
        throw new IllegalArgumentException(s);
    }

    /** Cue text with b, i and u as spans; other tags are dropped (the text of rt with them). */
    static CharSequence parseText(String id, String markup, List styles) {
        // Normalises CRLF line ends to LF before any text is copied out.
        markup = markup.replace("\r\n", "\n");
        SpannableStringBuilder out = new SpannableStringBuilder();
        // names and starts form one stack: each entry pairs an open tag name with the output
        // length at the moment it opened.
        List<String> names = new ArrayList<>();
        List<Integer> starts = new ArrayList<>();
        int i = 0;
        while (i < markup.length()) {
            char c = markup.charAt(i);
            if (c == '<') {
                int end = markup.indexOf('>', i);
                // An unclosed '<' takes the rest of the markup as the tag, and i then passes the
                // end, so the loop stops.
                end = end < 0 ? markup.length() : end;
                String tag = markup.substring(i + 1, end);
                i = end + 1;
                boolean closing = tag.startsWith("/");
                // The name stops at the first space, tab, newline or dot, so "c.yellow" gives "c"
                // and "v Bob" gives "v"; a closing tag loses its slash first.
                String name = tag.substring(closing ? 1 : 0).split("[ \t\n.]", 2)[0];
                if (!closing) {
                    // Empty names and names starting with a digit, such as WebVTT timestamp tags,
                    // are never pushed, so they leave no span.
                    if (!name.isEmpty() && !Character.isDigit(name.charAt(0))) {
                        names.add(name);
                        starts.add(out.length());
                    }
                } else if (names.contains(name)) {
                    // Closes the innermost open tag of that name and every tag opened inside it.
                    int target = names.lastIndexOf(name);
                    // Pops down to and including the matched tag, closing each one at the current
                    // output end; a closing tag with no open match is ignored.
                    while (names.size() > target) {
                        close(out, names.remove(names.size() - 1), starts.remove(starts.size() - 1));
                    }
                }
            } else if (c == '&') {
                int semi = markup.indexOf(';', i);
                // Without a later ';' the reference is empty and falls to the default case.
                String ref = semi < 0 ? "" : markup.substring(i + 1, semi);
                String text = switch (ref) {
                    case "amp" -> "&";
                    case "lt" -> "<";
                    case "gt" -> ">";
                    case "nbsp" -> "\u00A0";
                    case "lrm" -> "\u200E";
                    case "rlm" -> "\u200F";
                    default -> null;
                };
                // Unknown references and a lone '&' keep the '&' and advance one character, so
                // "&foo;" is copied as text, while "&lt;" becomes "<" and skips past its ';'.
                out.append(text != null ? text : "&");
                i = text != null ? semi + 1 : i + 1;
            } else {
                out.append(c);
                i++;
            }
        }
        // Tags still open at the end close here, innermost first, so an unterminated <b> bolds to
        // the end of the text.
        while (!names.isEmpty()) {
            close(out, names.remove(names.size() - 1), starts.remove(starts.size() - 1));
        }
        return out;
    }

    /**
     * Applies one finished tag over the range from start to the current output end.
     */
    private static void close(SpannableStringBuilder out, String name, int start) {
        Object span = switch (name) {
            case "b" -> new StyleSpan(Typeface.BOLD);
            case "i" -> new StyleSpan(Typeface.ITALIC);
            case "u" -> new UnderlineSpan();
            default -> null;
        };
        if (name.equals("rt")) {
            // Deletes the ruby text written since rt opened, so it never reaches the result.
            out.delete(start, out.length());
        } else if (span != null && start < out.length()) {
            out.setSpan(span, start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
