package com.telmezo.android.renvolix.avatar.avatarself.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

// Uses the given producer's extras, falling back to the activity's defaults.
fun Fragment.activityExtrasProducer(extrasProducer: (() -> CreationExtras?)?): () -> CreationExtras = {
    extrasProducer?.invoke() ?: requireActivity().defaultViewModelCreationExtras
}
