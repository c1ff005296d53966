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
import com.androidquery.AbstractAQuery;

import net.zenlelix.t2c.R;
import net.zenlelix.t2c.tenbus.payload.BikeStation;

/**
 * Detail screen for the BikeStation passed as the "station" argument.
 */
public class BikeStationFragment extends Fragment {
    public BikeStationFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        AbstractAQuery loader = new AQuery(getActivity());
        rootView = layoutinflater.inflate(R.layout.cvelo_description_fragment, viewgroup, false);
        streetViewImage = (ImageView)rootView.findViewById(R.id.fragmentCveloDescriptionStreetViewImage);
        availableBikesText = (TextView)rootView.findViewById(R.id.fragmentCveloDescriptionNbCveloDispo);
        freePlacesText = (TextView)rootView.findViewById(R.id.fragmentCveloDescriptionNbPlaceCVeloDispo);
        station = (BikeStation)getArguments().getSerializable("station");
        loader.id(streetViewImage);
        ((AQuery)loader).image((new StringBuilder()).append("http://maps.googleapis.com/maps/api/streetview?size=400x200&location=").append(station.getLatitude()).append(",").append(station.getLongitude()).append("&fov=140&heading=235&pitch=10&sensor=false").toString());
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "roboto.ttf");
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
