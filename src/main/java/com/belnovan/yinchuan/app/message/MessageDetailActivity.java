/*
 * Shows the "content" and "create_date" string extras of the intent that started it in two text
 * views, and closes when the back image is tapped.
 */
package com.belnovan.yinchuan.app.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.foundation.FoundationActivity;

/**
 * One message of the message list: its content and its date, as the list hands them on.
 */
public class MessageDetailActivity extends FoundationActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the lookups below. A missing extra yields null, which
        // TextView displays as empty text.
        setContentView(R.layout.activity_message_detail);

        ((TextView) findViewById(R.id.content_text_view)).setText(getIntent().getStringExtra("content"));
        ((TextView) findViewById(R.id.create_date_text_view)).setText(getIntent().getStringExtra("create_date"));
        // finish only closes this screen, returning to whichever screen started it.
        findViewById(R.id.back_image_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
