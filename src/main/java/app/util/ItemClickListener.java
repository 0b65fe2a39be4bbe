package app.util;

import nm.Function1;
import bm.Unit2;

public final class ItemClickListener<T> {
    public final Function1<T, Unit2> callback;

    /**
     * This unchecked cast holds because a function accepting a supertype of T accepts any T.
     */
    public ItemClickListener( Function1<? super T, Unit2> callback) {
        this.callback = (Function1<T, Unit2>) callback;
    }
}
