package net.zenlelix.t2c.tenbus.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

import net.zenlelix.t2c.tenbus.payload.BusTime;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Class that represents a stop.
 */
public class Stop implements Serializable, ClusterItem, Comparable<Stop> {
    private String durationText;
    private String distanceText;
    /**
     * Stays 0 until setDistance is called; compareTo orders stops by this value.
     */
    float distance;
    private String name;
    private String id, longitude, latitude;
    /**
     * Starts as an empty list, so getTimes is never null unless setTimes is given null.
     */
    private ArrayList<BusTime> times = new ArrayList<>();
    private String operatorCode, lines;

    /**
     * This constructor leaves distanceText and durationText null.
     */
    public Stop(String id, String name, String longitude,
                String latitude, String operatorCode, String lines) {
        this.id = id;
        this.name = name;
        this.longitude = longitude;
        this.latitude = latitude;
        this.operatorCode = operatorCode;
        this.lines = lines;
    }

    public Stop(String id, String name, String longitude, String latitude,
                String operatorCode, String lines, String distanceText, String durationText) {
        this.id = id;
        this.name = name;
        this.longitude = longitude;
        this.latitude = latitude;
        this.operatorCode = operatorCode;
        this.lines = lines;
        this.distanceText = distanceText;
        this.durationText = durationText;
    }

    /**
     * Method called while sorting, compares the distances of two stops
     * @param other the stop to compare
     * @return if this > other -> positive integer. If equals -> zero, if this < other -> Negative integer
     */
    @Override
    public int compareTo(Stop other) {
        return Float.compare(this.distance, other.getDistance());
    }

    /**
     * Setter used to set the distance to the stop
     * @param distance the distance
     */
    public void setDistance(float distance) {
        this.distance = distance;
    }

    /**
     * Setter for the arrivals of this stop
     * @param times the list of BusTimes for this stop
     */
    public void setTimes(ArrayList<BusTime> times) {
        // Keeps the given list itself, so later changes to it show through getTimes.
        this.times = times;
    }

    public String getDistanceText() {
        return distanceText;
    }
    public String getDurationText(){
        return durationText;
    }
    public float getDistance() {
        return distance;
    }

    public ArrayList<BusTime> getTimes() {
        return this.times;
    }

    public String getName() {
        return this.name;
    }

    public String[] getLines() {
        // An empty lines string gives a one-element array holding "", and null lines throws.
        return this.lines.split(",");
    }

    public String getId() {
        return this.id;
    }

    @Override
    public LatLng getPosition() {
        // Returns null when either coordinate string is empty; a non-numeric coordinate throws
        // NumberFormatException.
        if(this.getLongitude().compareTo("") != 0 && this.getLatitude().compareTo("") != 0)
            return new LatLng(Double.valueOf(this.getLatitude()), Double.valueOf(this.getLongitude()));
        return null;
    }

    public String getLongitude() { return longitude;    }
    public String getLatitude() { return latitude; }

}
