package net.zenlelix.t2c.tenbus.fragments;

import android.os.Bundle;

import net.zenlelix.t2c.R;
import net.zenlelix.t2c.tenbus.MainActivity;

class StopMarkerClickListener implements com.google.android.gms.maps.c_2.d_2 {
	final MapFragment owner;

	StopMarkerClickListener(MapFragment mapFragment) {
		super();
		this.owner = mapFragment;
	}

	@Override
	public void a(com.google.android.gms.maps.model.c_2 marker) {
		b.g.a.h arrivals = new DestinationFragment();
		Bundle args = new Bundle();
		// The value from marker.a() is looked up in MainActivity.valueCache and the result passed
		// to findStop; the stop is sent as "arret".
		args.putSerializable("arret", MainActivity.database.findStop(MainActivity.valueCache.get(marker.a())));
		arrivals.m(args);

		b.g.a.B transaction = this.owner.d().d().a();

		transaction.a(R.id.content_frame, arrivals);

		transaction.a("back");
		transaction.a();
	}
}
