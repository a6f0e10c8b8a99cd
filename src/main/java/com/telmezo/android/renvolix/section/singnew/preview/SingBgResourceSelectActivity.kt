/*
 * Shows a screen whose content is a portrait background-resource fragment, placed in the
 * sing_bg_select_container view of the inflated binding. It holds a view model scoped to this
 * activity.
 */
package com.telmezo.android.renvolix.section.singnew.preview

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.databinding.ActivitySingBgResourceSelectBinding
import com.telmezo.android.renvolix.section.singsing.SingBgResourcePortraitFragment
import com.telmezo.android.renvolix.section.singsing.SingBgResourceViewModel
import com.telmezo.android.renvolix.utils.addFragment

class SingBgResourceSelectActivity : KaraActivity<ActivitySingBgResourceSelectBinding>() {

    /**
     * Created lazily on first access and kept across configuration changes until the activity
     * finishes.
     */
    val singBgResourceViewModel by viewModels<SingBgResourceViewModel>()

    override fun getStatusBarView(): View? {
        return mViewBinding.statusBarView
    }

    override fun bindingView(): ActivitySingBgResourceSelectBinding {
        return ActivitySingBgResourceSelectBinding.inflate(layoutInflater)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Adds the fragment only on a fresh start, because after recreation the fragment manager
        // restores the earlier fragment and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            addFragment(
                fragment = SingBgResourcePortraitFragment.newInstance(),
                containerViewId = R.id.sing_bg_select_container,
                allowStateLoss = false
            )
        }
    }

    companion object {
        const val REQUEST_CODE = 0x1002
    }

}
