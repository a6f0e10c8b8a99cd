/*
 * Returns the hosting activity's default ViewModel factory on every call. requireActivity throws
 * if the fragment is not attached.
 */
package com.telmezo.android.renvolix.section.singnew.preview.aichorus.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class FactoryLookupB(

  private val fragment: Fragment,

) : () -> ViewModelProvider.Factory {

  override fun invoke(): ViewModelProvider.Factory {
    return fragment.requireActivity().defaultViewModelProviderFactory
  }
}
