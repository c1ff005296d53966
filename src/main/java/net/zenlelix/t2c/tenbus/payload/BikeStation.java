/*
 * Holds one bike station that Gson reads from JSON. The SerializedName keys map the payload fields
 * onto private fields, which are exposed only through getters.
 */
package net.zenlelix.t2c.tenbus.payload;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BikeStation implements Serializable {

    /**
     * The availability counts arrive as ints, while the coordinates below stay as raw strings.
     */
    @SerializedName("freebike")
    private int freeBikes;

    @SerializedName("freeplace")
    private int freePlaces;

    @SerializedName("name")
    private String name;

    @SerializedName("longitude")
    private String longitude;

    @SerializedName("latitude")
    private String latitude;


    public int getFreeBikes() {
        return freeBikes;
    }

    public int getFreePlaces() {
        return freePlaces;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }
}
