package media

import android.content.Context
import android.media.MediaRecorder
import android.os.Build
import androidx.annotation.RequiresApi

/** Builds the voice-note recorder with the context-taking constructor of API 31 and above. */
object MediaRecorderFactory {
    /**
     * Callers must check that SDK_INT is at least 31 first, because older devices lack this
     * constructor.
     */
    @RequiresApi(Build.VERSION_CODES.S)
    fun create(context: Context): MediaRecorder = MediaRecorder(context)
}
