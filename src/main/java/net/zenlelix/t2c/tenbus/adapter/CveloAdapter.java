/*
 * Fills a ListView with one row per bike station from the constructor's list. Each row shows the
 * station name, then free bikes and free places in a bundled font. It also shows a static map
 * image, loaded by AQuery, centred on the station's coordinates and marked there. Rows reuse
 * recycled views through a CveloHolder kept as the view's tag.
 */
package net.zenlelix.t2c.tenbus.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.androidquery.AQuery;

import java.util.ArrayList;

import net.zenlelix.t2c.R;
import net.zenlelix.t2c.tenbus.payload.BikeStation;

public class CveloAdapter extends BaseAdapter {

    ArrayList<BikeStation> stations = new ArrayList<BikeStation>();
    ArrayList<BikeStation> items = new ArrayList<BikeStation>();
    private LayoutInflater inflater;
    Context context;

    public CveloAdapter(Context context, ArrayList<BikeStation> stations) {
        // Keeps the caller's list object itself, so changes to it show once observers are
        // notified.
        this.stations = stations;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        return stations.size();
    }

    @Override
    public Object getItem(int position) {
        return stations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BikeStation cour = this.stations.get(position);
        // Built from convertView as passed in, which is null for a new row; the id() call below
        // points it at the row's map view before the image loads.
        AQuery imageLoader = new AQuery(convertView);

        CveloHolder cveloHolder;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.itemcvelo, null);
            cveloHolder = new CveloHolder();
            cveloHolder.layout = (LinearLayout) convertView.findViewById(R.id.linLay);
            cveloHolder.mapView = (ImageView) convertView.findViewById(R.id.previewMapsCvelo);
            cveloHolder.nameView = (TextView) convertView.findViewById(R.id.txtNameStation);
            cveloHolder.bikesView = (TextView) convertView.findViewById(R.id.nbCveloDisponilble);
            cveloHolder.parkingView = (TextView) convertView.findViewById(R.id.nbParkingfCveloDisponilble);
            convertView.setTag(cveloHolder);

        } else {

            cveloHolder = (CveloHolder) convertView.getTag();
        }
        // The font is loaded from assets on every bind, not cached.
        Typeface roboto_bold = Typeface.createFromAsset(context.getAssets(), "roboto.ttf");
        cveloHolder.nameView.setText(cour.getName());
        cveloHolder.bikesView.setTypeface(roboto_bold);
        // A station with 3 free bikes shows "3 Cvelo".
        cveloHolder.bikesView.setText(cour.getFreeBikes() + " Cvelo");
        cveloHolder.parkingView.setTypeface(roboto_bold);
        // Three leading spaces separate it from the bike count, so 7 free places reads "   7
        // places libres".
        cveloHolder.parkingView.setText("   " + cour.getFreePlaces() + " places libres");
        imageLoader.id(cveloHolder.mapView);
        // Centre and marker both use the station's latitude and longitude at zoom 15 and a size of
        // 400 by 170. "%7C" is the URL-encoded "|" that separates the marker's style parts.
        imageLoader.image("http://maps.googleapis.com/maps/api/staticmap?center=" + cour.getLatitude() + "," + cour.getLongitude()
                + "&zoom=15&maptype=roadmap&markers=color:blue%7Clabel:S%7C" + cour.getLatitude() + "," + cour.getLongitude()
                + "&size=400x170&sensor=false");

        return convertView;
    }

    /**
     * Row views are looked up once, when the row is inflated, and reused for every later bind.
     */
    public static class CveloHolder {
        TextView nameView;
        TextView bikesView;
        TextView parkingView;
        LinearLayout layout;
        ImageView mapView;
    }

}
