/*
 * Builds two confirm-or-cancel alert dialogs from a message and two click listeners. Each method
 * returns the builder, not a shown dialog, so the caller can still adjust it and must call show()
 * itself.
 */
package com.belnovan.yinchuan.app.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.belnovan.yinchuan.app.R;

public class DialogHelp {

    /** Asks whether to open a settings page: OK runs ok, cancel runs cancel. */
    public static AlertDialog.Builder getOpenPermissionDialog(Context context, String message,
                                                              DialogInterface.OnClickListener okListener,
                                                              DialogInterface.OnClickListener cancelListener) {
        // The positive button is labelled with the settings string, and the dialog has no title,
        // unlike the builder below.
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.setting, okListener)
                .setNegativeButton(R.string.cancel, cancelListener);
    }

    /**
     * Has the same two-button shape as the permission dialog, but carries the tip string as its
     * title and labels its positive button OK; each caller listener runs on its matching button.
     */
    public static AlertDialog.Builder getMessageDialogWithTitle(Context context, String message,
                                                                DialogInterface.OnClickListener okListener,
                                                                DialogInterface.OnClickListener cancelListener) {
        return new AlertDialog.Builder(context)
                .setTitle(R.string.tip)
                .setMessage(message)
                .setPositiveButton(R.string.ok, okListener)
                .setNegativeButton(R.string.cancel, cancelListener);
    }
}
