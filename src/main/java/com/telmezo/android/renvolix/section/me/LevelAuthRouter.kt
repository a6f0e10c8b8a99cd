/*
 * Opens the personal authentication page with an entry chosen from the user's current level.
 */
package com.telmezo.android.renvolix.section.me

import android.content.Context
import com.telmezo.android.renvolix.data.bean.UserLevelData
import com.telmezo.android.renvolix.section.personalauthentication.PersonalAuthenticationMainActivity
import java.util.Random

/**
 * 按当前等级打开真人认证页。
 * 等级低于 1 时随机以入口 2 或 1 打开，否则以入口 1 打开。
 */
class LevelAuthRouter(private val context:Context): (UserLevelData)->Unit{
    override fun invoke(res: UserLevelData) {
        // Random is drawn only below level 1, where a false nextBoolean gives entry 2; every other
        // case, including level 1 and up, gives entry 1.
        PersonalAuthenticationMainActivity.start(context, if(res.currentLevel.level<1 && !Random().nextBoolean()) 2 else 1)
    }

}
