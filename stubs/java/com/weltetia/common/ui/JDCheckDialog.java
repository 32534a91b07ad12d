// Stand-in for the shop app's dialog with a title, a message and two buttons.
package com.weltetia.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.weltetia.common.R;

public class JDCheckDialog extends Dialog {

    JDCheckDialog(Context context, String title, String content, String left, String right) {
        super(context);
        setContentView(R.layout.jd_check_dialog);
        ((TextView) findViewById(R.id.jd_dialog_title)).setText(title);
        ((TextView) findViewById(R.id.jd_dialog_content)).setText(content);
        ((TextView) findViewById(R.id.jd_dialog_left_button)).setText(left);
        ((TextView) findViewById(R.id.jd_dialog_right_button)).setText(right);
    }

    public void setOnLeftButtonClickListener(View.OnClickListener listener) {
        findViewById(R.id.jd_dialog_left_button).setOnClickListener(listener);
    }

    public void setOnRightButtonClickListener(View.OnClickListener listener) {
        findViewById(R.id.jd_dialog_right_button).setOnClickListener(listener);
    }
}
