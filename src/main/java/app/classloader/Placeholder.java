/*
 * Holds one static method that takes no arguments and does nothing.
 */
package app.classloader;

public final class Placeholder {

    public static void noOp() {
    }
}
