/*
 * Unrelated static helpers used from other classes: reading a parcel into a list, mixing a hash
 * step, building strings, and short call sequences for Compose, logging and task running. The
 * class also serves as a deferred handler whose callback does nothing.
 */
package androidx.activity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.constraintlayout.compose.Measurer;

import com.google.android.gms.measurement.internal.zzfv;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.ArrayList;
import java.util.HashMap;

import scheduling.TaskQueue;

import support.ComposableScope;

public final class b_2 implements Deferred.DeferredHandler {

    /**
     * Reads one object from the parcel's current position with the creator, appends it to the
     * list, and returns the offset advanced by byteSize. For example, offset 8 and byteSize 4 give
     * 12.
     */
    public static int a(Parcelable.Creator creator, Parcel parcel, ArrayList list, int offset, int byteSize) {
        list.add(creator.createFromParcel(parcel));
        return offset + byteSize;
    }

    /**
     * Boolean.hashCode gives 1231 for true and 1237 for false. So flag true, seed 5 and multiplier
     * 31 give (1231 + 5) * 31 = 38316.
     */
    public static int b(boolean flag, int seed, int multiplier) {
        return (Boolean.hashCode(flag) + seed) * multiplier;
    }

    public static Measurer c(androidx.compose.runtime.a_2 composer) {
        Measurer measurer = new Measurer();
        composer.G(measurer);
        return measurer;
    }

    /**
     * The end index is length plus lastIndex, so a negative lastIndex trims the tail. For example,
     * "abcdef" with lastIndex -1 and startIndex 1 gives "bcde", and a range that goes past either
     * end throws from substring.
     */
    public static String d(String str, int lastIndex, int startIndex) {
        return str.substring(startIndex, str.length() + lastIndex);
    }

    /**
     * Appends the number, then the character, and returns the whole text. BackEventCompat uses it
     * to close its description with the swipe edge and '}'.
     */
    public static String e(StringBuilder builder, int intValue, char charValue) {
        builder.append(intValue);
        builder.append(charValue);
        return builder.toString();
    }

    public static String f(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        return builder.toString();
    }

    public static ArrayList g(int key, HashMap map, ArrayList list, int capacity, String str) {
        map.put(key, list);
        ArrayList arrayList = new ArrayList(capacity);
        arrayList.add(str);
        return arrayList;
    }

    public static void h(int first, int second, Class type) {
        throw null;
    }

    public static void i(int groupKey, ComposableLambdaImpl lambda, ComposableScope receiver, androidx.compose.runtime.b_2 composer, int changed) {
        lambda.invoke(receiver, composer, Integer.valueOf(groupKey));
        composer.f(changed);
    }

    public static void j(zzfv logger, String str) {
        logger.zzay().zzd().zza(str);
    }

    public static void k(TaskQueue.Task task, long nanos) {
        task.owner().prepare();
        task.run(nanos);
    }

    @Override
    public void handle(Provider provider) {
    }
}
