/*
 * Produces ViewModel creation extras from the given producer if any, else from the hosting
 * activity's defaults. It throws via requireActivity if the fragment is detached.
 */
package com.telmezo.android.renvolix.section.singnew.preview.aichorus.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasLookupB(

  private val extrasProducer: (() -> CreationExtras)?,

  private val fragment: Fragment,

) : () -> CreationExtras {

  override fun invoke(): CreationExtras {
    return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
  }
}
