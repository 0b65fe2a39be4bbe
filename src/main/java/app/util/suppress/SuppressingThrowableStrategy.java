/*
 * Adds one throwable as suppressed to another, choosing the route by the Android SDK level read
 * once by reflection. The level lives in a nested holder class, so the lookup runs on the first
 * addSuppressed call rather than when this class loads.
 */
package app.util.suppress;

import kotlin.internal.PlatformImplementations;
import kotlin.jvm.internal.Intrinsics;

public class SuppressingThrowableStrategy extends PlatformImplementations {

    // Android SDK level read reflectively; null when unavailable or not positive.
    public static final class SdkVersionHolder {
        public static final Integer sdkInt;
        static {
            Object fieldValue;
            Integer positiveSdk = null;
            Object integerValue = null;
            try {
                fieldValue = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            } catch (Throwable ignored) {
                fieldValue = null;
            }
            if (fieldValue instanceof Integer) {
                integerValue = fieldValue;
            }
            Integer sdk = (Integer) integerValue;
            if (sdk != null) {
                if (sdk.intValue() > 0) {
                    positiveSdk = sdk;
                }
            }
            sdkInt = positiveSdk;
        }
    }

    @Override
    public final void addSuppressed(Throwable firstException, Throwable secondException) {
        Intrinsics.checkNotNullParameter(firstException, "cause");
        Intrinsics.checkNotNullParameter(secondException, "exception");
        Integer sdk = SdkVersionHolder.sdkInt;
        // Only a known level below 19 goes to the parent's implementation. A null level, as on a
        // plain JVM, calls Throwable.addSuppressed directly.
        if (sdk != null ? sdk.intValue() < 19 : false) {
            super.addSuppressed(firstException, secondException);
        } else {
            firstException.addSuppressed(secondException);
        }
    }
}
