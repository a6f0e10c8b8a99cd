/*
 * A bottom-sheet fragment showing a family's profile and a join button. newInstance stores the
 * family id in arguments under "family_id", and onCreate asks FamilyInfoDialogViewModel to load
 * it. Once the view exists, observers fill the avatar, name, counts, description, medal and
 * creator from family. They toggle the join button from familyRelation and toast on
 * exceptionLiveData. The view model is activity-scoped, so this state is shared with the host
 * activity.
 */
package com.telmezo.android.renvolix.family.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.FragmentDialogFamilyInfoBinding
import com.telmezo.android.renvolix.family.ui.FamilyInfoDialogViewModel
import com.telmezo.android.renvolix.section.ktv.choose.BaseBottomSheetDialogFragment
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.toastResourceFragmentDefault
import image.loadStaticImageWithDefaults

/**
 * joinAction lives only in the constructor, not in arguments, so it is set only on instances built
 * with a value for it, such as through newInstance.
 */
class FamilyInfoDialog(private val joinAction: (() -> Unit)? = null) :
    BaseBottomSheetDialogFragment<FragmentDialogFamilyInfoBinding>() {

    /**
     * Scoped to the host activity rather than this fragment, so the loaded family survives
     * dismissal and is seen by other users of the same view model.
     */
    val viewModel: FamilyInfoDialogViewModel by activityViewModels()

    companion object {

        // The id goes in arguments so the fragment framework can restore it. The style resource is
        // applied with no title.
        fun newInstance(familyId: Long, joinAction: (() -> Unit)?): FamilyInfoDialog {
            return FamilyInfoDialog(joinAction)
                .apply {
                    arguments = Bundle().apply {
                        putLong("family_id", familyId)
                    }
                    setStyle(STYLE_NO_TITLE, 2131951937)
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getLong never returns null, so the load runs whenever arguments exist; a missing
        // key yields 0.
        arguments?.getLong("family_id")?.let {
            viewModel.loadFamilyInfo(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initObservers()
    }

    private fun initObservers() {
        // A null emission leaves the previously shown values in place.
        viewModel.family.observe(viewLifecycleOwner) {
            if (it != null) {
                mViewBinding.ivIconFamily.loadStaticImageWithDefaults(it.avatarUrl, 2)
                mViewBinding.tvFamilyName.text = it.name
                // Missing counts show as "0"; a cellCount of 12 is formatted into
                // format_family_member as "12".
                mViewBinding.tvFamilyMemberCount.text = getString(
                    R.string.format_family_member,
                    it.cellCount?.toString() ?: "0"
                )
                mViewBinding.tvFamilySongCount.text = getString(
                    R.string.format_song_count,
                    it.momentCount?.toString() ?: "0"
                )
                mViewBinding.tvFamilyDesc.text = it.description

                mViewBinding.tvFamilyMedalText.setData(it)
                mViewBinding.tvFamilyMedalText.processSize(18, 18, mViewBinding.tvFamilyMedalText.context)
                mViewBinding.tvFamilyMedalText.setMedalTvDrawable(it)

                // Without a creator, the owner avatar and name are hidden instead of left empty.
                if (it.creator != null) {
                    mViewBinding.ivOwnerAvatar.setAvatar(
                        it.creator.avatarUrl,
                        it.creator.avatarModifiers
                    )
                    mViewBinding.tvOwnerName.text = it.creator.screenName
                } else {
                    setGone(mViewBinding.ivOwnerAvatar)
                    setGone(mViewBinding.tvOwnerName)
                }
            }
        }
        viewModel.familyRelation.observe(viewLifecycleOwner) { relation ->
            if (relation == null || relation.cellType == 0) {
                setVisible(mViewBinding.tvJoinRequest)
            } else {
                setGone(mViewBinding.tvJoinRequest)
            }
        }

        // The emitted value is ignored; every emission shows the same retry toast.
        viewModel.exceptionLiveData.observe(viewLifecycleOwner) {
            toastResourceFragmentDefault(R.string.network_exception_try_again_later)
        }
    }

    private fun initViews() {
        with(mViewBinding) {
            viewBg.setViewType(3)
            // Runs the join callback if one was given, then dismisses either way.
            tvJoinRequest.setOnClickListener {
                joinAction?.invoke()
                dismiss()
            }
        }
    }

    override fun bindingView(): FragmentDialogFamilyInfoBinding {
        return FragmentDialogFamilyInfoBinding.inflate(layoutInflater)
    }
}
