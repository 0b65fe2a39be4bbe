/*
 * Turns serialized XChaCha20Poly1305 proto keys into Tink key objects, decodes sRGB values back to
 * linear with the sign kept, lists one built-in service provider, checks capture results and
 * returns a registrar's components. It also offers stateless helpers for arithmetic, string
 * building, modifier alignment, surface grouping and composition calls. Key parsing runs the same
 * sequence as the ChaCha20Poly1305 parser above: type URL check, proto decode, version 0 check,
 * prefix-to-variant mapping, then key creation. Nothing is stored, so calls need no order.
 */
package app.misc;

import align.AlignSpec;

import android.hardware.camera2.TotalCaptureResult;

import androidx.activity.u_2;
import androidx.camera.core.impl.SurfaceConfig;
import androidx.compose.foundation.layout.HorizontalAlignElement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.datastore.preferences.protobuf.l_2;

import capture.CaptureMonitor;

import color.TransferFunction;

import androidx.compose.ui.graphics.Color;

import com.google.crypto.tink.aead.XChaCha20Poly1305Parameters;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.proto.XChaCha20Poly1305Key;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.util.SecretBytes;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

import providers.BuiltInProvider;

import services.ServiceProvider;

import com.google.crypto.tink.SecretKeyAccess;
import state.ObservedValue;

import surfaces.SurfaceGroup;

public final class XChaCha20Poly1305KeyParser
        implements KeyParser.KeyParsingFunction,
                CaptureMonitor.ResultWaiter.Condition,
                ComponentRegistrarProcessor,
                TransferFunction {

    public static float scaleOffset(float value, float scale, float offset, float factor) {
        // Example: value 2, scale 3, offset 1, factor 0.5 gives (6 + 1) * 0.5 = 3.5.
        return (value * scale + offset) * factor;
    }

    public static Modifier alignHorizontally(AlignSpec.Horizontal alignment, Modifier modifier) {
        return modifier.i(new HorizontalAlignElement(alignment));
    }

    public static SurfaceGroup addSurfaces(SurfaceConfig.ConfigType firstType, SurfaceConfig.ConfigSize firstSize,
            SurfaceGroup group, SurfaceConfig.ConfigType secondType, SurfaceConfig.ConfigSize secondSize,
            SurfaceConfig.ConfigType thirdType, SurfaceConfig.ConfigSize thirdSize, ArrayList list,
            SurfaceGroup finished) {
        // The three configs go into group, but finished rather than group is added to list, and a
        // fresh empty SurfaceGroup is returned for the caller to fill next.
        group.add(SurfaceConfig.a(firstType, firstSize));
        group.add(SurfaceConfig.a(secondType, secondSize));
        group.add(SurfaceConfig.a(thirdType, thirdSize));
        list.add(finished);
        return new SurfaceGroup();
    }

    public static Object readValue(Composer composer, int key, ObservedValue value) {
        // composer.K() runs before composer.f(key), and the value is read only after both.
        composer.K();
        composer.f(key);
        return value.getValue();
    }

    public static String buildString(int capacity, String text, int value) {
        // capacity only sizes the initial buffer; longer content still fits because StringBuilder
        // grows.
        return new StringBuilder(capacity).append(text).append(value).toString();
    }

    public static StringBuilder startBuilder(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static StringBuilder builderOf(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    // Returns the bundled service providers.
    public static Iterator providers() {
        try {
            // The iterator yields exactly one BuiltInProvider; any Throwable while building it is
            // rethrown as ServiceConfigurationError with the cause kept.
            return Arrays.asList(new ServiceProvider[]{new BuiltInProvider()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    public static void noOp() {}

    public static void appendStatus(long value, StringBuilder builder, String suffix) {
        // The description of the value is appended before the suffix.
        builder.append((Object) Color.describe(value));
        builder.append(suffix);
    }

    public static void emitPaddingAndClose(Modifier.Companion companion, float padding, Composer composer) {
        u_2.b(PaddingKt.d(companion, padding), composer);
        // Padding is emitted before composer.L() is called.
        composer.L();
    }

    @Override
    public boolean check(final TotalCaptureResult totalCaptureResult) {
        // Delegates to CaptureMonitor.checkResult with the flag set to true.
        return CaptureMonitor.checkResult(totalCaptureResult, true);
    }

    // Decodes an sRGB-encoded value to linear, keeping the sign.
    @Override
    public double transfer(final double n) {
        // Working on the magnitude makes negative inputs mirror positive ones.
        double abs = n < 0.0 ? -n : n;
        // Example: 0.5 gives (0.9479 * 0.5 + 0.0521)^2.4 = 0.5261^2.4 ≈ 0.2141; 0.02 is under
        // 0.04045, so it takes the linear branch to about 0.00155. This undoes the encoding in
        // ChaCha20Poly1305KeyParser.transfer, so 0.7354 decodes back to about 0.5.
        return Math.copySign((abs >= 0.04045) ? Math.pow(0.9478672985781991 * abs + 0.05213270142180095, 2.4) : (abs * 0.07739938080495357), n);
    }

    @Override
    public l_2 parseKey(final Serialization o, final SecretKeyAccess access) throws GeneralSecurityException {
        final ProtoKeySerialization protoKeySerialization = (ProtoKeySerialization) o;
        // A mismatched type URL skips parsing entirely and ends in the unchecked
        // IllegalArgumentException below, not a GeneralSecurityException.
        if (((ProtoKeySerialization) o).getTypeUrl().equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
            try {
                final XChaCha20Poly1305Key from = XChaCha20Poly1305Key.parseFrom(protoKeySerialization.getValue(), ExtensionRegistryLite.getEmptyRegistry());
                // Any version other than 0 is rejected before the prefix type is read.
                if (from.getVersion() != 0) {
                    throw new GeneralSecurityException("Only version 0 keys are accepted");
                }
                XChaCha20Poly1305Parameters.Variant variant;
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
                        variant = XChaCha20Poly1305Parameters.Variant.CRUNCHY;
                        break;
                    }
                    case 3: {
                        variant = XChaCha20Poly1305Parameters.Variant.NO_PREFIX;
                        break;
                    }
                    case 1: {
                        variant = XChaCha20Poly1305Parameters.Variant.TINK;
                        break;
                    }
                }
                // The id requirement is passed through unchanged, possibly null, and the key bytes
                // are copied under the caller's access token.
                return com.google.crypto.tink.aead.XChaCha20Poly1305Key.create(variant, SecretBytes.copyFrom(from.getKeyValue().toByteArray(), access), protoKeySerialization.getIdRequirementOrNull());
            }
            catch (InvalidProtocolBufferException ex) {
                // Malformed proto bytes surface as a GeneralSecurityException, the same checked
                // type as the version and prefix failures.
                throw new GeneralSecurityException("Parsing XChaCha20Poly1305Key failed");
            }
        }
        throw new IllegalArgumentException("Wrong type URL in call to XChaCha20Poly1305Parameters.parseParameters");
    }

    @Override
    public List processRegistrar(final ComponentRegistrar registrar) {
        // The registrar's list is returned as given, with no filtering or copying here.
        return registrar.getComponents();
    }
}
