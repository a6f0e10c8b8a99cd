/*
 * Gson-mapped reward that holds a nullable, mutable gift list, plus top-level integer constants
 * for reward types and statuses.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Reads the singular JSON key gift into this list.
 */
data class Reward(@SerializedName("gift") var gifts: MutableList<GiftNew>?)

const val REWARD_TYPE_STICK = 1000

const val REWARD_TYPE_MIC = 4000

const val REWARD_TYPE_DIAMOND = 5000

const val REWARD_TYPE_FREE_VIP = 100

const val REWARD_STATUS_DEFAULT = 0

const val REWARD_STATUS_GOT = 1
