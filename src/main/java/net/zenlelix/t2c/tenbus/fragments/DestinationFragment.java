package net.zenlelix.t2c.tenbus.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.maps.StreetViewPanoramaView;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;

import java.util.ArrayList;

import net.zenlelix.t2c.R;
import net.zenlelix.t2c.tenbus.MainActivity;
import net.zenlelix.t2c.tenbus.adapter.DestinationAdapter;
import net.zenlelix.t2c.tenbus.model.Destination;
import net.zenlelix.t2c.tenbus.model.Stop;

/**
 * Lists the destinations served at one stop and shows a street panorama of it. The stop arrives as
 * the "arret" argument.
 */
public class DestinationFragment extends b.g.a.h implements com.google.android.gms.maps.f_2 {
    Stop stop;
    ArrayList<Destination> departures;
    private View rootView;
    private LinearLayout layout;
    private ListView listView;
    private DestinationAdapter adapter;
    private StreetViewPanoramaView streetView;

	/**
	 * Each override below calls super first and then passes the event on to streetView, which must
	 * be set before any of them run.
	 */
	@Override
	public void L() {
		super.L();
		this.streetView.a();
	}

	@Override
	public void P() {
		super.P();
		this.streetView.c();
	}

	@Override
	public void Q() {
		super.Q();
		this.streetView.d();
	}

	@Override
	public View a(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        this.rootView = inflater.inflate(R.layout.destination_fragment, container,
				false);

        // Throws unless a Stop was put under "arret". Every caller shown puts one there.
        this.stop = (Stop) this.i().getSerializable("arret");
        this.departures = MainActivity.database.getDestinationsByLine(this.stop.getId());
        this.listView = (ListView) this.rootView.findViewById(R.id.fragmentDestinationListeView);
        this.layout = (LinearLayout) this.rootView.findViewById(R.id.linLay);
        this.adapter = new DestinationAdapter(this.d(), this.departures);
        this.listView.setAdapter(this.adapter);
        this.streetView =	(StreetViewPanoramaView) this.rootView.findViewById(R.id.fragmentDestinationStreetView);
        // Registers this fragment for the a(panorama) callback only after stop is set, because
        // that callback reads stop.
        this.streetView.a(this);
        // The saved state goes to the panorama view. e() hands outState to it as well.
        this.streetView.a(savedInstanceState);

        this.listView.setOnItemClickListener(new DestinationClickListener(this));
        this.layout.setOnClickListener(new AllDirectionsClickListener(this));

		return this.rootView;
	}

    /**
     * Reads this.stop, so it depends on the setup order in the view creation above.
     */
    @Override
	public void a(com.google.android.gms.maps.i panorama) {
        StreetViewPanoramaCamera.a_2 builder = new StreetViewPanoramaCamera.a_2();
        builder.b(panorama.a().a);
        builder.a(90.0F);
        StreetViewPanoramaCamera camera = builder.a();
        panorama.a(this.stop.getPosition());
        panorama.a(camera, 2000);
	}

    @Override
    public void e(Bundle outState) {
        super.e(outState);
        this.streetView.b(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        this.streetView.b();
    }
}
