/*
 * Feeds a list of tag strings to an AdapterView, one TextView per tag from tag_item. getView
 * reuses convertView through a ViewHolder kept in the view's tag, and colours the literal 其它 tag
 * orange1 and every other tag blue.
 */
package com.ixsara.besthouse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.zona.besthouse.R;

import java.util.ArrayList;
import java.util.List;

public class TagAdapter extends BaseAdapter {


    private LayoutInflater mInflater;
    private Context context;
    private List<String> list;

    public TagAdapter(Context context) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        list = new ArrayList<String>();
    }

    public List<String> getList() {
        return list;
    }

    /**
     * Stores the caller's list itself, so later changes to it show on the next refresh; a null
     * list gives a count of 0.
     */
    public void setItems(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not stay with a tag when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the layout parameters of tag_item's root are not
            // applied.
            convertView = mInflater.inflate(R.layout.tag_item, null);
            holder.tag_tv = (TextView) convertView.findViewById(R.id.tag_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The colour is set on every call because a reused view may still carry the other colour
        // from its previous tag.
        if (list.get(position).equals("其它")) {
            holder.tag_tv.setTextColor(context.getResources().getColor(R.color.orange1));
        } else {
            holder.tag_tv.setTextColor(context.getResources().getColor(com.luck.picture.lib.R.color.blue));
        }
        holder.tag_tv.setText(list.get(position));
        return convertView;
    }

    private final class ViewHolder {
        private TextView tag_tv;
    }

}
