// Stand-in for ActionBar-PullToRefresh's ViewDelegate: says whether a view is at its top, so a
// pull down on it starts a refresh.
package uk.co.senab.actionbarpulltorefresh.library.viewdelegates;

import android.view.View;

public interface ViewDelegate {
    boolean isReadyForPull(View view, float x, float y);
}
