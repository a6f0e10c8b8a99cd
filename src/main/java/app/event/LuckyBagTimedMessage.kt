/*
 * Mutable pair of an Int time and a nullable LuckyBagMessage; both can be reassigned after
 * construction.
 */
package app.event

import com.telmezo.android.renvolix.liveroom.LuckyBagMessage

class LuckyBagTimedMessage(var time: Int, var msg: LuckyBagMessage?)
