package com.telmezo.android.renvolix.utils

import android.widget.TextView
import com.telmezo.android.renvolix.R

/**
 * The student row's verify link on the billing pages (BillingActivity, BillingViewHolder,
 * VipMemberListAdapter). The files show only the call: a verified student sees the student
 * label, anyone else the prompt to verify (the click opens StudentAuthActivity). The texts are
 * placeholders from the app's strings; isBillingDetail has no known effect.
 */
fun TextView.setStudentHint(isBillingDetail: Boolean, isStudent: Boolean) {
    text = context.getString(if (isStudent) R.string.VIP_Student else R.string.student_auth_to_bind)
}
