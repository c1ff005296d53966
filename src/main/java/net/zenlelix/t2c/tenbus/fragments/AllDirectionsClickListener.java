package net.zenlelix.t2c.tenbus.fragments;

import android.os.Bundle;
import android.view.View;

import net.zenlelix.t2c.R;

class AllDirectionsClickListener implements View.OnClickListener {
    final DestinationFragment owner;

    AllDirectionsClickListener(DestinationFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        final b.g.a.h newContent = new PassageFragment();
        Bundle args = new Bundle();
        args.putString("destLigne", "all");
        args.putString("destLigneImg", "alldirection");
        args.putSerializable("arret", this.owner.stop);
        newContent.m(args);
        b.g.a.B fragmentTransaction = this.owner.d().d().a();
        fragmentTransaction.a(R.id.content_frame, newContent);
        fragmentTransaction.a("back");
        fragmentTransaction.a();
    }
}
