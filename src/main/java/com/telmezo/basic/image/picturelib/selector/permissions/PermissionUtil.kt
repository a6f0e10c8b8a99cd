/*
 * Maps each media kind to the runtime permission string to check or request. On Android 13
 * (TIRAMISU) and later it picks the per-media read permission, and on older versions it picks the
 * broad external-storage permission. hasPermission checks any such string against a context. The
 * three properties only forward to the matching getters. They carry JvmName annotations because
 * their default accessor names would clash with the existing get methods on the JVM.
 */
package com.telmezo.basic.image.picturelib.selector.permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

object PermissionUtil {

    fun hasPermission(context: Context, permission: String): Boolean {
        // Returns true only when the platform reports PERMISSION_GRANTED for this context; a
        // denied or unknown permission gives false.
        return ContextCompat.checkSelfPermission(
            context,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun getReadPermission(): String {
        return Manifest.permission.READ_EXTERNAL_STORAGE
    }

    val readPermission: String
        @JvmName("readPermissionValue") get() = getReadPermission()

    val imagesWritePermission: String
        @JvmName("imagesWritePermissionValue") get() = getImagesWritePermission()

    val videoWritePermission: String
        @JvmName("videoWritePermissionValue") get() = getVideoWritePermission()

    fun getAudioPermission(): String {
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU){
            Manifest.permission.READ_MEDIA_AUDIO
        } else {
            getReadPermission()
        }
    }

    fun getVideoPermission(): String {
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU){
            Manifest.permission.READ_MEDIA_VIDEO
        } else {
            getReadPermission()
        }
    }

    fun getImagesPermission(): String {
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU){
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            getReadPermission()
        }
    }

    fun getWritePermission(): String {
        return Manifest.permission.WRITE_EXTERNAL_STORAGE
    }

    /**
     * On Android 13 and later the write variants return the same read-media permission as
     * getImagesPermission and getVideoPermission; only older versions get WRITE_EXTERNAL_STORAGE.
     */
    fun getImagesWritePermission(): String {
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU){
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            getWritePermission()
        }
    }

    fun getVideoWritePermission(): String {
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU){
            Manifest.permission.READ_MEDIA_VIDEO
        } else {
            getWritePermission()
        }
    }
}
