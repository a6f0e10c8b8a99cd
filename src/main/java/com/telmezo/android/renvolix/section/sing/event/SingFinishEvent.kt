package com.telmezo.android.renvolix.section.sing.event

/**
 * Posted when a song has been sung to its end, so the sing screen can move on to the preview.
 */
class SingFinishEvent
