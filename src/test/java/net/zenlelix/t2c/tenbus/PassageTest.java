/*
 * Robolectric tests for the passages screen and the favourites, comparing the UI with what the web
 * service answers. served reads the service's next-bus JSON directly and words each bus as the
 * list rows do. Arrivals move with time, so a screen is accepted if it matches the answer fetched
 * either just before or just after it loaded. pull fakes a finger drag to trigger the
 * pull-to-refresh views. The network tests stop the service, or bind a server that fails, to bring
 * up the error alerts.
 */
package net.zenlelix.t2c.tenbus;

import static net.zenlelix.t2c.tenbus.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import java.net.InetSocketAddress;

import java.util.ArrayList;
import java.util.List;

import net.zenlelix.t2c.R;
import net.zenlelix.t2c.tenbus.fragments.PassageFragment;
import net.zenlelix.t2c.tenbus.model.Favorite;
import net.zenlelix.t2c.tenbus.model.Stop;
import net.zenlelix.t2c.tenbus.payload.BusTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import webservice.WebService;

/** Next passages, favourite toggle, calendar reminder, timetable PDF, navigation, favourites. */
@RunWith(RobolectricTestRunner.class)
public class PassageTest {

    /** Horaires, a stop, then its destination row (or -1: the "all directions" block). */
    static Fragment openPassages(MainActivity activity, String stop, int row) {
        StopsTest.openStop(activity, stop);
        if (row < 0) tap(activity.findViewById(R.id.linLay));
        else tapRow(activity.findViewById(R.id.fragmentDestinationListeView), row);
        // Waits until at least one passage row exists, then settles so the rest of the load and
        // any animation finish before the caller reads the screen.
        until(() -> ((LinearLayout) activity.findViewById(R.id.fragmentPassageListe)).getChildCount() > 0);
        settle();
        return content(activity);
    }

    /** The server's next buses at a stop, as the passages screen words them, for one line or all. */
    static List<String> served(String stopId, String line) throws Exception {
        List<String> out = new ArrayList<>();
        // A null line keeps every bus, otherwise only buses whose line equals it exactly; each is
        // worded as wait, then " > ", then destination.
        for (BusTime t : new Gson().fromJson(get("http://ws.bus-times.example/t2c/nextJson.php?idArret=" + stopId), BusTime[].class))
            if (line == null || t.getLine().equals(line)) out.add(t.getWaitText() + " > " + t.getDestination());
        return out;
    }

    static int background(View view) {
        // Gives the drawable resource id the background was created from, so a test can tell the
        // favourite_add image from favorite_del.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** A finger pulling the view down from its top. */
    static void pull(View view) {
        // The gesture starts 5 px below the view's top at its horizontal middle, in window
        // coordinates. It moves down 60 px every 10 ms for ten steps, so it is 600 px lower at 100
        // ms and lifts there at 120 ms. Events go to the root view so normal touch dispatch routes
        // them.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + 5;
        View root = view.getRootView();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++)
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + 60 * i, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + 600, 0));
        idle();
    }

    @Test
    public void passagesShowTheServersNextBusesOfTheLineAndReloadOnPull() throws Exception {
        MainActivity activity = launch();
        // Arrivals can change between requests, so the screen's rows must equal either the answer
        // fetched before opening or the one fetched right after.
        List<String> before = served("3", "A");
        openPassages(activity, "Hôtel de Ville", 0);
        List<String> after = served("3", "A");
        List<String> rows = texts(activity.findViewById(R.id.fragmentPassageListe));
        assertTrue(rows + " vs " + after, rows.equals(before) || rows.equals(after));
        TextView head = activity.findViewById(R.id.fragmentPassageHeadText);
        // The header has to start with the first row's wait, the part before " > ".
        assertTrue(head.getText().toString().startsWith(rows.get(0).split(" > ")[0]));
        assertNotNull(withText(activity.findViewById(R.id.FragmentArretPassage_MapView_map1), "Hôtel de Ville"));

        // Clearing the header first means the text coming back ending in " !" can only come from
        // the reload the pull started.
        head.setText("");
        pull(activity.findViewById(R.id.fragmentPassageScrollView));
        until(() -> head.getText().toString().endsWith(" !"));
        assertTrue(head.getText().toString().startsWith(texts(activity.findViewById(R.id.fragmentPassageListe)).get(0).split(" > ")[0]));
    }

    @Test
    public void allDirectionsShowsEveryLine() throws Exception {
        MainActivity activity = launch();
        List<String> before = served("3", null);
        openPassages(activity, "Hôtel de Ville", -1);
        List<String> rows = texts(activity.findViewById(R.id.fragmentPassageListe));
        assertTrue(rows.equals(before) || rows.equals(served("3", null)));
        // A row toward Stade and one toward La Pardieu must both appear, which the line B filter
        // alone would not give, as the favourites test shows Stade without La Pardieu.
        assertTrue(rows.stream().anyMatch(r -> r.endsWith("> Stade")) && rows.stream().anyMatch(r -> r.endsWith("> La Pardieu")));
    }

    @Test
    public void serverDownShowsANetworkAlert() {
        MainActivity activity = launch();
        // With the service stopped the request fails outright; the finally block restarts it even
        // if the wait times out.
        WebService.stop();
        try {
            StopsTest.openStop(activity, "Hôtel de Ville");
            tapRow(activity.findViewById(R.id.fragmentDestinationListeView), 0);
            until(() -> withText(activity.getWindow().getDecorView(), "Erreur Réseau") != null);
        } finally {
            WebService.start();
        }
    }

    @Test
    public void serverErrorStatusShowsAnAlert() throws Exception {
        MainActivity activity = launch();
        // A line B favourite at stop 3 is stored first, so the favourites screen has a row that
        // makes a request.
        MainActivity.database.addFavorite(MainActivity.database.findStop("3"), "B", "ligneb.png");
        WebService.stop();
        // WebService is stopped first so this server can bind the same local port 80; it answers
        // 500 with an HTML body to every path.
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        failing.createContext("/", ex -> {
            ex.sendResponseHeaders(500, 0);
            ex.getResponseBody().write("<html>Internal Server Error</html>".getBytes());
            ex.close();
        });
        failing.start();
        try {
            StopsTest.openStop(activity, "Hôtel de Ville");
            tapRow(activity.findViewById(R.id.fragmentDestinationListeView), 0);
            // The passages screen reacts to the 500 with its connect error text. Drawer row 5, the
            // favourites screen, goes through the unsuccessful branch of FavoriteNextBusCallback
            // and shows the network error instead.
            until(() -> withText(activity.getWindow().getDecorView(), "Impossible de se connecter au serveur") != null);
            // Croutons are cleared here and in finally, so no alert from this test stays queued on
            // the activity.
            Crouton.clearCroutonsForActivity(activity);
            menu(activity, 5);
            until(() -> withText(activity.getWindow().getDecorView(), "Erreur Réseau") != null);
        } finally {
            Crouton.clearCroutonsForActivity(activity);
            failing.stop(0);
            WebService.start();
        }
    }

    @Test
    public void favouriteBlockAddsAndRemovesTheStopAndLine() {
        MainActivity activity = launch();
        openPassages(activity, "Hôtel de Ville", 1);
        // Tapping the block stores stop 3 with line B and its image name, and swaps the image
        // background to the delete drawable.
        tap(activity.findViewById(R.id.fragmentPassageFavorite));
        Favorite stored = MainActivity.database.getFavorites().get(0);
        assertEquals("3 B ligneb.png", stored.getStopId() + " " + stored.getLine() + " " + stored.getDurationText());
        assertEquals(R.drawable.favorite_del, background(activity.findViewById(R.id.fragmentPassageFavoriteImg)));

        // Going back and opening the same row again checks that a new passages screen finds the
        // stored favourite; a second tap removes it and restores the add drawable.
        activity.getSupportFragmentManager().popBackStackImmediate();
        openPassages(activity, "Hôtel de Ville", 1);
        assertEquals(R.drawable.favorite_del, background(activity.findViewById(R.id.fragmentPassageFavoriteImg)));
        tap(activity.findViewById(R.id.fragmentPassageFavorite));
        assertTrue(MainActivity.database.getFavorites().isEmpty());
        assertEquals(R.drawable.favorite_add, background(activity.findViewById(R.id.fragmentPassageFavoriteImg)));
    }

    @Test
    public void reminderTimetableAndNavigationBlocksStartTheirIntents() {
        MainActivity activity = launch();
        openPassages(activity, "Hôtel de Ville", 0);
        String first = texts(activity.findViewById(R.id.fragmentPassageListe)).get(0);

        tap(activity.findViewById(R.id.fragmentPassageAddRapel));
        Intent event = nextStarted();
        assertEquals(Intent.ACTION_EDIT, event.getAction());
        assertEquals("vnd.android.cursor.item/event", event.getType());
        assertEquals("FREQ=DAILY", event.getStringExtra("rrule"));
        long begin = event.getLongExtra("beginTime", 0);
        // The end is the begin plus 10 minutes plus 1 hour; for example, a begin at 12:00 gives an
        // end at 13:10. Begin plus 10 minutes must lie within a day of now.
        assertEquals(begin + 600000 + 3600000, event.getLongExtra("endTime", 0));
        assertTrue(Math.abs(begin + 600000 - System.currentTimeMillis()) < 24 * 3600 * 1000L);
        assertTrue(event.getStringExtra("title").matches("\\[TenBus\\] - \\d\\d:\\d\\d  - Ligne A"));
        assertTrue(event.getStringExtra("description").contains("Hôtel de Ville"));
        // The first row's wait in minutes, with a row starting "Proche" counted as 0, must give
        // the same clock time through RulesTest.bus as the one in the event title.
        String wait = first.startsWith("Proche") ? "0" : first.split(" > ")[0].replace(" min", "");
        assertTrue(event.getStringExtra("title").contains(RulesTest.bus("A", "", wait).getArrivalTime()));

        // The timetable block starts two VIEW intents, one per PDF; they are drained until both
        // have arrived, then sorted because they can start in either order.
        tap(activity.findViewById(R.id.fragmentPassageDownloadTimetable));
        List<String> pdfs = new ArrayList<>();
        until(() -> {
            for (Intent i = nextStarted(); i != null; i = nextStarted()) pdfs.add(i.getAction() + " " + i.getDataString());
            return pdfs.size() == 2;
        });
        pdfs.sort(null);
        assertEquals(List.of("android.intent.action.VIEW http://api.example/t2c/pdf/10000_100A1_A_20260901_a4.pdf",
                "android.intent.action.VIEW http://api.example/t2c/pdf/10000_100A2_A_20260901_a4.pdf"), pdfs);

        tap(activity.findViewById(R.id.fragmentPassageGoToNav));
        Intent nav = nextStarted();
        assertEquals(Intent.ACTION_VIEW, nav.getAction());
        // The stop's latitude and longitude, joined by a comma, form the navigation target.
        assertEquals("google.navigation:q=45.781,3.09", nav.getDataString());
    }

    @Test
    public void favouritesListTheirStopWithTheNextBusOfTheirLine() throws Exception {
        MainActivity activity = launch();
        // empty: the info panel sends the home pager to the stop list tab
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fragmentFavorisDisplayInfo).getVisibility());
        tap(activity.findViewById(R.id.fragmentFavorisDisplayInfo));
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPagerNewsPG)).getCurrentItem());

        openPassages(activity, "Hôtel de Ville", 1);
        tap(activity.findViewById(R.id.fragmentPassageFavorite));
        List<String> served = served("3", "B");
        // Drawer row 5 is the favourites screen; once the row has a next-bus text, that wait must
        // match a line B bus from the answers fetched before or after.
        menu(activity, 5);
        ListView list = activity.findViewById(R.id.fragmentFavorisListeView);
        assertEquals(View.GONE, activity.findViewById(R.id.fragmentFavorisDisplayInfo).getVisibility());
        TextView next = activity.findViewById(R.id.itemFavorisNextArret);
        until(() -> next.getText().length() > 0);
        List<String> row = texts(list.getChildAt(0));
        assertEquals("Hôtel de Ville", row.get(0));
        served.addAll(served("3", "B"));
        assertTrue(served.stream().anyMatch(s -> s.startsWith(row.get(1) + " > ")));
        // The row lists line B's destinations, Margeride and Stade, but not La Pardieu.
        assertTrue(row.containsAll(List.of("Margeride", "Stade")) && !row.contains("La Pardieu"));

        // Keeping the first child lets the wait see that the pull rebuilt the row views and filled
        // in a new next-bus text.
        View shown = list.getChildAt(0);
        pull(list);
        until(() -> list.getChildAt(0) != shown
                && ((TextView) list.getChildAt(0).findViewById(R.id.itemFavorisNextArret)).getText().length() > 0);

        // Tapping the favourite opens the passages screen with the favourite's line and stop as
        // its arguments.
        tapRow(list, 0);
        assertTrue(content(activity) instanceof PassageFragment);
        assertEquals("B", content(activity).getArguments().getString("destLigne"));
        assertEquals("3", ((Stop) content(activity).getArguments().getSerializable("arret")).getId());
    }
}
