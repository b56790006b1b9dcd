/*
 * Feeds a ListView one row per map in the list, filling each row's content and time text views
 * from the map's content and addtime entries. Rows come from the messageitem layout and are
 * inflated only when the ListView hands in no recycled view.
 */
package com.zenranex.mdp.cars.madapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenranex.mdp.R;

import java.util.List;
import java.util.Map;

/**
 * 消息中心列表：一行一条消息的内容和时间
 */
public class MessageAdapter extends BaseAdapter {
    private List<Map> list;
    private Context context;

    /**
     * The adapter reads the caller's list object directly, and each map in it must hold non-null
     * content and addtime values, since both are read with toString.
     */
    public MessageAdapter(List<Map> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A non-null convertView is a recycled row and is refilled as is; inflating with the
        // parent but attach false gives the row its layout params without adding it to the list.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.messageitem, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.message_content)).setText(list.get(position).get("content").toString());
        ((TextView) convertView.findViewById(R.id.message_time)).setText(list.get(position).get("addtime").toString());
        return convertView;
    }
}
