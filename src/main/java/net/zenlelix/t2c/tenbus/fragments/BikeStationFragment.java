package net.zenlelix.t2c.tenbus.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import net.zenlelix.t2c.R;
import net.zenlelix.t2c.tenbus.payload.BikeStation;

/**
 * Detail screen for the BikeStation passed as the "station" argument.
 */
public class BikeStationFragment extends b.g.a.h {
    public BikeStationFragment() {
    }

    @Override
    public View a(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        c.a.b_2 loader = new c.a.a_2(d());
        rootView = layoutinflater.inflate(R.layout.cvelo_description_fragment, viewgroup, false);
        streetViewImage = (ImageView)rootView.findViewById(R.id.fragmentCveloDescriptionStreetViewImage);
        availableBikesText = (TextView)rootView.findViewById(R.id.fragmentCveloDescriptionNbCveloDispo);
        freePlacesText = (TextView)rootView.findViewById(R.id.fragmentCveloDescriptionNbPlaceCVeloDispo);
        station = (BikeStation)i().getSerializable("station");
        loader.a(streetViewImage);
        ((c.a.a_2)loader).a((new StringBuilder()).append("http://maps.googleapis.com/maps/api/streetview?size=400x200&location=").append(station.getLatitude()).append(",").append(station.getLongitude()).append("&fov=140&heading=235&pitch=10&sensor=false").toString());
        Typeface typeface = Typeface.createFromAsset(d().getAssets(), "roboto.ttf");
        availableBikesText.setTypeface(typeface);
        // Appending to "" always yields a String, so setText never receives a number it would
        // treat as a resource id.
        availableBikesText.setText((new StringBuilder()).append("").append(station.getFreeBikes()).toString());
        freePlacesText.setTypeface(typeface);
        freePlacesText.setText((new StringBuilder()).append("").append(station.getFreePlaces()).toString());
        return rootView;
    }

    private View rootView;
    private TextView availableBikesText;
    private TextView freePlacesText;
    private ImageView streetViewImage;
    private BikeStation station;


}
