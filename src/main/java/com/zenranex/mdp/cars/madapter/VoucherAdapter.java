/*
 * Shows vouchers, each a Map of strings, with price, code, title, content, end time and a used or
 * expired marker. addData appends rows and refreshes the view. getView reuses rows through a
 * ViewHolder tag and resets the price background and the marker text before applying flag, because
 * a recycled row may come from a voucher in any state.
 */
package com.zenranex.mdp.cars.madapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;

import com.zenranex.mdp.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class VoucherAdapter extends BaseAdapter {

    Context context;
    List<Map<String, String>> list;
    LayoutInflater inflater;

    public VoucherAdapter(Context context){
        this.context=context;
        this.inflater=LayoutInflater.from(context);
        this.list=new ArrayList<>();
    }

    /**
     * 添加数据
     */
    public void addData(List<Map<String, String>> resp){
         // Appends to the rows already held; resp must not be null.
         list.addAll(resp);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Both branches yield list.size(), so an empty list gives 0 rows.
        return list.size()==0?0:list.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView==null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.voucheritem, null);
            holder.tvVoucherPrice = (TextView) convertView.findViewById(R.id.tv_voucher_price);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tvCode = (TextView) convertView.findViewById(R.id.tv_code);
            holder.tv_is_use = (TextView) convertView.findViewById(R.id.tv_is_use);
            holder.tv_endtime = (TextView) convertView.findViewById(R.id.tv_endtime);
            convertView.setTag(holder);
        }else
            holder=(ViewHolder)convertView.getTag();

        // Set on every bind so that a recycled row from a used or expired voucher does not keep
        // the grey background or its text.
        holder.tvVoucherPrice.setBackgroundResource(R.drawable.chengse);
        holder.tv_is_use.setText("");
        holder.tvCode.setText(list.get(position).get("code"));
        // Only the part before the first dot is shown: a price of 25.50 splits into 25 and 50, and
        // the row shows 25. A price without a dot shows unchanged.
        String[] s=list.get(position).get("price").split("\\.");
        holder.tvVoucherPrice.setText(s[0]);
        // flag 1 keeps the default look; any other value greys the price, and only 0 gets the used
        // text while every other value gets the expired text.
        if(!list.get(position).get("flag").equals("1")){//已经使用,或者已经过期了,flag 0是使用
            holder.tvVoucherPrice.setBackgroundResource(R.drawable.huise);
            if(list.get(position).get("flag").equals("0")){
                holder.tv_is_use.setText("已使用");
            }else
            holder.tv_is_use.setText("已过期");
        }
        // 显示时间
        SimpleDateFormat format=new SimpleDateFormat();
        // end_time is taken as milliseconds since the epoch; a value given in seconds would show a
        // date close to 1970.
        long t=Long.parseLong(list.get(position).get("end_time").toString());
        Date date=new Date(t);
        String time=format.format(date);
        holder.tv_endtime.setText(time);

        // get returns null for a missing title or content, and setText then shows an empty line.
        holder.tvTitle.setText(list.get(position).get("title"));
        holder.tvContent.setText(list.get(position).get("content"));
        return convertView;
    }

    static class ViewHolder{
           @Bind(R.id.tv_voucher_price) TextView tvVoucherPrice;
           @Bind(R.id.tv_title)  TextView tvTitle;
           @Bind(R.id.tv_code) TextView tvCode;
           @Bind(R.id.tv_content) TextView tvContent;
           @Bind(R.id.tv_is_use) TextView tv_is_use;
           @Bind(R.id.tv_endtime) TextView tv_endtime;

    }
}
