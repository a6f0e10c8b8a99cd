package com.telmezo.android.renvolix.liveroom.customtag

/** The leave dialog's "no": the cover editor stays open (the dialog closes itself). */
class LeaveCancelHandler : () -> Unit {
    override fun invoke() {}
}

/** The leave dialog's "yes": the cover editor closes without saving. */
class LeaveConfirmHandler(private val activity: LiveRoomCoverCustomTagActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
