/*
 * Renders each SearchListEzf.DataBean as a single title line in search_title_item. It uses a
 * one-view holder that is created once per inflated row and filled on each bind.
 */
package com.ixsara.besthouse.adapter.abouthome.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.widget.adapter.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.widget.adapter.BaseViewHolder;

@Deprecated
public class SearchEzfListAdapter extends BaseRecyclerViewAdapter<SearchListEzf.DataBean>{
    private SearchListViewHolder homeViewHolder;
    public SearchEzfListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, so the RecyclerView attaches the row while the
        // parent's layout params still apply.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.search_title_item, parent, false);
        homeViewHolder = new SearchListViewHolder(rootView);
        return homeViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        SearchListViewHolder viewHolder = (SearchListViewHolder) holder;
        SearchListEzf.DataBean item = mData.get(position);
        // A null item skips setText, so a recycled row keeps the title of its earlier item.
        if (item != null){
            viewHolder.search_title_tv.setText(item.getTitle());
        }
    }

    class SearchListViewHolder extends BaseViewHolder{
        private TextView search_title_tv;
        public SearchListViewHolder(View itemView) {
            super(itemView);
            search_title_tv = (TextView) itemView.findViewById(R.id.search_title_tv);
        }
    }
}
