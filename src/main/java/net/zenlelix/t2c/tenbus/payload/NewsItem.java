/*
 * Carries one news entry that Gson parses, mapping the date, idLigne and news keys onto read-only
 * string fields.
 */
package net.zenlelix.t2c.tenbus.payload;

import com.google.gson.annotations.SerializedName;

public class NewsItem {
    @SerializedName("date")
    private String date;

    @SerializedName("idLigne")
    private String lineId;

    @SerializedName("news")
    private String news;

    public String getDate() {
        return date;
    }

    public String getLineId() {
        return lineId;
    }

    public String getNews() {
        return news;
    }
}
