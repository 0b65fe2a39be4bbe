package rx.disposables.containers;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * In CompositeDisposable, remove delegates to delete and disposes only on success. add and delete
 * both return false once the container is disposed.
 */
public interface DisposableContainer {

    /**
     * Removes the given Disposable from this container and
     * disposes it.
     * <p>
     * If the Disposable is not part of this container, nothing happens.
     * @param disposable the disposable to remove and dispose, not null
     * @return true if the disposable was removed and disposed
     */
    boolean remove(Disposable disposable);

    /**
     * Adds a disposable to the container or disposes it if the
     * container has been disposed.
     * @param disposable the disposable to add, not null
     * @return true if the operation was successful
     */
    boolean add(Disposable disposable);

    /**
     * Removes the disposable without calling dispose() on it.
     * @param disposable the disposable to remove, not null
     * @return true if it was removed, false if it was not found or the container has been disposed
     */
    boolean delete(Disposable disposable);

}
