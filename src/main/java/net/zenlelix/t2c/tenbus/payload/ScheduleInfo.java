/*
 * Gson fills both public fields from the urlTime and date keys, and the getters return them
 * unchanged.
 */
package net.zenlelix.t2c.tenbus.payload;

import com.google.gson.annotations.SerializedName;

public class ScheduleInfo {
    @SerializedName("urlTime")
    public String urlTime;

    @SerializedName("date")
    public String date;

    public String getDate() {
        return date;
    }

    public String getUrlTime() {
        return urlTime;
    }


}
