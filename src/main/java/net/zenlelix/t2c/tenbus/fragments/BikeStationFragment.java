/*
 * Shows one bike station: a Street View picture of its coordinates and its counts of free bikes
 * and free places. onCreateView reads the BikeStation that BikeStationClickListener or
 * MarkerClickListener passes under "station". It points an AQuery loader at the image view and
 * asks it to load the Street View URL, then sets both counts in the Roboto font from the app
 * assets.
 */
package net.zenlelix.t2c.tenbus.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.androidquery.AQuery;

import net.zenlelix.t2c.R;
import net.zenlelix.t2c.tenbus.payload.BikeStation;

public class BikeStationFragment extends Fragment {
    public BikeStationFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        AQuery loader = new AQuery(getActivity());
        rootView = layoutInflater.inflate(R.layout.cvelo_description_fragment, viewGroup, false);
        streetViewImage = (ImageView)rootView.findViewById(R.id.fragmentCveloDescriptionStreetViewImage);
        availableBikesText = (TextView)rootView.findViewById(R.id.fragmentCveloDescriptionNbCveloDispo);
        freePlacesText = (TextView)rootView.findViewById(R.id.fragmentCveloDescriptionNbPlaceCVeloDispo);
        // The arguments must carry a serializable BikeStation under "station", or the getter calls
        // below have no station to read.
        station = (BikeStation)getArguments().getSerializable("station");
        loader.id(streetViewImage);
        loader.image("http://maps.googleapis.com/maps/api/streetview?size=400x200&location=" + station.getLatitude() + "," + station.getLongitude() + "&fov=140&heading=235&pitch=10&sensor=false");
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "roboto.ttf");
        availableBikesText.setTypeface(typeface);
        // Concatenating with an empty string hands the count to setText as text.
        availableBikesText.setText("" + station.getFreeBikes());
        freePlacesText.setTypeface(typeface);
        freePlacesText.setText("" + station.getFreePlaces());
        return rootView;
    }

    private View rootView;
    private TextView availableBikesText;
    private TextView freePlacesText;
    private ImageView streetViewImage;
    private BikeStation station;


}
