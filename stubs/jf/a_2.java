// Stands in for MagicIndicator's CommonNavigatorAdapter under the short name (jf.a_2) and short member
// names that some files use: a() is the tab count, b() the indicator, c() a tab's title view.
package jf;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public abstract class a_2 extends CommonNavigatorAdapter {
    public abstract int a();

    public abstract IPagerIndicator b(Context context);

    public abstract IPagerTitleView c(Context context, int index);

    @Override
    public int getCount() {
        return a();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        return b(context);
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        return c(context, index);
    }
}
