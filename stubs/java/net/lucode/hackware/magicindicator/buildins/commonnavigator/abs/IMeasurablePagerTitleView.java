/*
 * Stand-in for MagicIndicator 1.7 (net.lucode.hackware.magicindicator), not served by any
 * registry: a title that can tell where its text sits, in its own coordinates.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IMeasurablePagerTitleView extends IPagerTitleView {

    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
