/*
 * Callable that builds a peer object picked by an integer kind: kind 1 wraps the stored boundary
 * as a RendererProcess, and every other kind returns null.
 */
package unnamed;

import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewRendererBoundaryInterface;

public class PeerFactory implements Callable<Object> {
    private final int kind;
    /**
     * Cast to the renderer boundary type only on the kind 1 path; other kinds never touch it.
     */
    private final IsomorphicObjectBoundaryInterface boundary;

    PeerFactory(int kind, IsomorphicObjectBoundaryInterface boundary) {
        this.kind = kind;
        this.boundary = boundary;
    }

    @Override
    public Object call() {
        // Kind 1, the only one used, makes the renderer peer.
        return kind == 1 ? new RendererProcess((WebViewRendererBoundaryInterface) boundary) : null;
    }
}
