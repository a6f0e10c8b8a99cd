/*
 * Shows the "test_test" string argument in the fragment's single text view, or "no_test" when
 * there are no arguments or the key is missing.
 */
package com.telmezo.android.renvolix.section.debug

import android.os.Bundle
import android.view.View
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.databinding.FragmentTestBinding

class DebugFragment : KaraFragment<FragmentTestBinding>() {

    companion object {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(mViewBinding.fragmentTestText) {
            text = this@DebugFragment.arguments?.getString("test_test") ?: "no_test"
        }
    }

    override fun bindingView(): FragmentTestBinding {
        return FragmentTestBinding.inflate(layoutInflater)
    }
}
