/*
 * Immutable single-flag event: the show value is fixed at construction and is only read through
 * isShow.
 */
package com.tordaro.demo.eventbus;

/**
 * 悬浮窗上的红点是否显示
 */
public class RedDotInFloatViewEvent {
    private final boolean show;

    public RedDotInFloatViewEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
