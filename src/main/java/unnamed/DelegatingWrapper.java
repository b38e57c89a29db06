/*
 * Adds nothing to BaseWrapper; it only passes the delegate on.
 */
package unnamed;

public final class DelegatingWrapper extends BaseWrapper {
   public DelegatingWrapper(WrapperDelegate delegate) {
      super(delegate);
   }
}
