/*
 * Short-video bean whose constructor replaces item type 8 with ITEM_SVIDIO.
 */
package com.bridarel.langooo.ui.bean;

public class ShortVideoChildBean extends ShortVideoBean{
    public ShortVideoChildBean(){
        setItemType(ITEM_SVIDIO);
    }
}
