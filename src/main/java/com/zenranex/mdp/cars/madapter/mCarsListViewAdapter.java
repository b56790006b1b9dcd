/*
 * Shows the user's cars, each a Map, with a photo fetched over HTTP, brand and type, plate letter
 * and number, and a marker for the default car. The list is kept as the caller's own reference,
 * and the one Volley request queue made in the constructor serves every row. getView inflates a
 * new row on every call and queues an image request whose response fills that row's image view.
 */
package com.zenranex.mdp.cars.madapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.zenranex.mdp.R;

import java.util.List;
import java.util.Map;

public class mCarsListViewAdapter extends BaseAdapter{

    private List<Map> list;
    private Context context;
    private RequestQueue requestQueue;

    public mCarsListViewAdapter(List<Map> list, Context context) {
        this.list = list;
        this.context = context;
        // 所有行共用一个请求队列
        requestQueue = Volley.newRequestQueue(context);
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
        // convertView is not used, so each call inflates and looks up a fresh row, and no state
        // from another row can carry over.
        View view = LayoutInflater.from(context).inflate(R.layout.mcarslist_item, null);
        ViewHolder holder = new ViewHolder();
        holder.mycarIv= (ImageView) view.findViewById(R.id.mycar_iv);//头像
        holder.mycarBrandtype= (TextView) view.findViewById(R.id.mycar_brandtype);
        holder.mycarCarletternum= (TextView) view.findViewById(R.id.mycar_carletternum);
        holder.mycarButton= (ImageView) view.findViewById(R.id.car_button);
        holder.go= (ImageView) view.findViewById(R.id.go);
        /*车辆头像*/
        // The response writes into this row's own holder. A max width and height of 0 leave the
        // bitmap unscaled, and RGB_565 uses two bytes per pixel with no alpha.
        ImageRequest imageRequest=new ImageRequest(
                list.get(position).get("thumb").toString(),
                new Response.Listener<Bitmap>() {
                    @Override
                    public void onResponse(Bitmap response) {
                        holder.mycarIv.setImageBitmap(response);
                    }
                }, 0, 0, Bitmap.Config.RGB_565, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        // The request completes asynchronously, after the row has been returned; the error
        // listener does nothing, so on failure the image view keeps what the layout gives it.
        requestQueue.add(imageRequest);

        // car_default is compared as text; only 1 changes the button background, and any other
        // value keeps the layout's default.
        if(list.get(position).get("car_default").toString().equals("1")){//是否默认车辆
            holder.mycarButton.setBackgroundResource(R.drawable.round02);
        }
        // Builds text such as A(B) for brand A and type B; a missing key is concatenated as the
        // word null instead of failing.
        holder.mycarBrandtype.setText(list.get(position).get("brand")+"("+list.get(position).get("type")+")");
        holder.mycarCarletternum.setText(list.get(position).get("car_letter")+"("+list.get(position).get("car_num")+")");
        return view;
    }

    class ViewHolder{
        ImageView mycarIv,go; //车辆头像
        TextView mycarBrandtype; //车牌名称(车型号)
        TextView mycarCarletternum; //车牌号
        ImageView mycarButton; //是否默认车辆图标
    }
}
