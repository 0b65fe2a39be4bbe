/*
 * Collects static helpers behind one object: precondition checks that throw
 * IllegalArgumentException, IllegalStateException or NullPointerException, lazily created holder
 * singletons, logging that prefixes each line with the caller's class, method and line, a vector
 * copy, and recursive deletion through a FileStore. The object also implements several interfaces:
 * release, onConnected and shutdown do nothing, isReady always returns true, process flushes the
 * given sink, and create wraps the container's zzg provider in a RemoteModelManagerRegistration.
 * The only shared state is each holder class's instance field, which the singleton getters fill on
 * first use.
 */
package app.core

import android.os.Handler
import android.os.Looper
import android.util.Log

import c8.KeepAliveContract

import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.mlkit.common.internal.model.zzg
import com.google.mlkit.common.model.RemoteModelManager

import a1.AnimationVector
import d0.ConfigHolder
import d0.LoggerHolder
import d0.MainThreadPoster
import d0.MainThreadPosterHolder
import app.callbacks.ConnectionHandler
import u2.DataSink
import app.network.FileStore
import xn.FilePath

import java.io.FileNotFoundException
import java.io.IOException
import java.io.Serializable
import java.util.Locale

object AppHelper : ComponentCheck, KeepAliveContract, ComponentFactory<Any>, ConnectionHandler {
    override fun release() {
    }

    override fun isReady(): Boolean = true

    override fun process(buffer: DataSink) {
        buffer.flush()
    }

    override fun create(container: ComponentContainer): Any {
        return RemoteModelManager.RemoteModelManagerRegistration(container.getProvider(zzg::class.java))
    }

    override fun onConnected() {
    }

    override fun shutdown() {
    }

    @JvmStatic
    fun checkArgument(expression: String, condition: Boolean) {
        require(condition) { expression }
    }

    @JvmStatic
    fun checkNonNegative(index: Int) {
        // Zero passes; only negative indexes throw, and the exception has no message.
        if (index < 0) {
            throw IllegalArgumentException()
        }
    }

    @JvmStatic
    fun requireTrue(condition: Boolean) {
        if (!condition) {
            throw IllegalArgumentException()
        }
    }

    @JvmStatic
    fun checkState(message: String, condition: Boolean) {
        check(condition) { message }
    }

    @JvmStatic
    fun throwIllegalArgument(message: String) {
        throw IllegalArgumentException(message)
    }

    @JvmStatic
    fun throwIllegalState(message: String) {
        throw IllegalStateException(message)
    }

    @JvmStatic
    fun copyVector(vector: AnimationVector): AnimationVector {
        // The copy's length comes from the new vector's b(), not from the source, and e takes the
        // value first and the index second.
        val newVector = vector.c()
        val size = newVector.b()

        for (index in 0 until size) {
            newVector.e(vector.a(index), index)
        }

        return newVector
    }

    @JvmStatic
    fun getHandlerSingleton(): MainThreadPoster {
        // Double-checked locking: once the instance is set, the unlocked test skips the lock, and
        // the second test inside the lock stops two racing first callers from both assigning.
        if (MainThreadPosterHolder.instance == null) {
            synchronized(MainThreadPosterHolder::class.java) {
                if (MainThreadPosterHolder.instance == null) {
                    MainThreadPosterHolder.instance = MainThreadPoster(Handler(Looper.getMainLooper()))
                }
            }
        }
        return MainThreadPosterHolder.instance!!
    }

    @JvmStatic
    fun getFirstSingleton(): ConfigHolder {
        if (ConfigHolder.instance == null) {
            synchronized(ConfigHolder::class.java) {
                if (ConfigHolder.instance == null) {
                    ConfigHolder.instance = ConfigHolder()
                }
            }
        }
        return ConfigHolder.instance!!
    }

    @JvmStatic
    fun getSecondSingleton(): LoggerHolder {
        if (LoggerHolder.instance == null) {
            synchronized(LoggerHolder::class.java) {
                if (LoggerHolder.instance == null) {
                    LoggerHolder.instance = LoggerHolder()
                }
            }
        }
        return LoggerHolder.instance!!
    }

    @JvmStatic
    fun logVerbose(message: String) {
        Log.v("RootBeer", getCallerInfo() + message)
    }

    @JvmStatic
    fun logError(message: Serializable) {
        // Errors go out under two log tags with the same caller prefix, while logVerbose uses only
        // the first tag.
        Log.e("RootBeer", getCallerInfo() + message)
        Log.e("QLog", getCallerInfo() + message)
    }

    // Frame 2 is the method that called the logging helper.
    @JvmStatic
    fun getCallerInfo(): String {
        val stackTrace = Throwable().stackTrace
        val methodName = stackTrace[2].methodName
        val className = stackTrace[2].className
        val lineNumber = stackTrace[2].lineNumber
        return className.substring(className.lastIndexOf('.') + 1) + ": $methodName() [$lineNumber] - "
    }

    @JvmStatic
    fun checkNotNull(reference: Any?, errorMessage: String) {
        if (reference == null) {
            throw NullPointerException(errorMessage)
        }
    }

    @JvmStatic
    fun checkInRange(
        name: String,
        value: Int,
        min: Int,
        max: Int
    ) {
        // Both bounds are inclusive: with min 0 and max 10, value 10 passes and 11 throws "count
        // is out of range of [0, 10] (too high)"; the offending value itself is not in the
        // message.
        if (value < min) {
            throw IllegalArgumentException(
                String.format(
                    Locale.US,
                    "%s is out of range of [%d, %d] (too low)",
                    name,
                    min,
                    max
                )
            )
        } else if (value > max) {
            throw IllegalArgumentException(
                String.format(
                    Locale.US,
                    "%s is out of range of [%d, %d] (too high)",
                    name,
                    min,
                    max
                )
            )
        }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun deleteRecursively(journal: FileStore, parent: FilePath) {
        val children: List<FilePath>
        try {
            children = journal.list(parent)
        } catch (e: FileNotFoundException) {
            // A parent that cannot be listed because it is missing counts as already deleted, so
            // the call returns without error.
            return
        }

        var pendingException: IOException? = null
        // Every child is attempted even after a failure; only the first IOException is kept and
        // rethrown after the loop, and later ones are dropped.
        for (child in children) {
            try {
                if (journal.metadata(child).isDirectory) {
                    // Directories are emptied by recursion before delete is called on them.
                    deleteRecursively(journal, child)
                }
                journal.delete(child)
            } catch (e: IOException) {
                if (pendingException == null) {
                    pendingException = e
                }
            }
        }
        if (pendingException != null) throw pendingException
    }
}
