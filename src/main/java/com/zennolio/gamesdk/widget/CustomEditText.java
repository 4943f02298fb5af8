/*
 * An EditText subclass that adds no behavior. It has only the two-argument constructor used when
 * inflating from layout XML.
 */
package com.zennolio.gamesdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 弹框内统一样式的输入框
 */
public class CustomEditText extends EditText {

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
