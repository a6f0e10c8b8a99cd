/*
 * Hosts the game center. onCreate sets up the toolbar, observes the view model's game data,
 * requests the game entry and shows a coin description dialog whose callback finishes the
 * activity. Each non-null game entry that is emitted builds a GameDialogFragment and adds it to
 * the container view. The lucky scroll flag and the optional game id array given to start() reach
 * that dialog through intent extras. The dialog's OKE callback leads to showOkeFragment, which
 * checks login before opening the OKE sheet.
 */
package com.telmezo.android.renvolix.gamepanel.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.databinding.ActivityGameBinding
import com.telmezo.android.renvolix.gamepanel.ui.viewmodel.PanelGameVM
import com.telmezo.android.renvolix.oke.OkeFragment
import com.telmezo.android.renvolix.section.billing.GameCoinDescDialog
import com.telmezo.android.renvolix.utils.addFragment

class GameActivity: KaraActivity<ActivityGameBinding>() {

    private val model by viewModels<PanelGameVM>()

    companion object {
        // Starting from a non-Activity context, such as an application context, needs
        // FLAG_ACTIVITY_NEW_TASK because there is no calling task to join.
        fun start(ctx: Context, needStartLuckyScrollGame: Boolean = false, gameIds: Array<String>? = null) {
            val intent = Intent(ctx, GameActivity::class.java)
            if (ctx !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra("need_start_lucky_scroll_game", needStartLuckyScrollGame)
            // Null or empty arrays are left out, so getStringArrayExtra later returns null and the
            // dialog receives null for gameIds.
            if (!gameIds.isNullOrEmpty()) {
                intent.putExtra("game_ids", gameIds)
            }
            ctx.startActivity(intent)
        }

        const val REFER_GAME_CENTER = "game_center"
        const val SOURCE_LOUNGE = "lounge"
        const val SOURCE_MV = "mv"
        const val SOURCE_VIDEO = "live_video"
        const val SOURCE_AUDIO = "live_audio"
    }

    private fun initData() {
        model.getGameEntry()
    }

    private fun initObserver() {
        model.gameData.observe(this) {
            if (null != it) {
                //游戏
                val extra = HashMap<String, String>()
                extra["webview_query_game_source"] = REFER_GAME_CENTER
                extra["webview_query_source_id"] = ""
                // The boolean extra is passed on as the string "true" or "false", and becomes
                // false when the extra is absent.
                extra["need_start_lucky_scroll_game"] = intent.getBooleanExtra("need_start_lucky_scroll_game", false).toString()
                GameDialogFragment.newInstance(
                    refer = REFER_GAME_CENTER,
                    targetId = null,
                    targetNId = null,
                    gameEntryData = it,
                    uiType = 0,
                    extra = extra,
                    gameIds = intent.getStringArrayExtra("game_ids"),
                    showOke = {
                        //OKE
                        showOkeFragment()
                    },
                    onDismiss = {}
                ).also { gameDialog ->
                    addFragment(this, gameDialog, R.id.container)
                }
            }
        }
    }

    private fun initView() {
        setSupportActionBar(mViewBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    override fun getStatusBarView(): View? = mViewBinding.statusBarView

    override fun bindingView(): ActivityGameBinding {
        return ActivityGameBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initObserver()
        initData()
        // The trailing lambda finishes this activity whenever the dialog invokes it.
        GameCoinDescDialog.show(this, true) {
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow, enabled in initView, finishes the activity, and the call still
        // returns the superclass result.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    fun showOkeFragment() {
        // Only an explicit true stops here, so a false or null result from the view model goes on
        // to open the sheet.
        if (model.isNotLoginAndJump(this) == true) return
        val user = AccountManager.currentUser!!
        OkeFragment.newInstance("game_center", listOf(user)).show(
            supportFragmentManager,
            "OkeFragment"
        )
    }
}
