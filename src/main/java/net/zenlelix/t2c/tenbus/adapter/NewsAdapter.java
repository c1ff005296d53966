/*
 * Binds news items to list rows: a title in one font, a reformatted publication date in another,
 * and a background icon resolved by drawable name from the item's line id. The items list is held
 * by reference, and getView reuses recycled rows through NewsViewHolder.
 */
package net.zenlelix.t2c.tenbus.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import net.zenlelix.t2c.R;
import net.zenlelix.t2c.tenbus.payload.NewsItem;

public class NewsAdapter extends BaseAdapter{
    /**
     * The constructor replaces this with the caller's list, so getCount and getItem always read
     * that list.
     */
    ArrayList<NewsItem> items = new ArrayList<NewsItem>();
    private LayoutInflater inflater;
    Context context;

    public NewsAdapter(Context context, ArrayList<NewsItem> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public static class NewsViewHolder {
        RelativeLayout rowLayout;
        TextView titleView;
        TextView dateView;
        ImageView lineIcon;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final NewsItem item = items.get(position);
        NewsViewHolder holder = null;
        // Views are looked up only when a row is first inflated, and later binds reuse the holder
        // kept in the tag.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.itemnews, parent, false);
            holder = new NewsViewHolder();
            holder.rowLayout = (RelativeLayout) convertView.findViewById(R.id.linLay);
            holder.titleView = (TextView) convertView.findViewById(R.id.itemNewsText);
            holder.dateView = (TextView) convertView.findViewById(R.id.itemNewsDate);
            holder.lineIcon = (ImageView) convertView.findViewById(R.id.itemNewsImgLigne);
            convertView.setTag(holder);
        }
        else {
            holder = (NewsViewHolder) convertView.getTag();
        }

        Typeface regTypeface = Typeface.createFromAsset(context.getAssets(), "roboto.ttf" );
        Typeface blackTypeface = Typeface.createFromAsset(context.getAssets(), "robotoreg.ttf" );
        // Dashes are turned into slashes before the deprecated Date.parse reads the text, so
        // "YYYY-MM-DD HH:MM" becomes "YYYY/MM/DD HH:MM". The result is printed as weekday, day,
        // month name and time in the default locale. Date.parse throws IllegalArgumentException on
        // text it cannot read.
        String dateStr = new SimpleDateFormat("EEEE d MMMM HH:mm").format(Date.parse(
                item.getDate().replace("-","/")));

        holder.titleView.setTypeface( blackTypeface );
        holder.titleView.setText(item.getNews());
        holder.dateView.setText(dateStr);
        holder.dateView.setTypeface(regTypeface);

        // Picture of line icon, constructs something like "ligne1", "ligneT"
        // or "tous" depending on the <lineId>
        String lnIcon = "ligne"+item.getLineId().toLowerCase();
        // An exact match on the line id switches to the drawable named tous. Otherwise the
        // lowercased id is appended, so line id "B" gives "ligneb".
        if(item.getLineId().compareTo("Tous le r\ufffdseau") == 0)
            lnIcon = "tous";
        // getIdentifier returns 0 when no drawable has that name, and a 0 resource leaves the icon
        // without a background.
        holder.lineIcon.setBackgroundResource(context.getResources().getIdentifier(
                lnIcon, "drawable",context.getPackageName()));

        return convertView;
    }
}
