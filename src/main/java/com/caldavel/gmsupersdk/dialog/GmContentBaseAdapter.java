/*
 * Binds a list of gift maps to cells that show an icon, a name and a count. Each cell is styled as
 * selected or unselected from its isSelect value and shows a purchased marker from isPurchased.
 * Taps go to the GMStoreDialog through clickSecondListItem. The adapter paints selection but never
 * changes it, so isSelect in the map must change, and the adapter must be refreshed, before a tap
 * shows on screen.
 */
package com.caldavel.gmsupersdk.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.caldavel.gmsupersdk.util.MResource;

import java.util.List;
import java.util.Map;

public class GmContentBaseAdapter extends BaseAdapter {
    private Context context;
    /**
     * Every map needs non-null gift_name, gift_num, gift_icon, isSelect and isPurchased values.
     * Each is read with toString() or equals(), so a missing key throws NullPointerException.
     */
    private List<Map<String, String>> list;
    private GMStoreDialog dialog;

    public GmContentBaseAdapter(GMStoreDialog dialog, Context context, List<Map<String, String>> list) {
        this.list = list;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Always returns null, and getItemId always returns 0. Cells are built from list by
        // position only.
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
            // With a null root, the layout_width and layout_height on the item layout's root are
            // not applied, and the adapter view supplies its own default layout params.
            convertView = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "layout", "item_gm_content"), null);
            viewHolder = new ViewHolder();
            viewHolder.goodsImg = (ImageView) convertView.findViewById(MResource.getIdByName(context, "id", "goodsImg"));
            viewHolder.goodsName = (TextView) convertView.findViewById(MResource.getIdByName(context, "id", "goodsName"));
            viewHolder.goodsNum = (TextView) convertView.findViewById(MResource.getIdByName(context, "id", "goodsNum"));
            viewHolder.rootView = (RelativeLayout) convertView.findViewById(MResource.getIdByName(context, "id", "rootView"));
            viewHolder.purchasedImg = (ImageView) convertView.findViewById(MResource.getIdByName(context, "id", "purchasedImg"));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Every field is set on each bind, because a recycled cell still holds the text, icon and
        // colors of the gift it showed before.
        viewHolder.goodsName.setText(list.get(position).get("gift_name").toString());
        viewHolder.goodsNum.setText(list.get(position).get("gift_num").toString());


        // Glide shows a half-size thumbnail first and skips the crossfade. A new load into the
        // same ImageView replaces the earlier request, so a recycled cell does not end up with the
        // previous gift's icon.
        Glide.with(context)
                .load(list.get(position).get("gift_icon").toString())
                .dontAnimate()
                .thumbnail(0.5f)
                .into(viewHolder.goodsImg);

        // Only the exact string yes counts as selected; any other value takes the second branch.
        // Both branches set the cell background, the count background, and the count and name
        // colors. A recycled cell therefore never keeps any styling from the other state.
        if (list.get(position).get("isSelect").equals("yes")) {
            viewHolder.rootView.setBackgroundResource((Integer) MResource.getResourceData(context, "drawable", "gm_shape_blue"));
            viewHolder.goodsNum.setBackgroundResource((Integer) MResource.getResourceData(context, "drawable", "shape_edit_yes"));
            viewHolder.goodsNum.setTextColor(context.getResources().getColor((Integer) MResource.getResourceData(context, "color", "gmColorBlue")));
            viewHolder.goodsName.setTextColor(context.getResources().getColor((Integer) MResource.getResourceData(context, "color", "colorWhite")));
        } else {
            viewHolder.rootView.setBackgroundResource((Integer) MResource.getResourceData(context, "drawable", "gm_shape_eeeeee"));
            viewHolder.goodsNum.setBackgroundResource((Integer) MResource.getResourceData(context, "drawable", "shape_edit"));
            viewHolder.goodsNum.setTextColor(context.getResources().getColor((Integer) MResource.getResourceData(context, "color", "colorWhite")));
            viewHolder.goodsName.setTextColor(context.getResources().getColor((Integer) MResource.getResourceData(context, "color", "gmColorBlue")));
        }

        // Only the string 1 shows the marker. Any other value sets it to GONE, so the marker takes
        // no space.
        if (list.get(position).get("isPurchased").equals("1")){
            viewHolder.purchasedImg.setVisibility(View.VISIBLE);
        } else {
            viewHolder.purchasedImg.setVisibility(View.GONE);
        }

        // The listener is replaced on each bind, so the captured position matches the index the
        // cell shows now. Only that index is passed to the dialog.
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.clickSecondListItem(position);
            }
        });
        return convertView;
    }

    /**
     * Holds the five child views found at inflation so rebinding skips findViewById. It is kept as
     * the cell's tag.
     */
    public final class ViewHolder {
        public RelativeLayout rootView;
        public ImageView goodsImg;
        public TextView goodsName;
        public TextView goodsNum;
        public ImageView purchasedImg;
    }
}
