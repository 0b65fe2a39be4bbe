/*
 * Turns incoming Firebase Cloud Messaging data messages into local broadcasts, community switches
 * and tappable system notifications. onMessageReceived reads the message type and broadcasts it
 * in-process. For a "newupdate" message it re-selects the saved community; for any other type it
 * picks a target screen through buildIntent and posts a notification that opens that screen. Hilt
 * singletons are fetched through AppEntryPoint on each call instead of being injected into fields.
 * switchCommunity runs on the companion's background dispatcher, so message handling never waits
 * for a switch to finish.
 */
package com.garnolio.fenrilin.service

import app.analytics.AnalyticsLogger

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.os.Bundle

import androidx.core.app.NotificationCompat
import androidx.core.os.bundleOf
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.presentation.ui.complaints.ComplaintsActivity
import com.garnolio.fenrilin.presentation.ui.main.MainActivity
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_details.PostDetailsActivity
import com.garnolio.fenrilin.presentation.ui.main.option_menu.notifications.NotificationsActivity
import com.garnolio.fenrilin.presentation.ui.profile.ProfileActivity
import com.garnolio.fenrilin.presentation.ui.requests_and_permissions.RequestsActivity
import com.garnolio.fenrilin.presentation.ui.reservations.ReservationsActivity
import com.garnolio.fenrilin.presentation.ui.services.ServicesActivity
import com.garnolio.fenrilin.presentation.ui.splash.SplashActivity
import com.garnolio.fenrilin.presentation.ui.truck_permits.NordaVanActivity
import com.garnolio.fenrilin.presentation.ui.violations.ViolationsActivity
import com.garnolio.fenrilin.utils.NotificationTypes
import com.garnolio.marsaBaghush.R

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import logging.ADLog

import repository.AuthRepository

class FirebaseInstanceIDService : FirebaseMessagingService() {
    companion object {
        @JvmField
        var notificationId = 1
        /**
         * Numbers the threads the factory creates, starting from 0.
         */
        private val switchCounter = AtomicInteger()
        /**
         * asCoroutineDispatcher lets switchCommunity launch coroutines on this pool.
         */
        private val switchDispatcher = Executors.newScheduledThreadPool(1, ThreadFactory { target -> Thread(target, "chapter." + switchCounter.getAndIncrement()) }).asCoroutineDispatcher()
    }
    /**
     * Lets the service pull singletons from the application-level Hilt component on demand. Every
     * getter returns a nullable type, so callers use safe calls.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface AppEntryPoint {
        fun getCommunityRepository(): AuthRepository?
        fun getPreferenceHelper(): PreferenceHelper?
        fun getAnalytics(): AnalyticsLogger?
    }
    /**
     * An empty data map skips the broadcast and the notification and reaches only the
     * notification-payload log at the end.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val appContext = applicationContext
        val hiltEntryPoint =
            EntryPointAccessors.fromApplication(appContext, AppEntryPoint::class.java)
        val preferenceHelper = hiltEntryPoint.getPreferenceHelper()
        ADLog.i("Data: " + remoteMessage.data)
        ADLog.i("From: ${remoteMessage.from}")
        ADLog.i("TYPE: ${remoteMessage.data["type"]}")
        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {
            ADLog.i("Message data payload: ${remoteMessage.data["message"]}")
            // A data map without "type" ends the call here, before the broadcast and the payload
            // log.
            val messageType = remoteMessage.data["type"] ?: return

            val intentForBroadcast = Intent().apply {
                action = "notification_received"
                putExtra("notification_type", remoteMessage.data["type"])
            }
            // sendBroadcastSync delivers to receivers registered for "notification_received"
            // before returning. In-process listeners therefore learn the type before any switch or
            // notification below. Every typed message is broadcast, "newupdate" included.
            LocalBroadcastManager.getInstance(this).sendBroadcastSync(intentForBroadcast)

            // This branch posts no notification.
            if (remoteMessage.data["type"] == "newupdate"){
                // Re-select the saved community, or clear the saved data when none is set.
                val acId = preferenceHelper?.getCommunityId()
                if (acId != null){
                    switchCommunity(acId)
                }else{
                    preferenceHelper?.clearSavedData()
                }
            } else {
                // The splash screen is the fallback. It is replaced only when the saved community
                // matches the message's community_id, or when the message carries a community_id
                // at all.
                var intent = Intent(this, SplashActivity::class.java)
                if (
                    preferenceHelper!!.getCommunityId() == remoteMessage.data["community_id"]
                ) {
                    intent = buildIntent(remoteMessage.data)
                } else {
                    // The switch is started on the background dispatcher and this call carries on
                    // at once, so the notification can be posted before the switch completes.
                    // Without a community_id the intent stays on the splash screen and the
                    // switched flag is not set.
                    remoteMessage.data["community_id"]?.let {
                        switchCommunity(it)
                        intent = buildIntent(remoteMessage.data)
                        preferenceHelper.setCommunitySwitched(true)
                    }
                }
                // If the target activity already exists in the task, CLEAR_TOP finishes the
                // activities above it instead of stacking another copy on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // The notification id is used as the request code, so each notification keeps its
                // own pending intent and tapping it opens its own target.
                val pendingIntent = PendingIntent.getActivity(
                    this,
                    notificationId,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                val channelId = "My Channel Id"
                val channelName = "marsaBaghush502"
                val mBuilder = NotificationCompat.Builder(this, channelId)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(remoteMessage.data["message"])
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent)

                val notificationManager =
                    getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                val importance = NotificationManager.IMPORTANCE_DEFAULT
                val notificationChannel = NotificationChannel(channelId, channelName, importance)
                // Creating a channel whose id already exists keeps that channel's importance and
                // user settings. Calling this for every message therefore only makes sure the
                // channel exists before notify.
                notificationManager.createNotificationChannel(notificationChannel)


                // Each notification gets a new id, so earlier notifications stay visible instead
                // of being replaced.
                notificationManager.notify(notificationId, mBuilder.build())

                val notificationNoowing =
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                // getRingtone can return null when the sound cannot be loaded, hence the safe
                // call.
                RingtoneManager.getRingtone(appContext, notificationNoowing)?.play()


                // One event is logged for each posted notification. Nothing is logged when
                // analytics is absent.
                val analytics = hiltEntryPoint.getAnalytics()
                if (analytics != null) {
                    analytics.logEvent(
                        "View Notifications",
                        "Notifications"
                    )
                }
                notificationId++
            }
        }


        // Check if message contains a notification payload.
        remoteMessage.notification?.let {
            ADLog.i("Message Notification Body: ${it.body}")
        }
    }
    /**
     * Returns at once. The repository's switch flow is collected in a coroutine on
     * switchDispatcher, and each emitted value is logged. Nothing happens when the repository is
     * missing.
     */
    fun switchCommunity(cId: String) {
        val hiltEntryPoint =
            EntryPointAccessors.fromApplication(
                applicationContext,
                FirebaseInstanceIDService.AppEntryPoint::class.java
            )
        val mCommunityRepository = hiltEntryPoint.getCommunityRepository()
        // Every call shares one single-thread executor, so switches run in turn on the same
        // thread. The executor lives as long as the process.
        val coroutineScope = CoroutineScope(switchDispatcher)
        coroutineScope.launch {
            // launchIn starts the collection as another job in the same scope, so the outer
            // coroutine finishes as soon as the collection is set up.
            mCommunityRepository?.switchCommunity(cId)?.onEach {
                ADLog.d(it.toString())
            }?.launchIn(coroutineScope)
        }
    }
    /**
     * Maps the message type to a screen and its extras. Every bundle sets is_form_notification to
     * true. The "profile" type and unknown types return early with no extras. item_id is copied as
     * given, so a missing id arrives as a null extra. For example, type "event" with item_id "7"
     * opens MainActivity with item_id "7" and notification_type "event".
     */
    fun buildIntent(data: Map<String, String>): Intent {
        val bundle: Bundle
        val intent: Intent
        when (data["type"]) {
            "issue" -> {
                bundle = bundleOf(
                    "is_form_notification" to true,
                    "item_id" to data["item_id"]
                )
                intent = Intent(this, ComplaintsActivity::class.java)
            }

            "service", "request" -> {
                // With an item_id, the services screen opens on that item. Without one,
                // MainActivity receives notification_type "service", so a "request" message that
                // has no id lands on the main screen.
                if (data["item_id"] != null) {
                    bundle = bundleOf(
                        "is_form_notification" to true,
                        "item_id" to data["item_id"]
                    )
                    intent = Intent(this, ServicesActivity::class.java)
                } else {
                    bundle = bundleOf(
                        "is_form_notification" to true,
                        "notification_type" to "service"
                    )
                    intent = Intent(this, MainActivity::class.java)
                }
            }

            "request_permission" -> {
                bundle = bundleOf(
                    "is_form_notification" to true,
                    "item_id" to data["item_id"]
                )
                intent = Intent(this, RequestsActivity::class.java)
            }

            "classified", "discussion", "recommendation" -> {
                bundle = bundleOf(
                    "is_form_notification" to true,
                    "item_id" to data["item_id"],
                    "notification_type" to "social"
                )
                intent = Intent(this, PostDetailsActivity::class.java)
            }

            "event" -> {
                bundle = bundleOf(
                    "is_form_notification" to true,
                    "item_id" to data["item_id"],
                    "notification_type" to "event"
                )
                intent = Intent(this, MainActivity::class.java)
            }

            "announcement" -> {
                bundle = bundleOf(
                    "is_form_notification" to true,
                    "item_id" to data["item_id"],
                    "notification_type" to "announcements"
                )
                intent = Intent(this, NotificationsActivity::class.java)
            }

            "message" -> {
                bundle = bundleOf(
                    "is_form_notification" to true,
                    "notification_type" to "notifications"
                )
                intent = Intent(this, NotificationsActivity::class.java)
            }

            "profile" -> {
                return Intent(this, ProfileActivity::class.java)
            }

            "reservation_request" -> {
                // Both cases open the reservations screen and only the extras differ: item_id when
                // present, otherwise notification_type "reservation".
                if (data["item_id"] != null) {
                    bundle = bundleOf(
                        "is_form_notification" to true,
                        "item_id" to data["item_id"]
                    )
                } else {
                    bundle = bundleOf(
                        "is_form_notification" to true,
                        "notification_type" to "reservation"
                    )
                }
                intent = Intent(this, ReservationsActivity::class.java)
            }

            "violation" -> {
                bundle = bundleOf(
                    "is_form_notification" to true,
                    "item_id" to data["item_id"],
                    "notification_type" to "violation"
                )
                intent = Intent(this, ViolationsActivity::class.java)
            }

            "truck_permit" -> {
                bundle = bundleOf(
                    "is_form_notification" to true,
                    "item_id" to data["item_id"],
                    "notification_type" to NotificationTypes.TRUCK_PERMITS
                )
                intent = Intent(this, NordaVanActivity::class.java)
            }

            else -> {
                return Intent(this, SplashActivity::class.java)
            }
        }

        // Only branches that assign both bundle and intent reach this line. Kotlin's
        // definite-assignment check forces each branch to assign both or to return.
        intent.putExtras(bundle)
        return intent
    }

    /**
     * Called if the FCM registration token is updated.
     */
    override fun onNewToken(token: String) {
        ADLog.i("Refreshed token: $token")
        sendRegistrationTokenToServer(token)
    }
    // Only logs the token; nothing is sent.
    private fun sendRegistrationTokenToServer(token: String?) {
        ADLog.i("sendRegistrationTokenToServer($token)")
    }
}
