/*
 * Delivers a synchronous contract result to the registry entry that matches the request code, on
 * whatever thread runs this task.
 */
package androidx.activity;

import androidx.activity.result.contract.ActivityResultContract;

import results.ResultCallback;
import results.ResultRegistry;

public final class i_2 implements Runnable {
    public final ComponentActivity.a c;
    public final int a;
    public final ActivityResultContract.SynchronousResult b;

    public i_2(ComponentActivity.a registry, int requestCode, ActivityResultContract.SynchronousResult result) {
        this.c = registry;
        this.a = requestCode;
        this.b = result;
    }

    @Override
    public final void run() {
        // The value is read before any lookup, so it is computed even when the request code turns
        // out to be unknown and nothing is stored.
        Object value = b.getValue();
        ResultRegistry registry = this.c;
        String str = (String) registry.requestCodeToKey.get(a);
        if (str != null) {
            ResultRegistry.CallbackEntry entry = (ResultRegistry.CallbackEntry) registry.keyToCallback.get(str);
            if (entry != null) {
                ResultCallback callback = entry.callback;
                if (callback != null) {
                    // Only a key still marked as launched gets the value, and removing the mark
                    // means it is delivered once. A callback whose key was not launched drops the
                    // value.
                    if (registry.launchedKeys.remove(str)) {
                        callback.onResult(value);
                    }
                    return;
                }
            }
            // With no entry or no callback, the value is stored as a parsed pending result, and
            // any raw pending result under the same key is removed.
            registry.pendingResults.remove(str);
            registry.parsedPendingResults.put(str, value);
        }
    }
}
