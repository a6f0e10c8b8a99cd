/*
 * Returns the hosting activity's ViewModelStore, so any view models kept in it live with the
 * activity rather than the fragment.
 */
package com.telmezo.android.renvolix.section.singnew.preview.aichorus.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreLookupA(

  private val fragment: Fragment,

) : () -> ViewModelStore {

  override fun invoke(): ViewModelStore {
    return fragment.requireActivity().viewModelStore
  }
}
