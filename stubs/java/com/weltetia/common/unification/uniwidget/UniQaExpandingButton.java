// Stand-in for the shop app's floating Q&A button: an icon that unfolds a short message. It unfolds
// by itself after the auto-expand time and, with auto pack-up, folds again 3 s later.
package com.weltetia.common.unification.uniwidget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.common.R;

public class UniQaExpandingButton extends LinearLayout {

    public final TextView message;
    private boolean autoPackUp;
    private final Runnable packUp = () -> expand(false);
    private final Runnable autoExpand = () -> expand(true);

    public UniQaExpandingButton(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(R.drawable.common_qa_button_bg);
        ImageView icon = new ImageView(context);
        icon.setImageResource(R.drawable.common_qa_icon);
        addView(icon);
        message = new TextView(context);
        message.setVisibility(View.GONE);
        addView(message);
    }

    public void expand(boolean expand) {
        removeCallbacks(packUp);
        message.setVisibility(expand ? View.VISIBLE : View.GONE);
        if (expand && autoPackUp) {
            postDelayed(packUp, 3000);
        }
    }

    public void setAutoPackUp(boolean autoPackUp) {
        this.autoPackUp = autoPackUp;
    }

    public void setAutoExpandTime(int millis) {
        removeCallbacks(autoExpand);
        postDelayed(autoExpand, millis);
    }

    @Override
    public boolean performClick() {
        removeCallbacks(autoExpand);
        return super.performClick();
    }
}
