/*
 * Robolectric screen tests for stops: the list and its search, opening a stop, the destinations
 * screen, nearby stops from a simulated location, the stops map and the network plan. The helpers
 * read stop names from list adapters, open a stop from the Horaires list (menu 3), and read back
 * the Stop that a screen received as its Serializable "arret" argument. Passage screens also get
 * the chosen line as "destLigne", with "all" meaning every direction.
 */
package net.zenlelix.t2c.tenbus;

import static net.zenlelix.t2c.tenbus.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import net.zenlelix.t2c.R;
import net.zenlelix.t2c.tenbus.fragments.*;
import net.zenlelix.t2c.tenbus.model.Stop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Stop list and search, opening a stop, destinations, nearby stops, stops map, plan. */
@RunWith(RobolectricTestRunner.class)
public class StopsTest {

    static List<String> names(ListView list) {
        List<String> out = new ArrayList<>();
        // Names are read from the adapter's items rather than from views, so rows off screen are
        // included.
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.add(((Stop) list.getAdapter().getItem(i)).getName());
        return out;
    }

    static Stop stopOf(Fragment screen) {
        return (Stop) screen.getArguments().getSerializable("arret");
    }

    /** Horaires, then a tap on the stop of that name. */
    static Fragment openStop(MainActivity activity, String name) {
        menu(activity, 3);
        ListView list = activity.findViewById(R.id.fragmentArretListeView);
        // The name must be in the list, or indexOf gives -1.
        tapRow(list, names(list).indexOf(name));
        return content(activity);
    }

    @Test
    public void stopListShowsEveryStopWithItsLinesAndFiltersByName() {
        MainActivity activity = launch();
        menu(activity, 3);
        ListView list = activity.findViewById(R.id.fragmentArretListeView);
        List<String> all = names(list);
        // Fifteen stops are listed; Dépôt is left out.
        assertEquals(15, all.size());
        assertFalse(all.contains("Dépôt"));
        View row = list.getAdapter().getView(all.indexOf("Hôtel de Ville"), null, list);
        // one icon and destination per line
        assertEquals(List.of("Hôtel de Ville", "La Pardieu", "Margeride"), texts(row));
        View icons = row.findViewById(R.id.itemArretLayoutLigne);
        assertEquals(2, ((android.view.ViewGroup) icons).getChildCount());

        EditText search = activity.findViewById(R.id.fragmentArretEditTextRechercheArret);
        // The search ignores case ("les" finds "Les …") and filters asynchronously, hence the
        // wait.
        search.setText("les");
        until(() -> names(activity.findViewById(R.id.fragmentArretListeView)).equals(List.of("Les Salins", "Les Vergnes")));
        search.setText("zzz");
        until(() -> list.getAdapter().getCount() == 0);
    }

    @Test
    public void aStopWithOneLineOpensItsPassagesAndOneWithSeveralItsDestinations() {
        MainActivity activity = launch();
        // A stop with one line skips the destinations screen and opens passages for that line.
        Fragment passages = openStop(activity, "Les Vergnes");
        assertTrue(passages instanceof PassageFragment);
        assertEquals("Ligne A", passages.getArguments().getString("destLigne"));
        assertEquals("Les Vergnes", stopOf(passages).getName());

        Fragment destinations = openStop(activity, "Gare");
        assertTrue(destinations instanceof DestinationFragment);
        assertEquals("Gare", stopOf(destinations).getName());
    }

    @Test
    public void destinationsListLinesShowTheStreetViewAndOpenPassages() {
        MainActivity activity = launch();
        openStop(activity, "Hôtel de Ville");
        ListView rows = activity.findViewById(R.id.fragmentDestinationListeView);
        assertEquals(List.of("Ligne A", "Ligne B"), texts(rows));
        // The Street View placeholder carries the stop's coordinates rounded to two decimals.
        assertNotNull(withText(activity.findViewById(R.id.fragmentDestinationStreetView), "Street View 45.78, 3.09"));
        // the line picture arrives from the operator's server
        until(() -> ((ImageView) rows.getChildAt(0).findViewById(R.id.itemDestinationImgLigne)).getDrawable() != null);

        // Tapping the second row opens passages for Ligne B at the same stop.
        tapRow(rows, 1);
        assertEquals("Ligne B", content(activity).getArguments().getString("destLigne"));
        assertEquals("Hôtel de Ville", stopOf(content(activity)).getName());

        // Back on the destinations screen, the linLay block opens passages for every direction,
        // with "all" as its line.
        activity.getSupportFragmentManager().popBackStackImmediate();
        idle();
        tap(activity.findViewById(R.id.linLay));
        assertTrue(content(activity) instanceof PassageFragment);
        assertEquals("all", content(activity).getArguments().getString("destLigne"));
    }

    @Test
    public void nearbyStopsAreTheClosestWithinTwoKilometresAndOpenTheTappedOne() {
        MainActivity activity = launch();
        menu(activity, 4);
        tap(activity.findViewById(R.id.fragmentArretProcheButton));
        // The waiting message stays visible until a location fix arrives.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fragmentArretProcheMessageAttente).getVisibility());
        Location jaude = new Location(LocationManager.NETWORK_PROVIDER);
        jaude.setLatitude(45.7772);
        jaude.setLongitude(3.0819);
        jaude.setTime(System.currentTimeMillis());
        // A current-time network fix at Jaude is fed to the location manager.
        shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(jaude);
        ListView list = activity.findViewById(R.id.fragmentArretProcheListeViewResultat);
        until(() -> list.getAdapter() != null);
        idle();
        // Of the stops within 2 km of Jaude, the list keeps ten.
        assertEquals(10, list.getAdapter().getCount());
        float last = 0;
        // Stops must come in ascending distance, each under 2000 m.
        for (int i = 0; i < 10; i++) {
            Stop stop = (Stop) list.getAdapter().getItem(i);
            assertTrue(stop.getDistance() >= last && stop.getDistance() < 2000);
            last = stop.getDistance();
        }
        assertEquals(List.of("Jaude", "Musée d'Art", "Hôtel de Ville"), names(list).subList(0, 3));

        // Hôtel de Ville has several lines, so a tap opens its destinations rather than its
        // passages.
        tapRow(list, 2);
        assertTrue(content(activity) instanceof DestinationFragment);
        assertEquals("Hôtel de Ville", stopOf(content(activity)).getName());
    }

    @Test
    public void stopsMapShowsAMarkerPerStopAndATapOpensItsDestinations() {
        MainActivity activity = launch();
        menu(activity, 6);
        tap(withText(activity.findViewById(R.id.viewPagerNewsTabStrip), "Maps"));
        // settle lets the pager finish switching, so page 1 is current when checked.
        settle();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPagerNewsPG)).getCurrentItem());
        assertNotNull(withText(activity.findViewById(R.id.fragmentT2CMaps), "Jaude"));
        // Map markers are found by the stop name they show; a tap opens that stop's destinations.
        tap(withText(activity.findViewById(R.id.fragmentT2CMaps), "Gare"));
        assertTrue(content(activity) instanceof DestinationFragment);
        assertEquals("Gare", stopOf(content(activity)).getName());
    }

    @Test
    public void planShowsTheNetworkPlanPage() throws Exception {
        MainActivity activity = launch();
        menu(activity, 6);
        WebView web = activity.findViewById(R.id.fragmentPlanT2CWebView);
        // The plan page is a bundled asset; the test also reads that asset to check its content.
        assertEquals("file:///android_asset/plan.html", shadowOf(web).getLastLoadedUrl());
        String plan = new String(activity.getAssets().open("plan.html").readAllBytes(), "UTF-8");
        assertTrue(plan.contains("Ligne A") && plan.contains("Jaude"));
    }
}
