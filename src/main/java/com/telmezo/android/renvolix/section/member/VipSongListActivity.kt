/*
 * Hosts one VipSongListFragment for a member song category passed as the SONG_TYPE extra. start
 * launches only for the three listed types and adds FLAG_ACTIVITY_NEW_TASK when the context is not
 * an Activity. onCreate adds the fragment only when none with its class-name tag exists, so a
 * fragment restored after recreation is not added twice.
 */
package com.telmezo.android.renvolix.section.member

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.databinding.ActivityVipSongListBinding
import com.telmezo.android.renvolix.utils.addFragmentAllowingStateLoss

class VipSongListActivity : KaraActivity<ActivityVipSongListBinding>() {

  companion object {

    /**
     * These values are numbered separately from VipSongAdapter's SONG_TYPE constants: here 2 means
     * early, while there 2 means HQ.
     */
    val SONG_TYPE = "song_type"
    val EARLY_SONG = 2
    val HQ_SONG = 3
    val MEMBER_LIMIT_SONG = 4

    // The names the song list uses for the types above.
    val hqSongType get() = HQ_SONG
    val memberLimitSongType get() = MEMBER_LIMIT_SONG
    // The names the member home page uses for them: prior (early) songs, member-limited songs, HQ songs.
    val TYPE_SONG_PRIOR get() = EARLY_SONG
    val TYPE_SONG_LIMIT get() = MEMBER_LIMIT_SONG
    val TYPE_SONG_HQ get() = HQ_SONG

    fun start(context: Context, type: Int) {
      // Any other value, such as 0 or 1, returns without starting anything.
      if (type != HQ_SONG && type != EARLY_SONG && type != MEMBER_LIMIT_SONG) return
      val intent = Intent(context, VipSongListActivity::class.java)
      intent.putExtra(SONG_TYPE, type)
      if (context !is Activity) {
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
      }
      context.startActivity(intent)
    }
  }

  override fun getStatusBarView(): View? {
    return null
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    if (supportFragmentManager.findFragmentByTag(VipSongListFragment::class.java.simpleName) != null) {
      return
    }
    // A missing extra falls back to EARLY_SONG (2).
    addFragmentAllowingStateLoss(
      VipSongListFragment.newInstance(intent.getIntExtra(SONG_TYPE, EARLY_SONG)),
      R.id.vipsong_list_fragment_container,
      false,
      VipSongListFragment::class.java.simpleName,
      false
    )
  }

  override fun bindingView(): ActivityVipSongListBinding {
    return ActivityVipSongListBinding.inflate(layoutInflater)
  }

}
