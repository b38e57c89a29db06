/*
 * Single-value enum returned where a call has no meaningful result.
 */
package unnamed;

public enum UnitValue {
    INSTANCE
}
