package net.zenlelix.t2c.tenbus.fragments;

import java.util.ArrayList;

import net.zenlelix.t2c.tenbus.payload.BusTime;

/**
 * Subclassed so the ArrayList<BusTime> type argument is kept in the class signature at runtime.
 */
class StopListTypeToken extends c.b.b.c.a_2<ArrayList<BusTime>> {
	final NextBusCallback2 owner;

	StopListTypeToken(NextBusCallback2 nextBusCallback2) {
		super();
		this.owner = nextBusCallback2;
	}
}
