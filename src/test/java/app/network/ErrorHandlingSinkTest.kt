package app.network

import java.io.IOException
import okio.Buffer
import okio.Sink
import okio.blackholeSink
import org.junit.Assert.assertEquals
import org.junit.Test

class ErrorHandlingSinkTest {
    @Test
    fun afterAFailureLaterWritesAreDroppedButDrainTheSource() {
        var writes = 0
        val failing = object : Sink by blackholeSink() {
            override fun write(source: Buffer, byteCount: Long) {
                writes++
                throw IOException("disk full")
            }
        }
        val errors = mutableListOf<IOException>()
        val sink = ErrorHandlingSink(failing) { errors.add(it) }
        sink.write(Buffer().writeUtf8("abc"), 3)
        val next = Buffer().writeUtf8("defg")
        sink.write(next, 4)
        assertEquals(1, writes)
        assertEquals(1, errors.size)
        assertEquals(0L, next.size)
    }
}
