/*
 * Robolectric tests that start from a fresh launch and check the startup state: the copied stop
 * database, and the drawer with a header and eight rows. They also check the first-run flag and
 * the changelog dialog, drawer toggling by the Menu key and the home icon, and the three home
 * tabs. In the first-run test a second activity is built, which shows that what the first launch
 * stored still holds within the same test.
 */
package net.zenlelix.t2c.tenbus;

import static net.zenlelix.t2c.tenbus.App.*;
import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;

import java.util.Arrays;

import net.zenlelix.t2c.R;
import net.zenlelix.t2c.tenbus.fragments.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

/** Launch, first run and changelog, drawer navigation, home tabs. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launchCopiesTheDatabaseAndShowsDrawerAndHome() {
        MainActivity activity = launch();
        assertTrue(MainActivity.database.hasTables());
        // Stop id 4 has to resolve to Jaude, which proves the database holds rows and not just
        // empty tables.
        assertEquals("Jaude", MainActivity.database.findStop("4").getName());
        // logo header + 8 rows, each with its label and icon
        assertEquals(9, activity.drawerList.getAdapter().getCount());
        // Row 0 is the logo header, a bare ImageView; rows 1 to 8 inflate a layout with a label
        // and an icon, so the findViewById lookups work only on those rows.
        assertTrue(activity.drawerList.getAdapter().getView(0, null, activity.drawerList) instanceof ImageView);
        TextView label = activity.drawerList.getAdapter().getView(8, null, activity.drawerList).findViewById(R.id.drawerItemDescription);
        assertEquals("A Propos", label.getText().toString());
        ImageView icon = activity.drawerList.getAdapter().getView(1, null, activity.drawerList).findViewById(R.id.drawerItemImgDescription);
        assertNotNull(icon.getDrawable());
        assertTrue(content(activity) instanceof ArretPagerFragment);
        assertEquals("Tenbus", activity.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void firstRunOpensTheDrawerAndTheChangelogShowsOncePerVersion() {
        MainActivity activity = launch();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // The first launch has already set the first flag to false. That is why the drawer is open
        // now but stays shut on the next launch.
        assertFalse(prefs.getBoolean("first", true));
        assertTrue(((DrawerLayout) activity.findViewById(R.id.drawer_layout)).isDrawerOpen(activity.drawerList));
        // The changelog is found by the tag it is shown under; its positive button dismisses it.
        DialogFragment changelog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_edit_name");
        assertTrue(changelog instanceof ChangelogDialogFragment);
        AlertDialog dialog = (AlertDialog) changelog.getDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // the Menu key closes the drawer that the first run opened
        activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        idle();
        assertFalse(((DrawerLayout) activity.findViewById(R.id.drawer_layout)).isDrawerOpen(activity.drawerList));

        // This second activity reads the preferences written by the first launch, so neither the
        // changelog nor the open drawer comes back.
        MainActivity again = Robolectric.buildActivity(MainActivity.class,
                RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("net.zenlelix.t2c")).setup().get();
        idle();
        assertNull(again.getSupportFragmentManager().findFragmentByTag("fragment_edit_name"));
        assertFalse(((DrawerLayout) again.findViewById(R.id.drawer_layout)).isDrawerOpen(again.drawerList));
    }

    @Test
    public void drawerRowsMenuKeyAndHomeIcon() {
        MainActivity activity = launch();
        // Drawer rows map in this order to content fragments; row r is checked against screens[r -
        // 1] because row 0 is the header.
        Class<?>[] screens = {ArretPagerFragment.class, SocialPagerFragment.class, StopListFragment.class,
                NearbyStopsFragment.class, FavoritesFragment.class, TrafficPagerFragment.class,
                NewsPagerFragment.class, AboutFragment.class};
        for (int row = 1; row <= 8; row++)
            assertEquals(screens[row - 1], menu(activity, row).getClass());
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Choosing a row leaves the drawer closed.
        assertFalse(drawer.isDrawerOpen(activity.drawerList));
        // opened by a swipe, the home icon closes it
        drawer.openDrawer(activity.drawerList);
        idle();
        // The home item returns true and toggles the drawer: here it closes the open drawer, and
        // later from the closed state it opens it.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        idle();
        assertFalse(drawer.isDrawerOpen(activity.drawerList));

        // The Menu key toggles the drawer as well, first open then closed, and the title stays
        // Tenbus while it is open.
        activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        idle();
        assertTrue(drawer.isDrawerOpen(activity.drawerList));
        assertEquals("Tenbus", activity.getSupportActionBar().getTitle().toString());
        activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        idle();
        assertFalse(drawer.isDrawerOpen(activity.drawerList));

        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        idle();
        assertTrue(drawer.isDrawerOpen(activity.drawerList));
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        idle();
        assertFalse(drawer.isDrawerOpen(activity.drawerList));
        assertEquals("Tenbus", activity.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void homeHasThreeTabs() {
        MainActivity activity = launch();
        ViewPager pager = activity.findViewById(R.id.viewPagerNewsPG);
        // Tab titles are read from the strip in layout order, and the pager's items 0 to 2 must be
        // the matching fragments.
        assertEquals(Arrays.asList("Favoris", "Arrêt", "Proximité"),
                texts(activity.findViewById(R.id.viewPagerNewsTabStrip)));
        assertTrue(((FragmentPagerAdapter) pager.getAdapter()).getItem(0) instanceof FavoritesFragment);
        assertTrue(((FragmentPagerAdapter) pager.getAdapter()).getItem(1) instanceof StopListFragment);
        assertTrue(((FragmentPagerAdapter) pager.getAdapter()).getItem(2) instanceof NearbyStopsFragment);
        PagerSlidingTabStrip strip = activity.findViewById(R.id.viewPagerNewsTabStrip);
        // Tapping a tab title moves the pager to that page; the nearby screen's button is then
        // present in the view tree.
        tap(withText(strip, "Proximité"));
        assertEquals(2, pager.getCurrentItem());
        assertNotNull(activity.findViewById(R.id.fragmentArretProcheButton));
    }
}
