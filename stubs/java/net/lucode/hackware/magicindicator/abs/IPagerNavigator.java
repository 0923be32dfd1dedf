// Stand-in for MagicIndicator's abs.IPagerNavigator (net.lucode.hackware.magicindicator, not served).
package net.lucode.hackware.magicindicator.abs;

/**
 * The pager events that MagicIndicator passes on to the navigator it holds.
 */
public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
