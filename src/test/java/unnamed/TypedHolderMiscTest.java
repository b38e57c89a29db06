/*
 * Tests more TypedHolder roles. These cover parsing WebVTT boxes in an MP4 sample into timed cues,
 * registering a window layout listener by reflection, and the accessors and toString of holders
 * built for other kinds. box and parse build a sample as text, turn it into bytes and collect
 * every cue group the parser emits.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.*;
import android.net.Uri;
import android.text.*;
import android.text.style.StyleSpan;
import android.widget.TextView;
import java.util.*;
import java.util.function.Consumer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class TypedHolderMiscTest {
    // An MP4 box (size < 128)
    static String box(String type, String body) {
        // The size counts the 8 header bytes plus the body. getBytes writes the char as one byte
        // only below 128.
        return "\0\0\0" + (char) (8 + body.length()) + type + body;
    }

    static List<TimedCues> parse(String sample) {
        byte[] bytes = sample.getBytes();
        List<TimedCues> out = new ArrayList<>();
        new TypedHolder(28).parseWebVtt(bytes, 0, bytes.length, new OutputFlags(), out::add);
        return out;
    }

    static String error(String sample) {
        return assertThrows(IllegalStateException.class, () -> parse(sample)).getMessage();
    }

    @Test
    public void webVttSample() {
        // The bold tag becomes a StyleSpan over "Hi", the voice tag is dropped, and &amp; is
        // unescaped.
        CueData c = (CueData) parse(box("vttc", box("sttg", "align:start") + box("payl", "<v B><b>Hi</b> &amp; bye</v>"))).get(0).cues.get(0);
        assertEquals("Hi & bye", c.text.toString());
        assertEquals(1, ((Spanned) c.text).getSpans(0, 2, StyleSpan.class)[0].getStyle());
        // align:start gives position 0.5, anchor 0 and size 0.5; align:end changes only the
        // anchor, to 2.
        assertEquals("0.5 0 0.5", c.position + " " + c.positionAnchor + " " + c.size);
        c = (CueData) parse(box("vttc", box("sttg", "align:end") + box("payl", "x"))).get(0).cues.get(0);
        assertEquals("0.5 2 0.5", c.position + " " + c.positionAnchor + " " + c.size);
        // Four bytes cannot hold an 8-byte header, at top level or inside vttc, and each level
        // reports its own message.
        assertEquals("Incomplete Mp4Webvtt Top Level box header found.", error("abcd"));
        assertEquals("Incomplete vtt cue box header found.", error(box("vttc", "abcd")));
    }

    /**
     * Provides the add and remove method names that registration looks up by reflection, keeping
     * listeners in the list itself.
     */
    public static class Component extends ArrayList<Consumer> {
        public void addWindowLayoutInfoListener(android.app.Activity a, Consumer c) { add(c); }
        public void removeWindowLayoutInfoListener(Consumer c) { remove(c); }
    }

    @Test
    public void windowLayout() throws Exception {
        var c = new Component();
        List got = new ArrayList();
        var h = new TypedHolder(0, getClass().getClassLoader());
        // Wraps got::add in a consumer added to the component. The result keeps the remove method,
        // component and consumer so the registration can be undone.
        var r = h.registerWindowLayoutListener(c, got::add, null, new InfoType(String.class));
        c.get(0).accept("v");
        assertEquals(List.of("v"), got);
        r.remove.invoke(r.component, r.consumer);
        assertTrue(c.isEmpty());
        // An object without those methods leads to NoSuchMethodException.
        assertThrows(NoSuchMethodException.class, () -> h.registerWindowLayoutListener(new Object(), got::add, null, null));
        // The component yields LayoutInfo.EMPTY, and a null component fails with
        // NullPointerException.
        assertSame(LayoutInfo.EMPTY, h.getLayoutInfo(new LayoutRequest(c)));
        assertThrows(NullPointerException.class, () -> h.getLayoutInfo(new LayoutRequest(null)));
    }

    @Test
    public void holdersByKind() {
        assertSame(TypedHolder.getInstance(), TypedHolder.getInstance());
        assertSame(TypedHolder.getAltInstance(), TypedHolder.getAltInstance());
        assertEquals("ProviderMetadata{ componentName=com.x/.Prov }", new TypedHolder(27, new ComponentName("com.x", "com.x.Prov")).toString());
        assertEquals("NotNullProperty(value not initialized yet)", new TypedHolder(29, null).toString());
        // Kind 14 holds a plain Object as its delegate.
        assertEquals(Object.class, new TypedHolder(14).delegate.getClass());
        var h = new TypedHolder(5);
        assertEquals(1, h.getStatus());
        assertEquals(2, h.getCueBehavior());
        assertSame(TypedHolder.supportedFeatures, h.getSupportedFeatures());
        assertEquals("00000000-0000-0000-0000-000000000000", h.getUuid().toString());
        assertNull(h.getPlaceholder());
        // Kind 5 holds no Payload, so getPayload fails on the cast.
        assertThrows(ClassCastException.class, h::getPayload);
        Object p = new Payload() {}, a = new ApplyResult();
        assertSame(p, new TypedHolder(9, p).getPayload());
        assertSame(a, new TypedHolder(9, a).apply("x"));

        Uri uri = Uri.parse("content://a/b");
        // A content URI with a clip description wraps a ContentInfoApi25 delegate that exposes the
        // same URI.
        assertEquals(uri, ((ContentInfoApi25) new TypedHolder(uri, new ClipDescription("l", new String[0]), null).delegate).info.getContentUri());
        var v = new TextView(RuntimeEnvironment.getApplication());
        assertSame(v, ((TextViewHelper) new TypedHolder(v).delegate).textView);
    }
}
