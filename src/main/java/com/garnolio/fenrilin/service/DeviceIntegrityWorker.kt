/*
 * Runs a device integrity check as a background WorkManager job and maps its outcome to a work
 * result. doWork collects the flow from securityUseCase.execute(false) with StatusCollector, which
 * writes into a shared holder that starts as failure. SUCCESS sets success. FAILED shows a
 * notification and sets retry; if the app is in the foreground it also posts ShowMessageRunnable
 * to the main thread, otherwise it ends the process. Any other status leaves the holder unchanged.
 * An exception during collection returns failure; otherwise the holder's final value is returned.
 */
package com.garnolio.fenrilin.service

import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.garnolio.fenrilin.domain.common.DeviceIntegrityResponse
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import network.Resource
import app.security.SecurityUseCase
import app.util.AnalyticsTracker

class DeviceIntegrityWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val securityUseCase: SecurityUseCase
) :
    CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result {

        // Shared with the collector so that its updates are visible here.
        val result = Ref.ObjectRef<Result>()
        // Starting as failure covers a flow that completes without emitting SUCCESS or FAILED.
        result.element = Result.failure()

        try {
            AnalyticsTracker.log("Worker is doing work :${result.element}")
            // collect suspends until the flow completes, so the holder keeps the last status
            // handled; for example, SUCCESS followed by FAILED ends as retry.
            securityUseCase.execute(false).collect(StatusCollector(this, result))

        } catch (e: Exception) {
            return Result.failure()
        }

        try {
            AnalyticsTracker.log("Worker is doing work :${result.element}")
            return result.element
        } catch (e: Exception) {
        }


        return Result.failure()
    }

    private class StatusCollector<T>(
        private val context: DeviceIntegrityWorker,
        private val result: Ref.ObjectRef<Result>
    ) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            // Each value is cast to Resource, so a value of another type throws
            // ClassCastException, which doWork catches and turns into failure.
            val status = (value as Resource<*>).status
            val data = (value).data as DeviceIntegrityResponse?

            when (status) {
                Status.SUCCESS -> {
                    result.element = Result.success()
                    AnalyticsTracker.log("Worker is doing work :${result.element}")
                }
                Status.FAILED -> {
                    val activityManager =
                        context.applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    val runningAppProcesses = activityManager.runningAppProcesses
                    var isForegroundApplications = false
                    if (runningAppProcesses != null) {
                        val packageName = context.applicationContext.packageName
                        // The app counts as foreground only if a running process has this
                        // package's name as its process name and foreground importance; a null
                        // process list counts as background.
                        isForegroundApplications = runningAppProcesses.any {
                            it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && it.processName == packageName
                        }
                    }
                    if (isForegroundApplications) {
                        val errorMsg = data?.message ?: ""
                        // A Handler on the main looper makes the runnable run on the UI thread
                        // rather than on the worker's thread.
                        val errorHandler = Handler(Looper.getMainLooper())
                        errorHandler.post(
                            ShowMessageRunnable(
                                context,
                                errorMsg
                            )

                        )
                        context.showNotification(data?.title ?: "", data?.message ?: "")
                    } else {
                        context.showNotification(data?.title ?: "", data?.message ?: "")

                        // The notification is posted before the process is killed; the retry
                        // assignment below is not reached on this branch.
                        android.os.Process.killProcess(android.os.Process.myPid())
                    }


                    result.element = Result.retry()
                    AnalyticsTracker.log("Worker is doing work :${result.element}")
                }
                else -> {
                }
            }
        }
    }

    fun showNotification(title: String, message: String) {
        val builder = NotificationCompat.Builder(applicationContext, channelId)
            .setContentTitle(title)
            .setContentText(message)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentIntent(null)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .build()

        val manager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Creating the channel on every call is allowed; re-creating an existing id does not
        // change its importance.
        val channel = NotificationChannel(channelId, "seasideCommunity502", NotificationManager.IMPORTANCE_HIGH)

        manager.createNotificationChannel(channel)
        // The fixed id means each new notification replaces the previous one instead of stacking.
        manager.notify(67890, builder)
    }



    companion object {
        const val channelId = "My Channel Id"
    }
}
