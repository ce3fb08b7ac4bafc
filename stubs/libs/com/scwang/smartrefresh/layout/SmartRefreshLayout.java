/*
 * Stand-in for the SmartRefreshLayout library 1.0.x (com.scwang.smartrefresh, not served): a layout around one
 * scrolling child. Pulling the child down from its top past the header's height and letting go calls onRefresh;
 * pulling it up at its end the same way, or scrolling a RecyclerView child to its end, calls onLoadmore. Each works
 * only while enabled and while nothing else is in progress; finishRefresh/finishLoadmore stop the indicator.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    private final TextView header;
    private final TextView footer;
    private final int indicatorHeight;
    private final int touchSlop;

    private View content;
    private OnRefreshLoadmoreListener listener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private int state = IDLE;

    private float downY;
    private boolean dragging;
    private boolean pullingDown;
    private float offset;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicatorHeight = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = indicator(Gravity.TOP);
        footer = indicator(Gravity.BOTTOM);
    }

    private TextView indicator(int gravity) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFF666666);
        view.setVisibility(INVISIBLE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, indicatorHeight, gravity));
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                content = child;
            }
        }
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && state == IDLE && enableLoadmore && !recyclerView.canScrollVertically(1)) {
                        startLoadmore();
                    }
                }
            });
        }
    }

    public SmartRefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        this.listener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enable) {
        enableRefresh = enable;
        return this;
    }

    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
        return this;
    }

    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    /**
     * The success flag is ignored here, so a failed refresh closes the same way as a successful
     * one; the library passes it on to the header so that it can show the refresh failed.
     */
    public SmartRefreshLayout finishRefresh(boolean success) {
        if (state == REFRESHING) {
            state = IDLE;
            moveContent(0);
        }
        return this;
    }

    public SmartRefreshLayout finishLoadmore() {
        return finishLoadmore(true);
    }

    /**
     * As in finishRefresh, the success flag is ignored here, while the library passes it on to the
     * footer to show the outcome.
     */
    public SmartRefreshLayout finishLoadmore(boolean success) {
        if (state == LOADING) {
            state = IDLE;
            moveContent(0);
        }
        return this;
    }

    /** Whether a drag of dy pixels from the touch-down point starts a pull. */
    private boolean startsDrag(float dy) {
        if (state != IDLE || content == null) {
            return false;
        }
        if (dy > touchSlop && enableRefresh && !content.canScrollVertically(-1)) {
            pullingDown = true;
            return true;
        }
        if (dy < -touchSlop && enableLoadmore && !content.canScrollVertically(1)) {
            pullingDown = false;
            return true;
        }
        return false;
    }

    /**
     * Watches every touch before the content gets it, so that a pull is taken over (and the content's own gesture
     * cancelled) even when the content asked its parents not to intercept.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                super.dispatchTouchEvent(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (!dragging && startsDrag(dy)) {
                    dragging = true;
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (dragging) {
                    // Half the finger's travel, and never past the start in the other direction.
                    pull(pullingDown ? Math.max(0, dy / 2) : Math.min(0, dy / 2));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        release();
                    } else {
                        moveContent(0);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    private void pull(float offset) {
        moveContent(offset);
        if (offset > 0) {
            header.setText(offset >= indicatorHeight ? "释放立即刷新" : "下拉刷新");
        } else if (offset < 0) {
            footer.setText(-offset >= indicatorHeight ? "释放立即加载" : "上拉加载更多");
        }
    }

    private void release() {
        if (pullingDown && offset >= indicatorHeight) {
            state = REFRESHING;
            moveContent(indicatorHeight);
            header.setText("正在刷新...");
            if (listener != null) {
                listener.onRefresh(this);
            }
        } else if (!pullingDown && -offset >= indicatorHeight) {
            startLoadmore();
        } else {
            moveContent(0);
        }
    }

    private void startLoadmore() {
        state = LOADING;
        moveContent(-indicatorHeight);
        footer.setText("正在加载...");
        if (listener != null) {
            listener.onLoadmore(this);
        }
    }

    /** Shifts the content by offset pixels and shows the indicator in the space it leaves. */
    private void moveContent(float offset) {
        this.offset = offset;
        if (content != null) {
            // The content jumps straight to the new offset, including when it springs back to 0,
            // whereas the library animates these moves.
            content.setTranslationY(offset);
        }
        header.setTranslationY(offset - indicatorHeight);
        header.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        footer.setTranslationY(offset + indicatorHeight);
        footer.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
    }
}
