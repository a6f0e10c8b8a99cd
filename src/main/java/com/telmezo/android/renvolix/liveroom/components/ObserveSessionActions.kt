package com.telmezo.android.renvolix.liveroom.components

// The action flow is a shared flow, so collecting it never returns normally.
suspend fun observeSessionActions(presenter: AvatarPresenter) {
    // No collectLatest here, so an action is never cut short by a later one.
    presenter.viewModel
        .avatarSession.avatarActionFlow()
        .collect(AvatarActionCollector(presenter))
}
