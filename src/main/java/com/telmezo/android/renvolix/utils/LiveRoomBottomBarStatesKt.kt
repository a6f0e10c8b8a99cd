package com.telmezo.android.renvolix.utils

import androidx.lifecycle.MutableLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.telmezo.android.renvolix.liveroom.data.KTV_ROOM_PLAY_WAY_MATCH
import com.telmezo.android.renvolix.liveroom.data.KTV_ROOM_PLAY_WAY_TURN
import com.telmezo.android.renvolix.liveroom.match.MatchState

// The state checks the live room's bottom bar reads (LiveRoomBottomBarHelper): chat mic status 1
// is the one a manager took the mic from (opped: the join button offers to put the hand down),
// role mic state 1 is a request to sing, 2 its agreement, 3 on the singer's mic; play way 1 is
// the match, 2 the turn (duet) singing.

fun Int?.isMicOppedAndHandsUp(): Boolean = this == 1

fun Int?.isMicRequest(): Boolean = this == 1

fun Int?.isMicAgreement(): Boolean = this == 2

fun Int?.isMatchPlayWay(): Boolean = this == KTV_ROOM_PLAY_WAY_MATCH

fun Int?.isDuetPlayWay(): Boolean = this == KTV_ROOM_PLAY_WAY_TURN

/** A match runs in any state but None: prepared, matching, matched or in a round. */
fun MatchState?.isMatchMainOrPrepareOrMatchDuet(): Boolean = this != null && this != MatchState.None

/** The room applies for a match (matching has started, no round found yet). */
fun MatchState?.isInMatchApply(): Boolean = this == MatchState.MatchStart

/** Sets the value on the main thread (posted from other threads), as postMainLiveValue does. */
fun <T> MutableLiveData<T>.updateLiveProperty(newValue: T) = postMainLiveValue(newValue)

/** The same for an UnPeekLiveData (the match reserve dialog's event). */
fun <T> UnPeekLiveData<T>.updateLiveProperty(newValue: T) = postMainUnPeekValue(newValue)

/** A chat mic that gives no sound: forbidden by a manager (1) or muted by its user (2). */
fun isMicOccupied(micStatus: Int?): Boolean = micStatus == 1 || micStatus == 2
