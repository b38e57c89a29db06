package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Custom-tabs sessions by browser package name (BrowserEntry values). */
public class BrowserRegistry {
    public final Map entries = new HashMap();

    public BrowserRegistry() {}
}
