/*
 * Feeds a list of city name strings into a grid or list view, one text cell per entry, reusing
 * cells through the view-holder tag. getCount and getItem read the very list the constructor
 * received, so later changes to that list appear once the owning view is told to refresh.
 */
package com.ixsara.besthouse.adapter.aboutchoosecity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.zona.besthouse.R;

import java.util.ArrayList;
import java.util.List;

public final class HotCityGridAdapter extends BaseAdapter {
    private Context context;
    private List<String> list = new ArrayList<>();

    public HotCityGridAdapter(Context context, List<String> list) {
        super();
        this.list = list;
        this.context = context;
    }

    @Override
    public final int getCount() {
        return list.size();
    }

    @Override
    public final Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        MyHolder holder;
        // A null convertView means there is no recycled cell, so one is inflated, its TextView is
        // looked up once, and the holder is kept as the view's tag. A recycled cell hands its
        // holder back through getTag instead.
        if (convertView == null) {
            holder = new MyHolder();
            convertView = ((LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.city_hot_item_layout, null);
            convertView.setTag(holder);
            holder.textView = (TextView) convertView
                    .findViewById(R.id.city_hot_text);
        } else {
            holder = (MyHolder) convertView.getTag();
        }
        holder.textView.setText(list.get(position));
        return convertView;
    }

    private final class MyHolder {
        TextView textView;
    }
}
