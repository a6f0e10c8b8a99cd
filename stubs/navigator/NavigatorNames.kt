// Stand-in for the names under which some files import MagicIndicator's common-navigator types
// (stubs/net/lucode): the adapter, the page indicator and the page title view.
package navigator

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

typealias NavigatorAdapter = CommonNavigatorAdapter

typealias PagerIndicator = IPagerIndicator

typealias TitleProvider = IPagerTitleView

typealias PagerTitle = IPagerTitleView
