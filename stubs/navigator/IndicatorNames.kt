// Stand-in for the name under which the song detail screen imports MagicIndicator's page indicator
// (stubs/net/lucode).
package navigator

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator

typealias IndicatorProvider = IPagerIndicator
