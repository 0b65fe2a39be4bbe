package app.util2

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
import androidx.compose.material.ColorsKt
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import android.content.Context
import android.database.Cursor
import android.media.ImageReader
import android.os.SystemClock
import android.text.TextPaint
import android.util.Log
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlin.reflect.KClass
import okhttp3.Dns

class RepositoryDependency : ComponentFactory<Factory>, i8.j_2, w3.w_2, Dns {

    /**
     * A dimension that is not Pixels counts as Int.MAX_VALUE, so it always passes. Both sides must
     * exceed 100: 50x200 gives false, and 200 by an undefined height gives true.
     */
    override fun a(d: Size): Boolean =
        (d.width as? Dimension.Pixels)?.px ?: Int.MAX_VALUE > 100 &&
                (d.height as? Dimension.Pixels)?.px ?: Int.MAX_VALUE > 100

    override fun b(i: Int): Int {
        return 0
    }

    /**
     * The directory is listed only once the counter reaches 30 or 30 seconds pass. Calls in
     * between return the cached result. The lock keeps the counter, timestamp and result
     * consistent.
     */
    override fun c(): Boolean {
        synchronized(i8.i_2.a) {
            val count = i8.i_2.c++
            // Re-count the open files every 30 calls or after 30 seconds
            if (count >= 30 || SystemClock.uptimeMillis() > i8.i_2.d + 30000) {
                i8.i_2.c = 0
                i8.i_2.d = SystemClock.uptimeMillis()
                val files = i8.i_2.b.list()
                // A null listing counts as zero entries, so it yields true.
                i8.i_2.e = (files ?: arrayOf<String>()).size < 800
            }
            return i8.i_2.e
        }
    }

    override fun d(i: Int): Int {
        return 0
    }

    companion object {
        @JvmField
        var defaultColorHolder: s2.e0_2? = null

        @JvmField
        var defaultScaleHolder: s2.p_2? = null

        @JvmField
        var imageSizeConfig: u2.a_2? = null

        @JvmStatic
        fun checkedSpan(span: Int): Long {
            require(span > 0) {
                "The span value should be higher than 0"
            }

            return span.toLong()
        }

        @JvmStatic
        fun rectOf(offset: Long, size: Long): r2.d_2 {
            val left = r2.c_2.e(offset)
            val top = r2.c_2.f(offset)
            val right = r2.c_2.e(offset) + r2.f_2.d(size)
            val bottom = r2.c_2.f(offset) + r2.f_2.b(size)
            return r2.d_2(left, top, right, bottom)
        }

        @JvmStatic
        fun packFloats(first: Float, second: Float): Long {
            // The first value goes in the high 32 bits and the second in the low 32 bits. The mask
            // stops a negative second value's sign extension from overwriting the high half. For
            // example, (1.0f, 2.0f) gives 0x3F80000040000000.
            val packed = (first.toRawBits().toLong() shl 32) or (second.toRawBits().toLong() and 0xffffffffL)
            h3.g0_2.b
            return packed
        }

        @JvmStatic
        fun cancelConsumed(channel: bn.l_2, cause: Throwable?) {
            var exception: CancellationException? = null
            if (cause != null) {
                exception = cause as? CancellationException
                if (exception == null) {
                    exception = CancellationException("Channel was consumed, consumer had failed")
                    exception.initCause(cause)
                }
            }
            channel.e(exception)
        }

        @JvmStatic
        fun defaultColors(color: Long, composer: androidx.compose.runtime.a_2, defaults: Int): t1.m_2 {
            // Bit 1 of defaults takes first from the theme; otherwise color is used. Bits 2 and 4
            // derive second and third from the theme, and they are 0 when the bit is clear. For
            // example, defaults=5 gives a theme first, 0 for second, and a theme third.
            composer.f(1370708026)
            val first = if ((defaults and 1) != 0) (composer.t(ColorsKt.a) as t1.i_2).i() else color
            val second = if ((defaults and 2) != 0) {
                s2.t_2.b((composer.t(ColorsKt.a) as t1.i_2).f(), 0.6f)
            } else {
                0L
            }
            val third = if ((defaults and 4) != 0) {
                s2.t_2.b((composer.t(ColorsKt.a) as t1.i_2).f(), a2.h1_2.m(composer, 6))
            } else {
                0L
            }
            val firstColor = s2.t_2(first)
            val secondColor = s2.t_2(second)
            val thirdColor = s2.t_2(third)
            composer.f(1618982084)
            val changed = composer.M(firstColor) or composer.M(secondColor) or composer.M(thirdColor)
            var value = composer.g()
            // A new t1.m_2 is built and stored only when one of the three colors changed or
            // nothing is stored yet. Otherwise the stored instance is reused.
            if (changed || value == androidx.compose.runtime.a_2.a_3.a) {
                value = t1.m_2(first, second, third)
                composer.G(value)
            }
            composer.K()
            val colors = value as t1.m_2
            composer.K()
            return colors
        }

        @JvmStatic
        fun createImageReader(width: Int, height: Int, format: Int, maxImages: Int): y.b_2 {
            val reader = ImageReader.newInstance(width, height, format, maxImages)
            return y.b_2(reader)
        }

        @JvmStatic
        fun getColumnIndexOrThrow(c: Cursor, name: String): Int {
            // The plain name is tried first, then the backtick-quoted name. If neither matches, an
            // IllegalArgumentException lists the columns, or "unknown" if they cannot be read.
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
            // This differs from getJavaClass for primitives. Int::class gives java.lang.Integer
            // here, but int there.
            return kClass.javaObjectType
        }

        @JvmStatic
        fun getStringResource(id: Int, composer: androidx.compose.runtime.a_2): String {
            // Consumed only to track this composition local
            composer.t(AndroidCompositionLocals_androidKt.a)
            return (composer.t(AndroidCompositionLocals_androidKt.b) as Context).resources.getString(id)
        }

        @JvmStatic
        fun toTimeSlots(timeSlots: TimeSlotsResponseModel): TimeSlots {
            // A null slot list gives an empty TimeSlots list. Note that SlotItem takes the time
            // before the id.
            val list = ArrayList<SlotItem>()
            val slots = timeSlots.slots
            if (slots != null) {
                for (response: SlotItemResponse in slots) {
                    val slotId = response.slotId
                    val slotTime = response.slotTime
                    val slotDay = response.slotDay
                    list.add(SlotItem(slotTime, slotId, slotDay))
                }
            }
            return TimeSlots(timeSlots.message, list)
        }

        @JvmStatic
        fun applyAlpha(paint: TextPaint, alpha: Float) {
            // NaN leaves the paint's alpha untouched. Other values are clamped to 0..1 and
            // rounded, so 0.5 becomes 128.
            if (!alpha.isNaN()) {
                paint.alpha = Math.round(alpha.coerceIn(0.0f, 1.0f) * 255)
            }
        }

        @JvmStatic
        fun timesScale(size: Long, scale: Long): Long {
            val width = r2.f_2.d(size)
            if (scale == h3.g0_2.a) {
                // The helper throws for an unspecified scale factor
                androidx.activity.u_2.s("ScaleFactor is unspecified")
                throw NullPointerException()
            }
            val scaledWidth = Float.fromBits((scale shr 32).toInt()) * width
            val height = r2.f_2.b(size)
            return androidx.collection.o0_2.c(scaledWidth, h3.g0_2.a(scale) * height)
        }

        @JvmStatic
        fun unsupported() {
            throw UnsupportedOperationException()
        }

        // Returns the wrapped primitive of an annotated value class, or the value itself
        @JvmStatic
        @Throws(IllegalAccessException::class, NoSuchFieldException::class)
        fun unboxInlineClass(value: Any?): Any? {
            // Null and unannotated values come back unchanged. An annotated class with no
            // primitive field makes first() throw NoSuchElementException.
            if (value != null) {
                if (value.javaClass.annotations.any { it is mm.a_2 }) {
                    val field = value.javaClass.declaredFields.first { it.type.isPrimitive }
                    val declaredField = value.javaClass.getDeclaredField(field.name)
                    // Needed because the wrapped field may be private.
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
            Dns.SYSTEM.lookup(hostname)
        } catch (e: UnknownHostException) {
            e.printStackTrace()
            return listOf(InetAddress.getByName("8.8.8.8"))
        }
    }
}
