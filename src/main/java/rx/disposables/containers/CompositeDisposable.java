/*
 * Keeps a lazily created hash set of Disposables, guarded by the instance lock, and disposes them
 * together. The volatile disposed flag allows early exits without locking. Each mutator checks the
 * flag again inside the lock, so after dispose has detached the set, add disposes new arrivals at
 * once and delete and remove return false. The dispose calls made by remove and by dispose run
 * after the lock is released.
 */
package rx.disposables.containers;

import io.reactivex.rxjava3.exceptions.Exceptions;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import collections.ObjectHashSet;

/**
 * Represents a collection of Disposable resources which can be disposed together.
 */
public final class CompositeDisposable implements Disposable, DisposableContainer {
    /**
     * Null until the first successful add, and null again after dispose detaches it.
     */
    public ObjectHashSet<Disposable> disposables;
    /**
     * Once true it never resets; volatile so the unlocked checks see the write made under the
     * lock.
     */
    public volatile boolean disposed;
    /**
     * Creates an empty CompositeDisposable container.
     */
    public CompositeDisposable() {
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    @Override
    public boolean remove(Disposable disposable) {
        // The item is disposed only if delete found and removed it, and only after delete has
        // released the lock.
        if (delete(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    @Override
    public boolean add(Disposable disposable) {
        // Checked without the lock first, then again under it, because dispose may set the flag
        // between the two checks.
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    ObjectHashSet<Disposable> set = disposables;
                    if (set == null) {
                        set = new ObjectHashSet<>();
                        disposables = set;
                    }
                    set.add(disposable);
                    return true;
                }
            }
        }

        // Reached only when the container is already disposed; the argument is disposed instead of
        // stored, so it does not outlive the container.
        disposable.dispose();
        return false;
    }

    @Override
    public boolean delete(Disposable disposable) {
        Objects.requireNonNull(disposable, "disposable is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            ObjectHashSet<Disposable> set = disposables;
            if (set != null) {
                // open-addressing lookup: probe linearly from the hashed slot until the entry or an empty slot
                Object[] keys = set.keys;
                int mask = set.mask;
                int hash = disposable.hashCode() * -1640531527;
                int pos = (hash ^ hash >>> 16) & mask;
                Object current = keys[pos];
                if (current != null) {
                    while (!current.equals(disposable)) {
                        // Wraps around through the mask; for example, with mask 15 the slot after
                        // 15 is 0.
                        pos = pos + 1 & mask;
                        current = keys[pos];
                        if (current == null) {
                            return false;
                        }
                    }
                    set.removeEntry(pos, mask, keys);
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        ObjectHashSet<Disposable> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            // The flag is set and the set is detached in one locked step, so later adds and
            // deletes see a disposed container and only this call holds the old set.
            disposed = true;
            set = disposables;
            disposables = null;
        }

        if (set != null) {
            List<Throwable> errors = null;
            Object[] disArray = set.keys;
            // Walks the raw slot array; the instanceof test skips the empty null slots.
            for (Object o : disArray) {
                if (o instanceof Disposable) {
                    try {
                        ((Disposable)o).dispose();
                    } catch (Throwable ex) {
                        // Fatal errors are rethrown at once and end the loop; other failures are
                        // collected so every remaining item is still disposed.
                        Exceptions.throwIfFatal(ex);
                        if (errors == null) {
                            errors = new ArrayList<>();
                        }
                        errors.add(ex);
                    }
                }
            }
            if (errors != null) {
                // A single failure is rethrown directly if unchecked, or wrapped if checked; two
                // or more are thrown together as a CompositeException.
                if (errors.size() == 1) {
                    throw ExceptionHelper.wrapOrThrow(errors.get(0));
                }
                throw new CompositeException(errors);
            }
        }
    }

}
