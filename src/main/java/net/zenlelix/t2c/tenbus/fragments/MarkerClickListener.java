package net.zenlelix.t2c.tenbus.fragments;

import android.os.Bundle;
import android.widget.Toast;

import java.io.Serializable;

import net.zenlelix.t2c.R;

class MarkerClickListener implements com.google.android.gms.maps.c_2.d_2 {

    final BikeMapLoadTask task;

    MarkerClickListener(BikeMapLoadTask bikemaploadtask) {
        task = bikemaploadtask;
    }

    @Override
    public void a(com.google.android.gms.maps.model.c_2 marker) {

        // Duration 0 is Toast.LENGTH_SHORT.
        android.widget.Toast.makeText(task.owner.d(), (new StringBuilder()).append("").append(marker.a()).toString(), 0).show();
        b.g.a.h fragment = new BikeStationFragment();
        Bundle bundle = new Bundle();

        // marker ids ("m0", "m1", ...) follow the order in which the stations were added
        bundle.putSerializable("station", (Serializable) task.owner.stations.get(Integer.parseInt(marker.a().replace("m", ""))));
        fragment.m(bundle);

        b.g.a.B fragmenttransaction = task.owner.d().d().a();
        fragmenttransaction.a(R.id.content_frame, fragment);
        // Not added to the back stack, unlike the list screens.
        fragmenttransaction.a();
    }
}
