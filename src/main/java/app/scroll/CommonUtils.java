/*
 * Static helpers for drawing geometry, image scaling, thread pools, character tests, float
 * formatting and index checks. claimAwaiter is the one helper with concurrency rules: it hands out
 * a CancellableContinuation, and reuses one parked in a ResumeBox when it wins an atomic claim on
 * it. The helpers share no state. The shared instance also serves as a DiskCache whose put stores
 * nothing and whose get returns null.
 */
package app.scroll;

import androidx.compose.ui.geometry.CornerRadiusKt;
import state.HashCombiner;

import android.content.Context;
import android.content.res.Resources;

import androidx.activity.u_2;
import androidx.collection.o0_2;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimation;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope;
import androidx.datastore.core.DataStoreInMemoryCache;

import coil.size.Scale;

import java.io.Closeable;
import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.NoWhenBranchMatchedException;

import coroutines.Cancelled;
import coroutines.CancellableContinuation;
import coroutines.ContinuationState;
import dispatch.ResumeBox;
import continuations.Continuation2;
import runtime.Intrinsics;
import diskcache.DiskCache;
import cachekeys.CacheKey;
import cacheentries.CacheEntry;
import geometry.RoundRect;
import geometry.OffsetComponents;
import graphics.DrawScope;
import painter.CanvasScope;
import threads.ThreadFactoryImpl;
import ranges.IntRange;
import constraints.Anchorable;
import strings.StringBuilders;

public class CommonUtils implements DiskCache {
    public static final CommonUtils instance = new CommonUtils();
    /**
     * Shared zero-length arrays; being empty they cannot be written, so one instance serves all
     * callers.
     */
    public static final LazyLayoutItemAnimation[] EMPTY_ITEM_ANIMATIONS = new LazyLayoutItemAnimation[0];
    public static final int[] EMPTY_INTS = new int[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];

    /**
     * quality is set after construction; the size comes from o0_2.b over the scope's width and
     * height.
     */
    public static CanvasScope createCanvasScope(DrawScope drawScope, int quality) {
        long size = o0_2.b(drawScope.getWidth(), drawScope.getHeight());
        CanvasScope canvasScope = new CanvasScope(drawScope, 0L, size);
        canvasScope.quality = quality;
        return canvasScope;
    }

    /**
     * The single packed cornerRadius supplies the x and y for all four corners.
     */
    public static final RoundRect roundRectOf(float left, float top, float right, float bottom, long cornerRadius) {
        long corner = CornerRadiusKt.CornerRadius(OffsetComponents.x(cornerRadius), OffsetComponents.y(cornerRadius));
        return new RoundRect(left, top, right, bottom, corner, corner, corner, corner);
    }

    /**
     * x takes the high 32 bits and y the low 32, and the mask stops a negative y from
     * sign-extending over x. Example: x = 1.0f and y = 0f give 0x3F80000000000000.
     */
    public static final long packFloatPair(float x, float y) {
        long high = Float.floatToRawIntBits(x) & 4294967295L;
        return (Float.floatToRawIntBits(y) & 4294967295L) | (high << 32);
    }

    /**
     * Pool size is the processor count minus one, clamped to 2..4: 8 processors give 4, 4 give 3,
     * and 2 give 2.
     */
    public static final ExecutorService createThreadPool(boolean daemon) {
        ExecutorService newFixedThreadPool = Executors.newFixedThreadPool(Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4)), new ThreadFactoryImpl(daemon));
        Intrinsics.checkNotNullExpressionValue(newFixedThreadPool, "newFixedThreadPool(\n    \u2026)),\n        factory\n    )");
        return newFixedThreadPool;
    }

    public static final void checkRadix(int radix) {
        // Accepts 2 to 36 inclusive; a radix of 1 or 37 throws.
        if (!new IntRange(2, 36).contains(radix)) {
            throw new IllegalArgumentException(StringBuilders.of("radix ", radix, " was not in valid range ").append(new IntRange(2, 36)).toString());
        }
    }

    public static final void closeQuietly(Closeable closeable, Throwable cause) {
        // close() may throw a checked exception; it is rethrown undeclared
        try {
            // A null closeable is ignored. Without a cause, a close failure propagates; with a
            // cause, the failure goes to o0_2.h with that cause and is not thrown here.
            if (closeable != null) {
                if (cause == null) {
                    closeable.close();
                    return;
                }
                try {
                    closeable.close();
                } catch (Throwable suppressed) {
                    o0_2.h(cause, suppressed);
                }
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public static final double computeScale(int srcWidth, int srcHeight, int dstWidth, int dstHeight, Scale scale) {
        // Double division means a zero source side yields Infinity or NaN, not an exception.
        // Example: 100x50 into 200x200 gives ratios 2.0 and 4.0; ordinal 0 returns 4.0 so the
        // source covers the target, and ordinal 1 returns 2.0 so it fits inside.
        double widthRatio = (double) dstWidth / srcWidth;
        double heightRatio = (double) dstHeight / srcHeight;
        int ordinal = scale.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                return Math.min(widthRatio, heightRatio);
            }
            throw new NoWhenBranchMatchedException();
        }
        return Math.max(widthRatio, heightRatio);
    }

    public static final boolean equalsIgnoreCaseIf(char first, char second, boolean ignoreCase) {
        if (first == second) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        // Some letters match only after lower-casing their upper-case forms, so both cases are
        // compared.
        char upperCase = Character.toUpperCase(first);
        char otherUpperCase = Character.toUpperCase(second);
        return upperCase == otherUpperCase || Character.toLowerCase(upperCase) == Character.toLowerCase(otherUpperCase);
    }

    // Claims a reusable continuation from the box, spinning while another claim is in progress.
    public static final CancellableContinuation claimAwaiter(Continuation2 continuation) {
        CancellableContinuation cancellableContinuation;
        boolean isResumeBox = continuation instanceof ResumeBox;
        int reusable = 1;
        // Only a ResumeBox can hold a reusable continuation; any other continuation gets a fresh
        // one in mode 1.
        if (!isResumeBox) {
            return new CancellableContinuation<>(1, continuation);
        }
        ResumeBox resumeBox = (ResumeBox) continuation;
        while (true) {
            Object current = ResumeBox.REUSABLE_UPDATER.get(resumeBox);
            DataStoreInMemoryCache claimedMarker = u_2.d;
            cancellableContinuation = null;
            // An empty slot is marked claimed and nothing is reused, so a fresh mode 2
            // continuation is returned at the end.
            if (current == null) {
                ResumeBox.REUSABLE_UPDATER.set(resumeBox, claimedMarker);
                break;
            }
            if (!(current instanceof CancellableContinuation)) {
                // The marker or a Throwable means another claim is in flight, so the loop
                // re-reads; any other value is an inconsistent state.
                if (current == claimedMarker || (current instanceof Throwable)) {
                    continue;
                }
                throw new IllegalStateException("Inconsistent state " + current);
            }
            int claimed = 0;
            // The compare-and-set is retried while the slot still holds current; once the slot
            // changes, the outer loop re-reads it.
            while (true) {
                if (!ResumeBox.REUSABLE_UPDATER.compareAndSet(resumeBox, current, claimedMarker)) {
                    if (ResumeBox.REUSABLE_UPDATER.get(resumeBox) != current) {
                        break;
                    }
                } else {
                    claimed = 1;
                    break;
                }
            }
            if (claimed != 0) {
                cancellableContinuation = (CancellableContinuation) current;
                break;
            }
        }
        if (cancellableContinuation != null) {
            // A continuation cancelled with a cause is detached and replaced by a fresh mode 2
            // one; a continuation cancelled without a cause is still reused.
            Object state = CancellableContinuation.STATE_UPDATER.get(cancellableContinuation);
            if (state instanceof Cancelled) {
                Cancelled cancelled = (Cancelled) state;
                if (cancelled.cause != null) {
                    cancellableContinuation.detachChild();
                    reusable = 0;
                }
            }
            if (reusable != 0) {
                CancellableContinuation.DECISION_UPDATER.set(cancellableContinuation, 536870911);
                CancellableContinuation.STATE_UPDATER.set(cancellableContinuation, ContinuationState.ACTIVE);
            }
            CancellableContinuation reused = reusable != 0 ? cancellableContinuation : null;
            if (reused != null) {
                return reused;
            }
        }
        return new CancellableContinuation<>(2, continuation);
    }

    public static final boolean isUniform(RoundRect roundRect) {
        // True only when all eight components equal the top-left x, so corners of 4 by 6 fail even
        // when every corner is alike.
        return OffsetComponents.x(roundRect.topLeftRadius) == OffsetComponents.y(roundRect.topLeftRadius) && OffsetComponents.x(roundRect.topLeftRadius) == OffsetComponents.x(roundRect.topRightRadius) && OffsetComponents.x(roundRect.topLeftRadius) == OffsetComponents.y(roundRect.topRightRadius) && OffsetComponents.x(roundRect.topLeftRadius) == OffsetComponents.x(roundRect.bottomRightRadius) && OffsetComponents.x(roundRect.topLeftRadius) == OffsetComponents.y(roundRect.bottomRightRadius) && OffsetComponents.x(roundRect.topLeftRadius) == OffsetComponents.x(roundRect.bottomLeftRadius) && OffsetComponents.x(roundRect.topLeftRadius) == OffsetComponents.y(roundRect.bottomLeftRadius);
    }

    public static final boolean isWhitespaceOrSpace(char c) {
        // isWhitespace misses no-break spaces and isSpaceChar misses tab and line breaks, so both
        // are tested.
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    public static void applyBias(Anchorable anchorable, ConstraintLayoutBaseScope.b_2 anchor, float margin, int mask) {
        // Bit 2 of mask zeroes the margin; the third linkTo argument is 0 either way.
        anchorable.linkTo(anchor, (mask & 2) != 0 ? 0 : margin, (mask & 4) != 0 ? 0 : 0.0f);
    }

    @Override
    public void put(CacheKey cacheKey, CacheEntry cacheEntry) {
    }

    /**
     * The value of a is read and dropped; the Resources come from the Context that b supplies.
     */
    public static final Resources resolveResources(Composer composer) {
        composer.consume(AndroidCompositionLocals_androidKt.a);
        return ((Context) composer.consume(AndroidCompositionLocals_androidKt.b)).getResources();
    }

    public static final String formatFloat(float f) {
        if (Float.isNaN(f)) {
            return "NaN";
        }
        if (Float.isInfinite(f)) {
            return f < 0.0f ? "-Infinity" : "Infinity";
        }
        // decimals is always 1, so rounding is to one place: 2.46 scales to 24.6 and truncates to
        // 24, the fraction 0.6 lifts it to 25, and the result is "2.5".
        int decimals = Math.max(1, 0);
        float factor = (float) Math.pow(10.0f, decimals);
        float scaled = f * factor;
        int truncated = (int) scaled;
        float rounded = (scaled - ((float) truncated) >= 0.5f ? truncated + 1 : truncated) / factor;
        return decimals > 0 ? String.valueOf(rounded) : String.valueOf((int) rounded);
    }

    public static void checkElementIndex(int index, int size) {
        // Requires 0 <= index < size, so size 0 rejects every index. A non-negative index with a
        // negative size blames the size; index 5 with size 3 gives "index (5) must be less than
        // size (3)".
        if (index < 0 || index >= size) {
            if (index >= 0 && size < 0) {
                throw new IllegalArgumentException(HashCombiner.concat("negative size: ", size));
            }
            throw new IndexOutOfBoundsException(index < 0 ? String.format("%s (%s) must not be negative", "index", Integer.valueOf(index)) : String.format("%s (%s) must be less than size (%s)", "index", Integer.valueOf(index), Integer.valueOf(size)));
        }
    }

    public static void checkPositionIndex(int index, int size) {
        // index == size is allowed, so index 3 passes with size 3 while index 4 throws.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(badPositionIndex(index, size, "index"));
        }
    }

    public static void checkPositionIndexes(int start, int end, int size) {
        // Requires 0 <= start <= end <= size. A bad start is reported first, then a bad end, then
        // the order, so start 3, end 2, size 5 reports the end as less than the start.
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException(start < 0 || start > size ? badPositionIndex(start, size, "start index") : (end < 0 || end > size) ? badPositionIndex(end, size, "end index") : String.format("end index (%s) must not be less than start index (%s)", Integer.valueOf(end), Integer.valueOf(start)));
        }
    }

    private static String badPositionIndex(int index, int size, String description) {
        // Reached only for out-of-range values, so a non-negative index here exceeds size; a
        // negative size throws instead of returning a message.
        if (index < 0) {
            return String.format("%s (%s) must not be negative", description, Integer.valueOf(index));
        }
        if (size >= 0) {
            return String.format("%s (%s) must not be greater than size (%s)", description, Integer.valueOf(index), Integer.valueOf(size));
        }
        throw new IllegalArgumentException(HashCombiner.concat("negative size: ", size));
    }

    @Override
    public File get(CacheKey cacheKey) {
        // Always null, so every lookup misses.
        return null;
    }

    /**
     * The unchecked cast to T lets any Throwable, checked or not, be thrown without a throws
     * clause; the method never returns, so callers write throw before it.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
