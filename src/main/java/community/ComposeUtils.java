/*
 * Small static helpers for Compose modifiers and composer calls, Firebase protobuf field
 * descriptors, string joining and a fixed service provider list; each method stands alone with no
 * shared state.
 */
package community;

import androidx.compose.ui.Alignment;

import androidx.activity.u_2;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.VerticalAlignElement;
import androidx.compose.foundation.layout.f_2;
import androidx.compose.foundation.layout.n_2;
import androidx.compose.runtime.Updater;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.AtProtobuf;

import core.dispatch.DefaultServiceProvider;

import functions.Function2;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import node.NodeValue;

import services.ServiceProvider;

import androidx.compose.ui.res.StringResources_androidKt;

public final class ComposeUtils {
    public static androidx.compose.ui.c_2 alignVertically(Alignment.Vertical alignment, androidx.compose.ui.c_2 modifier) {
        return modifier.i(new VerticalAlignElement(alignment));
    }

    /**
     * Attaches an AtProtobuf tag numbered i to the builder, then builds the descriptor.
     */
    public static FieldDescriptor buildFieldDescriptor(int i, FieldDescriptor.Builder builder) {
        AtProtobuf at = new AtProtobuf();
        at.tag(i);
        builder.withProperty(at.build());
        return builder.build();
    }

    /**
     * i only sets the builder's initial capacity, so joinStrings(8, "a", "b", "c") returns "abc";
     * a negative i throws NegativeArraySizeException.
     */
    public static String joinStrings(int i, String str, String str2, String str3) {
        StringBuilder sb = new StringBuilder(i);
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        return sb.toString();
    }

    /**
     * Yields exactly one DefaultServiceProvider; any Throwable while building the list is rethrown
     * as a ServiceConfigurationError with the same message and cause.
     */
    public static Iterator serviceIterator() {
        try {
            return Arrays.asList(new ServiceProvider[]{new DefaultServiceProvider()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    public static void startAndRunGroup(int groupKey, androidx.compose.runtime.b_2 composer, int key, Function2 block) {
        composer.G(groupKey);
        composer.s(key, block);
    }

    /**
     * Applies both updates through Updater.b, in order, and returns the first composer's n()
     * result.
     */
    public static boolean updateAndCheck(androidx.compose.runtime.a_2 composer, f_2 policy, Function2 setPolicy, androidx.compose.runtime.a_2 composer2, NodeValue value, Function2 setValue) {
        Updater.b(composer, policy, setPolicy);
        Updater.b(composer2, value, setValue);
        return composer.n();
    }

    /**
     * The padded modifier built from modifier only goes to u_2.b with composer; the return value
     * comes from modifier2 alone.
     */
    public static androidx.compose.ui.c_2 applyPaddedModifier(androidx.compose.ui.c_2.a_2 modifier, float padding, androidx.compose.runtime.b_2 composer, androidx.compose.ui.c_2.a_2 modifier2) {
        u_2.b(PaddingKt.d(modifier, padding), composer);
        return n_2.f(modifier2);
    }

    /**
     * Same padding step as applyPaddedModifier, but returns the string resource resId read through
     * composer2.
     */
    public static String paddedText(androidx.compose.ui.c_2.a_2 modifier, float padding, androidx.compose.runtime.a_2 composer, int resId, androidx.compose.runtime.a_2 composer2) {
        u_2.b(PaddingKt.d(modifier, padding), composer);
        return StringResources_androidKt.stringResource(resId, composer2, 0);
    }
}
