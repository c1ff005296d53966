/*
 * Drives MainActivity end to end under Robolectric against the test web service: bike stations as
 * a list and a map, the social news list, posting a news, the traffic page, and the about screen.
 * Screens are reached through App's helpers (launch, menu, tap, until), with menu 7 for bikes, 2
 * for news and 8 for about. Expected values are fetched from the service directly rather than
 * hard-coded, so the checks follow whatever data it holds. Stopping the web service simulates a
 * network failure, and it is restarted in a finally block so later tests still have a server.
 */
package net.zenlelix.t2c.tenbus;

import static net.zenlelix.t2c.tenbus.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.telephony.TelephonyManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.zenlelix.t2c.R;
import net.zenlelix.t2c.tenbus.fragments.AddNewsDialogFragment;
import net.zenlelix.t2c.tenbus.fragments.BikeStationFragment;
import net.zenlelix.t2c.tenbus.payload.BikeStation;
import net.zenlelix.t2c.tenbus.payload.NewsItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import webservice.WebService;

/** Bike stations and map, social news, posting a news, traffic info, about. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    /**
     * Parses the station list with the same payload class the screen shows, so expectations match
     * the served data.
     */
    static BikeStation[] stations() throws Exception {
        return new Gson().fromJson(get("http://api.example/t2c/cv_station.php"), BikeStation[].class);
    }

    /**
     * Reads the open station's two counts: free bikes, then free places.
     */
    static List<String> texts(BikeStationFragment screen) {
        return List.of(((TextView) screen.getView().findViewById(R.id.fragmentCveloDescriptionNbCveloDispo)).getText().toString(),
                ((TextView) screen.getView().findViewById(R.id.fragmentCveloDescriptionNbPlaceCVeloDispo)).getText().toString());
    }

    @Test
    public void bikeStationsListTheServersStationsAndOpenOne() throws Exception {
        MainActivity activity = launch();
        menu(activity, 7);
        ListView list = activity.findViewById(R.id.lvStation);
        // The adapter is only set once the download finishes, so the test waits for it.
        until(() -> list.getAdapter() != null);
        BikeStation[] served = stations();
        assertEquals(served.length, list.getAdapter().getCount());
        // A row shows the name, "N Cvelo", then three spaces and "N places libres"; the padding
        // must match exactly.
        assertEquals(List.of(served[0].getName(), served[0].getFreeBikes() + " Cvelo", "   " + served[0].getFreePlaces() + " places libres"),
                App.texts(list.getAdapter().getView(0, null, list)).subList(0, 3));
        // Tapping the third row replaces the content with that station's detail, where the counts
        // are bare numbers.
        tapRow(list, 2);
        assertEquals(List.of("" + served[2].getFreeBikes(), "" + served[2].getFreePlaces()), texts((BikeStationFragment) content(activity)));
    }

    @Test
    public void bikeMapHasAMarkerPerStationAndATapOpensIt() throws Exception {
        MainActivity activity = launch();
        menu(activity, 7);
        tap(withText(activity.findViewById(R.id.viewPagerNewsTabStrip), "Carte"));
        BikeStation[] served = stations();
        // Markers are found by their station-name text once the map has loaded its data.
        until(() -> withText(activity.findViewById(R.id.fragmentCVeloMaps), served[2].getName()) != null);
        tap(withText(activity.findViewById(R.id.fragmentCVeloMaps), served[2].getName()));
        // A tap on the third station's marker is expected to toast m2 and then open that station's
        // detail.
        assertEquals("m2", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("" + served[2].getFreeBikes(), "" + served[2].getFreePlaces()), texts((BikeStationFragment) content(activity)));
    }

    static void post(String line, String news) throws Exception {
        // Posts a news straight to the service, bypassing the app, so the list has a known newest
        // item.
        HttpURLConnection post = (HttpURLConnection) new URL("http://ws.transit.example/t2c/postnews.php").openConnection();
        post.setDoOutput(true);
        post.getOutputStream().write(("idLigne=" + line + "&news=" + news + "&imei=1").getBytes(StandardCharsets.UTF_8));
        // Reading the response waits for the request to complete before the screen is opened.
        post.getInputStream().readAllBytes();
    }

    @Test
    public void socialNewsShowTheServersNewsWithDateAndLineIcon() throws Exception {
        // The nanoTime suffix makes the text unique, so row 0 cannot match an earlier run's post.
        String text = "Travaux " + System.nanoTime();
        MainActivity activity = launch();
        post("B", text);
        menu(activity, 2);
        ListView list = activity.findViewById(R.id.fragmentNewsSocialList);
        until(() -> list.getAdapter() != null);
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals(text, ((TextView) row.findViewById(R.id.itemNewsText)).getText().toString());
        // The date must read as a word, a day number, a word and an HH:mm time.
        assertTrue(((TextView) row.findViewById(R.id.itemNewsDate)).getText().toString().matches("\\S+ \\d{1,2} \\S+ \\d\\d:\\d\\d"));
        assertEquals(R.drawable.ligneb, PassageTest.background(row.findViewById(R.id.itemNewsImgLigne)));
    }

    @Test
    public void postingANewsSendsItAndReloadsTheList() throws Exception {
        MainActivity activity = launch();
        // the hardware id is not sent: it is refused, as to any app since Android 10
        shadowOf(activity.getSystemService(TelephonyManager.class)).setReadPhoneStatePermission(false);
        menu(activity, 2);
        ListView list = activity.findViewById(R.id.fragmentNewsSocialList);
        until(() -> list.getAdapter() != null);

        tap(activity.findViewById(R.id.fragmentNewsAddNews));
        // The dialog is found by the tag it is shown under.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_edit_name");
        assertTrue(dialog instanceof AddNewsDialogFragment);
        // Cancel closes the dialog without posting.
        tap(dialog.getDialog().findViewById(R.id.dialogAddNewsCancel));
        assertFalse(dialog.getDialog() != null && dialog.getDialog().isShowing());

        tap(activity.findViewById(R.id.fragmentNewsAddNews));
        DialogFragment add = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_edit_name");
        Spinner lines = add.getDialog().findViewById(R.id.dialogNewsSpinner);
        List<String> offered = new ArrayList<>();
        for (int i = 0; i < lines.getCount(); i++) offered.add((String) lines.getItemAtPosition(i));
        // The spinner offers exactly the database's line names, in the same order.
        assertEquals(MainActivity.database.getLineNames(), offered);
        lines.setSelection(offered.indexOf("Ligne C"));
        String text = "Bouchon " + System.nanoTime();
        ((EditText) add.getDialog().findViewById(R.id.dialogNewsTextNews)).setText(text);
        // With the service down, Valid must toast "Erreur Réseau" and leave the dialog open with
        // its contents.
        WebService.stop();
        try {
            add.getDialog().findViewById(R.id.dialogAddNewsValid).performClick();
            until(() -> "Erreur Réseau".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(add.getDialog().isShowing());
        } finally {
            WebService.start();
        }
        // The same contents sent again succeed: a thank-you toast, the dialog closes, and the list
        // reloads with the new item first.
        add.getDialog().findViewById(R.id.dialogAddNewsValid).performClick();
        until(() -> "Merci pour le tuyeau !".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.getDialog() != null && add.getDialog().isShowing());
        until(() -> list.getAdapter().getCount() > 0 && text.equals(((NewsItem) list.getAdapter().getItem(0)).getNews()));
        JsonObject stored = new Gson().fromJson(get("http://api.example/t2c/newsJson.php"), JsonObject[].class)[0];
        assertEquals(text, stored.get("news").getAsString());
        // The spinner's "Ligne C" is stored as the bare line id "C".
        assertEquals("C", stored.get("idLigne").getAsString());
    }

    @Test
    public void trafficInfoOpensTheTrafficPage() {
        MainActivity activity = launch();
        menu(activity, 2);
        tap(withText(activity.findViewById(R.id.viewPagerNewsTabStrip), "Info Trafic"));
        WebView web = activity.findViewById(R.id.fragmentNewsInfoTraficWebView);
        // The Info Trafic tab loads the traffic page with JavaScript enabled, an iPhone user agent
        // and the InfoWebViewClient class.
        assertEquals("http://m.t2c.fr/mobile/actualite-infos-trafic", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(web.getSettings().getUserAgentString().contains("iPhone"));
        assertEquals("InfoWebViewClient", shadowOf(web).getWebViewClient().getClass().getSimpleName());
    }

    @Test
    public void aboutShowsItsTextsAndItsBlocksStartTheirIntents() {
        MainActivity activity = launch();
        menu(activity, 8);
        // The about screen is expected to show its fixed headings and texts.
        assertTrue(App.texts(content(activity).getView()).containsAll(List.of("Développeur", "Jean Martin", "Discutons !", "A Propos")));
        tap(activity.findViewById(R.id.fragmentAboutSocialEmail));
        // The email block starts a chooser that wraps an ACTION_SEND to a single address.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"support@transit.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // blocks and pages are parallel arrays: tapping block i must start ACTION_VIEW on
        // pages[i], read in order through nextStarted.
        int[] blocks = {R.id.fragmentAboutAuthorClick, R.id.fragmentAboutSocialFb, R.id.fragmentAboutSocialTwitter};
        String[] pages = {"http://www.transit.example/", "https://www.facebook.com/tenbus", "https://twitter.com/tenbus"};
        for (int i = 0; i < 3; i++) {
            tap(activity.findViewById(blocks[i]));
            Intent view = nextStarted();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(pages[i], view.getDataString());
        }
    }
}
