package net.zenlelix.t2c.tenbus.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

import net.zenlelix.t2c.R;

class StopItemClickListener implements AdapterView.OnItemClickListener {
     final StopsLoadTask task;

     StopItemClickListener(StopsLoadTask stopsloadtask) {
     task = stopsloadtask;
     }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
    	b.g.a.h fragment = new DestinationFragment();
        Bundle bundle = new Bundle();
        // Position i indexes fragment.stops.
        bundle.putSerializable("arret", (Serializable)task.listener.clickListener.fragment.stops.get(i));
        fragment.m(bundle);
        b.g.a.B fragmenttransaction = task.listener.clickListener.fragment.d().d().a();
        fragmenttransaction.a(R.id.content_frame, fragment);
        // Added to the back stack under "back", so Back returns to the nearby list.
        fragmenttransaction.a("back");
        fragmenttransaction.a();
    }
}
