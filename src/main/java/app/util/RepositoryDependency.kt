/*
 * Gathers unrelated helpers behind one class that also serves as a Firebase component factory, a
 * Compose text offset mapping and an OkHttp DNS resolver. Two instance methods decide whether
 * image decoding may use hardware bitmaps. The worker-thread check keeps a call counter, a
 * timestamp and a cached verdict in one lock-guarded object, so the /proc/self/fd listing runs
 * only when a 30-call or 30-second trigger fires. The companion holds static converters for
 * Compose geometry, radio button colors, string resources, Room cursors, channel cancellation,
 * reflection and mapping time-slot responses into domain objects. The color and string helpers
 * need a live Composer, so they work only during composition.
 */
@file:OptIn(InternalComposeApi::class)

package app.util

import coil.size.Dimension
import coil.size.Size
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.mlkit.common.sdkinternal.Cleaner
import com.google.mlkit.common.sdkinternal.CloseGuard.Factory
import com.garnolio.fenrilin.domain.service.SlotItem
import com.garnolio.fenrilin.domain.service.TimeSlots
import com.garnolio.fenrilin.network.response.services.SlotItemResponse
import com.garnolio.fenrilin.network.response.services.TimeSlotsResponseModel
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButtonColors
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size as GeometrySize
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ScaleFactor
import androidx.compose.ui.text.input.OffsetMapping
import androidx.camera.core.ImageReaderProxys
import androidx.camera.core.impl.ImageReaderProxy
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import android.content.Context
import android.database.Cursor
import android.media.ImageReader
import android.os.SystemClock
import android.text.TextPaint
import android.util.Log
import java.io.File
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlin.reflect.KClass
import kotlinx.coroutines.channels.ReceiveChannel
import okhttp3.Dns

class RepositoryDependency : ComponentFactory<Factory>, OffsetMapping, Dns {

    /**
     * Elvis binds tighter than the comparison, so a non-pixel dimension counts as Int.MAX_VALUE
     * and passes. Both sides must exceed 100 pixels: 120×80 fails on height, while 120 pixels with
     * an undefined height passes.
     */
    fun allowHardwareMainThread(d: Size): Boolean =
        (d.width as? Dimension.Pixels)?.px ?: Int.MAX_VALUE > 100 &&
                (d.height as? Dimension.Pixels)?.px ?: Int.MAX_VALUE > 100

    override fun originalToTransformed(i: Int): Int {
        return 0
    }

    fun allowHardwareWorkerThread(): Boolean {
        synchronized(FileDescriptorCounter.lock) {
            // Post-increment means count is the value before this call, so after a reset the 31st
            // call reads 30 and forces a recount.
            val count = FileDescriptorCounter.decodesSinceLastFileDescriptorCheck++
            // Re-count the open files every 30 calls or after 30 seconds
            if (count >= 30 || SystemClock.uptimeMillis() > FileDescriptorCounter.lastFileDescriptorCheckTimestamp + 30000) {
                // Both triggers restart together, so the next recount waits for a fresh 30 calls
                // or 30 seconds.
                FileDescriptorCounter.decodesSinceLastFileDescriptorCheck = 0
                FileDescriptorCounter.lastFileDescriptorCheckTimestamp = SystemClock.uptimeMillis()
                // list() returns null when the directory can't be read, and that case counts as
                // zero entries, which keeps descriptors marked available.
                val files = FileDescriptorCounter.fileDescriptorList.list()
                // Fewer than 800 open entries allows hardware decoding; 800 or more turns it off
                // until a later recount.
                FileDescriptorCounter.hasAvailableFileDescriptors = (files ?: arrayOf<String>()).size < 800
            }
            return FileDescriptorCounter.hasAvailableFileDescriptors
        }
    }

    override fun transformedToOriginal(i: Int): Int {
        return 0
    }

    // coil's FileDescriptorCounter (i8.i_2) is internal with private state, so the state is held here
    private object FileDescriptorCounter {
        /**
         * Every read and write of the fields below happens inside synchronized on this lock in
         * allowHardwareWorkerThread.
         */
        val lock = Any()
        val fileDescriptorList = File("/proc/self/fd")
        /**
         * Starting at 30 makes the very first call recount instead of trusting the default
         * verdict.
         */
        var decodesSinceLastFileDescriptorCheck = 30
        var lastFileDescriptorCheckTimestamp = SystemClock.uptimeMillis()
        /**
         * Returned unchanged between recounts; it starts true so calls are allowed before any
         * count.
         */
        var hasAvailableFileDescriptors = true
    }

    companion object {
        // The types of these three were minified (s2.e0_2, s2.p_2, u2.a_2) and nothing reads them
        @JvmField
        var defaultColorHolder: Any? = null

        @JvmField
        var defaultScaleHolder: Any? = null

        @JvmField
        var imageSizeConfig: Any? = null

        @JvmStatic
        fun checkedSpan(span: Int): Long {
            // Zero and negative spans throw IllegalArgumentException; valid spans are widened to
            // Long unchanged.
            require(span > 0) {
                "The span value should be higher than 0"
            }

            return span.toLong()
        }

        @JvmStatic
        fun rectOf(offset: Offset, size: GeometrySize): Rect {
            // Offset (10, 20) with size 30×40 gives Rect(10, 20, 40, 60).
            val left = offset.x
            val top = offset.y
            val right = offset.x + size.width
            val bottom = offset.y + size.height
            return Rect(left, top, right, bottom)
        }

        @JvmStatic
        fun packFloats(first: Float, second: Float): Long {
            // The mask keeps a negative second value's sign extension from overwriting the first
            // value's bits, so packFloats(1f, -1f) has high word 0x3F800000 and low word
            // 0xBF800000.
            val packed = (first.toRawBits().toLong() shl 32) or (second.toRawBits().toLong() and 0xffffffffL)
            ScaleFactor.Companion
            return packed
        }

        @JvmStatic
        fun cancelConsumed(channel: ReceiveChannel<*>, cause: Throwable?) {
            var exception: CancellationException? = null
            // A CancellationException cause passes through as is, any other cause is wrapped as
            // the new exception's cause, and a null cause cancels with null.
            if (cause != null) {
                exception = cause as? CancellationException
                if (exception == null) {
                    exception = CancellationException("Channel was consumed, consumer had failed")
                    exception.initCause(cause)
                }
            }
            channel.cancel(exception)
        }

        @JvmStatic
        @Composable
        fun defaultColors(color: Long, composer: androidx.compose.runtime.Composer, defaults: Int): RadioButtonColors {
            // Bit 1 of defaults picks the theme secondary color over the color argument, bit 2
            // picks onSurface at 0.6 alpha and bit 4 picks onSurface at the disabled alpha; a
            // cleared bit 2 or 4 leaves that color as a raw 0.
            composer.startReplaceableGroup(1370708026)
            val first = if ((defaults and 1) != 0) MaterialTheme.colors.secondary.value.toLong() else color
            val second = if ((defaults and 2) != 0) {
                MaterialTheme.colors.onSurface.copy(alpha = 0.6f).value.toLong()
            } else {
                0L
            }
            val third = if ((defaults and 4) != 0) {
                MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled).value.toLong()
            } else {
                0L
            }
            // Color.value is the packed ULong, so toLong and then toULong give back the same bits.
            val firstColor = Color(first.toULong())
            val secondColor = Color(second.toULong())
            val thirdColor = Color(third.toULong())
            composer.startReplaceableGroup(1618982084)
            val changed = composer.changed(firstColor) or composer.changed(secondColor) or composer.changed(thirdColor)
            var value = composer.rememberedValue()
            // A new RadioButtonColors is built and stored only when one of the three colors changed or
            // nothing is stored yet. Otherwise the stored instance is reused.
            if (changed || value == androidx.compose.runtime.Composer.Empty) {
                value = RadioButtonDefaults.colors(firstColor, secondColor, thirdColor)
                composer.updateRememberedValue(value)
            }
            // Groups close in reverse order of opening; the inner remember group must end before
            // the outer one.
            composer.endReplaceableGroup()
            val colors = value as RadioButtonColors
            composer.endReplaceableGroup()
            return colors
        }

        @JvmStatic
        fun createImageReader(width: Int, height: Int, format: Int, maxImages: Int): ImageReaderProxy {
            return ImageReaderProxys.createIsolatedReader(width, height, format, maxImages)
        }

        @JvmStatic
        fun getColumnIndexOrThrow(c: Cursor, name: String): Int {
            // The name is tried plain and then wrapped in backticks, so for id the lookups are id
            // and then `id`.
            var columnIndex = c.getColumnIndex(name)
            if (columnIndex < 0) {
                columnIndex = c.getColumnIndex("`$name`")
                if (columnIndex < 0) {
                    columnIndex = -1
                }
            }
            if (columnIndex >= 0) {
                return columnIndex
            }
            // Column names only feed the error message, so failing to read them is logged and
            // shown as unknown instead of hiding the missing-column error.
            val availableColumns = try {
                c.columnNames.joinToString()
            } catch (e: Exception) {
                Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e)
                "unknown"
            }
            throw IllegalArgumentException("column '$name' does not exist. Available columns: $availableColumns")
        }

        @JvmStatic
        fun <T : Any> getJavaClass(kClass: KClass<T>): Class<T> {
            return kClass.java
        }

        @JvmStatic
        fun <T : Any> getJavaObjectType(kClass: KClass<T>): Class<T> {
            // Unlike java, which gives primitive int for Int::class, javaObjectType gives the
            // boxed java.lang.Integer.
            return kClass.javaObjectType
        }

        @JvmStatic
        fun getStringResource(id: Int, composer: androidx.compose.runtime.Composer): String {
            // Consumed only to track this composition local
            composer.consume(LocalConfiguration)
            // Reads the string through the Context of the current composition, so it follows
            // resource changes only when the caller recomposes.
            return (composer.consume(LocalContext) as Context).resources.getString(id)
        }

        @JvmStatic
        fun toTimeSlots(timeSlots: TimeSlotsResponseModel): TimeSlots {
            val list = ArrayList<SlotItem>()
            val slots = timeSlots.slots
            // A null slots list gives an empty list, never null, and slot order is kept.
            if (slots != null) {
                for (response: SlotItemResponse in slots) {
                    val slotId = response.slotId
                    val slotTime = response.slotTime
                    val slotDay = response.slotDay
                    // SlotItem takes time, id and day in that order, which differs from the order
                    // in which the fields are read.
                    list.add(SlotItem(slotTime, slotId, slotDay))
                }
            }
            return TimeSlots(timeSlots.message, list)
        }

        @JvmStatic
        fun applyAlpha(paint: TextPaint, alpha: Float) {
            // NaN leaves the paint alpha unchanged; other values are clamped to 0..1 and scaled,
            // so 0.5 gives round(127.5) = 128 and 1.7 gives 255.
            if (!alpha.isNaN()) {
                paint.alpha = Math.round(alpha.coerceIn(0.0f, 1.0f) * 255)
            }
        }

        @JvmStatic
        fun timesScale(size: GeometrySize, scale: ScaleFactor): GeometrySize {
            val width = size.width
            if (scale == ScaleFactor.Unspecified) {
                // The helper throws for an unspecified scale factor
                throw IllegalStateException("ScaleFactor is unspecified")
                throw NullPointerException()
            }
            // Each axis scales on its own: 100×50 with scale (2, 0.5) gives 200×25.
            val scaledWidth = scale.scaleX * width
            val height = size.height
            return GeometrySize(scaledWidth, scale.scaleY * height)
        }

        @JvmStatic
        fun unsupported() {
            throw UnsupportedOperationException()
        }

        // Returns the wrapped primitive of an annotated value class, or the value itself
        @JvmStatic
        @Throws(IllegalAccessException::class, NoSuchFieldException::class)
        fun unboxInlineClass(value: Any?): Any? {
            if (value != null) {
                // Only classes whose runtime annotations include JvmInline are unwrapped; every
                // other value is returned unchanged.
                if (value.javaClass.annotations.any { it is JvmInline }) {
                    // first throws NoSuchElementException when the class declares no primitive
                    // field, so value classes wrapping objects such as String end up here.
                    val field = value.javaClass.declaredFields.first { it.type.isPrimitive }
                    val declaredField = value.javaClass.getDeclaredField(field.name)
                    // The backing field of a value class is private, so access must be opened
                    // before get.
                    declaredField.isAccessible = true
                    return declaredField.get(value)
                }
                return value
            }
            return value
        }
    }

    override fun create(container: ComponentContainer): Factory {
        val cleaner = container.get(Cleaner::class.java)
        return Factory()
    }

    @Throws(UnknownHostException::class)
    override fun lookup(hostname: String): List<InetAddress> {
        return try {
            // The system resolver does the work; an unknown host is printed and then rethrown
            // unchanged, so callers still get the failure.
            Dns.SYSTEM.lookup(hostname)
        } catch (e: UnknownHostException) {
            e.printStackTrace()
            throw e
        }
    }
}
