// Stand-in for the shop app's dialog factory.
package com.weltetia.common.ui;

import android.content.Context;

public class JDDialogFactory {

    private static final JDDialogFactory INSTANCE = new JDDialogFactory();

    public static JDDialogFactory getInstance() {
        return INSTANCE;
    }

    public JDCheckDialog createJdDialogWithStyle6(Context context, String title, String content, String left, String right) {
        return new JDCheckDialog(context, title, content, left, right);
    }
}
