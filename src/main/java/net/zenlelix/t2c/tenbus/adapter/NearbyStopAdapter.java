/*
 * Lists nearby stops. Each row shows the stop name in bold, its distance in metres, and one entry
 * for each distinct line picture among the stop's destinations, made of a picture loaded by AQuery
 * and the destination name. Destinations are read from the static MainActivity.database on every
 * bind, so that field must be set first, as MainActivity.onCreate does. Rows reuse views through a
 * NearbyHolder tag, and their line entries are rebuilt on each bind.
 */
package net.zenlelix.t2c.tenbus.adapter;

import android.content.Context;
import android.graphics.Color;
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
import java.util.List;

import net.zenlelix.t2c.R;
import net.zenlelix.t2c.tenbus.MainActivity;
import net.zenlelix.t2c.tenbus.model.Destination;
import net.zenlelix.t2c.tenbus.model.Stop;

public class NearbyStopAdapter extends BaseAdapter {

    List<Stop> stops = new ArrayList<Stop>();
    private LayoutInflater inflater;
    Context context;

    public NearbyStopAdapter(Context context, List<Stop> stops) {
        this.stops = stops;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        return stops.size();
    }

    @Override
    public Object getItem(int position) {
        return stops.get(position);

    }

    /**
     * The id is just the position.
     */
    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Stop stop = this.stops.get(position);
        // May be built from a null convertView; each line picture is targeted through id() before
        // loading.
        AQuery imageLoader = new AQuery(convertView);

        NearbyHolder nearbyHolder;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.itemarret, null);
            nearbyHolder = new NearbyHolder();
            nearbyHolder.nameView = (TextView) convertView.findViewById(R.id.itemArretNomArret);
            nearbyHolder.linesLayout = (LinearLayout) convertView.findViewById(R.id.itemArretLayoutLigne);
            nearbyHolder.distanceView = (TextView) convertView.findViewById(R.id.itemArretDistance);
            convertView.setTag(nearbyHolder);
        } else {
            nearbyHolder = (NearbyHolder) convertView.getTag();
        }
        Typeface roboto_reg = Typeface.createFromAsset(context.getAssets(), "robotoreg.ttf");
        Typeface roboto_bold = Typeface.createFromAsset(context.getAssets(), "roboto.ttf");
        nearbyHolder.nameView.setTypeface(roboto_bold, Typeface.DEFAULT_BOLD.getStyle());
        nearbyHolder.nameView.setText(stop.getName());

        // StopAdapter uses the same itemarret layout and never touches this view; here it is made
        // visible on every bind.
        nearbyHolder.distanceView.setVisibility(View.VISIBLE);
        nearbyHolder.distanceView.setTypeface(roboto_reg);
        // A distance of 120 displays as "120.0 m".
        nearbyHolder.distanceView.setText(stop.getDistance() + " m");
        // A recycled row still holds the previous stop's entries, so they are cleared before new
        // ones are added.
        nearbyHolder.linesLayout.removeAllViews();
        // Deduplicates by image name, and the first destination for each image wins. Destinations
        // with images A, A, B give two entries, named after the first A and after B.
        ArrayList<String> deja_vu = new ArrayList<String>();
        for (Destination destination : MainActivity.database.getDestinations(stop.getId())) {
            if (!deja_vu.contains(destination.getImage())) {
                LinearLayout root = new LinearLayout(context);
                root.setOrientation(LinearLayout.HORIZONTAL);
                ImageView iv = new ImageView(context);
                // The one AQuery is re-aimed at each new ImageView before its image is requested.
                imageLoader.id(iv);
                imageLoader.image("http://www.t2c.fr/sites/www.t2c.fr/files/category_pictures/" + destination.getImage());
                TextView tv = new TextView(context);
                LinearLayout.LayoutParams tlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // setMargins takes pixels, so this is a 10 px gap to the left of the name.
                tlp.setMargins(10, 0, 0, 0);
                tv.setTypeface(roboto_bold, Typeface.ITALIC);
                tv.setText(destination.getName());
                tv.setTextColor(Color.parseColor("#2980b9"));
                root.addView(iv);
                root.addView(tv, tlp);
                nearbyHolder.linesLayout.addView(root);
                deja_vu.add(destination.getImage());
            }
        }
        return convertView;
    }

    /**
     * Row views are found once at inflation; distanceView is specific to this adapter.
     */
    public static class NearbyHolder {
        TextView nameView;
        LinearLayout linesLayout;
        TextView distanceView;
    }

}
