/*
 * Lists assessments with a star rating, a date, the stored nickname and the text, and gives each
 * row a more button. addData appends rows and refreshes the view. getView reuses rows through a
 * ViewHolder tag and sets the position as the more button's tag on each bind. Tapping more opens a
 * MyPopupWindow centred over the button for that row's id; when the popup is dismissed after
 * choice 1, the row is removed from the local list and the list is redrawn.
 */
package com.zenranex.mdp.cars.madapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;

import com.zenranex.core.utils.SharedPreferencesUtils;
import com.zenranex.mdp.R;
import com.zenranex.mdp.cars.command.MyPopupWindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class AlreadyAdapter extends BaseAdapter {

    Context context;
    List<Map> list;
    LayoutInflater inflater;

    public AlreadyAdapter(Context context){
        this.context=context;
        list=new ArrayList<>();
        inflater=LayoutInflater.from(context);
    }

    public void addData(List<Map> result){
        list.addAll(result);
        notifyDataSetChanged();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView==null) {
            holder = new ViewHolder();
            // Inflating with the parent but without attaching keeps the parent's layout params
            // while leaving the adding of the row to the list view.
            convertView = inflater.inflate(R.layout.alreadyitem, parent, false);

            holder.rb_star = (RatingBar) convertView.findViewById(R.id.rb_star);
            holder.tv_assess_content = (TextView) convertView.findViewById(R.id.tv_assess_content);
            holder.tv_altime = (TextView) convertView.findViewById(R.id.tv_altime);
            holder.tv_nickname = (TextView) convertView.findViewById(R.id.tv_nickname);
            holder.bt_more = (Button) convertView.findViewById(R.id.bt_more);

            holder.bt_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 行被复用时以按钮上当前的 tag 为准
                    int clicked = (int) v.getTag();
                    // The position comes from the tag set at bind time, since this listener is
                    // created once per row view and stays with it through recycling.
                    String id=list.get(clicked).get("id").toString();
                    //show popupwindow
                    final MyPopupWindow myPopupWindow=new MyPopupWindow(context,id);
                    myPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            //判断按了那个按钮
                            if(myPopupWindow.pressWhich()==1){//1删除
                                // clicked is an int, so this removes by index, not by value; it
                                // relies on the list not having shifted between the tap and the
                                // dismiss.
                                list.remove(clicked);
                                AlreadyAdapter.this.notifyDataSetChanged();
                            }
                        }
                    });
                    myPopupWindow.showAtLocation(v, Gravity.CENTER,0,0);
                }
            });

            holder.bt_share = (Button) convertView.findViewById(R.id.bt_share);
            convertView.setTag(holder);
        }else
            holder= (ViewHolder) convertView.getTag();

        // Refreshed on each bind so a recycled row's more button acts on its current item.
        holder.bt_more.setTag(position);
        //设置星星评分
        int sta=Integer.parseInt(list.get(position).get("start").toString());
        holder.rb_star.setRating(sta);
        //时间
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // addtime is taken as milliseconds since the epoch, as Date expects; for example 0 formats
        // as 1970-01-01 in a UTC time zone.
        long time=Long.parseLong(list.get(position).get("addtime").toString());
        Date date = new Date(time);
        String t = formatter.format(date);
        holder.tv_altime.setText(t);
        //昵称
        holder.tv_nickname.setText(SharedPreferencesUtils.getString(context,"nickname"));
        //评价内容
        holder.tv_assess_content.setText(list.get(position).get("content").toString());

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.rb_star) RatingBar rb_star;
        @Bind(R.id.tv_assess_content) TextView tv_assess_content;
        @Bind(R.id.tv_altime) TextView tv_altime;
        @Bind(R.id.tv_nickname) TextView tv_nickname;
        @Bind(R.id.bt_share) Button bt_share;
        @Bind(R.id.bt_more) Button bt_more;
    }

}
