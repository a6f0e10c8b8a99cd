/*
 * Shows a three-column grid of audio effects and applies the one the user taps. A tap writes the
 * effect to a view model shared with the host activity, passes the position to AudioParameter and
 * shows that effect's description text. The grid is set up only once the view exists, because the
 * adapter and spacing need the binding and activity.
 */
package com.telmezo.android.renvolix.section.singsing

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.data.bean.AudioEffect
import com.telmezo.android.renvolix.databinding.FragmentSingControlEffectBinding
import com.telmezo.android.renvolix.media.AudioParameter
import com.telmezo.android.renvolix.section.singnew.SongEffectPreviewAdapter
import com.telmezo.android.renvolix.utils.dpToPxInt

class SingControlEffectFragment : KaraFragment<FragmentSingControlEffectBinding>(),
  SongEffectPreviewAdapter.ItemListener {

  companion object {
    @JvmStatic
    fun newInstance() = create()
    fun create(): SingControlEffectFragment = SingControlEffectFragment()
  }

  /**
   * Scoped to the activity, so any screen of the same activity reading singEffect sees the value
   * set here.
   */
  private val singControlViewModel: SingControlViewModel by activityViewModels()


  override fun bindingView(): FragmentSingControlEffectBinding {
    return FragmentSingControlEffectBinding.inflate(layoutInflater)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initViews()
  }

  private fun initViews() {
    // If the fragment is not attached, activity is null and the grid is left without an adapter.
    activity?.let {
      val rvRef = mViewBinding.singControlEffectRv
      val adapter = SongEffectPreviewAdapter(it, this, 0)
      rvRef.adapter = adapter
      rvRef.layoutManager = GridLayoutManager(it, 3)
      rvRef.addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
          outRect: Rect,
          view: View,
          parent: RecyclerView,
          state: RecyclerView.State
        ) {
          // The column comes from position % 3. For example, position 4 gives 1, so it is the
          // middle column with 8dp on each side. An unattached child gives -1, and -1 % 3 is -1,
          // so it falls to the else branch.
          when (parent.getChildAdapterPosition(view) % 3) {
            0 -> outRect.right = this@SingControlEffectFragment.dpToPxInt(16)
            1 -> {
              outRect.left = this@SingControlEffectFragment.dpToPxInt(8)
              outRect.right = this@SingControlEffectFragment.dpToPxInt(8)
            }
            else -> {
              outRect.left = this@SingControlEffectFragment.dpToPxInt(16)
            }
          }
          outRect.top = this@SingControlEffectFragment.dpToPxInt(12)
          outRect.bottom = this@SingControlEffectFragment.dpToPxInt(12)
        }
      })
    }
  }

  override fun onEffectClick(
    effect: Int,
    position: Int,
    isvipeffect: Boolean,
    reclick: Boolean,
    isSupportAdReward: Boolean
  ) {
    // A repeated tap on the current effect changes nothing.
    if (!reclick) {
      singControlViewModel.singEffect.value = effect
      AudioParameter.setEffectPosition(position)
      // getOrNull leaves the old description in place when the position is outside the effect
      // list.
      SongEffectPreviewAdapter.effectList().getOrNull(position)?.apply {
        mViewBinding.singControlEffectDesc.text = getString(descStrId)
      }
    }
  }

  override fun onEffectPreClick(effect: AudioEffect, canUse: Boolean) {
  }

  override fun onCantUseEffect(effect: AudioEffect) {
  }

  /**
   * Always true, so every effect counts as usable.
   */
  override fun canUseThisEffect(effect: AudioEffect) = true
}
