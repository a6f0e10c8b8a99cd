/*
 * Returns the hosting activity's default ViewModel factory, looked up on each call. It throws when
 * the fragment has no attached activity.
 */
package com.telmezo.android.renvolix.section.singnew.preview.aichorus.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class FactoryLookupA(

  private val fragment: Fragment,

) : () -> ViewModelProvider.Factory {

  override fun invoke(): ViewModelProvider.Factory {
    return fragment.requireActivity().defaultViewModelProviderFactory
  }
}
