// Stand-in for ActionBar-PullToRefresh's AbsListViewDelegate: a list is ready for pull when empty
// or showing its first item from the top.
package uk.co.senab.actionbarpulltorefresh.library.viewdelegates;

import android.view.View;
import android.widget.AbsListView;

public class AbsListViewDelegate implements ViewDelegate {
    @Override
    public boolean isReadyForPull(View view, float x, float y) {
        AbsListView list = (AbsListView) view;
        if (list.getCount() == 0) {
            return true;
        }
        View first = list.getChildAt(0);
        return list.getFirstVisiblePosition() == 0 && first != null && first.getTop() >= list.getPaddingTop();
    }
}
