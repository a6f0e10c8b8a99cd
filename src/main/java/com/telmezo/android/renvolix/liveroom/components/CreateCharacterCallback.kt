/*
 * Runs once a character's packages are downloaded. It looks up the helper for the callback's uid
 * and, unless that character is already in the viewer, creates it from the config and attaches it
 * to the presenter's avatar viewer. The attach callback then turns off camera rotation and sets
 * the whole-body camera. It also clears the constructor helper's animation, updates it for the mic
 * list against the singer uid, and plays the default action if the UI state asks.
 */
package com.telmezo.android.renvolix.liveroom.components

import com.telmezo.android.renvolix.avatar.bean.AvatarBodyPosition
import com.telmezo.android.renvolix.avatar.bean.AvatarJSONObject
import com.telmezo.android.renvolix.avatar.control.CharacterHelper
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.liveroom.AvatarViewUiState
import timber.log.Timber

class CreateCharacterCallback(
    private val cfg: AvatarJSONObject,
    private val presenter: AvatarPresenter,
    private val mCharacterHelper: CharacterHelper,
    private val uiState: AvatarViewUiState,
    private val uid: String,
) : (Boolean, String?) -> Unit {

    /**
     * The uid parameter shadows the constructor's uid: the lookup and the update use the callback
     * value, while the default action uses this.uid.
     */
    override fun invoke(hasFail: Boolean, uid: String?) {
        DebugLog.log(Timber.tag("avatar_tag"), "download all packages: $cfg,$uid")
        // A null uid or an unregistered helper makes the whole callback do nothing.
        presenter.characterHelpers[uid]?.also { helper ->
            if (helper.isCharacterInViewer()) {
                Timber.tag("avatar_tag").d("error avatarCreateSimple already in avatarView")
            } else {
                helper.createCharacterSimple(cfg, "live_room_create")
                DebugLog.log(Timber.tag("avatar_tag"), "createCharacter finish")
                helper.setAvatarView(presenter.avatarViewer!!) {
                    presenter.avatarViewer?.enableCameraRotate(false)
                    presenter.avatarViewer?.setCamera(AvatarBodyPosition.whole.id)
                    mCharacterHelper.clearCurAnimation()
                    presenter.runUpdateCharacterHelper(
                        mCharacterHelper,
                        uid.orEmpty(),
                        uiState.singerUid,
                        "mic_list"
                    )
                    if (uiState.needPlayDefaultAction) {
                        presenter.runDefaultAction(this.uid)
                    }
                }
            }
        }
    }
}
