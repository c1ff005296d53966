/*
 * Builds and opens timetable PDF links for the line shown on a passage screen. The superclass
 * loads a ScheduleInfo in the background. When it finishes, each stop line id containing the
 * screen's line number has its prefix removed and is split into three fixed-width parts. Those
 * parts are joined with the schedule's base URL and date into a PDF address, and each address is
 * opened with a VIEW intent.
 */
package net.zenlelix.t2c.tenbus.fragments;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

import net.zenlelix.t2c.tenbus.payload.ScheduleInfo;
import net.zenlelix.t2c.tenbus.task.VersionLoadTask;

class PdfLinkLoadTask extends VersionLoadTask {
    final PdfButtonClickListener owner;

    PdfLinkLoadTask(PdfButtonClickListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected void onPostExecute(ScheduleInfo result) {
        super.onPostExecute(result);
        String[] linesMNLP = this.owner.owner.stop.getLines();
        ArrayList<String> physicalLines = new ArrayList<>();

        for (int i = 0; i < linesMNLP.length; i++) {
            // A substring test, so every id containing the line number is kept, and each one
            // yields its own PDF.
            if (linesMNLP[i].contains(this.owner.owner.lineNumber)) {
                physicalLines.add(linesMNLP[i]);
            }
        }

        Iterator it = physicalLines.iterator();
        while (it.hasNext()) {
            String currentLine = ((String) it.next()).replace("MNLP_**_", "");

            // Needs at least 5 characters after the prefix is removed, or substring throws. For
            // example "AB12C" gives CO "AB", NUM "12" and VAR "c", and therefore the link urlTime
            // + "AB000_AB12c_A_" + date + "_a4.pdf".
            String CO = currentLine.substring(0, 2);
            String NUM = currentLine.substring(2, 4);
            String VAR = currentLine.substring(4, 5).toLowerCase();

            String url = result.getUrlTime() + CO + "000_" + CO + NUM + VAR + "_A_" + result.getDate() + "_a4.pdf";

            Intent i = new Intent("android.intent.action.VIEW");
            Log.d("URL PDF", "URL : " + url);
            i.setData(Uri.parse(url));
            // One viewer is started for each matching line, so several matches open several PDFs.
            this.owner.owner.startActivity(i);
        }
    }
}
