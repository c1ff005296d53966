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

import com.google.android.gms.maps.MapView;

import java.util.ArrayList;

import net.zenlelix.t2c.R;
import net.zenlelix.t2c.tenbus.MainActivity;
import net.zenlelix.t2c.tenbus.model.Favorite;
import net.zenlelix.t2c.tenbus.model.Stop;
import net.zenlelix.t2c.tenbus.payload.BusTime;

import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;

/**
 * Shows the next passages at one stop, optionally limited to one line, with a map marker for the
 * stop and pull-to-refresh on the scroll view.
 */
public class PassageFragment extends b.g.a.h implements com.google.android.gms.maps.e_2 {
    TextView headText;
    LinearLayout stopListLayout;
    ImageView favoriteIcon;
    Typeface typeface;
    String lineNumber;
    String lineImageName;
    Stop stop;
    boolean isFavorite;
    int rowHeight;
    int rowWidth;
    ArrayList<BusTime> lines;
    /**
     * Holds only the passages that got a row, in row order, and feeds the head text.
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
        for (BusTime bustime : arraylist) {
            // Exact match on the line: lineNumber "B" keeps only passages whose getLine() is "B".
            // showAll keeps every passage.
            if (showAll || lineNumber.compareTo(bustime.getLine()) == 0)
                addLineRow(bustime);
        }

        // Rows are appended, so the head text follows the first row ever added.
        if (!displayedLines.isEmpty())
            headText.setText(((BusTime) displayedLines.get(0)).getWaitText());
    }

    private void addLineRow(BusTime bustime) {
        LinearLayout linearlayout = new LinearLayout(context);
        linearlayout.setOrientation(1);
        LinearLayout linearlayout1 = new LinearLayout(context);
        linearlayout1.setOrientation(0);
        // rowWidth and rowHeight are pixels converted from dp when the view is created. The
        // margins are raw pixels.
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(rowWidth, rowHeight);
        layoutparams.setMargins(10, 8, 10, 2);
        ImageView imageview = new ImageView(context);
        // The drawable name is "ligne" plus the lower-cased line, so "B" gives "ligneb".
        // getIdentifier returns 0 when no such drawable exists, which leaves the icon without a
        // background.
        imageview.setBackgroundResource(context.getResources().getIdentifier((new StringBuilder()).append("ligne").append(bustime.getLine().toLowerCase()).toString(), "drawable", context.getPackageName()));
        imageview.setLayoutParams(layoutparams);
        linearlayout1.addView(imageview);
        TextView textview = new TextView(context);
        textview.setTextColor(Color.parseColor("#2c3e50"));
        textview.setTextSize(18F);
        textview.setTypeface(typeface);
        textview.setText((new StringBuilder()).append(bustime.getWaitText()).append(" > ").append(bustime.getDestination()).toString());
        linearlayout1.addView(textview);
        // Recorded in the same order as the rows added to stopListLayout.
        displayedLines.add(bustime);
        linearlayout.addView(linearlayout1);
        stopListLayout.addView(linearlayout);
    }

    @Override
    public void L() {
        super.L();
        mapView.a();
    }

    @Override
    public void Q() {
        super.Q();
        // Flag true sends this reload through the refresh path rather than adding the rows again.
        loadNextBuses(stop, true);
        mapView.c();
    }

    @Override
    public void R() {
        super.R();
        mapView.d();
    }

    @Override
    public void S() {
        super.S();
        mapView.e();
    }

    @Override
    public View a(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        context = d();
        rootView = layoutinflater.inflate(R.layout.passage_fragment, viewgroup, false);
        headText = (TextView) rootView.findViewById(R.id.fragmentPassageHeadText);
        // Must be set here, because the pull-to-refresh setup in a(View, Bundle) registers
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
        mapView.a(this);
        mapView.a(bundle);
        timetableLayout.setClickable(true);
        addAlertLayout.setClickable(true);
        favoriteLayout.setClickable(true);
        typeface = Typeface.createFromAsset(d().getAssets(), "roboto.ttf");
        headText.setTypeface(typeface);
        stopListLayout = (LinearLayout) rootView.findViewById(R.id.fragmentPassageListe);
        stopListLayout.setOrientation(1);
        lineNumber = i().getString("destLigne");
        // For example, "ligne-b" becomes "ligneb".
        lineImageName = i().getString("destLigneImg").replace("ligne-", "ligne");
        // For example, "Ligne B" becomes "B", the form compared with getLine() in addLines.
        lineNumber = lineNumber.replace("Ligne ", "");
        stop = (Stop) i().getSerializable("arret");
        // Unit 1 is dp. On a screen with density 2, 22 dp and 39 dp become 44 and 78 pixels, and
        // the cast truncates any fraction.
        rowHeight = (int) TypedValue.applyDimension(1, 22F, d().getResources().getDisplayMetrics());
        rowWidth = (int) TypedValue.applyDimension(1, 39F, d().getResources().getDisplayMetrics());
        // "all" turns off the line filter in addLines.
        if (lineNumber.compareTo("all") == 0)
            showAll = true;
        // Marks the page as a favourite when any stored favourite has both this stop id and this
        // line. Several matches change nothing.
        java.util.Iterator iterator = MainActivity.database.getFavorites().iterator();
        do {
            if (!iterator.hasNext())
                break;
            Favorite favorite = (Favorite) iterator.next();
            if (favorite.getStopId().compareTo(stop.getId()) == 0 && favorite.getLine().compareTo(lineNumber) == 0)
                isFavorite = true;
        } while (true);
        if (isFavorite)
            favoriteIcon.setBackgroundResource(R.drawable.favorite_del);
        // Flag false makes the first load build the rows through addLines.
        loadNextBuses(stop, false);
        timetableLayout.setOnClickListener(new PdfButtonClickListener(this));
        addAlertLayout.setOnClickListener(new CalendarClickListener(this));
        favoriteLayout.setOnClickListener(new FavoriteClickListener(this));
        navLayout.setOnClickListener(new NavigationClickListener(this));
        navLabel.setTypeface(typeface);
        return rootView;
    }

    @Override
    public void a(View view, Bundle bundle) {
        super.a(view, bundle);
        ViewGroup viewgroup = (ViewGroup) view;
        // Replaces the refreshLayout found in the inflated view. HeadTextRunnable later uses this
        // new instance.
        refreshLayout = new PullToRefreshLayout(viewgroup.getContext());
        uk.co.senab.actionbarpulltorefresh.library.b_2.a_2 wizard = uk.co.senab.actionbarpulltorefresh.library.b_2.a(MainActivity.activity);
        wizard.a(ScrollView.class, new uk.co.senab.actionbarpulltorefresh.library.c.b_2());
        wizard.a(viewgroup);
        wizard.a(new View[] {
            scrollView
        });
        wizard.a(new RefreshListener(this));
        wizard.a(refreshLayout);
    }

    @Override
    public void a(com.google.android.gms.maps.c_2 googleMap) {
        // Skips the marker when the map or the stop taken from the arguments is missing.
        if (googleMap != null && stop != null) {
            com.google.android.gms.maps.model.d_2 markerOptions = new com.google.android.gms.maps.model.d_2();
            markerOptions.a(stop.getPosition());
            markerOptions.a(stop.getName());
            googleMap.a(markerOptions);
            googleMap.a(com.google.android.gms.maps.b_2.a(stop.getPosition(), 16F));
        }
    }

    /**
     * Uses a new client and parser on each call. The response arrives through NextBusCallback,
     * which carries flag along.
     */
    public void loadNextBuses(Stop stop1, boolean flag) {
        c.c.a.r client = new c.c.a.r();
        c.b.b.o parser = new c.b.b.o();
        c.c.a.u.a_2 requestBuilder = new c.c.a.u.a_2();
        // The stop id is appended as the idArret query parameter.
        requestBuilder.b((new StringBuilder()).append("http://ws.bus-times.example/t2c/nextJson.php?idArret=").append(stop1.getId()).toString());
        client.a(requestBuilder.a()).a(new NextBusCallback(this, parser, flag));
    }

    @Override
    public void e(Bundle bundle) {
        super.e(bundle);
        mapView.b(bundle);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.b();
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
    private boolean showAll;


}
