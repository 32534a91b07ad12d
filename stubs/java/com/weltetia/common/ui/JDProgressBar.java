// Stand-in for the shop app's loading spinner.
package com.weltetia.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class JDProgressBar extends ProgressBar {

    public JDProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
