/*
 * Checks the rules behind the screens under Robolectric: how a BusTime turns its nextBus value
 * into wait text, clock time and epoch millis; how stops order, parse coordinates and split lines;
 * accent stripping; the stop database's first-run copy and its queries; the nearby-stops search;
 * and how the favourite and news adapters choose what to show. Payloads are built from JSON
 * strings with Gson, so they go through the same field mapping as parsed data. The database helper
 * installs a ready StopDatabase in MainActivity's static field, so tests that read that field call
 * it first.
 */
package net.zenlelix.t2c.tenbus;

import static org.junit.Assert.*;

import android.content.Context;
import android.location.Location;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.zenlelix.t2c.R;
import net.zenlelix.t2c.tenbus.adapter.FavoriteAdapter;
import net.zenlelix.t2c.tenbus.adapter.NewsAdapter;
import net.zenlelix.t2c.tenbus.model.Destination;
import net.zenlelix.t2c.tenbus.model.Stop;
import net.zenlelix.t2c.tenbus.model.StopDatabase;
import net.zenlelix.t2c.tenbus.payload.BusTime;
import net.zenlelix.t2c.tenbus.payload.NewsItem;
import net.zenlelix.t2c.tenbus.task.NearbyStopsTask;
import net.zenlelix.t2c.tenbus.util.AccentRemover;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules, branches and error paths that the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * Values are pasted into the JSON unescaped, so they must not contain quotes or backslashes.
     */
    static BusTime bus(String line, String destination, String next) {
        return new Gson().fromJson("{\"ligne\":\"" + line + "\",\"destination\":\"" + destination + "\",\"nextBus\":\"" + next + "\"}", BusTime.class);
    }

    static StopDatabase database() throws Exception {
        // Tables are ensured before the helper is published, so any code reading
        // MainActivity.database finds them; each call makes a new helper and replaces the static.
        StopDatabase db = new StopDatabase(RuntimeEnvironment.getApplication());
        db.ensureDatabase();
        MainActivity.database = db;
        return db;
    }

    @Test
    public void busTimeWaitArrivalAndMillis() throws Exception {
        // "0" gives the "Proche ! " text, trailing space included; a bare number gives "N min"; a
        // clock time passes through unchanged.
        assertEquals("Proche ! ", bus("A", "x", "0").getWaitText());
        assertEquals("7 min", bus("A", "x", "7").getWaitText());
        assertEquals("14:05", bus("A", "x", "14:05").getWaitText());

        SimpleDateFormat hhmm = new SimpleDateFormat("HH:mm", Locale.FRANCE);
        // The expected time is formatted both before and after the call, so the check still passes
        // if the minute ticks over in between.
        String before = hhmm.format(new java.util.Date(System.currentTimeMillis() + 7 * 60000));
        String arrival = bus("A", "x", "7").getArrivalTime();
        assertTrue(arrival.equals(before) || arrival.equals(hhmm.format(new java.util.Date(System.currentTimeMillis() + 7 * 60000))));
        assertEquals("14:05", bus("A", "x", "14:05").getArrivalTime());

        long now = System.currentTimeMillis();
        // getTimeMillis returns epoch millis as a String; the 2000 ms delta covers the time spent
        // between reading now and the call.
        assertEquals(now + 7 * 60000, Long.parseLong(bus("A", "x", "7").getTimeMillis()), 2000);
        // a time of day already past is tomorrow's, one still to come is today's
        Calendar past = Calendar.getInstance();
        past.add(Calendar.MINUTE, -2);
        // Truncated to the minute, two minutes ago is certainly past, so the result must fall
        // inside the next 24 hours.
        long millis = Long.parseLong(bus("A", "x", hhmm.format(past.getTime())).getTimeMillis());
        assertTrue(millis > now && millis < now + 24 * 3600 * 1000L);
        Calendar later = Calendar.getInstance();
        later.add(Calendar.MINUTE, 3);
        // Runs only when now plus three minutes is still the same day. For example, at 23:58 the
        // later time is 00:01 and the check is skipped. Truncated to the minute, the later time is
        // at most three minutes ahead, so it must land within four minutes of now.
        if (later.get(Calendar.DAY_OF_MONTH) == past.get(Calendar.DAY_OF_MONTH)) {
            millis = Long.parseLong(bus("A", "x", hhmm.format(later.getTime())).getTimeMillis());
            assertTrue(millis > now && millis < now + 4 * 60000);
        }
    }

    @Test
    public void stopOrderPositionAndLines() {
        // The third argument is the longitude and the fourth the latitude, as the position checks
        // below show; lines are split on commas.
        Stop near = new Stop("1", "a", "3.0", "45.0", "X", "L1,L2");
        Stop far = new Stop("2", "b", "", "", "X", "");
        near.setDistance(120.2f);
        far.setDistance(480.9f);
        assertTrue(near.compareTo(far) < 0 && far.compareTo(near) > 0);
        // 120.2 and 120.9 m still order near before far, so compareTo must not round distances to
        // whole metres.
        far.setDistance(120.9f);
        assertTrue(near.compareTo(far) < 0);
        assertEquals(45.0, near.getPosition().latitude, 0);
        assertEquals(3.0, near.getPosition().longitude, 0);
        // Empty coordinate strings give a null position rather than an exception.
        assertNull(far.getPosition());
        assertArrayEquals(new String[]{"L1", "L2"}, near.getLines());
    }

    @Test
    public void accentsAreRemovedFromFrenchLettersOnly() {
        assertEquals("Hotel de Ville Universite Musee Ile", AccentRemover.removeAccents("Hôtel de Ville Université Musée Île"));
        // Upper-case É, È, À, Ù and lower-case â, ï lose their accents, while ç is kept.
        assertEquals("EEAUaiç", AccentRemover.removeAccents("ÉÈÀÙâïç"));
    }

    @Test
    public void databaseIsCopiedOnFirstRunAndAnswersItsQueries() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        StopDatabase db = new StopDatabase(app);
        // A new helper reports no tables until ensureDatabase copies the db.s3db file into the
        // app's database directory.
        assertFalse(db.hasTables());
        db.ensureDatabase();
        assertTrue(db.hasTables());
        assertTrue(new File(app.getDatabasePath("db.s3db").getPath()).length() > 0);

        List<String> found = new ArrayList<>();
        // searchStops takes a SQL LIKE pattern, and the caller supplies the % wildcards. found is
        // reused, so the next assertion also shows that this query added nothing.
        for (Stop s : db.searchStops("%ép%")) found.add(s.getName());
        assertEquals(List.of(), found); // Dépôt has no operator code
        for (Stop s : db.searchStops("Les%")) found.add(s.getName());
        assertEquals(List.of("Les Salins", "Les Vergnes"), found);

        // Stop 3 has four destinations, but the by-line query folds them to one row per line, each
        // with its picture file.
        assertEquals(4, db.getDestinations("3").size());
        List<String> lines = new ArrayList<>();
        for (Destination d : db.getDestinationsByLine("3")) lines.add(d.getLine() + " " + d.getImage());
        assertEquals(List.of("Ligne A ligne-a.png", "Ligne B ligne-b.png"), lines);
        // Names sort as strings, so "Ligne 12" comes before "Ligne 3".
        assertEquals(List.of("Ligne 12", "Ligne 3", "Ligne A", "Ligne B", "Ligne C"), db.getLineNames());

        Stop hotel = db.findStop("3");
        db.addFavorite(hotel, "A", "lignea.png");
        db.addFavorite(hotel, "B", "ligneb.png");
        // Removal is by stop and line, so only the B favourite of stop 3 remains.
        db.removeFavorite(hotel, "A");
        assertEquals(1, db.getFavorites().size());
        assertEquals("3 B ligneb.png", db.getFavorites().get(0).getStopId() + " " + db.getFavorites().get(0).getLine()
                + " " + db.getFavorites().get(0).getDurationText());
        // The favourite's line and picture come back in the stop's distance and duration text
        // fields.
        Stop favourite = db.findStopWithExtras("3", "B", "ligneb.png");
        assertEquals("B", favourite.getDistanceText());
        assertEquals("ligneb.png", favourite.getDurationText());
    }

    /**
     * Runs the task's doInBackground synchronously through an anonymous subclass. Each result must
     * be under 2000 m. Names go into a set, so order is ignored. database() must have been called
     * first.
     */
    static Set<String> nearby(double lat, double lon) throws Exception {
        Location here = new Location("network");
        here.setLatitude(lat);
        here.setLongitude(lon);
        Set<String> names = new HashSet<>();
        for (Stop s : new NearbyStopsTask() { List<Stop> run() { return doInBackground(here); } }.run()) {
            assertTrue(s.getDistance() < 2000);
            names.add(s.getName());
        }
        return names;
    }

    @Test
    public void nearbyStopsAreWithinTwoKilometresAndTenAtMost() throws Exception {
        database();
        // Near Les Vergnes, exactly three stops fall inside the radius.
        assertEquals(new HashSet<>(Arrays.asList("Les Vergnes", "Montferrand", "Stade")), nearby(45.8035, 3.113));
        assertEquals(10, nearby(45.7772, 3.0819).size()); // eleven stops lie within 2 km of Jaude
        // A point far from every stop yields an empty set.
        assertTrue(nearby(48.8566, 2.3522).isEmpty());
        // a stop with one coordinate missing is left out
        MainActivity.database.getWritableDatabase().execSQL("INSERT INTO Arret VALUES(?, ?, ?, ?, ?, ?)",
                new Object[]{"17", "Sans longitude", "", "45.8035", "CF17", "MNLP_**_100A1"});
        // The inserted row's latitude equals the query point's, yet the same three names come
        // back.
        assertEquals(new HashSet<>(Arrays.asList("Les Vergnes", "Montferrand", "Stade")), nearby(45.8035, 3.113));
    }

    @Test
    public void favouritesMatchTheirLineOrAll() throws Exception {
        StopDatabase db = database();
        Context context = RuntimeEnvironment.getApplication();
        // A favourite for line B and one for every direction, both on stop 3.
        Stop lineB = db.findStopWithExtras("3", "B", "ligneb.png");
        Stop all = db.findStopWithExtras("3", "all", "alldirection");
        ArrayList<BusTime> times = new ArrayList<>(List.of(bus("A", "La Pardieu", "3"), bus("B", "Stade", "9"), bus("A", "Les Vergnes", "12")));
        FavoriteAdapter adapter = new FavoriteAdapter(context, List.of(lineB, all));
        // Both favourites get the same three arrivals, so each must filter them by its own line.
        adapter.updateArrivals(lineB, times);
        adapter.updateArrivals(all, times);
        View row = adapter.getView(0, null, new FrameLayout(context));
        // The B favourite skips the earlier A bus and shows the B bus at 9 minutes.
        assertEquals("9 min", ((TextView) row.findViewById(R.id.itemFavorisNextArret)).getText().toString());
        assertEquals(List.of("Hôtel de Ville", "9 min", "Margeride", "Stade"), App.texts(row));
        row = adapter.getView(1, null, new FrameLayout(context));
        // The all-directions favourite takes the first arrival of any line, 3 minutes.
        assertEquals("3 min", ((TextView) row.findViewById(R.id.itemFavorisNextArret)).getText().toString());
        assertEquals(6, App.texts(row).size());
        // an "all" favourite at a row past its last arrival
        adapter.updateArrivals(all, new ArrayList<>(List.of(bus("A", "La Pardieu", "3"))));
        row = adapter.getView(1, null, new FrameLayout(context));
        assertEquals("Hôtel de Ville", App.texts(row).get(0));
    }

    @Test
    public void newsIconIsTheLinesOrTheWholeNetworks() {
        Context context = RuntimeEnvironment.getApplication();
        // Three items: line A, the whole-network label, and a line Z with no picture.
        ArrayList<NewsItem> items = new ArrayList<>(Arrays.asList(new Gson().fromJson(
                "[{\"date\":\"2026-12-16 14:05:00\",\"idLigne\":\"A\",\"news\":\"a\"},"
                        + "{\"date\":\"2026-12-16 14:05:00\",\"idLigne\":\"Tous le r\ufffdseau\",\"news\":\"b\"},"
                        + "{\"date\":\"2026-12-16 14:05:00\",\"idLigne\":\"Z\",\"news\":\"c\"}]", NewsItem[].class)));
        NewsAdapter adapter = new NewsAdapter(context, items);
        FrameLayout parent = new FrameLayout(context);
        // Line A gets its line drawable, the network-wide item gets tous, and the unknown line is
        // left with no background.
        assertEquals(R.drawable.lignea, PassageTest.background(adapter.getView(0, null, parent).findViewById(R.id.itemNewsImgLigne)));
        assertEquals(R.drawable.tous, PassageTest.background(adapter.getView(1, null, parent).findViewById(R.id.itemNewsImgLigne)));
        assertNull(adapter.getView(2, null, parent).findViewById(R.id.itemNewsImgLigne).getBackground());
    }
}
