/*
 * Provides one shared, eagerly created DefaultInstanceHolder instance extending l_2.
 */
package app.scheduler;

import androidx.datastore.preferences.protobuf.l_2;

public final class DefaultInstanceHolder extends l_2 {

    public static final DefaultInstanceHolder INSTANCE = new DefaultInstanceHolder();
}
