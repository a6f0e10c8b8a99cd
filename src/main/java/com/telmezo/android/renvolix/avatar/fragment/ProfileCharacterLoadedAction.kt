package com.telmezo.android.renvolix.avatar.fragment

/**
 * The avatar home's character has taken the profile's config: the home's setup is finished, and the page shows the
 * avatar's state again (setupFinishFlow).
 */
internal class ProfileCharacterLoadedAction(
    private val fragment: AvatarHomeFragment,
) : (Boolean) -> Unit {
    override fun invoke(changedGender: Boolean) {
        fragment.mAvatarViewModel.notifySetupFinish()
    }
}
