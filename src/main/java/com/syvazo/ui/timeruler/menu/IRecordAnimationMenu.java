/*
 * Contract for a menu that can be shown or hidden either at once or through an animation that
 * reports its start and stop to a listener.
 */
package com.syvazo.ui.timeruler.menu;

public interface IRecordAnimationMenu {

    /**
     * 直接显示菜单
     */
    void showMenuDirect();

    /**
     * 通过动画显示菜单
     */
    void showMenuAnima(final RecordMenuAnimationListener listener);

    /**
     * 直接隐藏菜单
     */
    void hideMenuDirect();

    /**
     * 通过动画隐藏菜单
     */
    void hideMenuAnima(final RecordMenuAnimationListener listener);
}
