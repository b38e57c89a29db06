/*
 * An empty, extendable public class with no members, fields or behavior of its own.
 */
package unnamed;

public class ApplyResult {
}
