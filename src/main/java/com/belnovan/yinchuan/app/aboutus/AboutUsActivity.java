/*
 * Shows the about screen. It inflates the layout and binds the views, then reads this installed
 * package's versionName and displays it after a label prefix. The back icon closes the screen.
 */
package com.belnovan.yinchuan.app.aboutus;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.foundation.FoundationActivity;

import java.text.MessageFormat;

/**
 * 关于我们
 *
 */

public class AboutUsActivity extends FoundationActivity {

    @BindView(R.id.version_text_view)
    TextView versionTextView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ButterKnife.bind(this);
        try {
            // Flags 0 asks for no extra package details. A NameNotFoundException is shown as a
            // toast instead of ending the activity.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionTextView.setText(MessageFormat.format("版本：{0}", pInfo.versionName));
        } catch (PackageManager.NameNotFoundException e) {
            showToast(e.getMessage());
        }

    }

    @OnClick(R.id.back_image_view)
    public void onBackClick() {
        finish();
    }

}
