/*
 * Shows a horizontal list of audio effects and applies the user's pick. Tapping a new effect
 * writes its value into the activity-scoped SingControlViewModel, records its position in
 * AudioParameter and shows that effect's description text. The view model is shared through the
 * host activity, so other fragments of that activity can see the chosen effect. The list is set up
 * from onViewCreated, after the view binding exists.
 */
package com.telmezo.android.renvolix.section.singsing

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.data.bean.AudioEffect
import com.telmezo.android.renvolix.databinding.FragmentSingMediaRouterControlEffectBinding
import com.telmezo.android.renvolix.media.AudioParameter
import com.telmezo.android.renvolix.section.singnew.SongEffectPreviewAdapter
import com.telmezo.android.renvolix.utils.dpToPx

/**
 * Of the adapter's listener callbacks, only onEffectClick does any work.
 */
class SingMediaRouterControlEffectFragment : KaraFragment<FragmentSingMediaRouterControlEffectBinding>(), SongEffectPreviewAdapter.ItemListener {

    /**
     * activityViewModels scopes this to the activity, not the fragment, so the selection outlives
     * this fragment's view.
     */
    private val singControlViewModel: SingControlViewModel by activityViewModels()

    companion object {

        @JvmStatic
        fun newInstance(): SingMediaRouterControlEffectFragment {
            return SingMediaRouterControlEffectFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        // If the fragment is not attached to an activity, the list is left without an adapter or
        // layout.
        val context = activity ?: return
        mViewBinding.singControlEffectRv.run {
            adapter = SongEffectPreviewAdapter(context, this@SingMediaRouterControlEffectFragment, 0)
            layoutManager = LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false)
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    // Every item, including the last, gets 16dp of space on its right side.
                    outRect.right = this@SingMediaRouterControlEffectFragment.dpToPx(16f)
                }
            })
        }
    }

    override fun bindingView(): FragmentSingMediaRouterControlEffectBinding {
        return FragmentSingMediaRouterControlEffectBinding.inflate(layoutInflater)
    }

    override fun onEffectClick(effect: Int, position: Int, isvipeffect: Boolean, reclick: Boolean, isSupportAdReward: Boolean) {
        // A repeated tap on the already chosen effect changes nothing.
        if (!reclick) {
            singControlViewModel.singEffect.value = effect
            AudioParameter.setEffectPosition(position)
            // If the position is outside the effect list, getOrNull gives null and the old
            // description stays.
            SongEffectPreviewAdapter.getEffectList().getOrNull(position)?.let{
                mViewBinding.singControlEffectDesc.text = getString(it.descStrId)
            }

        }
    }

    override fun onEffectPreClick(effect: AudioEffect, canUse: Boolean) {
    }

    override fun onCantUseEffect(effect: AudioEffect) {
    }

    /**
     * Reports every effect as usable.
     */
    override fun canUseThisEffect(effect: AudioEffect): Boolean {
        return true
    }

}
