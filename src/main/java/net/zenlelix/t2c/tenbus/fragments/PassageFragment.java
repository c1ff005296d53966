/*
 * Shows the next buses at one stop, for one line or for all lines, with a map of the stop and
 * actions for the timetable, an alert, favorites and navigation. onCreateView reads the line and
 * stop from the arguments, sets the favorite state and calls loadNextBuses. NextBusCallback parses
 * the reply and posts runnables that call addLines, which appends a row for each matching BusTime
 * and records it in displayedLines. onResume loads again, and the pull-to-refresh set up in
 * onViewCreated reports through RefreshListener. Each lifecycle call is forwarded to the embedded
 * MapView.
 */
package net.zenlelix.t2c.tenbus.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import java.util.ArrayList;

import net.zenlelix.t2c.R;
import net.zenlelix.t2c.tenbus.MainActivity;
import net.zenlelix.t2c.tenbus.model.Favorite;
import net.zenlelix.t2c.tenbus.model.Stop;
import net.zenlelix.t2c.tenbus.payload.BusTime;
import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;

import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.viewdelegates.ScrollYDelegate;

public class PassageFragment extends Fragment implements OnMapReadyCallback {
    TextView headText;
    LinearLayout stopListLayout;
    ImageView favoriteIcon;
    Typeface typeface;
    /**
     * Line filter taken from the "destLigne" argument with any "Ligne " prefix removed; the value
     * "all" turns on showAll.
     */
    String lineNumber;
    String lineImageName;
    Stop stop;
    boolean isFavorite;
    int rowHeight;
    int rowWidth;
    /**
     * Bus times that LineListRunnable hands to addLines.
     */
    ArrayList<BusTime> lines;
    /**
     * Every BusTime that has a row, in row order; its first entry feeds headText.
     */
    ArrayList<BusTime> displayedLines;
    PullToRefreshLayout refreshLayout;

    public PassageFragment() {
        pendingLabel = "";
        lineNumber = "";
        lineImageName = "";
        lines = new ArrayList<>();
        displayedLines = new ArrayList<>();
        isFavorite = false;
        showAll = false;
    }

    void addLines(ArrayList<BusTime> arraylist) {
        for (BusTime busTime : arraylist) {
            if (showAll || lineNumber.compareTo(busTime.getLine()) == 0)
                addLineRow(busTime);
        }

        if (!displayedLines.isEmpty())
            headText.setText(displayedLines.get(0).getWaitText());
    }

    /**
     * Builds a vertical row that holds a horizontal line of icon plus "wait > destination" text.
     * The icon is the drawable named "ligne" plus the lower-cased line, so line "B" looks up
     * ligneb; getIdentifier gives 0 when no such drawable exists.
     */
    private void addLineRow(BusTime busTime) {
        LinearLayout rowLayout = new LinearLayout(context);
        rowLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout lineLayout = new LinearLayout(context);
        lineLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The icon is rowWidth by rowHeight pixels, with margins of 10 px left and right, 8 px top
        // and 2 px bottom.
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(rowWidth, rowHeight);
        iconParams.setMargins(10, 8, 10, 2);
        ImageView lineIcon = new ImageView(context);
        lineIcon.setBackgroundResource(context.getResources().getIdentifier("ligne" + busTime.getLine().toLowerCase(), "drawable", context.getPackageName()));
        lineIcon.setLayoutParams(iconParams);
        lineLayout.addView(lineIcon);
        TextView waitText = new TextView(context);
        waitText.setTextColor(Color.parseColor("#2c3e50"));
        waitText.setTextSize(18F);
        waitText.setTypeface(typeface);
        waitText.setText(busTime.getWaitText() + " > " + busTime.getDestination());
        lineLayout.addView(waitText);
        // Recorded here so that addLines and HeadTextRunnable can read the first shown entry.
        displayedLines.add(busTime);
        rowLayout.addView(lineLayout);
        stopListLayout.addView(rowLayout);
    }

    /**
     * This and the other lifecycle overrides forward to mapView, which needs these calls to run
     * its map.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // refresh true sends this reload through the refresh path rather than adding the rows again.
        loadNextBuses(stop, true);
        mapView.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // addLineRow builds its views with context, so rows can only be added after this
        // assignment.
        context = getActivity();
        rootView = layoutInflater.inflate(R.layout.passage_fragment, viewGroup, false);
        headText = (TextView) rootView.findViewById(R.id.fragmentPassageHeadText);
        // Must be set here, because the pull-to-refresh setup in onViewCreated(View, Bundle) registers
        // scrollView as the refreshable view.
        scrollView = (ScrollView) rootView.findViewById(R.id.fragmentPassageScrollView);
        refreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.ptr_layout);
        timetableLayout = (LinearLayout) rootView.findViewById(R.id.fragmentPassageDownloadTimetable);
        addAlertLayout = (LinearLayout) rootView.findViewById(R.id.fragmentPassageAddRapel);
        favoriteLayout = (LinearLayout) rootView.findViewById(R.id.fragmentPassageFavorite);
        favoriteIcon = (ImageView) rootView.findViewById(R.id.fragmentPassageFavoriteImg);
        favoriteLabel = (TextView) rootView.findViewById(R.id.fragmentPassageFavoriteText);
        navLabel = (TextView) rootView.findViewById(R.id.fragmentPassageTxtNav);
        navLayout = (LinearLayout) rootView.findViewById(R.id.fragmentPassageGoToNav);
        mapView = (MapView) rootView.findViewById(R.id.FragmentArretPassage_MapView_map1);
        mapView.getMapAsync(this);
        mapView.onCreate(bundle);
        timetableLayout.setClickable(true);
        addAlertLayout.setClickable(true);
        favoriteLayout.setClickable(true);
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "roboto.ttf");
        headText.setTypeface(typeface);
        stopListLayout = (LinearLayout) rootView.findViewById(R.id.fragmentPassageListe);
        stopListLayout.setOrientation(LinearLayout.VERTICAL);
        lineNumber = getArguments().getString("destLigne");
        // Replaces "ligne-" with "ligne" in the image argument, so "ligne-3" becomes "ligne3".
        lineImageName = getArguments().getString("destLigneImg").replace("ligne-", "ligne");
        // Strips the "Ligne " prefix, so "Ligne 3" becomes "3" and can match BusTime.getLine() in
        // addLines.
        lineNumber = lineNumber.replace("Ligne ", "");
        stop = (Stop) getArguments().getSerializable("arret");
        // On a screen with density 2, 22 dp and 39 dp become 44 and 78 pixels, and
        // the cast truncates any fraction.
        rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22F, getActivity().getResources().getDisplayMetrics());
        rowWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 39F, getActivity().getResources().getDisplayMetrics());
        if (lineNumber.compareTo("all") == 0)
            showAll = true;
        // Scans every favorite; a match needs both the stop id and the line to be equal, and once
        // isFavorite is true it stays true. The loop ends only when the iterator runs out.
        java.util.Iterator iterator = MainActivity.database.getFavorites().iterator();
        do {
            if (!iterator.hasNext())
                break;
            Favorite favorite = (Favorite) iterator.next();
            if (favorite.getStopId().compareTo(stop.getId()) == 0 && favorite.getLine().compareTo(lineNumber) == 0)
                isFavorite = true;
        } while (true);
        // Only the favorite case swaps the icon; otherwise the layout's own icon stays.
        if (isFavorite)
            favoriteIcon.setBackgroundResource(R.drawable.favorite_del);
        // refresh false makes the first load build the rows through addLines.
        loadNextBuses(stop, false);
        timetableLayout.setOnClickListener(new PdfButtonClickListener(this));
        addAlertLayout.setOnClickListener(new CalendarClickListener(this));
        favoriteLayout.setOnClickListener(new FavoriteClickListener(this));
        navLayout.setOnClickListener(new NavigationClickListener(this));
        navLabel.setTypeface(typeface);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The view from onCreateView is cast to ViewGroup, so the layout's root must be one. The
        // wizard inserts the pull-to-refresh layout into it, with scrollView as the only pullable
        // child, handled by ScrollYDelegate.
        ViewGroup viewGroup = (ViewGroup) view;
        // This new PullToRefreshLayout replaces the one found in onCreateView, and it is the one
        // HeadTextRunnable later ends.
        refreshLayout = new PullToRefreshLayout(viewGroup.getContext());
        ActionBarPullToRefresh.SetupWizard wizard = ActionBarPullToRefresh.from(MainActivity.activity);
        wizard.useViewDelegate(ScrollView.class, new ScrollYDelegate());
        wizard.insertLayoutInto(viewGroup);
        wizard.theseChildrenArePullable(new View[] {
            scrollView
        });
        wizard.listener(new RefreshListener(this));
        wizard.setup(refreshLayout);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // If the stop argument was missing, nothing is drawn; otherwise one marker goes at the
        // stop with the camera at zoom 16.
        if (googleMap != null && stop != null) {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(stop.getPosition());
            markerOptions.title(stop.getName());
            googleMap.addMarker(markerOptions);
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(stop.getPosition(), 16F));
        }
    }

    /**
     * Uses a new client and parser on each call. The response arrives through NextBusCallback,
     * which carries refresh along.
     */
    public void loadNextBuses(Stop stop, boolean refresh) {
        OkHttpClient client = new OkHttpClient();
        Gson parser = new Gson();
        Request.Builder requestBuilder = new Request.Builder();
        // The stop id is appended to the query string as is.
        requestBuilder.url("http://ws.bus-times.example/t2c/nextJson.php?idArret=" + stop.getId());
        // enqueue runs the call on OkHttp's own threads, so the callback can reach the views only
        // through runnables posted to the UI thread.
        client.newCall(requestBuilder.build()).enqueue(new NextBusCallback(this, parser, refresh));
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        mapView.onSaveInstanceState(bundle);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    private View rootView;
    private Context context;
    private MapView mapView;
    private ScrollView scrollView;
    private LinearLayout timetableLayout;
    private LinearLayout addAlertLayout;
    private LinearLayout favoriteLayout;
    private LinearLayout navLayout;
    private TextView favoriteLabel;
    private TextView navLabel;
    private String pendingLabel;
    /**
     * Set when lineNumber is "all"; addLines then keeps every BusTime.
     */
    private boolean showAll;


}
