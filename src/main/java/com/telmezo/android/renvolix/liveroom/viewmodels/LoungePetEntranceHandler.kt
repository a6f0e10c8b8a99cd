/*
 * Handles a pet entrance bean by launching two coroutines in viewModelScope: one passes the bean
 * to handleLoungePetEntrance, the other prepares the level-up animation file and loads it through
 * Glide. Nothing in this code orders the two, so the entrance handling does not wait for the
 * animation to be ready.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import androidx.lifecycle.viewModelScope

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.GlideRequestsProvider
import com.telmezo.android.renvolix.framesequence.FrameSequenceDrawable
import com.telmezo.android.renvolix.liveroom.data.KtvPetEntranceBean
import com.telmezo.android.renvolix.liveroom.pet.KtvPetView
import com.telmezo.android.renvolix.utils.launchCoroutineByDefault
import com.telmezo.android.renvolix.utils.launchCoroutineByUnconfined
import com.telmezo.basic.utils.FileUtils

internal class LoungePetEntranceHandler(private val viewModel: LiveRoomViewModel) : (KtvPetEntranceBean) -> Unit {
    override fun invoke(bean: KtvPetEntranceBean) {
        viewModel.viewModelScope.launchCoroutineByDefault {
            handleLoungePetEntrance(viewModel, bean)
        }

        // Copies the bundled level-up animation to its file if missing, then preloads it through Glide.
        viewModel.viewModelScope.launchCoroutineByUnconfined {
            val gif = KtvPetView.getLevelUpFile()
            // The copy runs only when the file is absent, so a file already on disk is reused as
            // it is.
            if (!gif.exists()) {
                FileUtils.copyAssetFile(
                    App.getInstance().assets,
                    "ktv_pet/ktv_pet_level_up.png",
                    gif,
                )
            }

            // submit().get() blocks this coroutine's thread until Glide finishes the load; the
            // returned drawable is not kept.
            GlideRequestsProvider
                .with(App.getInstance())
                .asType(FrameSequenceDrawable::class.java)
                .load(gif.absolutePath)
                .submit()
                .get()
        }
    }
}
