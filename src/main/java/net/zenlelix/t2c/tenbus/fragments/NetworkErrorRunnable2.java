package net.zenlelix.t2c.tenbus.fragments;

import net.zenlelix.t2c.tenbus.MainActivity;

class NetworkErrorRunnable2 implements Runnable {
    final NextBusCallback owner;

    NetworkErrorRunnable2(NextBusCallback owner) {
        this.owner = owner;
    }

    public void run() {
        // Goes through the shared MainActivity.activity, not through the owner callback.
        d.a.a.a.a.c_2.a(MainActivity.activity, "Erreur R\u00e9seau", d.a.a.a.a.f_2.a);
    }
}
