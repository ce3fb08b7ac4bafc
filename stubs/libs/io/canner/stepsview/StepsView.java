/*
 * Stand-in for the StepsView library (io.canner.stepsview, not served): a row of steps, each a bar over its label,
 * with every step up to the completed position drawn in the progress colour and the rest in grey. The labels come
 * from the layout's android:entries (a string array).
 */
package io.canner.stepsview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class StepsView extends LinearLayout {

    private static final int PROGRESS_COLOR = 0xFF2196F3;
    private static final int BAR_COLOR = 0xFFCCCCCC;
    private static final int LABEL_COLOR = 0xFF999999;

    private CharSequence[] labels = new CharSequence[0];
    private int completedPosition;

    public StepsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
        CharSequence[] entries = array.getTextArray(0);
        array.recycle();
        if (entries != null) {
            labels = entries;
        }
        float density = getResources().getDisplayMetrics().density;
        for (CharSequence label : labels) {
            LinearLayout step = new LinearLayout(context);
            step.setOrientation(VERTICAL);
            step.setGravity(Gravity.CENTER_HORIZONTAL);
            View bar = new View(context);
            LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (4 * density));
            barParams.setMargins((int) (2 * density), 0, (int) (2 * density), (int) (4 * density));
            step.addView(bar, barParams);
            TextView text = new TextView(context);
            text.setText(label);
            text.setGravity(Gravity.CENTER);
            step.addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            addView(step, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        drawView();
    }

    public StepsView setCompletedPosition(int completedPosition) {
        this.completedPosition = completedPosition;
        return this;
    }

    public void drawView() {
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout step = (LinearLayout) getChildAt(i);
            boolean done = i <= completedPosition;
            step.getChildAt(0).setBackgroundColor(done ? PROGRESS_COLOR : BAR_COLOR);
            ((TextView) step.getChildAt(1)).setTextColor(done ? PROGRESS_COLOR : LABEL_COLOR);
        }
    }
}
