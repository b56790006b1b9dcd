/*
 * Builds the home tab: five image buttons that open feature screens or switch the host pager, plus
 * a banner carousel that advances on its own. onCreateView wires the buttons, starts initViewPager
 * (which fetches the banner list and then each banner image) and schedules the first carousel tick
 * on mHandler. Each tick moves the pager to the next page, modulo the number of banner URLs, and
 * schedules the next tick. The carousel keeps running until onDestroyView removes pending messages
 * and stops the request queue. focusImageUrl is shared: the network callbacks fill it, and the
 * handler uses its size as the page count.
 */
package com.zenranex.mdp.cars.mfragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.zenranex.mdp.R;
import com.zenranex.mdp.cars.NoticeThingsActivity;
import com.zenranex.mdp.cars.OnLineBespeakActivity;
import com.zenranex.mdp.cars.OnlineQAActivity;
import com.zenranex.mdp.cars.PeccancyPaymentActivity;
import com.zenranex.mdp.cars.madapter.mViewPagerAdapter;
import com.zenranex.mdp.cars.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomePageFragment extends Fragment implements View.OnClickListener{
    private List<Fragment> datas;
    private ViewPager viewPager;
    private static final int PHOTO_CHANGE_TIME = 2000;//轮播时长2s
    private final int AUTO_MSG = 1;
    private final int HANDLE_MSG = 2;
    /**
     * A tick counter that only ever grows. The handler reduces it modulo the banner count to get
     * the page to show.
     */
    private int index = 0;
    private List<String> focusImageUrl;
    /**
     * Kept as a field so that onDestroyView can stop the queue created by initViewPager.
     */
    private RequestQueue requestQueue;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.homepage_fragment,null);
        ImageView addCarIV = (ImageView) view.findViewById(R.id.addcar_iv);
        addCarIV.setOnClickListener(this);
        ImageView checkIV = (ImageView) view.findViewById(R.id.check_iv);
        checkIV.setOnClickListener(this);
        ImageView bespeakIV = (ImageView) view.findViewById(R.id.onlinebespeak_iv);
        bespeakIV.setOnClickListener(this);
        ImageView peccancyIV = (ImageView) view.findViewById(R.id.peccancy_check_iv);
        peccancyIV.setOnClickListener(this);
        ImageView myQAIV = (ImageView) view.findViewById(R.id.myQA);
        myQAIV.setOnClickListener(this);

        // A fresh list is made each time the view is created, so URLs from an earlier view are not
        // counted again after a rebuild.
        focusImageUrl = new ArrayList<>();
        viewPager = (ViewPager) view.findViewById(R.id.focus_viewpager);
        initViewPager();//请求网络数据，获取轮播图片
        // The first tick is scheduled without waiting for the banners. Until URLs arrive, the page
        // count falls back to one.
        mHandler.sendEmptyMessageDelayed(AUTO_MSG, PHOTO_CHANGE_TIME);
        return view;
    }

    private void initViewPager() {
        datas = new ArrayList<>();

        List<ImageView> viewpagerList = new ArrayList<>();
        requestQueue = Volley.newRequestQueue(getActivity());
        StringRequest s = new StringRequest(Request.Method.GET, "http://www.carservice.example/chelaoda/api/car/focus", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                if (getActivity() == null) {// 页面已关闭
                    return;
                }
                List<Map> ss = JsonUtils.focusJson(s);
                for (int i = 0; i < ss.size();i++){
                    Map map = ss.get(i);
                    focusImageUrl.add(map.get("thumb").toString());
                }
                // Only each entry's thumb field is kept. When no URLs come back, no image request
                // is made and the pager is left without an adapter.
                if(focusImageUrl.size()!=0){
                    final List<ImageView> imageList = new ArrayList<>();
                    for(int i = 0 ; i < focusImageUrl.size();i++) {
                        // One image request is made per URL, decoded as RGB_565 with no size limit
                        // (0, 0). The error listener does nothing, so a failed URL just leaves its
                        // page out.
                        ImageRequest imageRequest = new ImageRequest(focusImageUrl.get(i), new Response.Listener<Bitmap>() {
                            @Override
                            public void onResponse(Bitmap response) {
                                if (getActivity() == null) {// 页面已关闭
                                    return;
                                }
                                ImageView imageView = new ImageView(getActivity());
                                imageView.setImageBitmap(response);
                                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                // Pages appear in the order the images arrive, not in URL order. A
                                // new adapter is set after each arrival, so the pager always holds
                                // every image loaded so far.
                                imageList.add(imageView);
                                mViewPagerAdapter adapter = new mViewPagerAdapter(imageList);
                                viewPager.setAdapter(adapter);
                            }
                        }, 0, 0, Bitmap.Config.RGB_565, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                            }
                        });
                        requestQueue.add(imageRequest);
                    }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError vn) {
                Log.i("TAG","失败");
            }
        });
        requestQueue.add(s);
    }

    /**
     * 消息处理，用于自动轮播
     */
    private Handler mHandler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case AUTO_MSG:
                    //设置当前页
                    viewPager.setCurrentItem(index++%Math.max(focusImageUrl.size(), 1));
                    mHandler.sendEmptyMessageDelayed(AUTO_MSG, PHOTO_CHANGE_TIME);
                    break;
                case HANDLE_MSG:
                    /**
                     * 延迟消息,用于重新启动轮播
                     */
                    mHandler.sendEmptyMessageDelayed(AUTO_MSG, PHOTO_CHANGE_TIME);
                    break;


            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 视图重建时 onCreateView 会重新请求并重新开始轮播
        mHandler.removeCallbacksAndMessages(null);
        // Stops the dispatchers of the queue built in initViewPager, so its remaining banner
        // requests are not processed for a view that is gone.
        requestQueue.stop();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addcar_iv:
                ((ViewPager)(this.getActivity().findViewById(R.id.homepage_viewpager))).setCurrentItem(1);
                break;
            case R.id.check_iv:
                Intent intent = new Intent(getActivity(), NoticeThingsActivity.class);
                startActivity(intent);
                break;
            case R.id.onlinebespeak_iv:
                Intent intent1 = new Intent(getActivity(), OnLineBespeakActivity.class);
                startActivity(intent1);
                break;
            case R.id.peccancy_check_iv:
                Intent intent2 = new Intent(getActivity(), PeccancyPaymentActivity.class);
                startActivity(intent2);
                break;
            case R.id.myQA:
                Intent intent3 = new Intent(getActivity(), OnlineQAActivity.class);
                startActivity(intent3);
                break;

        }
    }
}
