/*
 * Makes the static members of Kotlin's JVM math facade reachable through one final class in this
 * package.
 */
package math.utilities;

import kotlin.math.MathKt__MathJVMKt;

public final class MathUtilities extends MathKt__MathJVMKt {
}
