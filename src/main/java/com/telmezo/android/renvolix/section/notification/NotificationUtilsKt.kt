/*
 * Builds and posts push notifications for PushMessage values, picking one of four channels by
 * whether a lock-screen alert is wanted and whether the message asks for the custom sound.
 * showPushNotification is the entry point: it makes a raw-resource sound URI, builds the
 * notification through the router or launcher builder, registers the channels on Android O and
 * later, attaches a full-screen intent on Android Q and later, and posts it. shouldShowLockScreen
 * is asked by both builders, by the full-screen step and by the pre-Q direct launch, so they all
 * use one test. The remaining functions cancel this app's notifications or open its system
 * notification settings.
 */
package com.telmezo.android.renvolix.section.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.basic.image.BitmapUtils
import logging.Logger2

/**
 * True only for messages of type 1 while the screen is on and either PushLockScreenActivity is
 * already showing or the app is in the background; the condition reduces to (showing ||
 * !foreground) && type == 1. Example: screen on, app in foreground, activity not showing gives
 * false. Any exception from these checks gives false, so a failure falls back to an ordinary
 * notification.
 */
private fun shouldShowLockScreen(context: Context, pushMessage: PushMessage): Boolean {
    return try {
        if (DisplayUtils.isDisplayOff(context)) false
        else (!PushLockScreenActivity.isDisplaying() && !App.isAppInForeground() || PushLockScreenActivity
            .isDisplaying()) && pushMessage.type == 1
    } catch (e: Exception) {
        false
    }
}

/**
 * Attaches a full-screen intent that opens PushLockScreenActivity with the message, but only when
 * shouldShowLockScreen agrees; otherwise the builder is left as it was.
 */
private fun addFullScreenIntent(
    context: Context,
    notificationManager: NotificationManager,
    pushMessage: PushMessage,
    builder: NotificationCompat.Builder
) {
    if (shouldShowLockScreen(context, pushMessage)) {
        val intent = Intent(context, PushLockScreenActivity::class.java)
        intent.putExtra("PUSH_MESSAGE", pushMessage)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Request code 0 and an intent with no unique action mean every call maps to the same
        // PendingIntent, and FLAG_UPDATE_CURRENT replaces its extras, so the lock-screen activity
        // gets the latest message. FLAG_IMMUTABLE is added on Android 12 and later, where a
        // mutability flag must be given; the trailing true marks the intent as high priority.
        builder.setFullScreenIntent(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                PendingIntent.getActivity(
                    context,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            else PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            ), true
        )
    }
}

/**
 * Builds, without posting, a notification whose tap opens RouterActivity carrying this message
 * under the "PUSH_MESSAGE" extra. The caller must post it, and on Android O and later the chosen
 * channel must exist by then, which showPushNotification ensures.
 */
fun PushMessage.buildRouterNotification(context: Context, soundUri: Uri): NotificationCompat.Builder {
    val intent = Intent(context, RouterActivity::class.java)
    // A timestamp action makes each intent distinct under Intent equality, so with request code 0
    // each notification gets its own PendingIntent rather than reusing an earlier one with that
    // message's extras.
    intent.action = System.currentTimeMillis().toString()
    intent.putExtra("PUSH_MESSAGE", this)
    // "diu" channels play the custom push sound
    val channelId = if (shouldShowLockScreen(context, this)) {
        // Only sound == 0 picks a plain channel; 1, any other value, or a null message all fall to
        // a diu channel. Example: message null gives null != 0, so the lock-screen case uses
        // "diu_high_primary".
        if (message?.sound == 0) {
            "high_primary"
        } else {
            "diu_high_primary"
        }
    } else {
        if (message?.sound == 0) {
            "default_primary"
        } else {
            "diu_primary"
        }
    }
    val builder = NotificationCompat.Builder(context, channelId)
        .setStyle(NotificationCompat.BigTextStyle().bigText(message?.content))
        .setTicker(message?.content)
        .setContentTitle(message?.title)
        .setContentText(message?.content)
        .setSmallIcon(R.drawable.ic_notification)
        .setLargeIcon(BitmapUtils.decodeResourceByStream(context.resources, R.mipmap.ic_launcher))
        .setWhen(System.currentTimeMillis())
        .setPriority(NotificationManager.IMPORTANCE_HIGH)
        .setAutoCancel(true)
        .apply {
            // Android 12 and later require a mutability flag, so the tap intent is immutable
            // there; below that it is one-shot, so the PendingIntent can be sent only once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                setContentIntent(
                    PendingIntent.getActivity(
                        context, 0, intent,
                        PendingIntent.FLAG_IMMUTABLE
                    )
                )
            } else
                setContentIntent(
                    PendingIntent.getActivity(
                        context, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_ONE_SHOT
                    )
                )
        }
    // Before Android O the sound is set on the notification itself, not on a channel: only sound
    // == 1 uses the custom URI, and every other value, null included, takes the system default
    // sound, vibration and lights.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        if (message?.sound == 1) {
            builder.setSound(soundUri)
        } else {
            builder.setDefaults(NotificationCompat.DEFAULT_ALL)
        }
    }
    return builder
}

/**
 * Registers the four channel IDs the builders can choose: default and high importance, each in a
 * plain and a diu version, with the diu ones carrying the given sound. It runs before every post;
 * re-creating an already registered ID leaves its sound and importance as first registered on the
 * device.
 */
@RequiresApi(Build.VERSION_CODES.O)
private fun createNotificationChannels(
    notificationManager: NotificationManager,
    soundUri: Uri
) {
    val defaultChannel = NotificationChannel(
        "default_primary",
        "default",
        NotificationManager.IMPORTANCE_DEFAULT
    )
    // Public visibility lets the full content appear on the lock screen.
    defaultChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
    notificationManager.createNotificationChannel(defaultChannel)

    val defaultIndependentChannel = NotificationChannel(
        "diu_primary",
        "diu_default",
        NotificationManager.IMPORTANCE_DEFAULT
    )
    defaultIndependentChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
    defaultIndependentChannel.setSound(soundUri, Notification.AUDIO_ATTRIBUTES_DEFAULT)
    notificationManager.createNotificationChannel(defaultIndependentChannel)

    // The high-importance channels are created on every version with channels, since the
    // lock-screen case picks them there too.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val highDefaultChannel = NotificationChannel(
            "high_primary",
            "picture_default",
            NotificationManager.IMPORTANCE_HIGH
        )
        highDefaultChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        notificationManager.createNotificationChannel(highDefaultChannel)

        val highDefaultIndependentChannel = NotificationChannel(
            "diu_high_primary",
            "picture_diu",
            NotificationManager.IMPORTANCE_HIGH
        )
        highDefaultIndependentChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        highDefaultIndependentChannel.setSound(soundUri, Notification.AUDIO_ATTRIBUTES_DEFAULT)
        notificationManager.createNotificationChannel(highDefaultIndependentChannel)
    }
}

/**
 * Same as buildRouterNotification except for the tap intent: a MAIN/LAUNCHER intent aimed at
 * RouterActivity by explicit package name and class, used when showPushNotification gets
 * isOtherProcess.
 */
fun PushMessage.buildLauncherNotification(context: Context, soundUri: Uri): NotificationCompat.Builder {
    val intent = Intent(Intent.ACTION_MAIN)
    intent.addCategory(Intent.CATEGORY_LAUNCHER)
    // The package is a literal string, so the component resolves only if the installed application
    // ID equals it.
    intent.component = ComponentName("com.telmezo.android.renvolix", RouterActivity::class.java.name)
    // This replaces the MAIN action set just above with a timestamp, for the same per-notification
    // PendingIntent as in the router builder; the explicit component still decides which activity
    // opens.
    intent.action = System.currentTimeMillis().toString()
    intent.putExtra("PUSH_MESSAGE", this)
    // "diu" channels play the custom push sound
    val channelId = if (shouldShowLockScreen(context, this)) {
        if (message?.sound == 0) {
            "high_primary"
        } else {
            "diu_high_primary"
        }
    } else {
        if (message?.sound == 0) {
            "default_primary"
        } else {
            "diu_primary"
        }
    }
    val builder = NotificationCompat.Builder(context, channelId)
        .setStyle(NotificationCompat.BigTextStyle().bigText(message?.content))
        .setTicker(message?.content)
        .setContentTitle(message?.title)
        .setContentText(message?.content)
        .setSmallIcon(R.drawable.ic_notification)
        .setLargeIcon(BitmapUtils.decodeResourceByStream(context.resources, R.mipmap.ic_launcher))
        .setWhen(System.currentTimeMillis())
        .setPriority(NotificationManager.IMPORTANCE_HIGH)
        .setAutoCancel(true)
        .apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                setContentIntent(
                    PendingIntent.getActivity(
                        context, 0, intent,
                        PendingIntent.FLAG_IMMUTABLE
                    )
                )
            } else
                setContentIntent(
                    PendingIntent.getActivity(
                        context, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_ONE_SHOT
                    )
                )
        }
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        if (message?.sound == 1) {
            builder.setSound(soundUri)
        } else {
            builder.setDefaults(NotificationCompat.DEFAULT_ALL)
        }
    }
    return builder
}

/**
 * Removes every notification this app has posted, whatever its tag or ID; a missing manager or any
 * exception is ignored.
 */
fun cancelAllNotifications() {
    try {
        val notificationManager =
            App.appContext().getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        notificationManager?.cancelAll()
    } catch (e: Exception) {
    }
}

/**
 * Opens the system notification settings screen for this app; before Android O the package and uid
 * are passed under the plain "app_package" and "app_uid" keys instead of the Settings constants.
 */
fun openNotificationSettings(context: Context) {
    val intent = Intent()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        intent.putExtra(Settings.EXTRA_CHANNEL_ID, context.applicationInfo.uid)
    } else {
        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
        intent.putExtra("app_package", context.packageName)
        intent.putExtra("app_uid", context.applicationInfo.uid)
    }
    context.startActivity(intent)
}

/**
 * isOtherProcess chooses the launcher-style tap intent, and isSpecifyPush chooses the notice2
 * sound over notice. Any exception is logged and swallowed, so a failed post is not seen by the
 * caller.
 */
fun showPushNotification(
    context: Context,
    message: PushMessage,
    isOtherProcess: Boolean = false,
    isSpecifyPush: Boolean = false
) {
    try {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val soundUri: Uri = Uri.parse(
            ContentResolver.SCHEME_ANDROID_RESOURCE
                    + "://" + context.packageName + "/" + if (isSpecifyPush)
                R.raw.notice2 else R.raw.notice
        )
        val builder = if (isOtherProcess) {
            message.buildLauncherNotification(context, soundUri)
        } else {
            message.buildRouterNotification(context, soundUri)

        }

        // Channels must exist before notify; building first is fine because the channel ID is only
        // resolved when the notification is posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannels(notificationManager, soundUri)
        }

        // From Android Q the lock screen is reached through the full-screen intent; before Q the
        // activity is launched directly after posting, below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            addFullScreenIntent(context, notificationManager, message, builder)
        }
        // Tag "app_notify" plus the message's hashCode form the key, so a message with an equal
        // hashCode replaces the earlier notification instead of adding another.
        notificationManager.notify("app_notify", message.hashCode(), builder.build())


        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
            && shouldShowLockScreen(context, message)
        ) {
            PushLockScreenActivity.tryLaunch(context, message)
        }
    } catch (e: Exception) {
        Logger2.error("Push Notification Exception :\n%s", e.toString())
    }
}
