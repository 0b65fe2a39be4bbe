/*
 * Blocking future filled in by callbacks: one object serves as the success listener, the error
 * listener and the Future a caller waits on. The two zza callbacks store their value under the
 * object's monitor and call notifyAll. get and get(timeout) both go through the private zza(Long),
 * which waits on that monitor until a result or error is present. Cancellation is not supported:
 * cancel changes nothing and returns false.
 */
package com.google.android.libraries.maps.b;

import android.os.SystemClock;

import com.google.android.libraries.maps.a.zzaa;
import com.google.android.libraries.maps.a.zzab;
import com.google.android.libraries.maps.a.zzah;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class zzq<T> implements zzaa<T>, zzab, Future<T> {
    /**
     * Separate done flag, so a delivered null result still counts as done.
     */
    private boolean zza = false;
    private zzah zzc;
    private T zzb;

    @Override // com.google.android.libraries.maps.a.zzab
    public final synchronized void zza(zzah error) {
        this.zzc = error;
        notifyAll();
    }

    @Override // com.google.android.libraries.maps.a.zzaa
    public final synchronized void zza(T result) {
        this.zza = true;
        this.zzb = result;
        notifyAll();
    }

    @Override // java.util.concurrent.Future
    public final synchronized boolean cancel(boolean z) {
        return false;
    }

    @Override // java.util.concurrent.Future
    public final boolean isCancelled() {
        return false;
    }

    @Override // java.util.concurrent.Future
    public final synchronized boolean isDone() {
        return this.zza || this.zzc != null;
    }

    // A null timeout waits without limit.
    private final synchronized T zza(Long timeoutMillis) throws InterruptedException, ExecutionException, TimeoutException {
        // The error is checked before the result, so if both were delivered, get throws
        // ExecutionException.
        if (this.zzc != null) {
            throw new ExecutionException(this.zzc);
        } else if (this.zza) {
            return this.zzb;
        } else {
            if (timeoutMillis == null) {
                // Looping on isDone guards against spurious wakeups; wait(0) means no time limit.
                while (!isDone()) {
                    wait(0);
                }
            } else if (timeoutMillis.longValue() > 0) {
                long uptimeMillis = SystemClock.uptimeMillis();
                // Example: a 500 ms timeout at uptime 10000 gives a deadline of 10500; waking at
                // 10200 waits again for the remaining 300 ms.
                long deadline = timeoutMillis.longValue() + uptimeMillis;
                while (!isDone() && uptimeMillis < deadline) {
                    wait(deadline - uptimeMillis);
                    uptimeMillis = SystemClock.uptimeMillis();
                }
            }
            if (this.zzc != null) {
                throw new ExecutionException(this.zzc);
            } else if (this.zza) {
                return this.zzb;
            } else {
                throw new TimeoutException();
            }
        }
    }

    @Override // java.util.concurrent.Future
    public final T get() throws InterruptedException, ExecutionException {
        try {
            return zza((Long) null);
        } catch (TimeoutException e) {
            // With a null timeout, zza leaves its loop only once done, so TimeoutException cannot
            // occur here.
            throw new AssertionError(e);
        }
    }

    @Override // java.util.concurrent.Future
    public final T get(long timeout, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        // The conversion truncates: 1500 microseconds becomes 1 ms. Anything under 1 ms becomes 0,
        // which times out at once unless the future is already done.
        return zza(Long.valueOf(TimeUnit.MILLISECONDS.convert(timeout, timeUnit)));
    }
}
