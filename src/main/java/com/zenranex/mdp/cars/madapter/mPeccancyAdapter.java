/*
 * Shows traffic violation records, each a Map, with plate number, date, points, fine, place and
 * description. The list is kept as the caller's own reference, so changes the caller makes show up
 * once the view is refreshed. getView inflates peccancy_item only when no row is offered for
 * reuse, and keeps the six text views in a ViewHolder stored as the row's tag.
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

public class mPeccancyAdapter extends BaseAdapter {

    private List<Map> list;
    private Context context;

    public mPeccancyAdapter(List<Map> list, Context context) {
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
        ViewHolder holder;
        // A recycled row keeps its holder, and all six fields are overwritten below, so no text
        // from the previous record remains.
        if(convertView==null){
            holder = new ViewHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.peccancy_item,null);
            holder.carNum= (TextView) convertView.findViewById(R.id.chepaihao);//车牌号
            holder.time= (TextView) convertView.findViewById(R.id.weifashijian);//时间
            holder.score= (TextView) convertView.findViewById(R.id.jifen);//积分
            holder.money= (TextView) convertView.findViewById(R.id.chufajine);//金额
            holder.area= (TextView) convertView.findViewById(R.id.weifadidian);//地点
            holder.content= (TextView) convertView.findViewById(R.id.weifaneirong);//违法内容
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        // Each value is read with toString, so every map must contain all six keys; a missing one
        // throws when the row is drawn.
        holder.carNum.setText(list.get(position).get("car_num").toString());
        holder.time.setText(list.get(position).get("wz_date").toString());
        holder.score.setText(list.get(position).get("wz_fen").toString());
        holder.money.setText(list.get(position).get("wz_money").toString());
        holder.area.setText(list.get(position).get("wz_area").toString());
        holder.content.setText(list.get(position).get("wz_act").toString());
        return convertView;
    }


    class ViewHolder{
        TextView carNum; //车牌号
        TextView time; //时间
        TextView score; //积分
        TextView money; //金额
        TextView area; //地点
        TextView content; //违法内容
    }
}
