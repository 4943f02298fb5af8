/*
 * A TextView with only the XML-inflation constructor, so it can be used by name in layouts.
 */
package com.tordaro.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 弹窗顶部标题栏
 */
public class TitleView extends TextView {
    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
