/*
 * Declares a type with no methods of its own.
 */
package unnamed;

public interface MenuItemClickListener {
}
