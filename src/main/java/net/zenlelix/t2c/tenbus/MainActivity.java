/*
 * Runs the app's main screen: a navigation drawer of sections next to a content frame that shows
 * the chosen section as a fragment. onCreate sets up crash reporting, the drawer views and
 * adapter, and reads the first-run and per-version changelog flags from the default shared
 * preferences. It then requests location and storage permissions, opens the stop database into a
 * static field, and ends with initDrawer, which shows the first section. Drawer item clicks lead
 * to showFragment, while the Menu key and the action bar home button open or close the drawer. The
 * database is static so adapters can reach it as MainActivity.database.
 */
package net.zenlelix.t2c.tenbus;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.legacy.app.ActionBarDrawerToggle;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.io.IOException;
import java.util.HashMap;

import net.zenlelix.t2c.R;
import net.zenlelix.t2c.tenbus.adapter.DrawerAdapter;
import net.zenlelix.t2c.tenbus.fragments.AboutFragment;
import net.zenlelix.t2c.tenbus.fragments.ArretPagerFragment;
import net.zenlelix.t2c.tenbus.fragments.ChangelogDialogFragment;
import net.zenlelix.t2c.tenbus.fragments.FavoritesFragment;
import net.zenlelix.t2c.tenbus.fragments.NearbyStopsFragment;
import net.zenlelix.t2c.tenbus.fragments.NewsPagerFragment;
import net.zenlelix.t2c.tenbus.fragments.SocialPagerFragment;
import net.zenlelix.t2c.tenbus.fragments.StopListFragment;
import net.zenlelix.t2c.tenbus.fragments.TrafficPagerFragment;
import net.zenlelix.t2c.tenbus.model.StopDatabase;

public class MainActivity extends AppCompatActivity {

    /**
     * Set in onCreate to this activity's support fragment manager; showFragment uses a local of
     * the same name instead.
     */
    public static FragmentManager fragmentManager;
    public Context context;
    /**
     * Holds the most recently created instance, assigned in onCreate.
     */
    public static Activity activity;
    public ListView drawerList;
    /**
     * onCreate appends the version code, so version code 12 gives the key "changelog12". Each new
     * version therefore reads a key that was never written, and its default of true shows the
     * changelog once.
     */
    public String changelogKey = "changelog";
    private boolean drawerOpen = false;
    private DrawerLayout drawerLayout;
    /**
     * Both flags are read from preferences in onCreate and acted on in initDrawer.
     */
    private boolean firstRun = false;
    private boolean showNewVersion = false;
    private ActionBarDrawerToggle drawerToggle;
    private android.content.SharedPreferences preferences;
    /**
     * Package-private so DrawerToggle can restore it; setTitle keeps it current.
     */
    CharSequence title;
    private CharSequence originalTitle;
    /**
     * Also read by DrawerToggle, which refreshes it when the drawer opens.
     */
    DrawerAdapter menuAdapter;

    public static StopDatabase database;
    
    public static String[] searchTabs = {"Recherche", "Arrêts"};
    public static String[] newsTabs = {"Social News", "Info Trafic"};
    public static String[] stationTabs = {"Stations", "Carte"};
    public static String[] planTabs = {"Plan", "Maps", "C'Vélo"};
    public static String[] favoriteTabs = {"Favoris", "Arrêt", "Proximité"};
    
    public static HashMap<String, String> markerStopIds = new HashMap<String, String>();


    /**
     * Returns the first account of type "com.google", or null when the device has none.
     */
    private static Account getGoogleAccount(AccountManager manager) {
        Account[] accounts = manager.getAccountsByType("com.google");
        Account account;
        if (accounts.length > 0) {
            account = accounts[0];
        } else {
            account = null;
        }
        return account;
    }

    /**
     * Returns the name of that first Google account, or null when there is none; onCreate passes
     * it to Crashlytics only if it is non-null.
     */
    static String getGoogleAccountName(Context context) {
        AccountManager accountManager = AccountManager.get(context);
        Account account = getGoogleAccount(accountManager);

        if (account == null) return null;
        return account.name;
    }

    /**
     * Maps a drawer click position to a new fragment and puts it in the content frame. Because
     * onCreate adds the logo as a header view, the ListView reports adapter item k as position
     * k+1, so the first menu entry arrives here as 1. Positions 0 and 1 both give
     * ArretPagerFragment, and 0 is also the startup screen shown by initDrawer.
     */
    private void showFragment(int fragment) {
        Fragment frag = null;
        switch (fragment) {

            case 0:
                // Recherche stop
                frag = new ArretPagerFragment();
                break;
            case 1:
                // Arrets
                frag = new ArretPagerFragment();
                break;
            case 2:
                frag = new SocialPagerFragment();
                break;
            case 3:
                frag = new StopListFragment();
                break;
            case 4:
                frag = new NearbyStopsFragment();
                break;
            case 5:
                frag = new FavoritesFragment();
                break;
            case 6:
                frag = new TrafficPagerFragment();
                break;
            case 7:
                frag = new NewsPagerFragment();
                break;
            case 8:
                frag = new AboutFragment();
                break;

        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction;
        // The replacement goes onto the back stack under "backMenu" only when the stack already
        // holds entries. With an empty stack, as at startup, the previous fragment is replaced
        // without a back entry.
        if(fragmentManager.getBackStackEntryCount() == 0) {
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.content_frame, frag);

        } else {
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.content_frame, frag);
            fragmentTransaction.addToBackStack("backMenu");
        }

        fragmentTransaction.commit();
        // After every switch the action bar reads "Tenbus" and the drawer closes, so a click from
        // the drawer returns straight to the content.
        setTitle("Tenbus");
        drawerLayout.closeDrawer(drawerList);
    }

    /**
     * Needs drawerLayout, drawerList, drawerToggle and preferences to be set already, which is why
     * onCreate calls it last.
     */
    public void initDrawer() {
        drawerLayout.setDrawerListener(drawerToggle);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setIcon(R.drawable.ic_drawer);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_drawer);
            getSupportActionBar().setBackgroundDrawable(this.getResources().getDrawable(R.drawable.ab_bottom_solid_tenbusbar));
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        // Brings the toggle's indicator in line with whether the drawer is open right now.
        drawerToggle.syncState();

        // Affichage de l'ecran principal
        showFragment(0);


        // On the first launch it opens the drawer once and writes "first" as false, so later
        // launches start with it closed.
        if (this.firstRun) {
            drawerLayout.openDrawer(drawerList);
            android.content.SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("first", false);
            editor.commit();
        }

        // Shows the changelog dialog and writes the per-version key as false, so it appears once
        // for each version code.
        if (this.showNewVersion) {
            FragmentManager fm = getSupportFragmentManager();
            ChangelogDialogFragment changelog = new ChangelogDialogFragment();
            changelog.show(fm, "fragment_edit_name");
            android.content.SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(this.changelogKey, false);
            editor.commit();
        }
    }

    /**
     * The order of steps matters: the layout must be set before the views are found, and the
     * adapter, title and preferences must exist before DrawerToggle and initDrawer use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_main);
        this.context = this;
        this.activity = this;

        // If the package lookup fails, the key stays plain "changelog" and startup carries on.
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            this.changelogKey += pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        this.fragmentManager = getSupportFragmentManager();
        // title and originalTitle both start as the activity's own title.
        title = originalTitle = getTitle();
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
        drawerLayout.setBackgroundColor(Color.parseColor("#ecf0f1"));

        drawerList = (ListView) findViewById(R.id.left_drawer);
        drawerList.setBackgroundColor(Color.WHITE);
        ImageView iv = new ImageView(getApplicationContext());
        iv.setClickable(false);
        iv.setImageResource(R.drawable.logo);
        // The header is not selectable and shifts each menu position by one in click callbacks.
        drawerList.addHeaderView(iv, null, false);
        menuAdapter = new DrawerAdapter(getApplicationContext());
        drawerList.setAdapter(menuAdapter);
        drawerList.setOnItemClickListener(new DrawerItemListener());
        preferences = android.preference.PreferenceManager.getDefaultSharedPreferences(this);
        // Missing keys default to true, so a fresh install counts as first run and as a new
        // version.
        firstRun = preferences.getBoolean("first", true);
        showNewVersion = preferences.getBoolean(changelogKey, true);
        String accountName = getGoogleAccountName(this);
        if (null != accountName) Crashlytics.setUserEmail(accountName);

        drawerToggle = new DrawerToggle(this, this,
                drawerLayout, R.drawable.ic_drawer,
                R.string.drawer_open, R.string.drawer_close);

        // requestPermissions exists only from API 23, hence the SDK check. The request code is 5999.
        if ((ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) && Build.VERSION.SDK_INT >= 23)
            requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 5999);

        // The database goes into the static field before any list can bind rows that query it. An
        // IOException from ensureDatabase is only printed, and startup continues.
        database = new StopDatabase(getApplicationContext());
        try {
            database.ensureDatabase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Runs last, because it uses the toggle, the preferences and the flags read above.
        initDrawer();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The Menu key alternates between the two drawerLayout calls, using drawerOpen (read from
        // the layout, as a swipe or the first run may have opened it) to choose, and consumes the
        // event.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            drawerOpen = drawerLayout.isDrawerOpen(drawerList);
            if (drawerOpen) {
                drawerLayout.closeDrawer(drawerList);
                drawerOpen = false;
            } else {
                drawerLayout.openDrawer(drawerList);
                drawerOpen = true;
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Passes the raw ListView position on, header offset included, which showFragment's numbering
     * expects.
     */
    private class DrawerItemListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            showFragment(position);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Pass the event to ActionBarDrawerToggle, if it returns
        // true, then it has handled the app icon touch event
        if (drawerToggle.onOptionsItemSelected(item)) {
            // Reads drawerOpen from the layout as onKeyDown does, so both follow the toggle.
            drawerOpen = drawerLayout.isDrawerOpen(drawerList);
            if (drawerOpen) {
                drawerLayout.closeDrawer(drawerList);
                drawerOpen = false;
            } else {
                drawerLayout.openDrawer(drawerList);
                drawerOpen = true;
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Stores the title as well as showing it, so DrawerToggle can put it back after the drawer
     * moves.
     */
    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        getSupportActionBar().setTitle(this.title);
    }

}
