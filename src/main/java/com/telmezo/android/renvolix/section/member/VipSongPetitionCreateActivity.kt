/*
 * Provides a form for sending a new song request. The create button reads the song name and artist
 * and posts them through HttpManager.api.createPetition. On success it shows a toast and closes
 * the page. On failure it enables the button again and shows the error. The pending request is
 * kept in a CompositeDisposable, which onDestroy clears so the callbacks do not reach a destroyed
 * page.
 */
package com.telmezo.android.renvolix.section.member

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.databinding.VipSongpetitionFormactivityBinding
import com.telmezo.android.renvolix.utils.toastError
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import io.reactivex.disposables.CompositeDisposable

/**
 * The VIP song request (petition) form: the member enters a song name and its artist and sends
 * them as a new request (POST /x/member/song_request); the page closes once it is accepted.
 */
class VipSongPetitionCreateActivity : KaraActivity<VipSongpetitionFormactivityBinding>() {

    /**
     * Holds the in-flight request so that onDestroy can dispose it.
     */
    private val disposables = CompositeDisposable()

    override fun bindingView(): VipSongpetitionFormactivityBinding =
        VipSongpetitionFormactivityBinding.inflate(layoutInflater)

    override fun getStatusBarView(): View = mViewBinding.statusBarView

    /**
     * This is the page's path id.
     */
    override fun getPathId(): String = "song_petition_create"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding.songPetitionToolbar.setNavigationOnClickListener { finish() }
        mViewBinding.petitionCreateBtn.setOnClickListener { createPetition() }
    }

    private fun createPetition() {
        // The text is trimmed first, so a name made only of spaces counts as empty and the request
        // is not sent.
        val songName = mViewBinding.petitionSongName.text?.toString()?.trim().orEmpty()
        val artist = mViewBinding.petitionSongArtist.text?.toString()?.trim().orEmpty()
        // A request needs at least the song name.
        if (songName.isEmpty()) return
        // The button is disabled while the request is pending so that a second tap cannot send a
        // duplicate. Only the error branch enables it again, because success closes the page.
        mViewBinding.petitionCreateBtn.isEnabled = false
        // The body carries song_name and artist_name, and artist_name may be an empty string when
        // that field is left blank.
        disposables.add(
            HttpManager.api.createPetition(mapOf("song_name" to songName, "artist_name" to artist))
                .unwrapOnMainThread()
                .subscribe({
                    toastResourceDefault(R.string.send_request_success)
                    // The page closes only after the request succeeds.
                    finish()
                }, {
                    // Enabling the button again lets the user retry with the same input.
                    mViewBinding.petitionCreateBtn.isEnabled = true
                    toastError(this, it)
                })
        )
    }

    override fun onDestroy() {
        // clear() disposes every subscription it holds, so a request that is still pending
        // delivers neither callback after the page is gone.
        disposables.clear()
        super.onDestroy()
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, VipSongPetitionCreateActivity::class.java)
            // A context that is not an Activity needs NEW_TASK before it can start an activity.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
