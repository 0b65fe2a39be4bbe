/*
 * Static helpers for packed text ranges, list creation and search, line boundaries in strings,
 * pointer centroids, and range checks with descriptive messages. packIntPair and coerceRange share
 * one layout, with start in the high 32 bits and end in the low 32. An instance also serves as a
 * Clock reading system time, a Task continuation that returns null, and a Lifecycle that starts
 * each added listener at once without keeping it.
 */
package app.scroll;

import android.graphics.Canvas;

import androidx.compose.ui.platform.ComposeView;
import androidx.datastore.preferences.protobuf.d1_2;
import androidx.navigation.NavController;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.util.Clock;
import com.google.android.gms.internal.location.zzbp;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import pointer.PointerEvent;
import pointer.PointerInputChange;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.collections.builders.ListBuilder;

import textlayout.TextRange;

import runtime.Intrinsics;
import collections.ArrayAsCollection;
import collections.ArraysKt;
import dimension.IntRect;
import geometry.Offset;
import geometry.Rect;
import graphics.CanvasHolder;
import graphics.CanvasHolders;
import graphics.CanvasUtils;
import graphics.DrawScope;
import lifecycle.Lifecycle;
import lifecycle.LifecycleListener;
import ranges.Ranges;
import state.Messages;
import strings.Strings;

public class TaskClock implements com.google.android.gms.common.util.Clock, Continuation, Lifecycle {
    /**
     * getInstance returns this object; secondaryInstance is a separate one.
     */
    private static final TaskClock instance = new TaskClock();
    public static Thread mainThread;

    public static final TaskClock secondaryInstance = new TaskClock();

    public static final CanvasHolder createCanvasFrom(DrawScope drawScope) {
        Canvas emptyCanvas = CanvasHolders.emptyCanvas;
        CanvasHolder canvasHolder = new CanvasHolder();
        // The new Canvas draws into the bitmap that CanvasUtils.asBitmap returns for drawScope.
        canvasHolder.canvas = new Canvas(CanvasUtils.asBitmap(drawScope));
        return canvasHolder;
    }

    public static final long packIntPair(int start, int end) {
        // Negative values are rejected, start first. Example: start 2 and end 5 pack to (2 << 32)
        // | 5 = 8589934597.
        if (!(start >= 0)) {
            throw new IllegalArgumentException(("start cannot be negative. [start: " + start + ", end: " + end + "]").toString());
        }
        if (end < 0) {
            throw new IllegalArgumentException(("end cannot be negative. [start: " + start + ", end: " + end + "]").toString());
        }
        int marker = TextRange.DEFAULT;
        return (((long) start) << 32) | (end & 4294967295L);
    }

    public static final ArrayList arrayListOf(Object... elements) {
        if (elements.length == 0) {
            return new ArrayList();
        }
        // Zero arguments give an empty ArrayList; otherwise the list is built from an
        // ArrayAsCollection over the array.
        ArrayAsCollection arrayAsCollection = new ArrayAsCollection(elements, true);
        return new ArrayList(arrayAsCollection);
    }

    public static int binarySearch(ArrayList arrayList, Comparable comparable) {
        int size = arrayList.size();
        Intrinsics.checkNotNullParameter(arrayList, "<this>");
        int currentSize = arrayList.size();
        int low = 0;
        checkRangeBounds(currentSize, 0, size);
        // Searches the whole list, which must be ordered by the sign d1_2.f returns. A hit returns
        // its index, and a miss returns -(insertion point + 1), which is always negative, so a
        // miss before index 0 gives -1. The unsigned shift keeps the midpoint right when low +
        // high overflows.
        int high = size - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            int comparison = d1_2.f((Comparable) arrayList.get(mid), comparable);
            if (comparison < 0) {
                low = mid + 1;
            } else {
                if (comparison <= 0) {
                    return mid;
                }
                high = mid - 1;
            }
        }
        return -(low + 1);
    }

    public static final ListBuilder buildList(ListBuilder builder) {
        // Only a builder whose e is null is accepted. After l() runs and d is set, a builder whose
        // c is 0 is swapped for the shared ListBuilder.q.
        if (builder.e == null) {
            builder.l();
            builder.d = true;
            return builder.c > 0 ? builder : ListBuilder.q;
        }
        throw new IllegalStateException();
    }

    public static TaskClock getInstance() {
        return instance;
    }

    /**
     * Despite the name, returns the mean position, not the sum, of pointers pressed in both this
     * and the previous event; useCurrent picks position over previousPosition. Example: pointers
     * at (0, 0) and (10, 4) give (5, 2).
     */
    public static final long sumOfSelectedPositions(PointerEvent pointerEvent, boolean useCurrent) {
        List list = pointerEvent.changes;
        int size = list.size();
        // both components NaN: no pressed pointer
        long result = 9205357640488583168L;
        long sum = 0;
        int count = 0;
        for (int i = 0; i < size; i++) {
            PointerInputChange change = (PointerInputChange) list.get(i);
            if (change.pressed && change.previousPressed) {
                sum = Offset.plus(sum, useCurrent ? change.position : change.previousPosition);
                count++;
            }
        }
        // count stays 0 when no pointer qualifies, so the division is skipped and the default is
        // returned.
        if (count != 0) {
            result = Offset.div(count, sum);
        }
        return result;
    }

    public static final float averageSelectedDistance(PointerEvent pointerEvent, boolean useCurrent) {
        long centroid = sumOfSelectedPositions(pointerEvent, useCurrent);
        // With no qualifying pointer the result is 0, which also keeps count from being 0 below.
        if (Offset.isEqual(centroid, 9205357640488583168L)) {
            return 0.0f;
        }
        List list = pointerEvent.changes;
        int size = list.size();
        float f = 0.0f;
        int count = 0;
        // Mean distance of the same pointers from their centroid: pointers at (0, 0) and (10, 0)
        // give centroid (5, 0) and a result of 5.
        for (int i = 0; i < size; i++) {
            PointerInputChange change = (PointerInputChange) list.get(i);
            if (change.pressed && change.previousPressed) {
                f = Offset.getDistance(Offset.minus(useCurrent ? change.position : change.previousPosition, centroid)) + f;
                count++;
            }
        }
        return f / count;
    }

    public static final long coerceRange(long range, int length) {
        int marker = TextRange.DEFAULT;
        // Both ends are clamped into 0..length, and the original long is returned when nothing
        // changed. Example: range (2, 12) with length 10 gives (2, 10).
        int start = (int) (range >> 32);
        int coercedStart = Ranges.coerceIn(start, 0, length);
        int coercedEnd = Ranges.coerceIn(TextRange.getEnd(range), 0, length);
        return (coercedStart == start && coercedEnd == TextRange.getEnd(range)) ? range : packIntPair(coercedStart, coercedEnd);
    }

    public static final NavController findNavController(ComposeView composeView) {
        Intrinsics.checkNotNullParameter(composeView, "<this>");
        return androidx.navigation.g_2.b(composeView);
    }

    public static final int indexOfLineEnd(int index, String str) {
        int length = str.length();
        // Returns the index of the first newline at or after index, or the length if there is
        // none: ab\ncd from 0 gives 2, and an index at or past the end gives the length.
        while (index < length) {
            if (str.charAt(index) == '\n') {
                return index;
            }
            index++;
        }
        return str.length();
    }

    public static final int indexOfLineStart(int index, String str) {
        // Returns the position just after the nearest newline before index, or 0: ab\ncd from 4
        // gives 3.
        while (index > 0) {
            int previous = index - 1;
            if (str.charAt(previous) == '\n') {
                return index;
            }
            index = previous;
        }
        return 0;
    }

    public static String mergeStrings(String first, String second) {
        int length = first.length() - second.length();
        // first must be as long as second or one longer. Characters alternate, so "ace" and "bd"
        // give "abcde".
        if (length >= 0 && length <= 1) {
            StringBuilder sb = new StringBuilder(second.length() + first.length());
            for (int i = 0; i < first.length(); i++) {
                sb.append(first.charAt(i));
                if (second.length() > i) {
                    sb.append(second.charAt(i));
                }
            }
            return sb.toString();
        }
        throw new IllegalArgumentException("Invalid input received");
    }

    public static final int lastIndex(List list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        // An empty list gives -1.
        return list.size() - 1;
    }

    public static final List singletonListOf(Object element) {
        // Collections.singletonList is immutable and fixed at one element.
        List listSingletonList = Collections.singletonList(element);
        Intrinsics.checkNotNullExpressionValue(listSingletonList, "singletonList(...)");
        return listSingletonList;
    }

    public static final List listOf(Object... elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        // No arguments give the shared EmptyList.a instead of a new list.
        return elements.length > 0 ? ArraysKt.asList(elements) : EmptyList.a;
    }

    public static final ArrayList mutableListOf(Object... elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        // Same as arrayListOf, with a null check on elements first.
        return elements.length == 0 ? new ArrayList() : new ArrayList(new ArrayAsCollection(elements, true));
    }

    public static final List normalizeList(List list) {
        int size = list.size();
        // Size 0 maps to EmptyList.a, size 1 to a new singleton of that element, and larger lists
        // are returned as they are.
        return size != 0 ? size != 1 ? list : singletonListOf(list.get(0)) : EmptyList.a;
    }

    public static final void checkRangeBounds(int size, int fromIndex, int toIndex) {
        // Checks run in order, so from 5 and to 3 throw IllegalArgumentException before any bound
        // is checked, and a negative fromIndex is reported only when fromIndex <= toIndex.
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException(Strings.concat("fromIndex (", fromIndex, ") is greater than toIndex (", toIndex, ")."));
        }
        if (fromIndex < 0) {
            throw new IndexOutOfBoundsException(Messages.concat("fromIndex (", fromIndex, ") is less than zero."));
        }
        if (toIndex > size) {
            throw new IndexOutOfBoundsException(Strings.concat("toIndex (", toIndex, ") is greater than size (", size, ")."));
        }
    }

    public static final IntRect toIntRect(Rect rect) {
        // Math.round rounds halves up, so 0.5 becomes 1 and -0.5 becomes 0.
        return new IntRect(Math.round(rect.left), Math.round(rect.top), Math.round(rect.right), Math.round(rect.bottom));
    }

    public static final String subSequenceOf(long range, CharSequence charSequence) {
        return charSequence.subSequence(TextRange.getMin(range), TextRange.getMax(range)).toString();
    }

    public static final void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    /**
     * Listeners are not tracked, so removing one does nothing.
     */
    @Override // lifecycle.Lifecycle
    public void removeListener(LifecycleListener listener) {
    }

    @Override // lifecycle.Lifecycle
    public void addListener(LifecycleListener listener) {
        // Calls onStart right away without keeping the listener.
        listener.onStart();
    }

    @Override // com.google.android.gms.common.util.Clock
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        // The task is ignored and null is returned.
        Api api = zzbp.zzb;
        return null;
    }
}
