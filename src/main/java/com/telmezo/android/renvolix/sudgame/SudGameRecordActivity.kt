/*
 * Shows game records on four ViewPager2 pages, one fragment per index 0 to 3, with a row of tab
 * buttons above them. The companion's launch sends logged-in users here and others to the login
 * screen, passing a gameType extra. onCreate logs the page view and runs initView, which builds
 * the pager, wires the buttons and then opens the page named by gameType. The pager's current item
 * is the shared state: buttons and the startup jump change it, and its page-change callback calls
 * refreshIndicator so the highlighted button follows the page.
 */
package com.telmezo.android.renvolix.sudgame

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.databinding.ActivitySudGameRecordBinding
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.sudgame.adapter.SudGameRecordPageAdapter
import com.telmezo.android.renvolix.sudgame.log.InteractiveGameLog

class SudGameRecordActivity : KaraActivity<ActivitySudGameRecordBinding>() {
    companion object {
        /**
         * The gameType extra only picks which page opens first. Callers that are not logged in get
         * the login screen and no record page.
         */
        fun launch(context: Context, gameType: Int = 0) {
            if (AccountManager.instance.isLoggedIn()) {
                val intent = Intent(context, SudGameRecordActivity::class.java)
                intent.putExtra("gameType", gameType)
                context.startActivity(intent)
            } else {
                LoginActivity.launch(context, "game_record")
            }
        }

        /**
         * Alias that forwards both arguments, and the same default, to launch.
         */
        fun start(context: Context, gameType: Int = 0) = launch(context, gameType)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every onCreate, so a recreated activity logs the page view again.
        InteractiveGameLog.logPageShow()

        initView()
    }

    override fun getStatusBarView(): View {
        return mViewBinding.statusBarView
    }

    /**
     * Each button's index matches the fragment index used in initViewPager. Passing false to
     * setCurrentItem skips the scroll animation. The callback then calls refreshIndicator again
     * with the same index.
     */
    private fun initListener() {
        mViewBinding.btnAll.setOnClickListener {
            refreshIndicator(0)
            mViewBinding.vpGameRecord.setCurrentItem(0, false)
        }

        mViewBinding.btnWho.setOnClickListener {
            refreshIndicator(1)
            mViewBinding.vpGameRecord.setCurrentItem(1, false)
        }

        mViewBinding.btnUno.setOnClickListener {
            refreshIndicator(2)
            mViewBinding.vpGameRecord.setCurrentItem(2, false)
        }

        mViewBinding.btnDrawguess.setOnClickListener {
            refreshIndicator(3)
            mViewBinding.vpGameRecord.setCurrentItem(3, false)
        }

        mViewBinding.messageContainerBack.setOnClickListener {
            finish()
        }

    }

    /**
     * The adapter must be set before any setCurrentItem call. refreshIndicator(0) sets the first
     * highlight directly instead of waiting for the page callback.
     */
    private fun initView() {
        initViewPager()
        initListener()
        refreshIndicator(0)

        // For example, gameType 2 moves the pager to page 2, and the callback highlights btnUno. A
        // value of 0, or anything outside 1 to 3, leaves page 0 showing.
        when (intent.getIntExtra("gameType", 0)) {
            1 -> {
                mViewBinding.vpGameRecord.setCurrentItem(1, false)
            }

            2 -> {
                mViewBinding.vpGameRecord.setCurrentItem(2, false)
            }

            3 -> {
                mViewBinding.vpGameRecord.setCurrentItem(3, false)
            }
        }
    }

    private fun initViewPager() {
        // The order of this list must match the button indices and the cases in refreshIndicator.
        // The index passed to newInstance is the same as the list position.
        val fragments = ArrayList<SudGameRecordFragment>()

        fragments.add(SudGameRecordFragment.newInstance(0))
        fragments.add(SudGameRecordFragment.newInstance(1))
        fragments.add(SudGameRecordFragment.newInstance(2))
        fragments.add(SudGameRecordFragment.newInstance(3))


        val pageAdapter = SudGameRecordPageAdapter(this, fragments)
        mViewBinding.vpGameRecord.adapter = pageAdapter
        // This keeps the highlight in step with swipes as well as with setCurrentItem calls from
        // code.
        mViewBinding.vpGameRecord.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                refreshIndicator(position)
            }
        })
    }

    /**
     * Exactly one button gets the primary background and white text. The other three get a
     * transparent background and color_3 text. A pos outside 0 to 3 changes nothing.
     */
    private fun refreshIndicator(pos: Int) {
        when (pos) {
            0 -> {
                mViewBinding.btnAll.setNormalBackgroundColor(getColor(R.color.primary_color))
                mViewBinding.btnWho.setNormalBackgroundColor(getColor(R.color.transparent))
                mViewBinding.btnUno.setNormalBackgroundColor(getColor(R.color.transparent))
                mViewBinding.btnDrawguess.setNormalBackgroundColor(getColor(R.color.transparent))

                mViewBinding.btnAll.setTextColor(getColor(R.color.white))
                mViewBinding.btnWho.setTextColor(getColor(R.color.color_3))
                mViewBinding.btnUno.setTextColor(getColor(R.color.color_3))
                mViewBinding.btnDrawguess.setTextColor(getColor(R.color.color_3))
            }

            1 -> {
                mViewBinding.btnAll.setNormalBackgroundColor(getColor(R.color.transparent))
                mViewBinding.btnWho.setNormalBackgroundColor(getColor(R.color.primary_color))
                mViewBinding.btnUno.setNormalBackgroundColor(getColor(R.color.transparent))
                mViewBinding.btnDrawguess.setNormalBackgroundColor(getColor(R.color.transparent))

                mViewBinding.btnAll.setTextColor(getColor(R.color.color_3))
                mViewBinding.btnWho.setTextColor(getColor(R.color.white))
                mViewBinding.btnUno.setTextColor(getColor(R.color.color_3))
                mViewBinding.btnDrawguess.setTextColor(getColor(R.color.color_3))
            }

            2 -> {
                mViewBinding.btnAll.setNormalBackgroundColor(getColor(R.color.transparent))
                mViewBinding.btnWho.setNormalBackgroundColor(getColor(R.color.transparent))
                mViewBinding.btnUno.setNormalBackgroundColor(getColor(R.color.primary_color))
                mViewBinding.btnDrawguess.setNormalBackgroundColor(getColor(R.color.transparent))

                mViewBinding.btnAll.setTextColor(getColor(R.color.color_3))
                mViewBinding.btnWho.setTextColor(getColor(R.color.color_3))
                mViewBinding.btnUno.setTextColor(getColor(R.color.white))
                mViewBinding.btnDrawguess.setTextColor(getColor(R.color.color_3))
            }

            3 -> {
                mViewBinding.btnAll.setNormalBackgroundColor(getColor(R.color.transparent))
                mViewBinding.btnWho.setNormalBackgroundColor(getColor(R.color.transparent))
                mViewBinding.btnUno.setNormalBackgroundColor(getColor(R.color.transparent))
                mViewBinding.btnDrawguess.setNormalBackgroundColor(getColor(R.color.primary_color))

                mViewBinding.btnAll.setTextColor(getColor(R.color.color_3))
                mViewBinding.btnWho.setTextColor(getColor(R.color.color_3))
                mViewBinding.btnUno.setTextColor(getColor(R.color.color_3))
                mViewBinding.btnDrawguess.setTextColor(getColor(R.color.white))
            }
        }
    }

    /**
     * Inflates the layout without a parent view.
     */
    override fun bindingView(): ActivitySudGameRecordBinding {
        return ActivitySudGameRecordBinding.inflate(layoutInflater)
    }

}
