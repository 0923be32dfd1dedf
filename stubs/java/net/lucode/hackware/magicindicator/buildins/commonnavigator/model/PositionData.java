// Stand-in for MagicIndicator's model.PositionData (net.lucode.hackware.magicindicator, not
// served): a title's bounds in the navigator and the bounds of its content (inside the padding).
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
