/*
 * TaskResult subtype used for the values of a RequestMap; it adds nothing.
 */
package unnamed;

public class TaskSource extends TaskResult {
}
