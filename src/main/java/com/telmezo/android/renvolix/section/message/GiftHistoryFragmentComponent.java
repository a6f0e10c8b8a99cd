package com.telmezo.android.renvolix.section.message;

/**
 * This component injects dependencies to {@link com.telmezo.android.renvolix.section.message.GiftHistoryFragment}
 */
public interface GiftHistoryFragmentComponent {

    /**
     * Inject dependencies for GiftHistoryFragment
     */
    void inject(GiftHistoryFragment giftHistoryFragment);
}
