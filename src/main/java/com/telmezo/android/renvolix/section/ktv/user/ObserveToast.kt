package com.telmezo.android.renvolix.section.ktv.user

/**
 * Collects toast, passing each throwable to a ToastCollector bound to this fragment.
 */
suspend fun KtvUserRoomDetailFragment.observeToast(): Unit = viewModel.toast.collect(ToastCollector(this))
