/*
 * Shows ClassifyItemBean entries as rows of an icon and a text, using the view-holder pattern. A
 * row is inflated and its two child views are looked up once, then stored in the row's tag, so
 * recycled rows are rebound without new lookups. getItem returns null, so callers work with
 * positions and the list they passed in.
 */
package com.alnoto.cloudshopping.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.ClassifyItemBean;

import java.util.ArrayList;
import java.util.List;

public class ClassifyAdapter extends BaseAdapter {

    private Context context;
    private List<ClassifyItemBean> classifyItems;

    public ClassifyAdapter(Context context, List<ClassifyItemBean> classifyItems) {
        super();
        this.context = context;
        // A null list becomes an empty one, so getCount returns 0 and no rows are requested.
        if (classifyItems != null) {
            this.classifyItems = classifyItems;
        } else {
            this.classifyItems = new ArrayList<ClassifyItemBean>();
        }
    }

    public int getCount() {
        return classifyItems == null ? 0 : classifyItems.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ClassifyViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ClassifyViewHolder();
            // Inflating against the parent with attachToRoot false keeps the layout params
            // declared on the row's root while ListView still does the attaching.
            convertView = LayoutInflater.from(context).inflate(2130903169, parent, false);

            viewHolder.text = (TextView) convertView.findViewById(R.id.item_text);
            viewHolder.icon = (ImageView) convertView.findViewById(2131297054);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ClassifyViewHolder) convertView.getTag();
        }

        // Concatenating with an empty string turns the content into a String whatever its type.
        viewHolder.text.setText(classifyItems.get(position).getContentText() + "");
        viewHolder.icon.setImageResource(classifyItems.get(position).getIdIcon());
        return convertView;
    }
}
