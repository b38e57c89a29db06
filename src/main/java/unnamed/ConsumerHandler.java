package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Backs a java.util.function.Consumer proxy. equals and hashCode are answered too, because the
 * component keeps the proxy in a collection and finds it again on removal.
 */
public class ConsumerHandler implements InvocationHandler {
    private final LayoutConsumer consumer;
    private final InfoType infoType;

    ConsumerHandler(LayoutConsumer consumer, InfoType infoType) {
        this.consumer = consumer;
        this.infoType = infoType;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        String name = method.getName();
        int count = method.getParameterCount();
        if (name.equals("accept") && count == 1) {
            consumer.accept(infoType.type.cast(args[0]));
            return null;
        } else if (name.equals("equals") && count == 1) {
            return proxy == args[0];
        } else if (name.equals("hashCode") && count == 0) {
            return consumer.hashCode();
        } else if (name.equals("toString") && count == 0) {
            return consumer.toString();
        }
        throw new UnsupportedOperationException("Unexpected method call object:" + method);
    }
}
