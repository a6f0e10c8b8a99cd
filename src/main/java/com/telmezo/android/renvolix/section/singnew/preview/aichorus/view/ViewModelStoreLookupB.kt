/*
 * Returns the activity's ViewModelStore, so view models obtained through it are shared with the
 * activity and its fragments.
 */
package com.telmezo.android.renvolix.section.singnew.preview.aichorus.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreLookupB(

  private val fragment: Fragment,

) : () -> ViewModelStore {

  override fun invoke(): ViewModelStore {
    return fragment.requireActivity().viewModelStore
  }
}
