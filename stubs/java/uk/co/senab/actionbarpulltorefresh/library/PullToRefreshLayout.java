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
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.util.Map;

import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;
import uk.co.senab.actionbarpulltorefresh.library.viewdelegates.ViewDelegate;

public class PullToRefreshLayout extends FrameLayout {
    /** Each pullable view with the delegate that says when it is at its top. */
    private Map<View, ViewDelegate> pullables = Map.of();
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

    void configure(Map<View, ViewDelegate> pullables, OnRefreshListener listener) {
        this.pullables = pullables;
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        if (progress == null) {
            progress = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
            progress.setIndeterminate(true);
            addView(progress, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
        progress.setVisibility(refreshing ? VISIBLE : GONE);
    }

    public void setRefreshComplete() {
        setRefreshing(false);
    }

    /**
     * Watches every touch here, as a pulled list or scroll view stops its parents from
     * intercepting once it drags. A pull at least a sixth of this layout's height starts a
     * refresh and cancels the children's gesture.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pullView = pullableAt((int) event.getRawX(), (int) event.getRawY());
                pullStartY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (pullView == null || refreshing) break;
                if (!pullables.get(pullView).isReadyForPull(pullView, event.getX(), event.getY())) {
                    // The pull is measured from where the view reached its top.
                    pullStartY = event.getY();
                } else if (event.getY() - pullStartY > getHeight() / 6f) {
                    View pulled = pullView;
                    pullView = null;
                    setRefreshing(true);
                    listener.onRefreshStarted(pulled);
                    event.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pullView = null;
                break;
        }
        return super.dispatchTouchEvent(event) || pullView != null;
    }

    private View pullableAt(int rawX, int rawY) {
        int[] origin = new int[2];
        for (View view : pullables.keySet()) {
            view.getLocationOnScreen(origin);
            if (view.isShown() && new Rect(origin[0], origin[1], origin[0] + view.getWidth(), origin[1] + view.getHeight()).contains(rawX, rawY)) {
                return view;
            }
        }
        return null;
    }
}
