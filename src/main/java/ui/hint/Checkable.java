/*
 * A single boolean test method, so a lambda can implement it.
 */
package ui.hint;

public interface Checkable {
    boolean test();
}
