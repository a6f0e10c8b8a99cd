/*
 * Shows the song feed for one hashtag. It reads a tag ID from the launching intent, keeps it in
 * the shared AudioParameter.hashtagId while the screen exists, and hosts a FeedAgeFragment built
 * with that ID. onCreate calls init, which wires the search, artist, category and back buttons,
 * starts the preset search word request and then places the fragment. The preset word arrives
 * asynchronously; it fills the search box and is passed on as the keyword when search is tapped.
 * onDestroy clears the shared hashtag ID.
 */
package com.telmezo.android.renvolix

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.databinding.ActivityHashtagSongBinding
import com.telmezo.android.renvolix.media.AudioParameter
import com.telmezo.android.renvolix.section.artist.ArtistMainActivity
import com.telmezo.android.renvolix.section.main.simplify.FeedAgeFragment
import com.telmezo.android.renvolix.section.search.SearchActivity
import com.telmezo.android.renvolix.section.song.SongCategoryRootActivity
import com.telmezo.android.renvolix.utils.replaceFragment
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import io.reactivex.rxkotlin.subscribeBy

class HashtagSongActivity : KaraActivity<ActivityHashtagSongBinding>() {

    companion object {
        /**
         * 启动歌曲列表页
         * @param context
         * @param tagId 热词ID
         */
        fun start(context: Context, tagId: Long?) {
            // The ID goes in as a Long? extra, and init reads it back with getLongExtra and a
            // default of 0, so a null tagId arrives as 0.
            val intent = Intent(context, HashtagSongActivity::class.java).apply {
                putExtra("tag_id", tagId)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Set once in init from the intent extra, so after onCreate it is never null.
     */
    private var tagId: Long? = null
    /**
     * Stays null until the preset word request completes and becomes "" if it fails, so a search
     * tap before the reply passes a null keyword.
     */
    private var keyWord: String? = null

    override fun getStatusBarView(): View? {
        return mViewBinding.statusBarView
    }

    private fun init() {
        initSearch()

        mViewBinding.singerLayout.setOnClickListener {
            UmengLogger.logEvent("new_user", "click_simple_sing_artist")
            ArtistMainActivity.start(this)
        }

        mViewBinding.sortLayout.setOnClickListener {
            UmengLogger.logEvent("new_user", "click_simple_sing_group")
            SongCategoryRootActivity.start(this)
        }

        mViewBinding.toolbarBack.setOnClickListener {
            finish()
        }

        // The ID is stored in the shared AudioParameter before the fragment is created, and
        // onDestroy resets it, so the shared value matches this screen only while it exists.
        this@HashtagSongActivity.tagId = intent.getLongExtra("tag_id", 0).also {
            AudioParameter.hashtagId = it
        }

        replaceFragment(FeedAgeFragment.newInstance(2, tagId), R.id.container)
    }

    private fun initSearch() {
        mViewBinding.discoverSearch.setOnClickListener {
            UmengLogger.logEvent("new_user", "click_simple_sing_search")
            SearchActivity.startSearchWithKeyword(
                context = this,
                from = "simple_sing_search",
                keyword = keyWord
            )
            UmengLogger.logEvent("search", "enter_button")
        }
        // Passing true makes a successful reply also rewrite the search box text.
        requestKeyWord(true)
    }

    @SuppressLint("CheckResult")
    private fun requestKeyWord(updateText: Boolean = false) {
        // The onError branch shows the plain hint and sets keyWord to "". The onNext branch stores
        // presetWord and touches the view only when updateText is true.
        HttpManager.api.getSearchPresetWord().unwrapOnMainThread().subscribeBy(
            onError = {
                mViewBinding.discoverSearch.setText(R.string.search_hint)
                keyWord = ""
            },
            onNext = {
                keyWord = it.presetWord
                if (updateText) {
                    updateKeyWords()
                }
            }
        )
    }

    @SuppressLint("SetTextI18n")
    private fun updateKeyWords() {
        // A null or empty word falls back to the plain hint. Otherwise the word is appended
        // directly after the "hot" string with no separator.
        if (keyWord.isNullOrEmpty()) {
            mViewBinding.discoverSearch.setText(R.string.search_hint)
        } else {
            mViewBinding.discoverSearch.setText(getString(R.string.hot) + keyWord)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    override fun onDestroy() {
        // The shared ID is cleared before the base class tears down.
        AudioParameter.hashtagId = null
        super.onDestroy()
    }

    override fun isAttachMiniPlayer(): Boolean {
        return true
    }

    override fun bindingView(): ActivityHashtagSongBinding {
        return ActivityHashtagSongBinding.inflate(layoutInflater)
    }

}
