/*
 * Base activity that the app's screens extend. It owns one reusable, non-cancelable loading
 * dialog, which is created in onCreate and dismissed on pause and destroy. It reports resume and
 * pause to Umeng analytics. It also provides thread-hopping toasts, a network check and a prompt
 * to open network settings. Validators made by registerValidator report back to this class, which
 * toasts the first failed rule. showLoginView returns the user to the main screen with the login
 * screen on top.
 */
package com.belnovan.yinchuan.app.foundation;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.login.LoginActivity;
import com.belnovan.yinchuan.app.main.MainActivity;
import com.belnovan.yinchuan.app.widget.EditTextField;
import com.belnovan.yinchuan.app.widget.EditTextFieldDataAdapter;
import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public abstract class FoundationActivity extends AppCompatActivity implements FoundationView, Validator.ValidationListener {
    private Dialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The dialog is built here so that showLoadingDialog and hideLoadingDialog can run at any
        // point after onCreate.
        initLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismissing here stops the dialog's window from outliving the activity it belongs to.
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Umeng analytics gets onPause and onResume as a pair, so every visible period of the
        // activity is counted.
        MobclickAgent.onPause(this);

        // Leaving the screen drops the dialog, so a request still running does not leave a spinner
        // on screen when the user returns.
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Builds a validator over this activity's annotated fields. The adapter lets rules read
     * EditTextField widgets. The caller must still call validate(), and the result arrives in
     * onValidationSucceeded or onValidationFailed.
     */
    public Validator registerValidator() {
        Validator validator = new Validator(this);
        validator.setValidationListener(this);
        validator.registerAdapter(EditTextField.class, new EditTextFieldDataAdapter());
        return validator;
    }

    /**
     * Returns false when there is no active network at all, as well as when the active network
     * reports itself unavailable.
     */
    public boolean networkIsConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isAvailable();
    }

    /**
     * Posting through runOnUiThread lets network callbacks call this straight from a worker
     * thread.
     */
    public void showToast(int resId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(FoundationActivity.this, resId, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void showToast(final CharSequence text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(FoundationActivity.this, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The window is set to full width and content height, centred. Because back and outside
     * touches cannot cancel it, only hideLoadingDialog or a dismiss removes it.
     */
    private void initLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this, R.style.FullScreenDialog);
            loadingDialog.setContentView(R.layout.dialog_loading);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        Window window = loadingDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    public void showLoadingDialog() {
        if (loadingDialog != null)
            loadingDialog.show();
    }

    public void hideLoadingDialog() {
        // hide() keeps the dialog object so that the next show() reuses it; dismiss() is used only
        // on pause and destroy.
        if (loadingDialog != null)
            loadingDialog.hide();
    }

    /**
     * The positive button opens the system wireless settings; the negative button only closes the
     * prompt.
     */
    public void showNetworkSettingDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.tip)
                .setMessage(R.string.network_setting)
                .setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    @Override
    public void onValidationSucceeded() {
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Only one message is ever shown: the first rule of the first error. For example, if two
        // fields each fail two rules, the user sees one toast naming the first field's first rule.
        if (errors.size() > 0) {
            ValidationError validationError = errors.get(0);
            List<Rule> failedRules = validationError.getFailedRules();
            if (failedRules.size() > 0) {
                Rule rule = failedRules.get(0);
                showToast(rule.getMessage(this));
            }
        }
    }

    @Override
    public void showLoginView() {
        // MainActivity is started with CLEAR_TOP and LoginActivity is placed above it. This clears
        // screens stacked above main, and pressing back from login lands on main.
        showToast(R.string.please_login);
        Intent mainIntent = new Intent(this, MainActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Intent loginIntent = new Intent(this, LoginActivity.class);
        startActivities(new Intent[]{mainIntent, loginIntent});
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The View parameter lets a layout's onClick attribute bind to this method directly.
     */
    public void doBack(View view) {
        finish();
    }
}
