package com.belnovan.yinchuan.app.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.EditText;

public class AppCommentUtils {

    /** Shows the edit text's hint in a smaller size (14sp). */
    public static void setEditHintSize(Context context, EditText editText) {
        CharSequence hint = editText.getHint();
        if (hint == null) {
            return;
        }
        SpannableString ss = new SpannableString(hint);
        ss.setSpan(new AbsoluteSizeSpan(14, true), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(new SpannedString(ss));
    }

    /** Whether the app with that package name is installed. */
    public static boolean isAvailable(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Whether the string is made of digits only; false for null or empty. */
    public static boolean isNumeric(String str) {
        return str != null && str.matches("[0-9]+");
    }
}
