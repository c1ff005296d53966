/*
 * Lists destinations, one row each, showing the destination's line text in a bundled font beside a
 * line picture. AQuery fetches the picture from a fixed folder path plus the destination's image
 * name. Rows reuse recycled views through a DestinationHolder stored as the view's tag.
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

import java.util.ArrayList;
import java.util.List;

import net.zenlelix.t2c.R;
import net.zenlelix.t2c.tenbus.model.Destination;

public class DestinationAdapter extends BaseAdapter {

    List<Destination> destinations = new ArrayList<Destination>();
    private ArrayList<String> seen = new ArrayList<String>();
    private LayoutInflater inflater;
    Context context;

    public DestinationAdapter(Context context, List<Destination> destinations) {
        // Keeps the caller's list itself rather than a copy.
        this.destinations = destinations;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        return destinations.size();
    }

    @Override
    public Object getItem(int position) {
        return destinations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Built before inflation from a convertView that may be null; id() below aims it at the
        // row's picture.
        AQuery imageLoader = new AQuery(convertView);
        Destination destination = this.destinations.get(position);
        DestinationHolder destinationHolder;
        if (convertView == null) {
            // Passing the parent with false applies its layout params without attaching the row,
            // which the ListView does itself.
            convertView = this.inflater.inflate(R.layout.itemdestination, parent, false);
            // Enregistre un DestinationHolder contenant des pointeurs vers les vues à remplir
            destinationHolder = new DestinationHolder();
            destinationHolder.nameView = (TextView) convertView.findViewById(R.id.itemDestinationNomDesti);
            destinationHolder.lineImage = (ImageView) convertView.findViewById(R.id.itemDestinationImgLigne);
            convertView.setTag(destinationHolder);

        } else {

            destinationHolder = (DestinationHolder) convertView.getTag();
        }
        Typeface roboto = Typeface.createFromAsset(context.getAssets(), "roboto.ttf");
        destinationHolder.nameView.setTypeface(roboto);
        // The row text is the line, not the destination name.
        destinationHolder.nameView.setText(destination.getLine());
        imageLoader.id(destinationHolder.lineImage);
        // The image name is appended to the folder path as is, with no encoding.
        imageLoader.image("http://www.t2c.fr/sites/www.t2c.fr/files/category_pictures/" + destination.getImage());
        return convertView;
    }

    public static class DestinationHolder {
        TextView nameView;
        ImageView lineImage;
    }

}
