// Stand-in for ActionBar-PullToRefresh's PullToRefreshLayout: a pull down on one of its pullable
// views, started while that view is at its top, calls the refresh listener with that view and
// shows a thin indeterminate progress bar along the top until setRefreshComplete.
package uk.co.senab.actionbarpulltorefresh.library;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;
import uk.co.senab.actionbarpulltorefresh.library.viewdelegates.ViewDelegate;

public class PullToRefreshLayout extends FrameLayout {
    private View[] pullables = new View[0];
    private ViewDelegate[] delegates = new ViewDelegate[0];
    private OnRefreshListener listener;
    private boolean refreshing;
    /** Added on first refresh, so it lies above children moved in by the setup wizard. */
    private ProgressBar progress;
    /** The pullable view the current touch started on, or null. */
    private View pullView;
    private float pullStartY;

    public PullToRefreshLayout(Context context) {
        super(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void configure(View[] pullables, ViewDelegate[] delegates, OnRefreshListener listener) {
        this.pullables = pullables;
        this.delegates = delegates;
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        if (refreshing && progress == null) {
            progress = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
            progress.setIndeterminate(true);
            addView(progress, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
        if (progress != null) {
            progress.setVisibility(refreshing ? VISIBLE : GONE);
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshComplete() {
        setRefreshing(false);
    }

    /**
     * Watches every touch here, as a pulled list or scroll view stops its parents from
     * intercepting once it drags. When a pull starts a refresh, the children's gesture is
     * cancelled.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (track(event)) {
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(cancel);
            cancel.recycle();
            return true;
        }
        return super.dispatchTouchEvent(event) || pullView != null;
    }

    /** Returns true when this event started a refresh. */
    private boolean track(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pullView = pullableAt((int) event.getRawX(), (int) event.getRawY());
                pullStartY = event.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                if (pullView == null || refreshing) {
                    return false;
                }
                if (!isReadyForPull(pullView, event.getX(), event.getY())) {
                    // The pull is measured from where the view reached its top.
                    pullStartY = event.getY();
                    return false;
                }
                if (event.getY() - pullStartY <= pullThreshold()) {
                    return false;
                }
                View pulled = pullView;
                pullView = null;
                setRefreshing(true);
                if (listener != null) {
                    listener.onRefreshStarted(pulled);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pullView = null;
                return false;
            default:
                return false;
        }
    }

    private View pullableAt(int rawX, int rawY) {
        int[] origin = new int[2];
        for (View view : pullables) {
            view.getLocationOnScreen(origin);
            if (view.isShown() && new Rect(origin[0], origin[1], origin[0] + view.getWidth(), origin[1] + view.getHeight()).contains(rawX, rawY)) {
                return view;
            }
        }
        return null;
    }

    /** A pullable view without a delegate is ready when it cannot scroll further up. */
    private boolean isReadyForPull(View view, float x, float y) {
        for (int i = 0; i < pullables.length; i++) {
            if (pullables[i] == view && delegates[i] != null) {
                return delegates[i].isReadyForPull(view, x, y);
            }
        }
        return !view.canScrollVertically(-1);
    }

    private float pullThreshold() {
        return Math.max(getHeight() / 6f, ViewConfiguration.get(getContext()).getScaledTouchSlop());
    }
}
