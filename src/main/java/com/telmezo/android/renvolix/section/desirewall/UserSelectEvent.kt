/*
 * Carries the chosen SimpleUser when ChooseUserAdapter posts it on the event bus.
 */
package com.telmezo.android.renvolix.section.desirewall

import com.telmezo.android.renvolix.data.bean.SimpleUser

class UserSelectEvent(val user: SimpleUser)
