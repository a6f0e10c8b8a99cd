/*
 * Holds up to three OnlineAudience entries, each nullable and defaulting to null.
 */
package com.telmezo.android.renvolix.data.bean

data class OnlineAudienceTop(var first: OnlineAudience? = null,
                             var second: OnlineAudience? = null,
                             var third: OnlineAudience? = null)
