package com.telmezo.android.renvolix.section.singnew.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.telmezo.android.renvolix.databinding.FragmentSingPreviewVoiceBinding

/**
 * The preview page's voice panel (device vocal volume, tone, voice switch), shown over the page
 * and bound to the page's SingPreviewViewModel; a click on the blurred background closes it.
 */
class SingPreviewVoiceFragment : DialogFragment() {

    private val viewModel: SingPreviewViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentSingPreviewVoiceBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setVm(viewModel)
        binding.setListener(View.OnClickListener { v ->
            if (v.id == binding.blurView.id) dismissAllowingStateLoss()
        })
        binding.blurView.setOnClickListener { dismissAllowingStateLoss() }
        return binding.root
    }

    companion object {
        fun newInstance() = SingPreviewVoiceFragment()
    }
}
