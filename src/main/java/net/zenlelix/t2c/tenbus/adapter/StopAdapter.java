/*
 * Lists stops for browsing. Each row shows the stop name in bold and, for each distinct
 * destination image among the stop's destinations, a line badge from a bundled drawable beside the
 * destination name. It shares the itemarret layout with NearbyStopAdapter but fetches nothing over
 * the network and leaves the distance view alone. Destinations come from the static
 * MainActivity.database, which must be set before any row is bound.
 */
package net.zenlelix.t2c.tenbus.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.zenlelix.t2c.R;
import net.zenlelix.t2c.tenbus.MainActivity;
import net.zenlelix.t2c.tenbus.model.Destination;
import net.zenlelix.t2c.tenbus.model.Stop;

public class StopAdapter extends BaseAdapter {

    private List<Stop> stops = new ArrayList<Stop>();
    private Context context;
    private LayoutInflater inflater;

    public StopAdapter(Context context, List<Stop> stops) {
        // Holds the caller's list itself, not a copy.
        this.stops = stops;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        // Demande combien de donnees sont utilisees
        return stops.size();
    }

    @Override
    public Object getItem(int id) {
        // Recupere la donnee correspondant à un identifiant
        return stops.get(id);
    }

    @Override
    public long getItemId(int id) {
        // Recupere l'identifiant de la donnee.
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Methode appelée automatiquement pour chaque ligne à rendre et qui gère le recyclage.
        Stop stop = this.stops.get(position);
        StopHolder stopHolder;
        if (convertView == null) {
            // Passing the parent with false applies its layout params without attaching the row.
            convertView = this.inflater.inflate(R.layout.itemarret, parent, false);
            // Enregistre un StopHolder contenant des pointeurs vers les vues à remplir
            stopHolder = new StopHolder();
            stopHolder.nameView = (TextView) convertView.findViewById(R.id.itemArretNomArret);
            stopHolder.linesLayout = (LinearLayout) convertView.findViewById(R.id.itemArretLayoutLigne);
            convertView.setTag(stopHolder);

        }
        // Si la vue n'est pas nulle, nous nous contentons de recuperer notre StopHolder et de mettre à jour les donnees de la vue.
        else {
            stopHolder = (StopHolder) convertView.getTag();
        }
        // The font is loaded from assets on every bind.
        Typeface roboto_bold = Typeface.createFromAsset(context.getAssets(), "roboto.ttf");
        stopHolder.nameView.setTypeface(roboto_bold, Typeface.DEFAULT_BOLD.getStyle());
        stopHolder.nameView.setText(stop.getName());
        // Clears the entries left by the stop this recycled row showed before.
        stopHolder.linesLayout.removeAllViews();
        // Tracks image names already shown, so a stop served several times by the same image gets
        // one entry; the first destination for each image supplies the name.
        ArrayList<String> deja_vu = new ArrayList<String>();
        for (Destination destination : MainActivity.database.getDestinations(stop.getId())) {
            if (!deja_vu.contains(destination.getImage())) {
                LinearLayout root = new LinearLayout(context);
                root.setOrientation(LinearLayout.HORIZONTAL);
                ImageView iv = new ImageView(context);
                // Derives a drawable name from the line text: "Ligne A" becomes "ligneA", then
                // "lignea". When no drawable has that name, getIdentifier returns 0, and
                // setBackgroundResource(0) leaves the badge without a background.
                int id = context.getResources().getIdentifier(destination.getLine().replace("Ligne ", "ligne").toLowerCase(), "drawable", context.getPackageName());
                iv.setBackgroundResource(id);
                // Converts 22 dp high by 39 dp wide to pixels and truncates; at a density of 2.0
                // this gives 44 by 78 px.
                int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        22, context.getResources().getDisplayMetrics());
                int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        39, context.getResources().getDisplayMetrics());
                // LayoutParams takes width first, then height.
                LinearLayout.LayoutParams ilp = new LinearLayout.LayoutParams(width, height);
                TextView tv = new TextView(context);
                LinearLayout.LayoutParams tlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // A 10 px left margin separates the name from the badge.
                tlp.setMargins(10, 0, 0, 0);
                tv.setTypeface(roboto_bold, Typeface.BOLD_ITALIC);
                tv.setText(destination.getName());
                tv.setTextColor(Color.parseColor("#2980b9"));
                root.addView(iv, ilp);
                root.addView(tv, tlp);
                stopHolder.linesLayout.addView(root);
                // The key is the image name while the badge comes from the line text, so two
                // destinations with different images but the same line each get a badge.
                deja_vu.add(destination.getImage());
            }
        }
        return convertView;
    }

    public static class StopHolder {
        TextView nameView;
        LinearLayout linesLayout;
    }

}
