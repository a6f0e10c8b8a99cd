/*
 * Shows a read-only profile card for an account that is logged out or empty, filled once from the
 * activity-scoped PersonalViewModel when the view is created. The title and footer text depend on
 * the user's status, and the back button closes the host activity.
 */
package com.telmezo.android.renvolix.section.me

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.databinding.FragmentProfileLogoutBinding
import com.telmezo.android.renvolix.section.me.personal.PersonalViewModel
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import app.binding.BindingAdapters

class ProfileLogoutFragment : KaraFragment<FragmentProfileLogoutBinding>() {
    companion object {
        fun create(): ProfileLogoutFragment = ProfileLogoutFragment()
    }

    /**
     * Scoped to the activity, so this reads the personal data already loaded there rather than
     * fetching its own.
     */
    private val viewModel by activityViewModels<PersonalViewModel>()
    override fun bindingView(): FragmentProfileLogoutBinding = FragmentProfileLogoutBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    private fun initView(){
        mViewBinding.btnBack.setOnClickListener {
            activity?.finish()
        }
    }

    private fun initData(){
        // Values are read once, not observed, so later updates to personalLiveData do not refresh
        // these views.
        mViewBinding.itemProfileUsername.text = viewModel.personalLiveData.value?.user?.screenName
        mViewBinding.itemProfileId.text = viewModel.personalLiveData.value?.user?.displayId.toString()
        mViewBinding.itemProfileHeaderFirst.loadStaticImage(R.drawable.me_ic_avatar_default, 1)
        BindingAdapters.bindUserGender(mViewBinding.itemProfileGender, viewModel.personalLiveData.value?.user?.gender)
        // Status 2 shows the empty-account title with no footer; any other status, or a missing
        // user, shows the logged-out title and footer.
        if (viewModel.personalLiveData.value?.user?.status == 2) {
            mViewBinding.emptyTitle.text = getString(R.string.settings_account_empty_text)
            mViewBinding.emptySubTitle.setGone()
        } else {
            mViewBinding.emptyTitle.text = getString(R.string.login_account_has_logout)
            mViewBinding.emptySubTitle.text = getString(R.string.login_account_logout_footer)
            mViewBinding.emptySubTitle.setVisible()
        }
    }
}
