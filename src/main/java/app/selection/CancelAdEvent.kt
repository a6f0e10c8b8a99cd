package app.selection

/** Posted when the user leaves a reward-ad offer without watching it. */
class CancelAdEvent
