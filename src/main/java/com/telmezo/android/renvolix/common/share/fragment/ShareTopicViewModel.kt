/*
 * A topic share-dialog view model that adds nothing to BaseShareDialogViewModel.
 */
package com.telmezo.android.renvolix.common.share.fragment

class ShareTopicViewModel : BaseShareDialogViewModel()
