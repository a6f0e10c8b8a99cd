package com.ixnenex.karagame.business.event

/** A tip animation is playing (true from its start to its end). */
data class LoadingStateEvent(val isLoading: Boolean)
