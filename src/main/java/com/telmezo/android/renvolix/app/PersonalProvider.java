package com.telmezo.android.renvolix.app;

import com.telmezo.android.renvolix.section.me.personal.PersonalRepository;

/**
 * Gives holders of this interface the PersonalRepository instance. Kotlin callers read it as
 * personal or call getPersonal().
 */
public interface PersonalProvider {
    PersonalRepository getPersonal();
}
