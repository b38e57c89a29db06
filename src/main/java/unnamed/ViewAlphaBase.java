/*
 * Abstract base with no members; subclasses supply all behavior.
 */
package unnamed;

public abstract class ViewAlphaBase {
}
