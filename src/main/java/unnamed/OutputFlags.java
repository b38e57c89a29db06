/*
 * A class with no members, passed as the flags argument of CueParser.parseWebVtt.
 */
package unnamed;

public class OutputFlags {
}
