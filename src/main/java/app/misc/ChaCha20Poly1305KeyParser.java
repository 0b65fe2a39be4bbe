/*
 * Turns serialized ChaCha20Poly1305 proto keys into Tink key objects, encodes linear values with
 * the sign-preserving sRGB curve, and wraps text in a ResolvedText with the default resolver
 * config. It also supplies stateless helpers for hashing, string assembly, modifier weighting,
 * padding emission and composition-node updates. Key parsing checks the type URL, decodes the
 * proto, enforces version 0, maps the output prefix type to a variant and copies the key bytes
 * under the given access token. No state is kept, so calls need no order.
 */
package app.misc;

import android.hardware.camera2.TotalCaptureResult;

import androidx.activity.u_2;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;
import androidx.datastore.preferences.protobuf.l_2;
import androidx.fragment.app.Fragment;

import color.TransferFunction;

import com.google.crypto.tink.aead.ChaCha20Poly1305Parameters;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.proto.ChaCha20Poly1305Key;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.util.SecretBytes;

import functional.Mapper;

import functions.Function2;

import java.security.GeneralSecurityException;
import java.util.ArrayList;

import keys.HashKey;

import measure.LayoutPolicy;

import com.google.crypto.tink.SecretKeyAccess;
import state.LocalsMap;

import textlayout.ResolvedText;
import textlayout.ResolvedTextFactory;
import textlayout.ResolverConfig;

public final class ChaCha20Poly1305KeyParser implements KeyParser.KeyParsingFunction,
        Mapper,
        TransferFunction,
        ResolvedTextFactory {

    public static int combineHash(HashKey key, int addend, int multiplier) {
        // Wraps on int overflow. Example: a key hashing to 10 with addend 2 and multiplier 31
        // gives (10 + 2) * 31 = 372.
        return (key.hashCode() + addend) * multiplier;
    }

    public static Modifier withWeight(float weight, boolean fill, Modifier modifier) {
        // The weight element is chained onto the given modifier rather than replacing it.
        return modifier.i(new LayoutWeightElement(weight, fill));
    }

    public static String describeFragment(String prefix, Fragment fragment, String suffix) {
        // The fragment goes through String.valueOf, so a null fragment prints as "null".
        return new StringBuilder(prefix).append(fragment).append(suffix).toString();
    }

    public static String concat(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth).toString();
    }

    public static StringBuilder builderOf(String prefix, int value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static void emitScaledPadding(float size, float scale, Modifier.Companion companion, Composer composer) {
        // The padding is the product, e.g. size 4 and scale 2 give 8.
        u_2.b(PaddingKt.d(companion, size * scale), composer);
    }

    public static void emitPaddingThen(Modifier.Companion companion, float padding, Composer composer, int key) {
        // Padding is emitted before composer.f is called with the caller's key.
        u_2.b(PaddingKt.d(companion, padding), composer);
        composer.f(key);
    }

    public static void appendParts(StringBuilder builder, String first, String second, ArrayList list, String last) {
        builder.append(first);
        builder.append(second);
        // The list is appended through its toString, e.g. "[a, b]".
        builder.append(list);
        builder.append(last);
    }

    public static boolean setNodeValues(Composer composer, LayoutPolicy policy, Function2 policySetter,
            Composer localsComposer, LocalsMap locals, Function2 localsSetter) {
        Updater.b(composer, policy, policySetter);
        Updater.b(localsComposer, locals, localsSetter);
        // Only the first composer's n() result is returned, read after both updates.
        return composer.n();
    }

    @Override
    public ResolvedText create(final androidx.compose.ui.text.a_2 text) {
        return new ResolvedText(text, ResolverConfig.Default.INSTANCE);
    }

    @Override
    public Object apply(final Object o) {
        // The cast throws ClassCastException for other inputs; otherwise the result is always
        // null.
        TotalCaptureResult result = (TotalCaptureResult) o;
        return null;
    }

    // Encodes a linear value with the sRGB curve, keeping the sign.
    @Override
    public double transfer(double d) {
        // Working on the magnitude makes negative inputs mirror positive ones.
        double abs = d < 0.0 ? -d : d;
        // At or above the threshold the power branch applies (0.41666... is 1/2.4); below it a
        // linear slope is used. Example: 0.5 gives (0.7492 - 0.0521) / 0.9479 ≈ 0.7354, so -0.5
        // gives -0.7354; 0.001 takes the linear branch to about 0.0129.
        double encoded = abs >= 0.0031308049535603718
                ? (Math.pow(abs, 0.4166666666666667) - 0.05213270142180095) / 0.9478672985781991
                : abs / 0.07739938080495357;
        return Math.copySign(encoded, d);
    }

    @Override
    public l_2 parseKey(final Serialization o, final SecretKeyAccess access) throws GeneralSecurityException {
        final ProtoKeySerialization protoKeySerialization = (ProtoKeySerialization) o;
        // A mismatched type URL skips parsing entirely and ends in the unchecked
        // IllegalArgumentException below, not a GeneralSecurityException.
        if (((ProtoKeySerialization) o).getTypeUrl().equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
            try {
                final ChaCha20Poly1305Key from = ChaCha20Poly1305Key.parseFrom(protoKeySerialization.getValue(), ExtensionRegistryLite.getEmptyRegistry());
                // Any version other than 0 is rejected before the prefix type is read.
                if (from.getVersion() != 0) {
                    throw new GeneralSecurityException("Only version 0 keys are accepted");
                }
                ChaCha20Poly1305Parameters.Variant variant;
                final OutputPrefixType outputPrefixType = protoKeySerialization.getOutputPrefixType();
                // Branches on the enum's ordinal, while the error message reports getNumber().
                // Ordinals 2 and 4 both map to CRUNCHY, and every ordinal outside 1 to 4 is
                // rejected.
                switch (outputPrefixType.ordinal()) {
                    default: {
                        throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType.getNumber());
                    }
                    case 2:
                    case 4: {
                        variant = ChaCha20Poly1305Parameters.Variant.CRUNCHY;
                        break;
                    }
                    case 3: {
                        variant = ChaCha20Poly1305Parameters.Variant.NO_PREFIX;
                        break;
                    }
                    case 1: {
                        variant = ChaCha20Poly1305Parameters.Variant.TINK;
                        break;
                    }
                }
                // The id requirement is passed through unchanged, possibly null, and the key bytes
                // are copied under the caller's access token.
                return com.google.crypto.tink.aead.ChaCha20Poly1305Key.create(variant, SecretBytes.copyFrom(from.getKeyValue().toByteArray(), access), protoKeySerialization.getIdRequirementOrNull());
            }
            catch (InvalidProtocolBufferException ex) {
                // Malformed proto bytes surface as a GeneralSecurityException, the same checked
                // type as the version and prefix failures.
                throw new GeneralSecurityException("Parsing ChaCha20Poly1305Key failed");
            }
        }
        throw new IllegalArgumentException("Wrong type URL in call to ChaCha20Poly1305Parameters.parseParameters");
    }
}
