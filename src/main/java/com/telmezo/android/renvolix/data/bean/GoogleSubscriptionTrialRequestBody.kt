/*
 * Serializes to a JSON object with a single boolean field, trial.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

class GoogleSubscriptionTrialRequestBody(
    @SerializedName("trial") val trial: Boolean
)
