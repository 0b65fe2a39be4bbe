/*
 * Gives a Kotlin AbstractCollection the java.util.Set equality and hash rules.
 */
package app.collections;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.AbstractCollection;

public abstract class SetCollectionBase<E> extends AbstractCollection<E> implements Set<E> {
    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof Set) {
                Set set = (Set) obj;
                Intrinsics.checkNotNullParameter(set, "other");
                // Same size plus containing every element of the other set means equal, whatever
                // either set's concrete type.
                if (size() == set.size()) {
                    return containsAll(set);
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = 0;
        for (E next : this) {
            // Order-free sum with null counted as 0: Integer elements {1, 2} hash to 3.
            i += next != null ? next.hashCode() : 0;
        }
        return i;
    }
}
