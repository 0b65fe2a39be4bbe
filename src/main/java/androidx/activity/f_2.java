/*
 * Function adapter that, when invoked, reports the held activity as fully drawn and returns null.
 */
package androidx.activity;

import functions.Function0;

public final class f_2 implements Function0 {
    public final ComponentActivity a;

    public f_2(ComponentActivity activity) {
        this.a = activity;
    }

    @Override
    public final Object invoke() {
        this.a.reportFullyDrawn();
        return null;
    }
}
