/*
 * Produces ViewModel creation extras, taking the given producer when present and otherwise the
 * hosting activity's defaults. requireActivity throws when the fragment is detached.
 */
package com.telmezo.android.renvolix.section.singnew.preview.aichorus.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasLookupA(

  private val extrasProducer: (() -> CreationExtras)?,

  private val fragment: Fragment,

) : () -> CreationExtras {

  override fun invoke(): CreationExtras {
    return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
  }
}
