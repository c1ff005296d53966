package net.zenlelix.t2c.tenbus.payload;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Class used to get the JSON object from API
 */
public class BusTime implements Serializable {


    @SerializedName("ligne")
    private String line;

    @SerializedName("destination")
    private String destination;

    /**
     * Either a minute count shorter than 3 characters, or a time "HH:mm"; null makes every method
     * throw.
     */
    @SerializedName("nextBus")
    private String nextBus;

    public String getDestination() {
        return destination;
    }

    /**
     * Returns the time to wait in text form
     * @return time to wait
     */
    public String getWaitText() {
        String nextBusString = nextBus;
        // "0" gives "Proche ! ", "7" gives "7 min", and "14:05" is returned as it is.
        if (nextBus.length() < 3 && nextBus.compareTo("0") != 0) nextBusString += " min";
        else if (nextBus.compareTo("0") == 0) nextBusString = "Proche ! ";
        return nextBusString;
    }

    /**
     * Returns arrival time knowing the waiting time
     * @return arrival time
     */
    public String getArrivalTime() {

        String nextBusString = nextBus;
        // Minutes are added to the current time, e.g. 7 at 13:58 gives "14:05". A short
        // non-numeric value throws NumberFormatException.
        if (nextBus.length() < 3) {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.FRANCE);
            Calendar cGPS = Calendar.getInstance(Locale.FRENCH);

            cGPS.setTime(new Date());

            cGPS.add(cGPS.MINUTE, Integer.valueOf(nextBus));

            nextBusString = sdf.format(cGPS.getTime());
        }

        return nextBusString;
    }

    /**
     * Returns arrival time in millis
     * @return arrival time
     */
    public String getTimeMillis() throws ParseException {

        String millis = nextBus;
        Calendar calendar = Calendar.getInstance(Locale.FRENCH);
        calendar.setTime(new Date());

        if (nextBus.length() < 3) {
            calendar.add(calendar.MINUTE, Integer.valueOf(nextBus));
            millis = calendar.getTimeInMillis() + "";
        } else {
            // HH:mm:00 is set on today's date. A time before the current minute moves to the next
            // day, e.g. "00:10" read at 23:50.
            calendar.set(calendar.HOUR_OF_DAY, Integer.valueOf(nextBus.split(":")[0]));
            calendar.set(calendar.MINUTE, Integer.valueOf(nextBus.split(":")[1]));
            calendar.set(calendar.SECOND, 0);
            calendar.set(calendar.MILLISECOND, 0);

            //hack warning
            if (calendar.getTimeInMillis() + 60000 <= System.currentTimeMillis())
                calendar.add(Calendar.DAY_OF_MONTH, 1);

            millis = calendar.getTimeInMillis() + "";
            Log.wtf("Calendar", millis);
        }

        return millis;
    }

    public String getLine() { return line;}
}
