/*
 * Supplies the rows of the navigation drawer list, one per entry of the static titles array, each
 * with a label and an icon. getCount follows the array length, and getItem and getItemId both
 * return the position itself. getView picks a drawable by position, then inflates a new row or
 * reuses a recycled one through DrawerViewHolder before setting the label, the font and the icon.
 */
package net.zenlelix.t2c.tenbus.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import com.androidquery.AQuery;

import net.zenlelix.t2c.R;

public class DrawerAdapter extends BaseAdapter{
    /**
     * Index i here must line up with the icon chosen for position i in getView, and the array
     * length alone sets getCount.
     */
    public static String[] titles = { "Accueil", "News", "Horaires", "A Proximit\u00e9", "Favoris", "Plan", "CVelo", "A Propos" };
    private LayoutInflater inflater;
    Context context;
    private int selectedPosition = 0;

    public DrawerAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context=context;
    }

    public static class DrawerViewHolder {
        TextView labelView;
        ImageView iconView;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Positions 0 through 7 each get their own drawable, and that covers every index of
        // titles. Any other position would keep imgId at 0.
        int imgId = 0;

        if(position == 0) imgId = R.drawable.home;
        if(position == 1) imgId = R.drawable.news;
        if(position == 2) imgId = R.drawable.horaire;
        if(position == 3) imgId = R.drawable.proximite;
        if(position == 4) imgId = R.drawable.favorite_add;
        if(position == 5) imgId = R.drawable.plan;
        if(position == 6) imgId = R.drawable.bike;
        if(position == 7) imgId = R.drawable.settings;

        DrawerViewHolder holder = new DrawerViewHolder();
        // Created before the inflation below, so for a fresh row it wraps a null view. The icon is
        // targeted explicitly later with id(holder.iconView), not through this root.
        AQuery liveView = new AQuery(convertView);
        // A recycled row carries its holder in the tag set here, so findViewById runs once per
        // inflated row, not on every bind.
        if(convertView == null){
        	convertView = inflater.inflate(R.layout.itemdrawer, null);
            holder = new DrawerViewHolder();
            holder.labelView = (TextView) convertView.findViewById(R.id.drawerItemDescription);
            holder.iconView = (ImageView) convertView.findViewById(R.id.drawerItemImgDescription);
            convertView.setTag(holder);
        }
        else {
            holder = (DrawerViewHolder) convertView.getTag();
        }
        // The font asset is loaded from the assets folder again on every getView call.
        Typeface regTypeface = Typeface.createFromAsset(context.getAssets(), "robotoreg.ttf" );
        holder.labelView.setText(titles[position]);
        holder.labelView.setTypeface(regTypeface);

        liveView.id(holder.iconView);
        liveView.image(imgId);
        return convertView;
    }

}
