// Stand-in for ActionBar-PullToRefresh's ActionBarPullToRefresh: a setup wizard that wraps a
// group's children in a PullToRefreshLayout and tells it the pullable views, their delegates and
// the listener.
package uk.co.senab.actionbarpulltorefresh.library;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;
import uk.co.senab.actionbarpulltorefresh.library.viewdelegates.ViewDelegate;

public final class ActionBarPullToRefresh {
    private ActionBarPullToRefresh() {
    }

    /** The activity is not needed here: refreshing shows inside the layout, not in the action bar. */
    public static SetupWizard from(Activity activity) {
        return new SetupWizard();
    }

    public static final class SetupWizard {
        private final Map<Class<?>, ViewDelegate> delegates = new HashMap<>();
        private ViewGroup group;
        private View[] pullables = new View[0];
        private OnRefreshListener listener;

        private SetupWizard() {
        }

        public SetupWizard useViewDelegate(Class<?> viewClass, ViewDelegate delegate) {
            delegates.put(viewClass, delegate);
            return this;
        }

        public SetupWizard insertLayoutInto(ViewGroup group) {
            this.group = group;
            return this;
        }

        public SetupWizard theseChildrenArePullable(View... views) {
            pullables = views;
            return this;
        }

        public SetupWizard listener(OnRefreshListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Moves the given group's children, with their layout params, into the layout and makes the
         * layout the group's only child.
         */
        public void setup(PullToRefreshLayout layout) {
            if (group != null) {
                while (group.getChildCount() > 0) {
                    View child = group.getChildAt(0);
                    ViewGroup.LayoutParams params = child.getLayoutParams();
                    group.removeViewAt(0);
                    layout.addView(child, params);
                }
                group.addView(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            Map<View, ViewDelegate> pullableDelegates = new HashMap<>();
            for (View view : pullables)
                for (Map.Entry<Class<?>, ViewDelegate> entry : delegates.entrySet())
                    if (entry.getKey().isInstance(view)) pullableDelegates.put(view, entry.getValue());
            layout.configure(pullableDelegates, listener);
        }
    }
}
