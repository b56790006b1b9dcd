/*
 * Feeds order rows, each a Map of values keyed by name, into a list view showing price, title, a
 * status icon, and either a status line or an assess button. Callers append pages through addData,
 * which refreshes the view. getView reuses rows through a ViewHolder kept as the row's tag, resets
 * visibility, then chooses a branch from the status, flag and mess_flag entries. The assess button
 * gets one listener per row view; it reads the row position from the button's tag, which is set on
 * every bind, and opens ToAssess for that order's oid.
 */
package com.zenranex.mdp.cars.madapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.zenranex.mdp.R;
import com.zenranex.mdp.cars.car.ToAssess;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AllOrderAdapter extends BaseAdapter {

    Context context;
    List<Map> list;
    LayoutInflater inflater;

    public AllOrderAdapter(Context context){
        this.context=context;
        this.inflater=LayoutInflater.from(context);
        this.list=new ArrayList<>();
    }

    /**
     * Appends rather than replaces, so repeated calls accumulate pages; result must not be null
     * because addAll is called on it.
     */
    public void addData(List<Map> result){
        list.addAll(result);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return list==null?0:list.size();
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

        // A fresh row inflates orderitem without a parent and wires the click listener once; a
        // recycled row keeps its holder and listener and is only rebound below.
        if (convertView==null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.orderitem, null);
            holder.tv_pay_price = (TextView) convertView.findViewById(R.id.tv_pay_price);//价格
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);//套餐名字
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);//具体的状态
            holder.iv_flag = (ImageView) convertView.findViewById(R.id.iv_flag);//图标
            holder.bt_goto_assesst = (Button) convertView.findViewById(R.id.bt_goto_assesst);//评价按钮

            //去评价
            holder.bt_goto_assesst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 行被复用时以按钮上当前的 tag 为准
                    int clicked = (int) v.getTag();
                    Intent intent=new Intent(context, ToAssess.class);
                    // Sends the oid as a string extra named id; a row whose map lacks oid throws
                    // here when its button is tapped.
                    intent.putExtra("id",list.get(clicked).get("oid").toString());
                    context.startActivity(intent);
                }
            });

            convertView.setTag(holder);
        }else
           holder= (ViewHolder) convertView.getTag();

        // Values are read with toString, so pay_price and title must be present in every map.
        holder.tv_pay_price.setText(list.get(position).get("pay_price").toString().trim());
        holder.tv_title.setText(list.get(position).get("title").toString().trim());
        holder.iv_flag.setTag(position);
        // Must be refreshed on each bind, because the listener of a recycled row reads this tag to
        // find which order was tapped.
        holder.bt_goto_assesst.setTag(position);
        holder.tv_content.setTag(position);

        // Reset before the branches because only the to-assess branch changes visibility;
        // otherwise a recycled row could keep a hidden status line or a visible button.
        holder.tv_content.setVisibility(View.VISIBLE);
        holder.bt_goto_assesst.setVisibility(View.GONE);

        // status succ splits on flag and mess_flag: flag 0 shows pay_time, otherwise mess_flag 1
        // shows the button and mess_flag 0 shows a fixed text. A status matching no branch leaves
        // the icon and text from the row's previous use, and a missing status throws.
        if(list.get(position).get("status").equals("succ")){//付款成功
            if(list.get(position).get("flag").equals("0")){//未消费
                if((int)holder.iv_flag.getTag()==position){
                    holder.iv_flag.setImageResource(R.drawable.weixiaofei);
                    holder.tv_content.setText(list.get(position).get("pay_time").toString());
                }
            }else if(list.get(position).get("mess_flag").equals("1")){//消费了,评价
                if((int)holder.iv_flag.getTag()==position){
                    holder.iv_flag.setImageResource(R.drawable.daipingjia);
                    holder.tv_content.setVisibility(View.GONE);
                    holder.bt_goto_assesst.setVisibility(View.VISIBLE);
                }
            }else if(list.get(position).get("mess_flag").equals("0")){//已评价
                if((int)holder.iv_flag.getTag()==position){
                    holder.iv_flag.setImageResource(R.drawable.yipingjia);
                    holder.tv_content.setText("已评价");
                }

            }

        }else if(list.get(position).get("status").equals("unpay")){//未付款
            if((int)holder.iv_flag.getTag()==position){
                holder.iv_flag.setImageResource(R.drawable.dafukuan);
                holder.tv_content.setText("交易将在30分钟后关闭");
            }
        }else if(list.get(position).get("status").equals("refund_succ")){//已退款
            if((int)holder.iv_flag.getTag()==position){
                holder.iv_flag.setImageResource(R.drawable.yituikuan);
                holder.tv_content.setText("已退款");
            }
        }



        return convertView;
    }

    /**
     * Keeps one row's widgets so getView skips findViewById on reuse; the Bind annotations name
     * the same ids that getView looks up by hand.
     */
    static class ViewHolder{
       @Bind(R.id.tv_pay_price) TextView tv_pay_price;
        @Bind(R.id.tv_content)  TextView tv_content;
        @Bind(R.id.tv_title) TextView tv_title;
        @Bind(R.id.iv_flag) ImageView iv_flag;
        @Bind(R.id.bt_goto_assesst) Button bt_goto_assesst;

    }
}
