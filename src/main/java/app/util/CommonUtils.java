/*
 * Gathers unrelated static helpers: argument checks that throw IllegalArgumentException,
 * primitive-to-wrapper class mapping, Hilt component lookup, a Compose stroke-state builder,
 * accessors for nodes packed five ints apiece in an int array, anchor binary search, color
 * contrast and coroutine Job lookups. The cached application context and instant-app flag are
 * static fields read and written only inside the synchronized isInstantApp. The singleton INSTANCE
 * also serves as a component factory, a connection listener with empty callbacks, and an image
 * releaser that turns a GIF's bytes into a byte resource.
 */
package app.util;

import animation.ModifierFactory;

import app.callbacks.ConnectionListener;
import app.continuation.Continuation2;
import app.misc.AppInfoHelper;
import app.transcode.ImageReleaser;

import state.MutableLiveData;
import state.SlotAnchor;
import state.State;

import android.content.Context;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;
import androidx.camera.core.CameraUnavailableException;
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope;
import androidx.datastore.core.DataStoreInMemoryCache;

import snapshot.SnapshotStateFactory;
import androidx.compose.runtime.SnapshotStateKt;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.mlkit.common.sdkinternal.ExecutorSelector;

import dimension.FloatFormatter;

import interaction.InteractionSource;

import buffers.BufferCache;

import components.ComponentProvider;
import dagger.hilt.internal.GeneratedComponentManager;

import layout.ConstraintScope;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import options.Options;

import resource.Resource;

import functions.Function1;

import text.StringFormatter;

import intrinsics.Intrinsics;

import features.FeatureEntry;

import model.WorkSpec;
import model.WorkSpecSnapshot;

import graphics.ColorWrapper;
import androidx.compose.ui.graphics.Color;

import colors.InteractionSourceProvider;

import colorspace.Chromaticity;

import bytes.BytesResource;

import gif.GifDrawable;

import jobs.CompletableJob;
import jobs.Job;

import stroke.StrokeStyle;

import kotlin.Unit;

public final class CommonUtils implements ComponentFactory, ConnectionListener, ImageReleaser {
    public static final DataStoreInMemoryCache CONDITION_FALSE = new DataStoreInMemoryCache("CONDITION_FALSE", 2);
    public static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];
    public static final CommonUtils INSTANCE = new CommonUtils();
    private static Context appContext = null;
    private static Boolean instantAppCache = null;
    /**
     * CIE xy chromaticity coordinates of standard illuminants, stored as (x, y) pairs.
     */
    public static final Chromaticity ILLUMINANT_C = new Chromaticity(0.31006F, 0.31616F);
    public static final Chromaticity ILLUMINANT_D50 = new Chromaticity(0.34567F, 0.3585F);
    public static final Chromaticity ILLUMINANT_D60 = new Chromaticity(0.32168F, 0.33767F);
    public static final Chromaticity ILLUMINANT_D65 = new Chromaticity(0.31271F, 0.32902F);
    /**
     * The D50 white point in XYZ, with Y normalized to 1.
     */
    public static final float[] ILLUMINANT_D50_XYZ = {0.964212F, 1.0F, 0.825188F};

    /**
     * Unwraps recursively: a ComponentProvider is cast and returned, a GeneratedComponentManager
     * is replaced by its generated component and checked again, so nested managers unwrap until a
     * provider appears. Any other holder ends in IllegalStateException.
     */
    public static Object getComponent(java.lang.Class<?> cls, Object obj) {
        if (obj instanceof ComponentProvider) {
            return cls.cast(obj);
        }
        if (obj instanceof GeneratedComponentManager) {
            return getComponent(cls, ((GeneratedComponentManager) obj).generatedComponent());
        }
        throw new IllegalStateException(String.format("Given component holder %s does not implement %s or %s", obj.getClass(), ComponentProvider.class, GeneratedComponentManager.class));
    }

    /**
     * Maps a primitive Class to its boxed type, for example int.class to Integer.class and
     * void.class to Void.class. Any non-primitive class, such as String.class, is returned
     * unchanged.
     */
    public static java.lang.Class wrap(java.lang.Class cls) {
        if (cls == Integer.TYPE) {
            return Integer.class;
        }
        if (cls == Float.TYPE) {
            return Float.class;
        }
        if (cls == Byte.TYPE) {
            return Byte.class;
        }
        if (cls == Double.TYPE) {
            return Double.class;
        }
        if (cls == Long.TYPE) {
            return Long.class;
        }
        if (cls == Character.TYPE) {
            return Character.class;
        }
        if (cls == Boolean.TYPE) {
            return Boolean.class;
        }
        if (cls == Short.TYPE) {
            return Short.class;
        }
        if (cls == Void.TYPE) {
            return Void.class;
        }
        return cls;
    }

    /**
     * These checks throw IllegalArgumentException rather than NullPointerException, so callers see
     * null as a bad argument.
     */
    public static void checkNotNull(Object obj) {
        if (obj == null) {
            throw new IllegalArgumentException("Object must not be null");
        }
    }

    public static void checkNotNullWithMessage(Object obj, String errorMessage) {
        if (obj == null) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    /**
     * Both null and "" are rejected; a whitespace-only string passes.
     */
    public static void checkNotEmpty(String str) {
        if (str == null || str.length() == 0) {
            throw new IllegalArgumentException("String must not be empty");
        }
    }

    public static void checkNotEmptyWithMessage(String str, String errorMessage) {
        if (str == null || str.length() == 0) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    public static void checkTrue(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException("Must be true");
        }
    }

    /**
     * Bit 2 of mask zeroes the margin, so margin 8 with mask 2 links with margin 0. The third
     * argument to linkTo is zero whichever way bit 4 is set.
     */
    public static void applyDefaultBounds(ConstraintScope constraintScope, ConstraintLayoutBaseScope.a_2 reference, float margin, int mask) {
        if ((mask & 2) != 0) {
            margin = 0;
        }
        constraintScope.linkTo(reference, margin, (mask & 4) != 0 ? 0 : 0.0F);
    }

    /**
     * Builds a remembered stroke state. The width target is pressedWidth while the interaction
     * source reports a press and width otherwise. When enabled, the width animates toward that
     * target; when disabled it stays fixed at width. The color comes from selectColors for the
     * current enabled and selected state.
     */
    public static final MutableLiveData rememberAnimatedColor(boolean enabled, boolean selected, InteractionSource interactionSource, InteractionSourceProvider selectColors, float pressedWidth, float width, androidx.compose.runtime.a_2 composer, int changed) {
        composer.f(1097899920);
        // Shifting changed right by 6 and masking with 14 moves bits 7–9 down to bits 1–3, passing
        // the interactionSource change bits on in the first-parameter slot.
        State collectIsPressedAsState = androidx.compose.foundation.interaction.a_2.a(interactionSource, composer, (changed >> 6) & 14);
        // The four masks together equal changed & 8190, forwarding bits 1–12 unchanged for the
        // four parameters passed on.
        State<Color> colorState = selectColors.colorState(enabled, selected, interactionSource, composer, (changed & 14) | (changed & 112) | (changed & 896) | (changed & 7168));
        boolean booleanValue = ((Boolean) collectIsPressedAsState.getValue()).booleanValue();
        // Without a press the target falls back to width, so the pressed width applies only during
        // a press.
        if (!booleanValue) {
            pressedWidth = width;
        }
        State widthState;
        if (enabled) {
            composer.f(1685713622);
            widthState = androidx.compose.animation.core.a_2.a(pressedWidth, ModifierFactory.animationSpec(150, 0, null, 6), composer);
        } else {
            composer.f(1685713720);
            widthState = SnapshotStateKt.rememberUpdatedState(new FloatFormatter(width), composer, 0);
        }
        composer.K();
        // Reads the current animated or fixed width and the current color into one StrokeStyle and
        // remembers it as updated state.
        MutableLiveData strokeState = SnapshotStateKt.rememberUpdatedState(new StrokeStyle(((FloatFormatter) widthState.getValue()).value, new ColorWrapper(colorState.getValue().value)), composer, 0);
        composer.K();
        return strokeState;
    }

    /**
     * Works in two passes. The first keeps entries whose value is non-null and neither optional
     * nor defaulted, in insertion order. The second keeps the keys for which function1 returns
     * true. For example, {a: required, b: optional} with an always-true predicate yields [a]. The
     * predicate's result is cast to Boolean.
     */
    public static final ArrayList filterActiveKeys(LinkedHashMap<String, FeatureEntry> linkedHashMap, Function1 function1) {
        Intrinsics.f(linkedHashMap, "<this>");
        LinkedHashMap<String, FeatureEntry> linkedHashMap2 = new LinkedHashMap<>();
        for (Map.Entry<String, FeatureEntry> entry : linkedHashMap.entrySet()) {
            FeatureEntry featureEntry = entry.getValue();
            if (featureEntry != null && !featureEntry.optional && !featureEntry.hasDefault) {
                linkedHashMap2.put(entry.getKey(), entry.getValue());
            }
        }
        Iterable<String> keySet = linkedHashMap2.keySet();
        ArrayList arrayList = new ArrayList();
        for (String featureKey : keySet) {
            if (((Boolean) function1.invoke(featureKey)).booleanValue()) {
                arrayList.add(featureKey);
            }
        }
        return arrayList;
    }

    /**
     * Never returns normally, because throw null raises NullPointerException; list is not read.
     */
    public static final void unsupportedContent(ArrayList list) {
        Intrinsics.f(null, "content");
        throw null;
    }

    /**
     * (0, 3) fails the first check, (4, 2) fails the second, and (2, 2) passes.
     */
    public static final void checkLineRange(int minLines, int maxLines) {
        if (!(minLines > 0 && maxLines > 0)) {
            throw new IllegalArgumentException(AppInfoHelper.joinParts("both minLines ", minLines, " and maxLines ", maxLines, " must be greater than zero").toString());
        }
        if (!(minLines <= maxLines)) {
            throw new IllegalArgumentException(StringFormatter.concat("minLines ", minLines, " must be less than or equal to maxLines ", maxLines).toString());
        }
    }

    // Clamps a value that is within rounding error of [0, 1]; anything further out becomes NaN.
    public static final int clampUnit(float value, float[] out, int index) {
        // bound is 0 for the negative branch and 1 for the upper one. -5e-7 becomes 0 and -1e-6
        // becomes NaN; 1.0000005 becomes 1 and 1.5 becomes NaN. A NaN input matches neither branch
        // and stays NaN.
        float bound = 0.0F;
        if (value < 0.0F) {
            if (!(value >= -8.34465e-07F)) {
                value = Float.NaN;
            } else {
                value = bound;
            }
        } else {
            bound = 1.0F;
            if (value > 1.0F) {
                if (!(value <= 1.0000008F)) {
                    value = Float.NaN;
                } else {
                    value = bound;
                }
            }
        }
        // The value is always written, even NaN; the return is 1 when the stored value is a number
        // and 0 when it is NaN.
        out[index] = value;
        return !Float.isNaN(value) ? 1 : 0;
    }

    /**
     * The raw bits of first go in the high 32 bits and those of second in the low 32. The
     * 4294967295L mask stops a negative second, such as -1f with bits 0xBF800000, from
     * sign-extending over the high half. packFloats(1f, 2f) gives 0x3F80000040000000.
     */
    public static final long packFloats(float first, float second) {
        return (((long) Float.floatToRawIntBits(first)) << 32) | (Float.floatToRawIntBits(second) & 4294967295L);
    }

    /**
     * Returns 0 for kind 0, 1 for kinds 1, 2 and 4, 2 for kinds 3, 5 and 6, and 3 for anything
     * else, including 7 and negative kinds.
     */
    public static final int mapPackedKind(int kind) {
        if (kind != 0) {
            if (kind == 1) {
                return 1;
            }
            if (kind == 2) {
                return 1;
            }
            if (kind != 3) {
                if (kind == 4) {
                    return 1;
                }
                if (kind != 5) {
                    if (kind == 6) {
                        return 2;
                    }
                    return 3;
                }
                return 2;
            }
            return 2;
        }
        return 0;
    }

    // Nodes are stored as five ints each; the second int holds flags in its high bits.
    public static final boolean isNodeFlagSet(int index, int[] nodes) {
        // Node i occupies nodes[5i..5i+4], so index 2 reads slot 11. The mask is bit 26 of the
        // second int.
        return (nodes[(index * 5) + 1] & 67108864) != 0;
    }

    public static final int getNodeDataLength(int index, int[] nodes) {
        // The data length is the low 26 bits of the second int.
        return nodes[(index * 5) + 1] & 67108863;
    }

    public static final int getNodeEndIndex(int index, int[] nodes) {
        int base = index * 5;
        // The arithmetic shift brings down bits 28–31 as a signed value from -8 to 7, so flag bits
        // 29 and 30 are part of the kind. Example: second int 0x10000000 with size field 5 gives 1
        // + 5 = 6.
        return mapPackedKind(nodes[base + 1] >> 28) + nodes[base + 4];
    }

    public static final int getNodeDataField(int index, int[] nodes) {
        return nodes[(index * 5) + 3];
    }

    public static final void setNodeDataField(int[] nodes, int index, int value) {
        androidx.compose.runtime.c_2.h(value >= 0);
        // Writes slot 3 only; the other four slots of the node are left as they were.
        nodes[(index * 5) + 3] = value;
    }

    public static final void setNodeDataLength(int[] nodes, int index, int length) {
        // The range test covers lengths that fit in the 26-bit field; a larger value ORed in would
        // spill into the flag and kind bits.
        androidx.compose.runtime.c_2.h(length >= 0 && length < 67108863);
        int slot = (index * 5) + 1;
        // Keeps the top six bits and replaces the low 26, so 0x24000005 set to length 9 becomes
        // 0x24000009.
        nodes[slot] = (nodes[slot] & -67108864) | length;
    }

    public static final int getNodeSizeField(int index, int[] nodes) {
        return nodes[(index * 5) + 4];
    }

    public static final boolean isNodeFlag29(int index, int[] nodes) {
        // Bits 29 and 30 are also inside the value that getNodeEndIndex shifts down by 28.
        return (nodes[(index * 5) + 1] & 536870912) != 0;
    }

    public static final boolean isNodeFlag30(int index, int[] nodes) {
        return (nodes[(index * 5) + 1] & 1073741824) != 0;
    }

    public static final boolean isSameClass(Object obj, Object other) {
        // Compares exact runtime classes, so an instance and an instance of its subclass give
        // false.
        return other.getClass() == obj.getClass();
    }

    /**
     * Same packing as packFloats: first in the high half, second in the low half.
     */
    public static final long packFloatsCopy(float first, float second) {
        return (((long) Float.floatToRawIntBits(first)) << 32) | (Float.floatToRawIntBits(second) & 4294967295L);
    }

    public static final String toDebugString(Object obj) {
        // An anonymous class has an empty simple name, so its full binary name is used instead.
        String name = obj.getClass().isAnonymousClass() ? obj.getClass().getName() : obj.getClass().getSimpleName();
        // The identity hash is printed in hex, zero-padded to at least seven digits, giving for
        // example Foo@00a1b2c.
        String hash = String.format("%07x", Arrays.copyOf(new Object[]{Integer.valueOf(System.identityHashCode(obj))}, 1));
        Intrinsics.e(hash, "format(format, *args)");
        return name + "@" + hash;
    }

    /**
     * Blends foreground at foregroundAlpha over composeBg, then background over that result. It
     * adds 0.05 to each luminance and divides the larger by the smaller, so the argument order
     * does not change the ratio. Luminances 1 and 0 give 1.05 / 0.05 = 21.
     */
    public static final float contrastRatio(long foreground, float foregroundAlpha, long background, long composeBg) {
        long composeForeground = SnapshotStateFactory.compositeOver(Color.copyWithAlpha(foreground, foregroundAlpha), composeBg);
        float luminance1 = SnapshotStateFactory.luminance(SnapshotStateFactory.compositeOver(background, composeForeground)) + 0.05f;
        float luminance2 = SnapshotStateFactory.luminance(composeForeground) + 0.05f;
        return Math.max(luminance1, luminance2) / Math.min(luminance1, luminance2);
    }

    // Negative anchor locations are counted from the end, so the gap size is added back before comparing.
    public static final int binarySearchIndex(ArrayList arrayList, int needle, int index) {
        // Needs the anchors sorted by effective location. It returns the matching index, or
        // -(insertion point + 1) when there is no match: for locations [2, 5, 9] and needle 6, low
        // ends at 2 and the result is -3.
        int high = arrayList.size() - 1;
        int low = 0;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            int location = ((SlotAnchor) arrayList.get(mid)).location;
            if (location < 0) {
                location += index;
            }
            int comparison = Intrinsics.h(location, needle);
            if (comparison < 0) {
                low = mid + 1;
                continue;
            }
            if (comparison <= 0) {
                return mid;
            }
            high = mid - 1;
        }
        return -(low + 1);
    }

    public static final int findInsertIndex(ArrayList arrayList, int needle, int index) {
        int found = binarySearchIndex(arrayList, needle, index);
        // Turns a miss back into its insertion point: -3 becomes 2, and a hit is returned as is.
        return found >= 0 ? found : -(found + 1);
    }

    public static final void fail(String str) {
        throw new IllegalArgumentException(str);
    }

    /**
     * Synchronized so the cached context and flag are always read and written together. The cached
     * flag is reused only when the same application context object asks again; any other context
     * triggers a fresh PackageManager query.
     */
    public static synchronized boolean isInstantApp(Context context) {
        Context applicationContext = context.getApplicationContext();
        Context cachedContext = appContext;
        if (cachedContext != null && instantAppCache != null && cachedContext == applicationContext) {
            return instantAppCache;
        }
        // Clearing the flag first means a query that throws leaves no cached answer, so the next
        // call queries again.
        instantAppCache = null;
        instantAppCache = applicationContext.getPackageManager().isInstantApp();
        appContext = applicationContext;
        return instantAppCache;
    }

    /**
     * A context with no Job counts as active, so this returns true outside any job.
     */
    public static final boolean isJobActive(CoroutineContext coroutineContext) {
        int jobMarker = Job.o;
        Job job = (Job) coroutineContext.k(Job.b_2.a);
        if (job != null) {
            return job.b();
        }
        return true;
    }

    public static final void checkJobActive(CoroutineContext coroutineContext) {
        Job job = (Job) coroutineContext.k(Job.b_2.a);
        // Throws the value returned by job.I() only when a Job is present and job.b() is false;
        // without a Job it returns quietly.
        if (job != null && !job.b()) {
            throw job.I();
        }
    }

    public static final Object awaitJob(Job job, Continuation2 continuation2) {
        job.e(null);
        Object result = job.X(continuation2);
        // Passes the suspension marker through when X suspends; otherwise it reports completion as
        // Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    public static final Job requireJob(CoroutineContext coroutineContext) {
        int jobMarker = Job.o;
        Job job = (Job) coroutineContext.k(Job.b_2.a);
        if (job != null) {
            return job;
        }
        // Throws IllegalStateException naming the context whenever it holds no Job, rather than
        // returning null.
        throw new IllegalStateException(("Current context doesn't contain Job in it: " + coroutineContext).toString());
    }

    public static CameraUnavailableException wrapCameraException(CameraAccessExceptionCompat cameraAccessExceptionCompat) {
        int cameraErrorCode = cameraAccessExceptionCompat.a;
        return new CameraUnavailableException(cameraAccessExceptionCompat);
    }

    public static final WorkSpecSnapshot toWorkSpecSnapshot(WorkSpec workSpec) {
        Intrinsics.f(workSpec, "<this>");
        return new WorkSpecSnapshot(workSpec.a, workSpec.t);
    }

    /**
     * Makes a new job on each call; listen relies on this so every listener gets a job of its own.
     */
    public static CompletableJob createCompletableJob() {
        return new CompletableJob(null);
    }

    @Override
    public Object create(ComponentContainer componentContainer) {
        return new com.google.mlkit.vision.face.internal.zzc((com.google.mlkit.vision.face.internal.zze) componentContainer.get(com.google.mlkit.vision.face.internal.zze.class), (ExecutorSelector) componentContainer.get(ExecutorSelector.class));
    }

    @Override // app.transcode.ImageReleaser
    public Resource decodeImage(Resource resource, Options options) {
        ByteBuffer byteBuffer = ((GifDrawable) resource.get()).a.a.a.d().asReadOnlyBuffer();
        AtomicReference bufferRef = BufferCache.BUFFER_REF;
        BufferCache.CachedBuffer cachedBuffer = null;
        if (!byteBuffer.isReadOnly() && byteBuffer.hasArray()) {
            cachedBuffer = new BufferCache.CachedBuffer(byteBuffer.array(), byteBuffer.arrayOffset(), byteBuffer.limit());
        }
        byte[] array = (cachedBuffer == null || cachedBuffer.offset != 0 || cachedBuffer.limit != cachedBuffer.data.length) ? null : byteBuffer.array();

        // The copy reads from position 0 up to the limit through a new read-only view, so the
        // source buffer's own position is not moved.
        if (array == null) {
            ByteBuffer asReadOnlyBuffer = byteBuffer.asReadOnlyBuffer();
            array = new byte[asReadOnlyBuffer.limit()];
            ((ByteBuffer) asReadOnlyBuffer.position(0)).get(array);
        }
        return new BytesResource(array);
    }

    @Override // app.callbacks.ConnectionListener
    public void onConnected() {
    }

    @Override // app.callbacks.ConnectionListener
    public void onDisconnected() {
    }
}
