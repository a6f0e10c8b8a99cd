package tabnavigator

/** The app's short names for MagicIndicator's common-navigator types. */
typealias TabNavigatorAdapter = net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
typealias TabTitleView = net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
typealias TabIndicator = net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
