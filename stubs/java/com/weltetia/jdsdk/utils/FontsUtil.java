// Stand-in for the shop app's number font. That font is not here, so text keeps the system font.
package com.weltetia.jdsdk.utils;

import android.widget.TextView;

public class FontsUtil {

    public static void changeTextFont(TextView textView) {
    }

    public static void changeTextFont(TextView textView, int fontType) {
    }
}
