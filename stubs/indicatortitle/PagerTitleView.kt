// Stand-in for the short name under which some files use MagicIndicator's IMeasurablePagerTitleView.
package indicatortitle

typealias PagerTitleView = net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView
