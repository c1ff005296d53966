// Stand-in for ActionBar-PullToRefresh's OnRefreshListener: told which view was pulled.
package uk.co.senab.actionbarpulltorefresh.library.listeners;

import android.view.View;

public interface OnRefreshListener {
    void onRefreshStarted(View view);
}
