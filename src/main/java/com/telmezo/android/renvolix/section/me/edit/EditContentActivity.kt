/*
 * Lets the signed-in user edit one text field of their profile (screen name, favourite artist,
 * favourite song or signature), chosen by the "TYPE" extra that createIntent puts on the Intent.
 * onCreate calls initView, which loads the current value from AccountManager.currentUser into the
 * editor, sets a grapheme-based length filter and updates a remaining-count hint as mContent
 * follows each edit. Saving trims mContent and sends it as a one-key JSON object through
 * updateInfo. Only on success does refreshData write the value back to the cached user and set
 * hasEditProfile, so finish reports RESULT_OK to the caller.
 */
package com.telmezo.android.renvolix.section.me.edit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.MenuItem
import android.view.View

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.EmojiManager
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.KaraLengthInputFilter
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.ProfileUpdate
import com.telmezo.android.renvolix.databinding.ActivityEditContentBinding
import com.telmezo.android.renvolix.utils.ToastUtils
import com.telmezo.android.renvolix.utils.unwrapOnMainThread

import io.reactivex.disposables.Disposable

import org.json.JSONObject

import pool.PoolCallback

class EditContentActivity : KaraActivity<ActivityEditContentBinding>() {
    /**
     * The KEY_ values serve both as the "TYPE" extra and as the JSON field names sent to the
     * server, while the _COUNT values are per-field limits measured in graphemes.
     */
    companion object Launcher{
        const val KEY_USERNAME = "screen_name"
        const val KEY_SINGER = "favorite_artist"
        const val KEY_SONG = "favorite_song"
        const val KEY_DESC = "signature"
        const val DESC_COUNT = 500
        const val USERNAME_COUNT = 7
        const val FAVORITE_SINGER_COUNT = 20
        const val FAVORITE_SONG_COUNT = 20
        /**
         * Callers should pass one of the KEY_ constants. Any other value leaves the editor without
         * prefilled text or title, saving sends nothing, and getPathId returns an empty string.
         */
        fun createIntent(context: Context, type:String):Intent{
            val intent = Intent(context,EditContentActivity::class.java)
            intent.putExtra("TYPE",type)
            return intent
        }
    }
    /**
     * Kept so onDestroy can dispose an in-flight profile update and its success callback does not
     * run after the activity is gone.
     */
    private var httpDisposable:Disposable? = null
    /**
     * Live copy of the editor text: seeded from the user's stored value, replaced on every text
     * change and trimmed before saving.
     */
    private var mContent: String? = null
    /**
     * Set only after a successful save, and read by finish to decide whether to return RESULT_OK.
     */
    private var hasEditProfile : Boolean = false

    override fun bindingView(): ActivityEditContentBinding {
        return ActivityEditContentBinding.inflate(layoutInflater)
    }

    private fun initView() {
        setSupportActionBar(mViewBinding.editToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // Android 8.0 / 8.1 only
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            mViewBinding.editContent.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        }
        val type = intent.getStringExtra("TYPE")
        var limitCount = 0
        // With no signed-in user the method returns here, so no filter, text watcher, clear or
        // save handler is attached.
        val user = AccountManager.currentUser ?: return
        var filter: InputFilter? = null
        when (type) {
            KEY_SINGER -> {
                mViewBinding.editContent.setText(user.favoriteArtist)
                mViewBinding.editContent.setLines(3)
                mViewBinding.editContent.hint = getString(R.string.edit_favorite_singer_placeholder)
                mContent = user.favoriteArtist
                mViewBinding.editContentTitle.text = getString(R.string.edit_enter_favorite_singer)
                // The remaining count is measured in graphemes, not chars: for example, a stored
                // artist of 5 graphemes gives 20 - 5 = 15.
                limitCount = FAVORITE_SINGER_COUNT - EmojiManager.countGraphemes(mContent)
                filter = KaraLengthInputFilter(mViewBinding.editContent.paint,FAVORITE_SINGER_COUNT){}
                PoolCallback.trackPage(this,"favorite_singer_edit")
            }
            KEY_SONG -> {
                mViewBinding.editContent.setText(user.favoriteSong)
                mViewBinding.editContent.setLines(3)
                mViewBinding.editContent.hint = getString(R.string.edit_favorite_song_placeholder)
                mContent = user.favoriteSong
                limitCount = FAVORITE_SONG_COUNT - EmojiManager.countGraphemes(mContent)
                mViewBinding.editContentTitle.text = getString(R.string.edit_enter_favorite_song)
                filter = KaraLengthInputFilter(mViewBinding.editContent.paint,FAVORITE_SONG_COUNT){}
                PoolCallback.trackPage(this,"favorite_song_edit")
            }
            KEY_USERNAME -> {
                mViewBinding.editContent.setText(user.screenName)
                mContent = user.screenName
                limitCount = USERNAME_COUNT - EmojiManager.countGraphemes(mContent)
                mViewBinding.editContentTitle.text = getString(R.string.edit_enter_screen_name)
                filter = KaraLengthInputFilter(mViewBinding.editContent.paint,7){}
                mViewBinding.editContent.isSingleLine = true
                PoolCallback.trackPage(this,"nickname_edit")
            }
            KEY_DESC -> {
                mViewBinding.editContent.setText(user.signature)
                mViewBinding.editContent.setLines(8)
                mContent = user.signature
                limitCount = DESC_COUNT - EmojiManager.countGraphemes(mContent)
                mViewBinding.editContentTitle.text = getString(R.string.edit_enter_signature)
                filter = KaraLengthInputFilter(mViewBinding.editContent.paint,DESC_COUNT){}
                PoolCallback.trackPage(this,"signature_edit")
            }
        }
        // A stored value longer than the limit would give a negative count; for example, a
        // 9-grapheme screen name gives 7 - 9 = -2, which is shown as 0.
        if (limitCount < 0) {
            limitCount = 0
        }

        // Only the number is coloured: the span runs from 0 to the digit count of limitCount, so a
        // count of 15 colours two characters.
        mViewBinding.editTextCountHint.text =  SpannableStringBuilder().append("あと").append(SpannableString("${limitCount}").apply {setSpan(ForegroundColorSpan(resources.getColor(com.telmezo.basic.R.color.color_6)), 0, "$limitCount".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)}).append("文字入力できます")
        mViewBinding.editContent.setFilters(filter?.let { arrayOf(it) })

        // Moves the cursor to the end of the prefilled text so typing continues after it.
        if (!mContent.isNullOrEmpty()) {
            mViewBinding.editContent.setSelection(mContent?.length ?: 0)
        }

        mViewBinding.editContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Recomputes the remaining count from the whole current text on every change, so
            // pastes and deletions are handled like typing. mContent is assigned before the null
            // check, so the save handler always sees the latest text.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mContent = s?.toString()
                if (s == null) return
                var limitCount = USERNAME_COUNT
                when (type) {
                    KEY_SINGER -> {
                        limitCount = FAVORITE_SINGER_COUNT - EmojiManager.countGraphemes(s.toString())
                    }
                    KEY_SONG -> {
                        limitCount = FAVORITE_SONG_COUNT - EmojiManager.countGraphemes(s.toString())
                    }
                    KEY_USERNAME -> {
                        limitCount = USERNAME_COUNT - EmojiManager.countGraphemes(s.toString())
                    }
                    KEY_DESC -> {
                        limitCount = DESC_COUNT - EmojiManager.countGraphemes(s.toString())
                    }
                }
                if (limitCount < 0) {
                    limitCount = 0
                }
                mViewBinding.editTextCountHint.text =  SpannableStringBuilder().append("あと").append(SpannableString("${limitCount}").apply {setSpan(ForegroundColorSpan(resources.getColor(com.telmezo.basic.R.color.color_6)), 0, "$limitCount".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)}).append("文字入力できます")
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        mViewBinding.editClear.setOnClickListener {
            // Clearing goes through the text watcher, which sets mContent to an empty string and
            // resets the hint to the full limit.
            mViewBinding.editContent.setText(null)
        }

        mViewBinding.editSave.setOnClickListener {
            // Rejects both empty input and whitespace-only input such as "   ", which trims to
            // empty.
            if(TextUtils.isEmpty(mContent) || TextUtils.isEmpty(mContent?.trim()?.toString())) {
                ToastUtils.toastResourceDefault(this,R.string.edit_content_not_be_empty)
                return@setOnClickListener
            }
            // The trimmed value is both what is sent and what refreshData later writes to the
            // cached user.
            mContent = mContent?.trim()?.toString()
            // The payload holds a single field named by the type, e.g. {"signature":"..."}, and is
            // handed to updateInfo as a string.
            val data = JSONObject()
            when (type) {
                KEY_SINGER -> {
                    data.put("favorite_artist",mContent)
                    updateInfo(KEY_SINGER, data.toString())
                }
                KEY_SONG -> {
                    data.put("favorite_song",mContent)
                    updateInfo(KEY_SONG, data.toString())
                }
                KEY_USERNAME -> {
                    data.put("screen_name",mContent)
                    updateInfo(KEY_USERNAME, data.toString())
                }
                KEY_DESC -> {
                    data.put("signature",mContent)
                    updateInfo(KEY_DESC, data.toString())
                }
            }
        }
    }

    /**
     * Runs only from the success path of updateInfo. It copies the saved mContent into the
     * matching field of the cached user, passes the user to AccountManager.updateUser and marks
     * the profile as edited.
     */
    private fun refreshData(type: String) {
        mContent?.let {
            when (type) {
                KEY_SINGER -> {
                    AccountManager.currentUser?.favoriteArtist = it
                }
                KEY_SONG -> {
                    AccountManager.currentUser?.favoriteSong = it
                }
                KEY_USERNAME -> {
                    AccountManager.currentUser?.screenName = it
                }
                KEY_DESC -> {
                    AccountManager.currentUser?.signature = it
                }
            }
        }
        val user = AccountManager.currentUser
        if (user != null) {
            AccountManager.updateUser(user)
        }

        hasEditProfile = true
    }

    /**
     * Results arrive on the main thread via unwrapOnMainThread. On success it refreshes local data
     * and closes the screen; on error it shows a toast and leaves the screen open for another try.
     * type travels separately from json so that refreshData knows which field to update.
     */
    private fun updateInfo(type: String, json: String) {
        httpDisposable = HttpManager.api.updateUserProfile(ProfileUpdate(json)).unwrapOnMainThread().subscribe ({
            refreshData(type)
            finish()
        },{
            ToastUtils.toastErrorDefault(this,it)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow closes the screen through the overridden finish, so the result
        // code and exit animation still apply.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        httpDisposable?.dispose()
    }

    override fun getStatusBarView(): View {
        return mViewBinding.statusBarView
    }

    /**
     * RESULT_OK is set only when a save succeeded; otherwise the default result stays. The
     * slide-down transition is requested right after super.finish, where Android applies it to the
     * closing activity.
     */
    override fun finish() {
        if (hasEditProfile){
            setResult(Activity.RESULT_OK)
        }
        super.finish()
        overridePendingTransition(R.anim.slide_static, R.anim.slide_down)
    }

    /**
     * Maps the type to the same page names given to PoolCallback.trackPage in initView; an unknown
     * or missing type yields an empty string.
     */
    override fun getPathId(): String {
        var pathId = ""
        val type = intent?.getStringExtra("TYPE")
        when (type) {
            KEY_SINGER -> {
                pathId = "favorite_singer_edit"
            }
            KEY_SONG -> {
                pathId = "favorite_song_edit"
            }
            KEY_USERNAME -> {
                pathId = "nickname_edit"
            }
            KEY_DESC -> {
                pathId = "signature_edit"
            }
        }
        return pathId
    }
}
