// Stand-in for the shop app's title bar: home (back) on the left, title in the middle, close and
// share on the right.
package com.weltetia.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.weltetia.common.R;

public class TempTitle extends RelativeLayout {

    public interface OnTitleClickListener {
        void onCloseIconClick();

        void onHomeIconClick();

        void onShareIconClick();
    }

    public TempTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.temp_title, this, true);
    }

    public void setRightVisibility(int visibility) {
        findViewById(R.id.temp_title_share).setVisibility(visibility);
    }

    public void setOnTitleClickListener(final OnTitleClickListener listener) {
        findViewById(R.id.temp_title_home).setOnClickListener(v -> listener.onHomeIconClick());
        findViewById(R.id.temp_title_close).setOnClickListener(v -> listener.onCloseIconClick());
        findViewById(R.id.temp_title_share).setOnClickListener(v -> listener.onShareIconClick());
    }
}
