/*
 * A TextView that defines the three standard view constructors, each passing straight to TextView,
 * so code and inflated layouts can create it with or without attributes and a style.
 */
package com.ecommerce.b2b.cityshoppe.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The app's text view, usable from layout XML.
 */
public class TextViewPlus extends TextView {

    public TextViewPlus(Context context) {
        super(context);
    }

    public TextViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewPlus(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
