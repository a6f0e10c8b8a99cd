// Stand-in for one more name under which files import MagicIndicator's common-navigator title view
// (stubs/net/lucode), beside those in NavigatorNames.kt.
package navigator

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

typealias PagerTitleView = IPagerTitleView
