/*
 * Listens to the navigation drawer for MainActivity and puts the action bar title back to
 * MainActivity.title each time the drawer finishes opening or closing, then asks the activity to
 * rebuild its options menu. On opening, it also makes the drawer list redraw through
 * MainActivity's menuAdapter. It reads the activity's title and menuAdapter fields, so it has to
 * be built after both are set, as MainActivity.onCreate does.
 */
package net.zenlelix.t2c.tenbus;

import android.app.Activity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.legacy.app.ActionBarDrawerToggle;

class DrawerToggle extends ActionBarDrawerToggle { final MainActivity mainActivity;

    DrawerToggle(MainActivity mainActivity, final Activity activity, DrawerLayout drawerLayout, int drawerImageRes, int openDrawerContentDescRes, int closeDrawerContentDescRes) {

        super(activity, drawerLayout, drawerImageRes, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.mainActivity = mainActivity;
    }

    // Restores the title, refreshes the drawer menu and the options menu.
    @Override
    public void onDrawerOpened(View view) {
        mainActivity.getSupportActionBar().setTitle(mainActivity.title);
        // Both notifications go to the adapter's observers, so the drawer ListView redraws its
        // rows each time the drawer opens.
        mainActivity.menuAdapter.notifyDataSetChanged();
        mainActivity.menuAdapter.notifyDataSetInvalidated();
        view.invalidate();
        mainActivity.supportInvalidateOptionsMenu();
    }

    // Restores the title and refreshes the options menu.
    @Override
    public void onDrawerClosed(View view) {
        mainActivity.getSupportActionBar().setTitle(mainActivity.title);
        mainActivity.supportInvalidateOptionsMenu();
    }
}
