/*
 * Shows the destinations that serve one stop, above a Street View panorama of that stop. The stop
 * arrives as a serialized argument and its destinations are read from the shared database. Tapping
 * a destination row opens its passages through DestinationClickListener; tapping the header layout
 * opens all passages through AllDirectionsClickListener. Both listeners read the package-private
 * stop and departures fields. The panorama view is created in onCreateView and requires the
 * fragment to forward each lifecycle event to it, which the overrides here do.
 */
package net.zenlelix.t2c.tenbus.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import androidx.fragment.app.Fragment;
import com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback;
import com.google.android.gms.maps.StreetViewPanorama;

import com.google.android.gms.maps.StreetViewPanoramaView;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;

import java.util.ArrayList;

import net.zenlelix.t2c.R;
import net.zenlelix.t2c.tenbus.MainActivity;
import net.zenlelix.t2c.tenbus.adapter.DestinationAdapter;
import net.zenlelix.t2c.tenbus.model.Destination;
import net.zenlelix.t2c.tenbus.model.Stop;

public class DestinationFragment extends Fragment implements OnStreetViewPanoramaReadyCallback {
    /**
     * Package-private so the click listeners can pass this stop on to the next screen.
     */
    Stop stop;
    /**
     * Row data for the list; DestinationClickListener reads it by adapter position.
     */
    ArrayList<Destination> departures;
    private View rootView;
    private LinearLayout layout;
    private ListView listView;
    private DestinationAdapter adapter;
    private StreetViewPanoramaView streetView;

	/**
	 * Each lifecycle override forwards to the panorama view, which needs these calls to manage its
	 * own resources; they rely on onCreateView having already set streetView.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		this.streetView.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		this.streetView.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		this.streetView.onResume();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        this.rootView = inflater.inflate(R.layout.destination_fragment, container,
				false);

        this.stop = (Stop) this.getArguments().getSerializable("arret");
        // Destinations are looked up by the stop's id, one entry per list row.
        this.departures = MainActivity.database.getDestinationsByLine(this.stop.getId());
        this.listView = (ListView) this.rootView.findViewById(R.id.fragmentDestinationListeView);
        this.layout = (LinearLayout) this.rootView.findViewById(R.id.linLay);
        this.adapter = new DestinationAdapter(this.getActivity(), this.departures);
        this.listView.setAdapter(this.adapter);
        this.streetView =	(StreetViewPanoramaView) this.rootView.findViewById(R.id.fragmentDestinationStreetView);
        // Registers this fragment for the onStreetViewPanoramaReady(panorama) callback only after stop is set, because
        // that callback reads stop.
        this.streetView.getStreetViewPanoramaAsync(this);
        // The saved state goes to the panorama view. onSaveInstanceState() hands outState to it as well.
        this.streetView.onCreate(savedInstanceState);

        this.listView.setOnItemClickListener(new DestinationClickListener(this));
        // The header layout acts as an "all directions" entry alongside the per-line rows.
        this.layout.setOnClickListener(new AllDirectionsClickListener(this));

		return this.rootView;
	}

    @Override
	public void onStreetViewPanoramaReady(StreetViewPanorama panorama) {
        // The current zoom is kept and only the bearing is changed; 90 degrees faces east.
        StreetViewPanoramaCamera.Builder builder = new StreetViewPanoramaCamera.Builder();
        builder.zoom(panorama.getPanoramaCamera().zoom);
        builder.bearing(90.0F);
        StreetViewPanoramaCamera camera = builder.build();
        // The panorama moves to the stop's position before the camera animation starts, so the
        // turn happens at the stop.
        panorama.setPosition(this.stop.getPosition());
        // The camera turn is animated over 2000 ms, that is two seconds.
        panorama.animateTo(camera, 2000);
	}

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Passes the outgoing state to the panorama so that onCreate can restore it from
        // savedInstanceState.
        this.streetView.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        this.streetView.onLowMemory();
    }
}
