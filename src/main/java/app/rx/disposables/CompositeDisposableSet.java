/*
 * Holds a growable group of disposables and disposes all of them at once, after which it refuses
 * new ones. add, delete and dispose check the volatile disposed flag without the lock and again
 * inside it, so calls made after disposal take no lock. dispose swaps the list out under the lock,
 * disposes its members outside the lock, and collects any failures.
 */
package app.rx.disposables;

import io.reactivex.rxjava3.exceptions.Exceptions;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.internal.schedulers.ScheduledRunnable;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import disposables.DisposableContainer;

public final class CompositeDisposableSet implements Disposable, DisposableContainer {
	public LinkedList resources;
	public volatile boolean disposed;

	@Override
	public final boolean remove(Disposable disposable) {
		// Disposes an item only if it was actually found and removed; an absent item is left
		// untouched.
		if (delete(disposable)) {
			disposable.dispose();
			return true;
		} else {
			return false;
		}
	}

	@Override
	public final boolean add(Disposable disposable) {
		if (!this.disposed) {
			synchronized (this) {
				if (!this.disposed) {
					LinkedList list = this.resources;
					if (list == null) {
						list = new LinkedList();
						this.resources = list;
					}
					list.add(disposable);
					return true;
				}
			}
		}
		// Reached when the container is already disposed: the new item is disposed at once instead
		// of being held.
		disposable.dispose();
		return false;
	}

	@Override
	public final boolean delete(Disposable disposable) {
		Objects.requireNonNull(
			disposable,
			"Disposable item is null"
		);
		if (this.disposed) {
			return false;
		}
		synchronized (this) {
			if (this.disposed) {
				return false;
			}
			LinkedList list = this.resources;
			if (list != null && list.remove(disposable)) {
				return true;
			}
			return false;
		}
	}

	@Override
	public final boolean isDisposed() {
		return disposed;
	}

	@Override
	public final void dispose() {
		if (this.disposed) {
			return;
		}
		List<Disposable> list;
		synchronized (this) {
			if (this.disposed) {
				return;
			}
			this.disposed = true;
			list = this.resources;
			this.resources = null;
		}
		if (list != null) {
			List<Throwable> list2 = null;
			for (Disposable disposable: list) {
				try {
					disposable.dispose();
				} catch (Throwable throwable) {
					Exceptions.throwIfFatal(throwable);
					if (list2 == null) {
						list2 = new ArrayList<>();
					}
					list2.add(throwable);
				}
			}
			if (list2 != null) {
				// A single failure is rethrown directly or wrapped by ExceptionHelper; two or more
				// are bundled into a CompositeException, and in both cases only after every member
				// has been tried.
				if (list2.size() == 1) {
					throw ExceptionHelper.wrapOrThrow(list2.get(0));
				} else {
					throw new CompositeException((Iterable<? extends Throwable>) list2);
				}
			}
		}
	}
}
