/*
 * Shows favorite stops in a list, each row with the stop name, a next-arrival wait text and one
 * entry per matching destination with a remotely loaded line picture. The stop list is shared by
 * reference with the caller. updateArrivals attaches fetched times to the matching stops, and a
 * later redraw lets getView read them. getView sets imageLoader, destination and the typefaces
 * before calling fillLines, which reads all three, so fillLines only works after getView has
 * prepared them. A stop's distance text acts as its line filter, and "all" means every line at the
 * stop.
 */
package net.zenlelix.t2c.tenbus.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.androidquery.AQuery;

import java.util.ArrayList;
import java.util.List;

import net.zenlelix.t2c.R;
import net.zenlelix.t2c.tenbus.MainActivity;
import net.zenlelix.t2c.tenbus.model.Destination;
import net.zenlelix.t2c.tenbus.model.Stop;
import net.zenlelix.t2c.tenbus.payload.BusTime;
import net.zenlelix.t2c.tenbus.util.AccentRemover;

public class FavoriteAdapter extends BaseAdapter{
    /**
     * This is the same list object the constructor receives, so the caller's changes show up on
     * the next redraw.
     */
    List<Stop> stops = new ArrayList<Stop>();
    /**
     * Reassigned on each getView call, and fillLines loads into whichever instance was set last.
     */
    AQuery imageLoader;
    private LayoutInflater inflater;
    Context context;
    Typeface boldTypeface;
    Typeface regularTypeface;
    /**
     * Destination of the arrival chosen for an "all" row. The field is shared by every row, so it
     * keeps the value from the last row that set it.
     */
    String destination = "";
    boolean selected = false;

    public FavoriteAdapter(Context context, List<Stop> items) {
        stops = items;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public static class FavoriteViewHolder {
        TextView nameView;
        TextView nextStopView;
        LinearLayout linesLayout;
    }

    /**
     * Rebuilds the row's line area from the database destinations of stop s. A destination is kept
     * when its line name equals "Ligne " plus the stop's distance text, or when the stop is an
     * "all" row. For example, distance text "3" keeps "Ligne 3", and an "all" row keeps every
     * destination.
     */
    void fillLines(Stop s, int position, FavoriteViewHolder holder){
        holder.linesLayout.removeAllViews();
        for (Destination d : MainActivity.database.getDestinations(s.getId())) {
            // if we have a match for this line
            if(d.getLineName().compareTo("Ligne " + s.getDistanceText()) == 0 || stops.get(position).getDistanceText().compareTo("all") == 0){
                LinearLayout linLay = new LinearLayout(context);
                linLay.setOrientation(LinearLayout.HORIZONTAL);
                ImageView ligIm = new ImageView(context);
                imageLoader.id(ligIm);
                // Loads the picture into the ImageView just selected with id, with both AQuery
                // caching flags (memory and file) set to true.
                imageLoader.image("http://www.t2c.fr/sites/www.t2c.fr/files/category_pictures/" + d.getPicture(), true, true);
                TextView ligTxt = new TextView(context);
                LinearLayout.LayoutParams layP2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layP2.setMargins(10, 0, 0, 0);
                ligTxt.setTypeface(regularTypeface, Typeface.BOLD_ITALIC);
                ligTxt.setText(d.getName());
                ligTxt.setTextColor(Color.parseColor("#2980b9"));

                Log.d("DESTI",destination + " == ? " + d.getName());
                // Both names pass through AccentRemover.removeAccents and are compared ignoring
                // case. Only on "all" rows does the destination equal to the shared destination
                // field turn green and play the appear animation.
                if(AccentRemover.removeAccents(d.getName()).compareToIgnoreCase(AccentRemover.removeAccents(destination)) == 0
                        && stops.get(position).getDistanceText().compareTo("all") == 0){
                    ligTxt.setTextColor(Color.parseColor("#27ae60"));
                    imageLoader.id(ligTxt);
                    imageLoader.animate(AnimationUtils.loadAnimation(context, R.anim.appear));
                }
                linLay.addView(ligIm);
                linLay.addView(ligTxt, layP2);
                holder.linesLayout.addView(linLay);
            }
        }
    }

    /**
     * Sets times on every stop in the list that equals stop according to Stop.equals. No view
     * changes here, so rows show the times only after the adapter is redrawn.
     */
    public void updateArrivals(Stop stop, ArrayList<BusTime> times){
        for (Stop s : stops) {
            if (s.equals(stop))
                s.setTimes(times);
        }
    }

    @Override
    public int getCount() {
        return stops.size();
    }

    @Override
    public Object getItem(int position) {
        return stops.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Stop item = stops.get(position);
        FavoriteViewHolder holder = null;
        // Wraps convertView before inflation may replace it, so for a fresh row it wraps null.
        // fillLines always picks its target explicitly with id.
        imageLoader = new AQuery(convertView);
        if(convertView == null){
            convertView = inflater.inflate(R.layout.itemfavoris, parent, false);
            holder = new FavoriteViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.itemFavorisNomArret);
            holder.linesLayout = (LinearLayout) convertView.findViewById(R.id.itemFavorisLayoutLigne);
            holder.nextStopView = (TextView) convertView.findViewById(R.id.itemFavorisNextArret);
            convertView.setTag(holder);
        }
        else {
            holder = (FavoriteViewHolder) convertView.getTag();
        }

        ArrayList<BusTime> times = item.getTimes();
        // times stay null until the arrivals of this stop are loaded
        if(times != null && position <= times.size()){
            ArrayList<BusTime> corrTimes = new ArrayList<BusTime>();
            if(times != null) {
                // get a list of arrival corresponding to this line
                for (BusTime t : times) {
                    // An arrival matches when its line equals the stop's distance text. Arrivals
                    // keep their list order, so the first match supplies the wait text.
                    if (t.getLine().compareTo(item.getDistanceText()) == 0)
                        corrTimes.add(t);
                }
                // found some matching
                if (!corrTimes.isEmpty())
                    holder.nextStopView.setText(corrTimes.get(0).getWaitText());
                // handle "all line" at a stop
                if (stops.get(position).getDistanceText().compareTo("all") == 0 && position < times.size()) {
                    // The destination comes from the arrival at index position, not index 0. For
                    // example, position 1 with three arrivals uses times.get(1). The wait text is
                    // then overwritten by that of the first arrival overall.
                    destination = times.get(position).getDestination();
                    if (times.size() > 0)
                        holder.nextStopView.setText(times.get(0).getWaitText());
                }
                // The line area is rebuilt again at the end of getView, after the typefaces are
                // set, so the views left on screen come from that later call.
                fillLines(item, position, holder);
            }
        }

        // Both fonts are reloaded on every call. fillLines styles line names with regularTypeface,
        // so it has to be assigned before the final fillLines call.
        boldTypeface = Typeface.createFromAsset(context.getAssets(), "robotoreg.ttf" );
        regularTypeface = Typeface.createFromAsset(context.getAssets(), "roboto.ttf" );

        holder.nameView.setTypeface( regularTypeface , Typeface.BOLD);
        holder.nameView.setText( item.getName() );
        // Clears the line area even though fillLines clears it too, so the row starts empty
        // whether or not arrivals were known.
        holder.linesLayout.removeAllViews();
        fillLines(item, position, holder);
        return convertView;
    }
}
