/*
 * Holds one shared LazyValue that LazyFactory.create builds from a DefaultPipeFactory.
 */
package unnamed;

public interface DefaultPipeHolder {
    LazyValue DEFAULT = LazyFactory.create(new DefaultPipeFactory());
}
