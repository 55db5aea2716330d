/*
 * Stand-in for MagicIndicator 1.7 (net.lucode.hackware.magicindicator), not served by any
 * registry: what a MagicIndicator shows, told of the pager's scrolling.
 */
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    void onAttachToMagicIndicator();

    default void onDetachFromMagicIndicator() {
    }

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    default void onPageSelected(int position) {
    }

    default void onPageScrollStateChanged(int state) {
    }
}
