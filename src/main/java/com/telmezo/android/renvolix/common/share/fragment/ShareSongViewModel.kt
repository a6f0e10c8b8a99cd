/*
 * ShareSongViewModel adds nothing to the base share dialog ViewModel.
 */
package com.telmezo.android.renvolix.common.share.fragment

class ShareSongViewModel : BaseShareDialogViewModel()
