package com.telmezo.android.renvolix.section.personalauthentication;

/**
 * This component injects dependencies to {@link PersonalSingLevelGuideDialog}.
 */
public interface PersonalSingLevelGuideDialogComponent {

    /**
     * Inject dependencies for PersonalSingLevelGuideDialog
     */
    void inject(PersonalSingLevelGuideDialog personalSingLevelGuideDialog);
}
