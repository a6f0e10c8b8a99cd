/*
 * Supplies the moment's author uid, moment id and a fixed resource type, which OtherMoreDialog
 * forwards to FeedbackDialog when report is tapped.
 */
package com.telmezo.android.renvolix.section.feedback.dialog

import android.content.Context
import com.telmezo.android.renvolix.data.bean.Moment

class MomentOtherMoreDialog(
    context: Context, private val moment: Moment, root: String
) : OtherMoreDialog(context, root) {
    override val sourceUid: String?
        get() = moment.user?.uid
    override val resourceId: Long
        get() = moment.momentId
    override val resourceType: Int
        get() = 98

}
