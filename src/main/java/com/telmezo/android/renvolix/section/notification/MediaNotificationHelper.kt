/*
 * Builds and refreshes a media-style playback notification for the current MV, and offers static
 * helpers that check, create and cancel the "media_id" channel and its notification.
 * showMediaNotification derives a key from the MV id, cover URL and play state, and does no work
 * when the key equals lastNotificationKey. Otherwise it stores the new key and makes sure the
 * channel exists. It then picks the previous, play/pause and next icons from MvQueue and the play
 * state, and loads the cover through Glide. Once the bitmap or error drawable arrives, the
 * notification is built and handed to the caller's callback rather than posted here;
 * clearNotificationKey cancels it and empties the key.
 */
package com.telmezo.android.renvolix.section.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SizeReadyCallback
import com.bumptech.glide.request.transition.Transition
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.repository.MvQueue
import com.telmezo.android.renvolix.section.playback.mvcover.NoOpBitmapTarget
import logging.Logger2

/**
 * The only per-instance state is the last built key, so the same instance must be reused across
 * calls for the duplicate check to work.
 */
class MediaNotificationHelper {
    /**
     * 缓存最近一次的歌曲id、封面和播放状态
     * 任一变化后会重新生成notification
     */
    private var lastNotificationKey: String = ""

    /**
     * A named companion, so these helpers need no instance and are called as NotificationHelper
     * members.
     */
    companion object NotificationHelper {
        private fun isChannelEnabledWithBack(
            context: Context,
            channelId: String,
            permissionBack: (() -> Unit)?,
        ): Boolean {
            return areChannelNotificationsEnabled(context, channelId)
        }

        fun isNotificationEnabled(
            context: Context,
            permissionBack: (() -> Unit)? = null,
        ): Boolean {
            // Checks the same "media_id" channel that createNotificationChannel creates and
            // buildMediaNotification targets.
            return isChannelEnabledWithBack(context, "media_id", permissionBack)
        }

        private fun areChannelNotificationsEnabled(context: Context, channelId: String): Boolean {
            return try {
                // On API 26 and later, true needs three things: the app's notifications enabled, a
                // non-blank channel id, and a channel importance other than IMPORTANCE_NONE. A
                // channel not yet created makes getNotificationChannel return null, so the
                // comparison becomes null != IMPORTANCE_NONE and counts as enabled.
                if (Build.VERSION.SDK_INT >= 26) {
                    NotificationManagerCompat.from(context)
                        .areNotificationsEnabled() && (!channelId.isNullOrBlank() && (context.getSystemService(
                        Context.NOTIFICATION_SERVICE
                    ) as? NotificationManager)?.getNotificationChannel(channelId)?.importance != NotificationManager.IMPORTANCE_NONE)
                } else {
                    // Below API 26 there are no channels, so only the app-wide switch is checked.
                    NotificationManagerCompat.from(context).areNotificationsEnabled()
                }
            } catch (e: Exception) {
                // Any exception from the system calls reports notifications as enabled.
                true
            }
        }

        /**
         * Cancels by the fixed id 100001; if the service is not a NotificationManager, the as?
         * cast yields null and nothing is cancelled.
         */
        fun cancelNotification(context: Context) {
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.cancel(
                100001
            )
            Logger2.tag("player_service").log("cancel notify")
        }


        /**
         * Creates the channel only when none with that id exists, so an existing channel keeps its
         * name and settings. New channels use IMPORTANCE_LOW and public lockscreen visibility;
         * below API 26 only the manager is returned.
         */
        fun createNotificationChannel(
            context: Context,
            channelId: String,
            channelName: String
        ): NotificationManager {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            try {
                if (Build.VERSION.SDK_INT >= 26) {
                    if (notificationManager.getNotificationChannel(channelId) == null) {
                        val notificationChannel = NotificationChannel(
                            channelId,
                            channelName,
                            NotificationManager.IMPORTANCE_LOW
                        )
                        notificationChannel.lockscreenVisibility =
                            Notification.VISIBILITY_PUBLIC
                        notificationManager.createNotificationChannel(notificationChannel)
                    }
                }
            } catch (e: java.lang.Exception) {
                // Errors from channel creation are printed, and the manager is still returned.
                e.printStackTrace()
            }
            return notificationManager
        }
    }

    /**
     * Actions are added in the fixed order previous, play/pause, next, so compact-view index 1 is
     * the play/pause button. The labels are constant and only the icons reflect state.
     */
    private fun buildMediaNotification(
        context: Context,
        title: String,
        content: String,
        prevDrawable: Int,
        playPauseDrawable: Int,
        nextDrawable: Int,
        prevPendingIntent: PendingIntent,
        playPausePendingIntent: PendingIntent,
        nextPendingIntent: PendingIntent,
        bitmap: Bitmap
    ) = NotificationCompat.Builder(context, "media_id")
        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        .setSmallIcon(tech.renlefen.mgp.wrapper.R.drawable.notification_logo_ic)
        .addAction(prevDrawable, "Previous", prevPendingIntent)
        .addAction(playPauseDrawable, "Pause", playPausePendingIntent)
        .addAction(nextDrawable, "Next", nextPendingIntent)
        .setStyle(
            androidx.media.app.NotificationCompat.MediaStyle()
                .setShowActionsInCompactView(1)
        )
        .setContentTitle(title)
        .setContentText(content)
        .setLargeIcon(bitmap)
        .build()

    /**
     * Each button gets a broadcast PendingIntent whose Intent action is the given string. All
     * three share request code 1 but stay distinct because their Intent actions differ.
     */
    private fun createPendingIntent(context: Context, requestCode: String): PendingIntent {
        // From API 31 a mutability flag is required, hence FLAG_IMMUTABLE; earlier versions use
        // FLAG_UPDATE_CURRENT, which reuses an existing PendingIntent for the same action.
        return if (Build.VERSION.SDK_INT >= 31) {
            PendingIntent.getBroadcast(
                context,
                1,
                Intent(
                    requestCode
                ),
                PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getBroadcast(
                context,
                1,
                Intent(
                    requestCode
                ),
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }

    fun showMediaNotification(
        context: Context,
        playWhenReady: Boolean,
        mv: MV,
        callback: (notification: Notification) -> Unit,
    ) {
        try {
            val coverUrl = mv.coverUrl?.firstValidUrl
            // Example: MV 42 with no cover while playing gives "42_null_true"; pausing the same MV
            // gives "42_null_false", which differs and forces a rebuild.
            val key = "${mv.mvId}_${coverUrl}_$playWhenReady"
            if (key != lastNotificationKey) {
                val title = mv.title ?: ""
                val content = mv.user?.screenName ?: ""
                val mvQueue = MvQueue.getInstance()
                // Queue position decides whether previous and next show their disabled icons; it
                // is read now, not when the image arrives.
                val isPreviousDisabled = !mvQueue.canGoPrevious()
                val isNextDisabled = !mvQueue.canGoNext()
                DebugLog.logTagged(Logger2.tag("player_service"), "buildNotificationWithRemoteViews ${mv.mvId}")
                // The key is stored before the asynchronous load, so a repeat call with the same
                // state is ignored meanwhile, and a call with a different state makes this load's
                // callbacks return early.
                lastNotificationKey = key
                // Ensures the "media_id" channel exists before a notification on it is built; this
                // does nothing if the channel already exists.
                NotificationHelper.createNotificationChannel(
                    context,
                    "media_id",
                    "media_name"
                )

                val prevIcon =
                    if (isPreviousDisabled) R.drawable.notification_previous_disable_ic else R.drawable.notification_previous_ic

                // While playing, the button shows the pause icon; while paused, the play icon.
                val playPauseIcon =
                    if (playWhenReady) R.drawable.notification_pouse_ic else R.drawable.notification_play_ic

                val nextIcon =
                    if (isNextDisabled) R.drawable.notification_next_disable_ic else R.drawable.notification_next_ic

                var prevPendingIntent = createPendingIntent(context, "notify_pre")
                var ppPendingIntent = createPendingIntent(context, "notify_toggle")
                var nextPendingIntent = createPendingIntent(context, "notify_next")

                // Loads into a target that is not a view, with resource 2131689472 as the
                // placeholder.
                Glide.with(context).asBitmap().load(coverUrl).placeholder(2131689472)
                    .into(object : NoOpBitmapTarget() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            // Drops this result when a newer call has replaced the key.
                            if (key != lastNotificationKey) return
                            val notification = buildMediaNotification(
                                context,
                                title,
                                content,
                                prevIcon,
                                playPauseIcon,
                                nextIcon,
                                prevPendingIntent,
                                ppPendingIntent,
                                nextPendingIntent,
                                resource
                            )
                            callback(notification)
                        }

                        // With no view to measure, the target reports a fixed 200 by 200 size so
                        // Glide can decode to it.
                        override fun getSize(cb: SizeReadyCallback) {
                            cb.onSizeReady(
                                200,
                                200
                            )
                        }

                        // On failure, the error drawable is cast to BitmapDrawable and its bitmap
                        // becomes the large icon, so the caller still receives a notification.
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            if (key != lastNotificationKey) return
                            val bitmap =
                                (errorDrawable as BitmapDrawable).bitmap
                            val notification = buildMediaNotification(
                                context,
                                title,
                                content,
                                prevIcon,
                                playPauseIcon,
                                nextIcon,
                                prevPendingIntent,
                                ppPendingIntent,
                                nextPendingIntent,
                                bitmap
                            )
                            callback(notification)
                        }
                    })

            } else {
                // For the same key, nothing is rebuilt and the callback is not called.
                Logger2.tag("player_service").log("notification ignore,has build same key:$key")
            }
        } catch (e: Exception) {
            // Setup exceptions are printed, and the callback does not run for this call.
            e.printStackTrace()
        }
    }

    /**
     * Emptying the key makes the next showMediaNotification rebuild, even for the same MV and
     * state.
     */
    fun clearNotificationKey() {
        //取消通知并清空缓存的key
        NotificationHelper.cancelNotification(App.getContext())
        lastNotificationKey = ""
    }


}
