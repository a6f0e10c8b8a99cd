/*
 * First profile step after phone login: the user taps a male or female option, which writes gender
 * code 1 or 2 into the host PhoneActivity's shared LoginViewModel. Picking an option or skipping
 * then replaces this fragment with PhoneEditFragment in fragment_container.
 */
package com.telmezo.android.renvolix.section.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraBaseFragment
import com.telmezo.android.renvolix.utils.FragmentNavigator
import com.telmezo.android.renvolix.utils.ViewUtils

class PhoneGenderFragment : KaraBaseFragment() {

  companion object Factory {
    fun newInstance(): PhoneGenderFragment {
      return PhoneGenderFragment()
    }

  }

  private lateinit var viewModel: LoginViewModel

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_phone_gender, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    if (requireActivity() !is PhoneActivity) throw IllegalArgumentException("Hosted activity is not PhoneActivity")
    viewModel = (activity as PhoneActivity).viewModel
    bindClicks()
    context?.let {
      // Applies a top inset adjustment to the female option's layout; this step is skipped if
      // there is no context.
      ViewUtils.adjustTopInset(it, requireView().findViewById<LinearLayout>(R.id.imageFemale))
    }
  }

  private fun bindClicks() {
    // Skipping leaves the view model's gender unchanged, so the edit screen shows whatever code it
    // already holds.
    requireView().findViewById<TextView>(R.id.skip).setOnClickListener {
      openEditFragment()
    }
    requireView().findViewById<LinearLayout>(R.id.imageMale).run {
      setOnClickListener {
        // Codes 1 and 2 match PhoneEditFragment's genders array, where the code minus one is the
        // label index.
        viewModel.setGender(1)
        openEditFragment()
      }
    }
    requireView().findViewById<LinearLayout>(R.id.imageFemale).run {
      setOnClickListener {
        viewModel.setGender(2)
        openEditFragment()
      }
    }
  }

  private fun openEditFragment() {
    activity?.let {
      // Replaces rather than adds, so this fragment's view is destroyed when the edit screen takes
      // over.
      FragmentNavigator.replaceFragment(it, PhoneEditFragment.newInstance(),
          R.id.fragment_container)
    }
  }

  /**
   * Only calls the base class; this fragment holds no subscriptions to release.
   */
  override fun onDestroyView() {
    super.onDestroyView()
  }
}
