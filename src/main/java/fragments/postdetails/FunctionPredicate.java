/*
 * Adapts a Kotlin one-argument function to a Java Predicate: test invokes it and unboxes the
 * result, so a null or non-Boolean result throws.
 */
package fragments.postdetails;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class FunctionPredicate implements Predicate {
    public final Function1 function;

    public FunctionPredicate(Function1 function) {
        this.function = function;
    }

    @Override
    public final boolean test(Object item) {
        return (Boolean) function.invoke(item);
    }
}
