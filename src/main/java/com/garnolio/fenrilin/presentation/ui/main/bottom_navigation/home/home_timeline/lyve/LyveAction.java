/*
 * Two data-free singleton actions, Refresh and Reload; with no equals override, they compare by
 * identity against INSTANCE.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.lyve;

public abstract class LyveAction {

    public static final class Refresh extends LyveAction {
        public static final Refresh INSTANCE = new Refresh();
    }

    public static final class Reload extends LyveAction {
        public static final Reload INSTANCE = new Reload();
    }
}
