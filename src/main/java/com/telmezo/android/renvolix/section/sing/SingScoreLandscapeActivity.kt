/*
 * Full-screen landscape host for the sing score page. launch() sends users who are not logged in
 * to login; otherwise it starts this activity for a result, passing the score state and flags as
 * extras. onCreate takes the song and avatar from the injected repository and copies the intent
 * extras into an activity-scoped ViewModel, then puts SingScoreLandscapeFragment in the container.
 * The back key does not finish the page; it is published through viewModel.backPress for others to
 * handle.
 */
package com.telmezo.android.renvolix.section.sing

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.ScoreState
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.databinding.ActivitySingScoreLandscapeBinding
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.singnew.SingRepository
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger2
import analytics.AnalyticsTracker
import javax.inject.Inject

@AndroidEntryPoint
class SingScoreLandscapeActivity : Hilt_SingScoreLandscapeActivity<ActivitySingScoreLandscapeBinding>() {

    companion object {

        /**
         * Both visit-source values count as entering from the sing sequence in isFromSequenceSing.
         */
        const val VISIT_SOURCE_PREVIEW = 0
        const val VISIT_SOURCE_SING = 1

        /**
         * Request code that launch passes to startActivityForResult.
         */
        const val REQUEST_CODE = 551

        /**
         * @param visitSource where invoke the score page
         */
        fun launch(ac: Activity, song: Song, state: ScoreState, isFromBtn: Boolean, visitSource: Int,
                   isVideo: Boolean = false, feedback: Boolean = false, refer: String = "") {
            // When the user is not logged in, login opens with refer and the method returns, so
            // the score page is not opened.
            if (!AccountManager.instance.isLoggedIn()) {
                LoginActivity.launch(ac, refer, HashMap(), fullScreen = false)
                return
            }
            val intent = Intent(ac, SingScoreLandscapeActivity::class.java)
            // These keys must match the names onCreate reads, including the ENTRA_FROM_BTN
            // spelling.
            intent.putExtra("SONG", song)
            intent.putExtra("SCORE_STATE", state)
            intent.putExtra("ENTRA_FROM_BTN", isFromBtn)
            intent.putExtra("visit_source", visitSource)
            intent.putExtra("video", isVideo)
            intent.putExtra("feedback", feedback)
            intent.putExtra("REFER", refer)
            ac.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    @Inject
    lateinit var singRepository: SingRepository

    /**
     * The activity-scoped ViewModel is created on first access, not at construction.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[LandscapeSingScoreViewModel::class.java]
    }

    override fun bindingView(): ActivitySingScoreLandscapeBinding {
        return ActivitySingScoreLandscapeBinding.inflate(layoutInflater)
    }

    override fun getStatusBarView(): View? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate because window features must be requested before any
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Passing zero for both animations makes the page appear without a transition.
        overridePendingTransition(0, 0)
        // If the repository is not ready, there is no song to score, so the page closes at once.
        if (!singRepository.isReady()) {
            finish()
            return
        }
        val song = singRepository.currentSong()
        viewModel.selectedSingAvatar = singRepository.selectedSingAvatar().value
        viewModel.isVideo = intent?.getBooleanExtra("video", false) ?: false
        val scoreState = intent?.getParcelableExtra<ScoreState>("SCORE_STATE")
        viewModel.feedback = intent?.getBooleanExtra("feedback", false) ?: false
        // Defaults to true when the extra is absent; only false leads to RESULT_OK being set
        // below.
        viewModel.isFromBtn = intent?.getBooleanExtra("ENTRA_FROM_BTN", true) ?: true
        // visitSource is null when intent is null and -1 when the extra is missing;
        // isFromSequenceSing treats neither as a sequence source.
        viewModel.visitSource = intent?.getIntExtra("visit_source", -1)
        // This check runs after the ViewModel flags are written, so those writes happen even when
        // the page finishes early here.
        if (song == null || scoreState == null) {
            Logger2.error("invalid parameter $song, $scoreState")
            finish()
            return
        }
        viewModel.activity = this
        viewModel.song = song
        viewModel.scoreState = scoreState
        // Only entries that did not come from the button report RESULT_OK; otherwise the result
        // stays at Android's default, RESULT_CANCELED.
        if (viewModel.isFromBtn.not()) {
            setResult(Activity.RESULT_OK)
        }
        saveFromSingSequenceTime()
        // replace removes any fragment already in the container, so a recreated activity does not
        // stack a second fragment.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, SingScoreLandscapeFragment.newInstance())
            .commit()
        initObserver()
    }

    private fun initObserver() {
        // The listener is registered with this activity as its owner; on the reload event it asks
        // the repository to reload the sing background.
        AnalyticsTracker.instance.observe(this, "event_reload_sing_bg_tab") {
            singRepository.reloadSingBg()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes back, so the activity is not finished here; whatever observes
        // backPress decides what happens next.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            viewModel.backPress.value = true
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun isFromSequenceSing(): Boolean {
        // Int? equality with a null visitSource yields false.
        return viewModel.visitSource == VISIT_SOURCE_SING
                || viewModel.visitSource == VISIT_SOURCE_PREVIEW
    }

    private fun saveFromSingSequenceTime() {
        if (!isFromSequenceSing()) {
            return
        }
        // The prefs lookup and edit run on the IO dispatcher, keeping disk access off the main
        // thread.
        lifecycleScope.launch(Dispatchers.IO) {
            // Stores wall-clock milliseconds under last_enter_sing_score_time.
            StoragePrefs.getDefaultPrefs().edit().putLong("last_enter_sing_score_time", System.currentTimeMillis()).apply()
        }
    }
}
