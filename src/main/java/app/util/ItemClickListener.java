/*
 * Holds a Kotlin callback that takes one T; the unchecked cast lets it store a callback that
 * accepts any supertype of T.
 */
package app.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ItemClickListener<T> {
    public final Function1<T, Unit> callback;

    public ItemClickListener( Function1<? super T, Unit> callback) {
        this.callback = (Function1<T, Unit>) callback;
    }
}
