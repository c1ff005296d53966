// Stand-in for ActionBar-PullToRefresh's ScrollYDelegate: a view is ready for pull when not
// scrolled down.
package uk.co.senab.actionbarpulltorefresh.library.viewdelegates;

import android.view.View;

public class ScrollYDelegate implements ViewDelegate {
    @Override
    public boolean isReadyForPull(View view, float x, float y) {
        return view.getScrollY() <= 0;
    }
}
