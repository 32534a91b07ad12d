// Stand-in for the shop app's square layout: as tall as it is wide.
package com.weltetia.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class JDSquareLayout extends RelativeLayout {

    public JDSquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
