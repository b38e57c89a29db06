package unnamed;

import android.content.Context;

public class ResourceResolver {
    ResourceResolver() {}

    /** The resource id, or 0 for a null or unknown name. */
    static int resolve(Context context, String type, String name) {
        return name == null ? 0 : context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
