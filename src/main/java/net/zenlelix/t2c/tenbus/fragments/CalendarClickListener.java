/*
 * Opens the device calendar's event editor prefilled for the first passage shown by the owning
 * PassageFragment. The event repeats daily, starts ten minutes before that passage and lasts until
 * an hour after it. The title and description are built from the passage's line and arrival time
 * and from the stop name.
 */
package net.zenlelix.t2c.tenbus.fragments;

import android.content.Intent;
import android.view.View;

import java.text.ParseException;

class CalendarClickListener implements View.OnClickListener {
    final PassageFragment owner;

    CalendarClickListener(PassageFragment owner) {
        this.owner = owner;
    }

    /**
     * Prefills a daily repeating calendar event for the first displayed passage, so displayedLines
     * must not be empty; nothing is prefilled when its time can't be read.
     */
    public void onClick(View v) {
        // The zero start value is never used, because both catch branches return before the intent
        // is built.
        long passTimeLong = 0;
        try {
            passTimeLong = Long.valueOf(this.owner.displayedLines.get(0).getTimeMillis());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return;
        } catch (ParseException e) {
            e.printStackTrace();
            return;
        }
        // EDIT with the calendar event item type asks the calendar app to open its editor rather
        // than to save the event directly.
        Intent intent = new Intent("android.intent.action.EDIT");
        intent.setType("vnd.android.cursor.item/event");
        // 600000 ms is 10 minutes: for a passage at 18:00 the event begins at 17:50.
        intent.putExtra("beginTime", passTimeLong - 600000);
        intent.putExtra("allDay", false);
        intent.putExtra("rrule", "FREQ=DAILY");
        intent.putExtra("description", "Le prochain passage de la ligne " + this.owner.displayedLines.get(0).getLine() + " est " + this.owner.stop.getName() + " dans 10 minutes !");
        // 3600000 ms is one hour, so the same 18:00 passage gives an event that ends at 19:00.
        intent.putExtra("endTime", passTimeLong + 3600000);
        intent.putExtra("title", "[TenBus] - " + this.owner.displayedLines.get(0).getArrivalTime() + "  - Ligne " + this.owner.displayedLines.get(0).getLine());
        this.owner.startActivity(intent);
    }
}
