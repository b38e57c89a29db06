/*
 * Final TransitionAlphaCompat subclass that adds no members of its own.
 */
package unnamed;

public final class TransitionAlphaAccess extends TransitionAlphaCompat {
}
