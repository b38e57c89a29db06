package unnamed;

import java.util.Set;

public abstract class BaseClient extends RemoteServiceClient {
    // Null means no failure listener.
    public ListenerWrapper failureListener;

    public abstract void getRemoteService(Object accountAccessor, Set scopes);
}
