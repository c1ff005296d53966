// Stand-in for the Google Maps Android API's Marker: an id and a title; the stand-in GoogleMap
// shows it as a label.
package com.google.android.gms.maps.model;

public final class Marker {
    private final String id;
    private final String title;

    /** Made by GoogleMap.addMarker, which gives the ids. */
    public Marker(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
