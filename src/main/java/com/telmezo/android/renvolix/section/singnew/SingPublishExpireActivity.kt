/*
 * Lets the user choose whether a published recording stays visible forever or for one day. start
 * opens the screen for a result with REQUEST_CODE and passes in the current choice. initData turns
 * that choice into selectMode, tapping an option row changes it and redraws the check marks, and
 * leaving the screen returns it. Both the toolbar back button and the system back button finish
 * with RESULT_OK and put selectMode under "select_mode", so the caller always gets MODE_FOREVER or
 * MODE_LIMIT_ONE_DAY rather than a cancel.
 */
package com.telmezo.android.renvolix.section.singnew

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.databinding.ActivitySingPublishExpireBinding
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible

class SingPublishExpireActivity : KaraActivity<ActivitySingPublishExpireBinding>() {

    /**
     * Holds MODE_FOREVER or MODE_LIMIT_ONE_DAY; updateSelectUI shows only the check mark that
     * matches it.
     */
    private var selectMode = MODE_FOREVER

    private var songId: Long = 0

    override fun bindingView(): ActivitySingPublishExpireBinding {
        return ActivitySingPublishExpireBinding.inflate(layoutInflater)
    }

    override fun getStatusBarView(): View {
        return mViewBinding.statusBarView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initUI()
        // initData must run before updateSelectUI so the first drawing reflects the passed-in
        // choice instead of the field's default.
        updateSelectUI()
    }

    private fun initData() {
        songId = intent.getLongExtra("SONG_ID", 0L)
        val limitVisible = intent.getBooleanExtra("limit_visible", false)
        // A true extra maps to MODE_LIMIT_ONE_DAY; false or a missing extra maps to MODE_FOREVER.
        selectMode = if (limitVisible) MODE_LIMIT_ONE_DAY else MODE_FOREVER
    }

    private fun initUI() {

        // The toolbar back button returns the same result as the system back in onBackPressed, so
        // both exits report the current choice.
        mViewBinding.toolbarBack.setOnClickListener {
            val intent = Intent()
            intent.putExtra("select_mode", selectMode)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        mViewBinding.modeForeverContainer.setOnClickListener {
            UmengLogger.logEvent("sing", "upload_forever")
            // Choosing an option only updates the mode and the marks; the screen stays open until
            // the user goes back.
            selectMode = MODE_FOREVER
            updateSelectUI()
        }
        mViewBinding.modeLimitVisibleContainer.setOnClickListener {
            UmengLogger.logEvent("sing", "upload_oneday_visible")
            selectMode = MODE_LIMIT_ONE_DAY
            updateSelectUI()
        }
    }

    private fun updateSelectUI() {
        when (selectMode) {
            MODE_FOREVER -> {
                mViewBinding.modeForeverSelect.setVisible()
                mViewBinding.limitVisibleSelect.setGone()
            }

            MODE_LIMIT_ONE_DAY -> {
                mViewBinding.modeForeverSelect.setGone()
                mViewBinding.limitVisibleSelect.setVisible()
            }
        }
    }

    override fun onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives RESULT_OK with the mode instead of RESULT_CANCELED.
        val intent = Intent()
        intent.putExtra("select_mode", selectMode)
        setResult(Activity.RESULT_OK, intent)
        super.onBackPressed()
    }

    companion object {

        const val MODE_FOREVER = 0

        const val MODE_LIMIT_ONE_DAY = 1

        /**
         * Callers compare this code in onActivityResult before reading "select_mode" from the
         * returned Intent.
         */
        const val REQUEST_CODE = 1001

        fun start(activity: Activity, limitVisible: Boolean, songId: Long) {
            val i = Intent(activity, SingPublishExpireActivity::class.java)
            i.putExtra("limit_visible", limitVisible)
            i.putExtra("SONG_ID", songId)
            // Taking an Activity rather than a plain Context is what makes startActivityForResult
            // available, so the result comes back to that activity.
            activity.startActivityForResult(i, REQUEST_CODE)
        }
    }

}
