// Stands in for MagicIndicator's IMeasurablePagerTitleView (not on Maven Central): a tab title that also tells where its content (the text) lies, for indicators that follow the text's width.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IMeasurablePagerTitleView extends IPagerTitleView {
  int getContentLeft();

  int getContentTop();

  int getContentRight();

  int getContentBottom();
}
