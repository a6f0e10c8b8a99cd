/*
 * An empty view model that only holds a FamilyRepository2 and extends the exception-handling base.
 */
package com.telmezo.android.renvolix.advancelounge.viewmodels

import app.family.FamilyRepository2
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler

class LoungeManagementViewModel(val repository: FamilyRepository2) : ViewModelWithExceptionHandler()
