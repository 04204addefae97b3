/*
 * Binds a list of title maps to rows that show a title, painted selected or unselected from each
 * map's isSelect value. Taps are forwarded to the GMStoreDialog through clickFirstListItem.
 * Selection is read from the maps and never written here, so isSelect in the map must change, and
 * the adapter must be refreshed, before a tap shows on screen.
 */
package com.caldavel.gmsupersdk.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldavel.gmsupersdk.util.MResource;

import java.util.List;
import java.util.Map;

public class GmTitleBaseAdapter extends BaseAdapter {
    private Context context;
    private List<Map<String, Object>> list;
    /**
     * Created once in the constructor and reused for every row inflation.
     */
    private LayoutInflater inflater;
    private GMStoreDialog dialog;

    public GmTitleBaseAdapter(GMStoreDialog dialog, Context context, List<Map<String, Object>> list) {
        this.list = list;
        this.context = context;
        this.dialog = dialog;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {

            // With a null root, the sizes on the item layout's root are not applied, and the list
            // view gives the row its default layout params.
            convertView = inflater.inflate(MResource.getIdByName(context, "layout", "item_gm_title"), null);

            viewHolder = new ViewHolder();
            viewHolder.titleTv = (TextView) convertView.findViewById(MResource.getIdByName(context, "id", "titleTv"));
            viewHolder.rootView = (RelativeLayout) convertView.findViewById(MResource.getIdByName(context, "id", "rootView"));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Every map needs non-null title and isSelect values: title goes through toString(), and
        // isSelect through equals(). title may be any object, but isSelect must be the String yes
        // to count as selected.
        viewHolder.titleTv.setText(list.get(position).get("title").toString());

        // Each branch sets both the title color and the row background, so a recycled row never
        // keeps the look of the other state.
        if (list.get(position).get("isSelect").equals("yes")) {
            viewHolder.titleTv.setTextColor(context.getResources().getColor((Integer) MResource.getResourceData(context, "color", "colorWhite")));
            viewHolder.rootView.setBackgroundResource((Integer) MResource.getResourceData(context, "drawable", "gm_shape_blue"));
        } else {
            viewHolder.titleTv.setTextColor(context.getResources().getColor((Integer) MResource.getResourceData(context, "color", "gmColorBlue")));
            viewHolder.rootView.setBackgroundResource((Integer) MResource.getResourceData(context, "drawable", "gm_shape_eeeeee"));
        }

        // Set again on every bind so the captured position follows view recycling.
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.clickFirstListItem(position);
            }
        });

        return convertView;
    }

    public final class ViewHolder {
        public RelativeLayout rootView;
        public TextView titleTv;
    }
}
