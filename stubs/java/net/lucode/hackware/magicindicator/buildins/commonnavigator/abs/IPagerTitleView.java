/*
 * Stand-in for MagicIndicator 1.7 (net.lucode.hackware.magicindicator), not served by any
 * registry: a tab title of a CommonNavigator, told when it is selected and how far it is entered
 * or left while the pager scrolls.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
