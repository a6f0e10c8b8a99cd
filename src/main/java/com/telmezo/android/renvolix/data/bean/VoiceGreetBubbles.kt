/*
 * Wraps an optional list of audio pendants read from JSON.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

class VoiceGreetBubbles(@SerializedName("pendants") var pendants: ArrayList<AudioModifier>? = null)
