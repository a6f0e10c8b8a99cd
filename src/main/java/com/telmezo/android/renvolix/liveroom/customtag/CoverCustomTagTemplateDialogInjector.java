/*
 * Declares the injection entry point for a LiveRoomCoverCustomTagTemplateDialog instance.
 */
package com.telmezo.android.renvolix.liveroom.customtag;

public interface CoverCustomTagTemplateDialogInjector {

    void inject(LiveRoomCoverCustomTagTemplateDialog liveRoomCoverCustomTagTemplateDialog);

}
