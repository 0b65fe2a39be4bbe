package app.okio.internal;

import androidx.datastore.preferences.protobuf.d1_2;

import java.util.Comparator;

/** Compares entries by their key only. */
public final class EntryComparator<T> implements Comparator {
    /**
     * Both arguments must be SortEntry, or the casts throw ClassCastException.
     */
    @Override // java.util.Comparator
    public final int compare(Object a, Object b) {
        return d1_2.f(((SortEntry) a).key, ((SortEntry) b).key);
    }
}
