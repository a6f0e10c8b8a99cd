package com.telmezo.android.renvolix.section.me.personal;

/**
 * This component injects dependencies to {@link com.telmezo.android.renvolix.section.me.personal.PersonalFamilyFragment}
 */
public interface PersonalFamilyFragmentComponent {

    /**
     * Inject dependencies for PersonalFamilyFragment
     */
    void inject(PersonalFamilyFragment fragment);
}
