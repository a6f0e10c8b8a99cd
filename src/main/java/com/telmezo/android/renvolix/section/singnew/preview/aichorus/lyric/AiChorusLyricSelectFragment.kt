/*
 * Shows a hideable panel that lists lyric data for an AI chorus and lets the user confirm a
 * choice, backed by the activity-scoped AiChorusViewModel. initView wires the buttons and creates
 * the list adapter once per view. refreshView then fills in the partner's avatar and name and the
 * adapter data from the view model, and it runs again each time the panel is unhidden. Confirming
 * passes the adapter's list to the view model on the IO dispatcher, then hides the panel on Main.
 */
package com.telmezo.android.renvolix.section.singnew.preview.aichorus.lyric

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.mini_anko.setTextRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.databinding.FragmentAiChorusLyricSelectBinding
import com.telmezo.android.renvolix.section.singnew.preview.SingPreviewActivity
import com.telmezo.android.renvolix.section.singnew.preview.aichorus.AiChorusViewModel
import com.telmezo.android.renvolix.utils.hideFragment
import image.loadStaticImageWithDefaults
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AiChorusLyricSelectFragment : KaraFragment<FragmentAiChorusLyricSelectBinding>() {

    /**
     * Created on the first feedback click and reused after that; it is dismissed on every change
     * to the hidden state.
     */
    private var instructionDialog: AiChorusInstructionDialog? = null
    private var mAdapter: AiChorusLyricSelectAdapter? = null

    /**
     * The view model is scoped to the activity, so data another screen stored in it is visible
     * here.
     */
    internal val viewModel: AiChorusViewModel by activityViewModels()

    override fun bindingView(): FragmentAiChorusLyricSelectBinding {
        return FragmentAiChorusLyricSelectBinding.inflate(layoutInflater)
    }

    /**
     * Looks this fragment up by TAG in the activity's manager. If the activity is not a
     * SingPreviewActivity, nothing happens. If no fragment is found under TAG, an empty
     * transaction is still committed.
     */
    fun hide() {
        val fragment = (activity as? SingPreviewActivity)?.supportFragmentManager?.findFragmentByTag(TAG)
        (activity as? SingPreviewActivity)?.supportFragmentManager?.beginTransaction()?.apply {
            fragment?.let { hideFragment(it) }
        }?.commit()
    }

    private fun initView() {
        mViewBinding.apply {
            closeBtn.setOnClickListener {
                hide()
            }
            feedbackBtn.setOnClickListener {
                viewModel.mSong?.let {
                    startSongFeedback(it)
                }
            }
            confirmBtn.setOnClickListener {
                // The adapter list is read on the main thread before the coroutine switches to IO.
                val list = mAdapter?.itemList
                // Apply the selection off the main thread, then close this panel on the main thread
                lifecycleScope.launch(Dispatchers.IO) {
                    viewModel.doubleModeConfirmSelectedData(list)
                    // hide commits a fragment transaction, so it must run back on Main; if
                    // lifecycleScope is cancelled first, the panel stays open.
                    withContext(Dispatchers.Main) {
                        hide()
                    }
                }
            }
            songTitle.setTextRes(R.string.sing_song_prelude_lyric_wait)
            loadStaticImageWithDefaults(mineAvatar, AccountManager.currentUser?.avatarUrl)
            mineUsername.text = AccountManager.currentUser?.screenName

            // The adapter must exist before refreshView runs, because refreshView calls setData on
            // it.
            mAdapter = AiChorusLyricSelectAdapter()
            aiChorusRecyclerview.apply {
                adapter = mAdapter
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            }
        }
    }

    private fun refreshView() {
        // With no wrapper value, nothing updates, not even the avatar, so the panel keeps its
        // earlier content.
        viewModel.doubleChorusWrapperData.value?.let { partnerLyric ->
            mViewBinding.apply {
                loadStaticImageWithDefaults(tailAvatar, partnerLyric.partnerUser?.avatarUrl)
                tailUsername.text = partnerLyric.partnerUser?.screenName
            }
            mAdapter?.setData(viewModel.mSong, viewModel.mLyric.value?.meta, viewModel.AI_MINE_STATIC_LYRIC, partnerLyric)
        }
    }

    private fun startSongFeedback(song: Song) {
        // Without an attached context no dialog is built, and the safe call below skips show.
        if (instructionDialog == null) {
            context?.let {
                instructionDialog = AiChorusInstructionDialog(it)
            }
        }
        instructionDialog?.show()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // A hidden fragment keeps its view, so refreshing when it is shown again avoids stale
        // partner data.
        if (!hidden) {
            refreshView()
        }
        if (instructionDialog?.isShowing == true) {
            instructionDialog?.dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // initView must run first so that mAdapter is set when refreshView fills it.
        refreshView()
    }

    companion object {
        /**
         * hide finds the fragment by this tag, so it must match the tag used when the fragment is
         * added.
         */
        const val TAG = "ai_chorus_select"

        @JvmStatic
        fun newInstance(): AiChorusLyricSelectFragment {
            return AiChorusLyricSelectFragment()
        }
    }
}
