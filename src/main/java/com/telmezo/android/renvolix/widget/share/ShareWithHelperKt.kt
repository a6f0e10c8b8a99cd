package com.telmezo.android.renvolix.widget.share

import android.app.Activity
import com.telmezo.android.renvolix.common.share.data.ShareData
import com.telmezo.android.renvolix.data.bean.RecentContactsItem

/**
 * The share panel over the user's contacts (showShareDialogWithRequestUser) for this activity:
 * a tap on a contact goes to onRecentContactSelected with the activity.
 */
fun Activity.shareWithHelper(
    shareData: ShareData?,
    refer: String?,
    logExtra: HashMap<String, String>?,
    onRecentContactSelected: ((RecentContactsItem, Activity) -> Unit)? = null
) = showShareDialogWithRequestUser(
    this, shareData, refer, logExtra,
    clickUserCall = onRecentContactSelected
)
