/*
 * Groups stateless static helpers for hashing, string building, set filling and composition-node
 * setup with three callbacks: one reports the app's target SDK level as text, one maps a finished
 * task to -1, and one builds a chunked HMAC from an HMAC key. No field is shared, so each method
 * depends only on its arguments and calls need no order.
 */
package app.misc;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import androidx.compose.foundation.layout.m_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.b_2;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.datastore.preferences.protobuf.l_2;

import callbacks.CallbackSource;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.mac.HmacKey;
import com.google.crypto.tink.mac.internal.ChunkedHmacImpl;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import functions.Function2;

import holders.Holder;

import java.security.GeneralSecurityException;
import java.util.HashSet;

import state.LocalsMap;

public final class AppInfoHelper
        implements LibraryVersionComponent.VersionExtractor,
                CallbackSource.Callback,
                PrimitiveConstructor.PrimitiveConstructionFunction,
                Continuation {

    public static int combineHash(long value, int addend, int multiplier) {
        // Long.hashCode folds the upper and lower 32 bits together, and the int arithmetic then
        // wraps on overflow. Example: value 5, addend 1, multiplier 31 gives (5 + 1) * 31 = 186.
        return (Long.hashCode(value) + addend) * multiplier;
    }

    public static Holder storeNewHolder(b_2 composer) {
        Holder holder = new Holder();
        // The same instance handed to composer.G is returned, so the caller keeps a reference to
        // what was passed in.
        composer.G(holder);
        return holder;
    }

    public static String buildString(String prefix, int first, String middle, int second, String suffix) {
        return new StringBuilder(prefix).append(first).append(middle).append(second).append(suffix).toString();
    }

    public static StringBuilder builderOf(String prefix, Integer value, String first, String second, String third) {
        // A null Integer is appended as the text "null" rather than failing.
        return new StringBuilder(prefix).append(value).append(first).append(second).append(third);
    }

    public static Function2 setPolicyAndLocals(Composer composer, m_2 policy, Composer localsComposer,
            LocalsMap locals) {
        // Policy is set before locals, each through its own composer argument, and the returned
        // function comes from ComposeUiNode.Companion.b().
        Updater.b(composer, policy, ComposeUiNode.Companion.c());
        Updater.b(localsComposer, locals, ComposeUiNode.Companion.e());
        return ComposeUiNode.Companion.b();
    }

    public static void addStrings(HashSet set, String first, String second, String third, String fourth) {
        // Being a set, equal arguments are stored once, so the set can grow by fewer than four.
        set.add(first);
        set.add(second);
        set.add(third);
        set.add(fourth);
    }

    @Override
    public String extract(Context context) {
        final ApplicationInfo applicationInfo = context.getApplicationInfo();
        // A null application info yields an empty string instead of failing; otherwise the int is
        // rendered in decimal.
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    @Override
    public Object then(Task task) {
        int ignored = FcmBroadcastProcessor.a;
        // The task is never read; the result is always -1, boxed as an Integer.
        return -1;
    }

    @Override
    public Object constructPrimitive(final l_2 k) throws GeneralSecurityException {
        // The cast throws ClassCastException for any key that is not an HmacKey.
        HmacKey hmacKey = (HmacKey) k;
        return new ChunkedHmacImpl(hmacKey);
    }
}
