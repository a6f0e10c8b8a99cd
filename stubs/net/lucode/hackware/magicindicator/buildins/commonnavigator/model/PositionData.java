// Stands in for MagicIndicator's PositionData (not on Maven Central): where one tab title and its
// text lie inside the navigator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
  public int mLeft;
  public int mTop;
  public int mRight;
  public int mBottom;
  public int mContentLeft;
  public int mContentRight;

  public int width() {
    return mRight - mLeft;
  }

  public int horizontalCenter() {
    return mLeft + width() / 2;
  }
}
