/*
 * Builds a grid of tappable amount chips from an int array, as rows of COLUMN_COUNT horizontal
 * layouts inside this vertical layout, and tracks the one checked chip by its position. Each
 * chip's tag holds its position. onClick and setDefaultPosition both route a new choice through
 * check, which reselects across the whole grid and notifies the listener, while tapping the
 * checked chip clears it. setMoneyData must come before setDefaultPosition, because it resets the
 * checked position and replaces every chip.
 */
package com.belnovan.yinchuan.app.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnovan.yinchuan.app.R;

/**
 * Preset amount chips (yuan), three to a row. One chip at most is checked; tapping the checked
 * chip unchecks it. Each tap is reported with the chip's position, its new state and its amount;
 * a listener set after the default chip was checked hears of that chip at once.
 */
public class ChooseLayout extends LinearLayout implements View.OnClickListener {

    /**
     * A new row starts at every multiple of this; seven amounts give rows of 3, 3 and 1.
     */
    private static final int COLUMN_COUNT = 3;

    /**
     * Starts empty, so a setDefaultPosition call before any data fails its range check and does
     * nothing.
     */
    private int[] moneyData = new int[0];
    /**
     * -1 means no chip is checked.
     */
    private int checkedPosition = -1;
    private onChoseMoneyListener onChoseMoneyListener;

    public ChooseLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Lays out one chip per amount.
     */
    public void setMoneyData(int[] moneyData) {
        this.moneyData = moneyData;
        this.checkedPosition = -1;
        removeAllViews();
        LinearLayout row = null;
        int padding = getResources().getDimensionPixelSize(R.dimen.choose_money_padding);
        for (int position = 0; position < moneyData.length; position++) {
            // Position 0 always opens a row, so row is set before the first chip is added to it.
            if (position % COLUMN_COUNT == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            TextView chip = new TextView(getContext());
            chip.setText(getResources().getString(R.string.choose_money_item, moneyData[position]));
            chip.setGravity(Gravity.CENTER);
            chip.setPadding(padding, padding, padding, padding);
            chip.setBackgroundResource(R.drawable.selector_choose_money);
            chip.setTextColor(getResources().getColorStateList(R.color.selector_choose_money_text));
            chip.setTag(position);
            chip.setOnClickListener(this);
            // Zero width with weight 1 shares a row equally; a lone chip in the last row takes the
            // full width.
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            params.setMargins(padding, padding, padding, padding);
            row.addView(chip, params);
        }
    }

    /**
     * Checks the chip at the position, as if it had been tapped.
     */
    public void setDefaultPosition(int position) {
        if (position >= 0 && position < moneyData.length) {
            check(position);
        }
    }

    public void setOnChoseMoneyListener(onChoseMoneyListener onChoseMoneyListener) {
        this.onChoseMoneyListener = onChoseMoneyListener;
        // Replays the current choice, so a default checked before the listener existed still
        // reaches it.
        if (onChoseMoneyListener != null && checkedPosition >= 0) {
            onChoseMoneyListener.chooseMoney(checkedPosition, true, moneyData[checkedPosition]);
        }
    }

    @Override
    public void onClick(View view) {
        int position = (Integer) view.getTag();
        if (position == checkedPosition) {
            checkedPosition = -1;
            view.setSelected(false);
            if (onChoseMoneyListener != null) {
                onChoseMoneyListener.chooseMoney(position, false, moneyData[position]);
            }
        } else {
            check(position);
        }
    }

    private void check(int position) {
        checkedPosition = position;
        for (int index = 0; index < getChildCount(); index++) {
            LinearLayout row = (LinearLayout) getChildAt(index);
            for (int column = 0; column < row.getChildCount(); column++) {
                View chip = row.getChildAt(column);
                // The Integer tag is unboxed and compared by value; only the chip with this
                // position stays selected, which keeps at most one chip checked.
                chip.setSelected((Integer) chip.getTag() == position);
            }
        }
        if (onChoseMoneyListener != null) {
            onChoseMoneyListener.chooseMoney(position, true, moneyData[position]);
        }
    }

    public interface onChoseMoneyListener {
        void chooseMoney(int position, boolean isCheck, int num);
    }
}
