package unnamed;

import java.util.WeakHashMap;

import org.chromium.support_lib_boundary.WebViewRendererBoundaryInterface;

public class RendererProcess {
    public static final WeakHashMap cache = new WeakHashMap();

    public final WebViewRendererBoundaryInterface boundary;

    RendererProcess(WebViewRendererBoundaryInterface boundary) {
        this.boundary = boundary;
    }
}
