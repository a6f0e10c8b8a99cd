package com.telmezo.android.renvolix.live.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.animationeffect.AnimationEffectResourceManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.RoomEnterEffect
import com.telmezo.android.renvolix.data.bean.RoomEnterEffectAndUserData
import com.telmezo.android.renvolix.data.bean.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.LinkedList

class InteractEffectFragment : Fragment() {
    fun showEnterEffectProV2(
        enterEffect: RoomEnterEffect,
        avatarFilePath: String,
        user: User,
        otherUser: User
    ) {
        // lifecycleScope cancels this work when the fragment's lifecycle is destroyed.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val videoId = enterEffect.videoId
                // A non-null videoId takes precedence over the effect's own id when looking up the
                // resource.
                val id = videoId ?: enterEffect.id
                val effectResource = AnimationEffectResourceManager
                        .instance().getResourceById(id)
                val localFilePath = effectResource?.localFilePath
                val localFile = if (localFilePath != null) File(localFilePath) else null
                val duration = effectResource?.duration
                if (localFile == null) {
                    // No local effect file: skip this effect and continue with the join queue
                    AppLog.w("enter_effect_pro", "no_effect_file")
                    // isPlayBig and the join queue are only touched on the main thread, so the
                    // state is switched back before resetting it.
                    withContext(Dispatchers.Main) {
                        isPlayBig = false
                        playJoin()
                    }
                    // This leaves only the IO block, so realPlayEnterEffect is never reached
                    // without a local file.
                    return@withContext
                }
                // Decoding runs on the IO dispatcher to keep bitmap work off the main thread.
                val avatarBitmap = BitmapFactory.decodeResource(
                    App.getInstance().getResources(),
                    2131233025
                )
                realPlayEnterEffect(
                    avatarFilePath, enterEffect, localFile,
                    duration, user, otherUser, avatarBitmap
                )
            }
        }
    }

    private suspend fun realPlayEnterEffect(
        avatarFilePath: String?,
        enterEffect: RoomEnterEffect?,
        localFile: File?,
        duration: Long?,
        user: User?,
        otherUser: User?,
        avatarBitmap: Bitmap
    ) {
    }

    private val joinMsgQueue = LinkedList<RoomEnterEffectAndUserData>()
    private val mainHandler: Handler? = null

    @MainThread
    private fun enqueueJoinAndPlayJoin(data: RoomEnterEffectAndUserData) {
        // LinkedList is not thread-safe, so adds and playJoin run together on the handler's
        // thread.
        mainHandler?.post {
            joinMsgQueue.add(data)
            playJoin()
        }
    }

    private fun playJoin() {
    }

    private var isPlayBig = false
}
