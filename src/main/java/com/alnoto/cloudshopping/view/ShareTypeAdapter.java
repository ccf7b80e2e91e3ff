/*
 * Adapter for ShareTypeListDialog that lists two share options, each row built from the icon and
 * label at the same index. Rows are recycled through ShareTypeViewHolder, and each bind installs a
 * ShareListItemClickListener on the row layout that carries the dialog and the row position.
 */
package com.alnoto.cloudshopping.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnoto.cloudshopping.R;

class ShareTypeAdapter extends BaseAdapter{

    /**
     * iconIds and labels must stay the same length, because getCount follows iconIds.
     */
    private int[] iconIds = { 2130837948, 2130837943 };
    private String[] labels;
    
    final ShareTypeListDialog dialog;
    
    ShareTypeAdapter(ShareTypeListDialog dialog) {
        super();
        this.dialog = dialog;
        // Labels are resolved once, when the adapter is built, from the dialog's context.
        labels = new String[] { dialog.context.getString(2131362588),
                                dialog.context.getString(2131362589)};
    }
    
    @Override
    public int getCount() {
        return iconIds.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ShareTypeViewHolder holder;
        if (v == null) {
            // 实例化视图
            v = LayoutInflater.from(dialog.context).
                    inflate(2130903191, parent, false);
            holder = new ShareTypeViewHolder(this);
            holder.layout = (LinearLayout) v.findViewById(R.id.share_type_item_layout);
            holder.icon = (ImageView) v.findViewById(R.id.share_type_icon);
            holder.label = (TextView) v.findViewById(R.id.share_type_text);
            v.setTag(holder);
        } else {
            holder = (ShareTypeViewHolder) v.getTag();
        }
        
        holder.icon.setImageDrawable(dialog.context.getResources().getDrawable(iconIds[position]));
        holder.label.setText(labels[position]);
        // A new listener is set on every bind because a recycled row may now show a different
        // position.
        holder.layout.setOnClickListener(new ShareListItemClickListener(dialog, position));
        
        return v;
    }

}
