/*
 * Hosts the main screen: a three-page ViewPager (home, my cars, my page), a bottom bar whose icons
 * and labels follow the selected page, and a Baidu map driven by a repeating location client.
 * initView must run before initViewPager, because initViewPager highlights entries in the arrays
 * that initView fills. Location fixes go to MyLocationListener, which recenters the map, shows the
 * street in the home title and stores it under "location". The page-change listener reads that
 * stored street back when the user returns to page 0, and then restarts location. The map view is
 * forwarded the activity's resume, pause and destroy events.
 */
package com.zenranex.mdp.cars;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.zenranex.core.ui.SystemBarTintManager;
import com.zenranex.core.utils.SharedPreferencesUtils;
import com.zenranex.mdp.R;
import com.zenranex.mdp.cars.madapter.mHomePagerAdapter;
import com.zenranex.mdp.cars.mfragment.HomePageFragment;
import com.zenranex.mdp.cars.mfragment.MyCarsFragment;
import com.zenranex.mdp.cars.mfragment.MyPageFragment;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends FragmentActivity implements View.OnClickListener {

    //百度地图定位相关
    private MapView mMapView = null;
    /**
     * Map controller taken from mMapView; it receives the traffic layer, the my-location data and
     * the camera animations from onCreate and MyLocationListener.
     */
    private BaiduMap baiduMap = null;
    /**
     * Created once in onCreate and started by initLoc, which can run again on a return to page 0;
     * onDestroy unregisters the current listener and stops the client.
     */
    private LocationClient locationClient;
    /**
     * The currently registered listener; it is replaced on a return to page 0 after the old
     * instance is unregistered, so onDestroy always unregisters the latest one.
     */
    private MyLocationListener myLocationListener;

    /**
     * Shared top-bar title, written by onCreate, page selection and location callbacks; page 0
     * checks its text to tell whether the user arrived from page 1 or 2.
     */
    private TextView title;
    /**
     * Bottom-bar icons and labels indexed by page position 0..2, in the same order as
     * list_fragment and the switch cases in onPageSelected.
     */
    private ImageView [] bottomIVGroup;
    private TextView [] bottomTVGroup;

    private ViewPager viewPager;
    private mHomePagerAdapter mHomePagerAdapter;
    private List<Fragment> list_fragment;

    /**
     * Icon resources for the selected (PicAdd) and unselected (PicNormal) state, indexed by page
     * position.
     */
    private int [] PicAdd;
    private int [] PicNormal;

    /**
     * Bottom-bar containers whose clicks are routed to onClick.
     */
    private LinearLayout layout_shouye,layout_wodecl,layout_wode;

    //定位初始化百度地图
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initializes the Baidu SDK before setContentView inflates the layout that contains the
        // MapView.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_main);

        //设置状态栏
        FrameLayout frameLayout = (FrameLayout)findViewById(R.id.mainactivity_topbar);
        initSystemBar(frameLayout,R.color.barTintColor3);

        //绑定顶部标题信息
        title = (TextView)findViewById(R.id.formbarfragment_textview);
        //设置顶部标题信息
        title.setText("主页");

        //设置消息按钮
        ImageView topbar_tv_function = (ImageView)findViewById(R.id.topbar_tv_function);
        topbar_tv_function.setVisibility(View.VISIBLE);
        topbar_tv_function.setBackgroundResource(R.drawable.xinfeng);
        //隐藏返回按钮
        TextView back_textView = (TextView)findViewById(R.id.formbarfragment_back);
        back_textView.setVisibility(View.INVISIBLE);
        // Clicks on the message icon reach the topbar_tv_function case in onClick, which opens
        // MessageActivity.
        topbar_tv_function.setOnClickListener(this);

        //重置默认车辆标识为0
        SharedPreferencesUtils.setString(this, "car_default", "0");

        //初始化视图
        initView();
        //底部栏初始化
        initBttomBar();
        //ViewPager初始化
        initViewPager();


        //百度地图定位功能
        mMapView = (MapView) findViewById(R.id.qd_baidumap);
        // mMapView must be looked up here, before initLoc starts callbacks that use baiduMap.
        baiduMap = mMapView.getMap();

        //初始化定位
        locationClient = new LocationClient(getApplicationContext());
        //开启交通图
        baiduMap.setTrafficEnabled(true);
        //允许定位
        baiduMap.setMyLocationEnabled(true);
        //放大地图
        MapStatusUpdate status = MapStatusUpdateFactory.zoomBy(6);
        // zoomBy is relative: the map zooms in 6 levels from its starting status, animated.
        baiduMap.animateMapStatus(status);
        //创建定位监听
        myLocationListener = new MyLocationListener();
        //设置相关定位配置
        initLoc();
    }

    //百度地图定位相关设置
    private void initLoc() {
        // Requests high-accuracy mode with GPS, bd09ll coordinates, a fix about every 1000 ms and
        // a 5000 ms timeout. It also asks for direction and address, because the listener reads
        // getDirection and getStreet.
        LocationClientOption locationClientOption = new LocationClientOption();
        //设置定位模式，高精度（卫星、网络、GPS）
        locationClientOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //打开GPS
        locationClientOption.setOpenGps(true);
        //百度地图坐标类型
        locationClientOption.setCoorType("bd09ll");
        //扫描间隔
        locationClientOption.setScanSpan(1000);
        //超时时间
        locationClientOption.setTimeOut(5000);
        //需要设备方向
        locationClientOption.setNeedDeviceDirect(true);
        //需要地址信息
        locationClientOption.setIsNeedAddress(true);

        //为定位客户端设置相关配置
        locationClient.registerLocationListener(myLocationListener);
        // The listener is registered and the options applied before start, so a repeated initLoc
        // call attaches the new listener before the client starts again.
        locationClient.setLocOption(locationClientOption);
        //开启定位
        locationClient.start();
    }





    //状态栏设置
    protected void initSystemBar(View frameLayout, int color) {
        // On API 19 and later, makes the status bar translucent, tints it with the given color
        // resource and pushes the top bar down by the status-bar height through its top margin;
        // earlier versions are left unchanged. The cast requires the view's parent to be a
        // LinearLayout.
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            // enable status bar tint
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(color);

            SystemBarTintManager.SystemBarConfig config = tintManager.getConfig();
            // A null view skips the margin step, and only the tint is applied.
            if (frameLayout != null) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) frameLayout.getLayoutParams();
                lp.setMargins(0, config.getPixelInsetTop(false), 0, 0);
                frameLayout.setLayoutParams(lp);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Sets or clears FLAG_TRANSLUCENT_STATUS on a copy of the window attributes, then writes
        // them back; the KITKAT annotation matches the API-19 check in initSystemBar.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }


    /**ViewPager的初始化*/
    private void initViewPager() {
        viewPager = (ViewPager)findViewById(R.id.homepage_viewpager);
        // A limit of 2 keeps two pages on each side alive, so with three pages every fragment
        // stays created while the user swipes.
        viewPager.setOffscreenPageLimit(2);
        // 将要分页显示的Fragment装入列表中
        list_fragment = new ArrayList<Fragment>();
        HomePageFragment homePageFragment = new HomePageFragment();
        MyCarsFragment myCarsFragment = new MyCarsFragment();
        MyPageFragment myPageFragment = new MyPageFragment();
        // The insertion order fixes the positions: 0 home, 1 my cars, 2 my page.
        list_fragment.add(homePageFragment);
        list_fragment.add(myCarsFragment);
        list_fragment.add(myPageFragment);

        // 创建mHomePagerAdapter的实例
        mHomePagerAdapter = new mHomePagerAdapter(getSupportFragmentManager(), this, list_fragment);

        viewPager.setAdapter(mHomePagerAdapter);
        //初始化首页为选中
        bottomTVGroup[0].setTextColor(Color.parseColor("#F39803"));
        bottomIVGroup[0].setBackgroundResource(R.drawable.shouye2);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                //重置状态
                for (int i = 0; i < bottomTVGroup.length; i++) {
                    // Every item is reset before the selected one is highlighted. For example,
                    // selecting position 1 grays items 0 and 2 and gives item 1 PicAdd[1].
                    bottomTVGroup[i].setTextColor(Color.GRAY);
                    bottomIVGroup[i].setBackgroundResource(PicNormal[i]);
                }

                bottomTVGroup[position].setTextColor(Color.parseColor("#F39803"));
                bottomIVGroup[position].setBackgroundResource(PicAdd[position]);

                //设置切换页面的状态栏颜色
                FrameLayout frameLayout = (FrameLayout)findViewById(R.id.mainactivity_topbar);
                switch(position){
                    case 0:
                        // rgb(243, 152, 3) is the same value as #F39803, the highlight color used
                        // elsewhere.
                        frameLayout.setBackgroundColor(Color.rgb(243, 152, 3));
                        frameLayout.setVisibility(View.VISIBLE);
                        //先判断标题内容
                        if(title.getText().toString() != null && (title.getText().equals("我的车辆") || title.getText().equals("我的"))){
                            String location = SharedPreferencesUtils.getString(MainActivity.this, "location");
                            title.setText(location);
                            //重新定位
                            locationClient.unRegisterLocationListener(myLocationListener);
                            myLocationListener = new MyLocationListener();
                            //设置相关定位配置
                            initLoc();
                        }
                        //设置消息图片可见
                        ImageView topbar_tv_function0 = (ImageView)findViewById(R.id.topbar_tv_function);
                        topbar_tv_function0.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        frameLayout.setBackgroundColor(Color.rgb(243, 152, 3));
                        frameLayout.setVisibility(View.VISIBLE);
                        //隐藏消息图片
                        ImageView topbar_tv_function = (ImageView)findViewById(R.id.topbar_tv_function);
                        topbar_tv_function.setVisibility(View.INVISIBLE);
                        title.setText("我的车辆");
                        break;
                    case 2:
                        // Same color as the rgb value used for pages 0 and 1.
                        frameLayout.setBackgroundColor(Color.parseColor("#F39803"));
                        frameLayout.setVisibility(View.VISIBLE);

                        //隐藏消息图片
                        ImageView topbar_tv_function2 = (ImageView)findViewById(R.id.topbar_tv_function);
                        topbar_tv_function2.setVisibility(View.INVISIBLE);
                        title.setText("我的");
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    /**初始化页面的视图*/
    private void initView() {
        ImageView mainpage_iv_bottom_item1 = (ImageView)findViewById(R.id.shouye_iv);
        ImageView mainpage_iv_bottom_item2 = (ImageView)findViewById(R.id.wodecheliang_iv);
        ImageView mainpage_iv_bottom_item3 = (ImageView)findViewById(R.id.wode_iv);
        // Collects the bottom-bar icons in page order so they can be indexed by position.
        bottomIVGroup = new ImageView [] {mainpage_iv_bottom_item1,mainpage_iv_bottom_item2,mainpage_iv_bottom_item3};

        TextView mainpage_tv_shouye = (TextView)findViewById(R.id.shouye_tv);
        TextView mainpage_tv_wode_iv = (TextView)findViewById(R.id.wode_tv);
        TextView mainpage_tv_me = (TextView)findViewById(R.id.wodecheliang_tv);
        // The array order is home, my cars, my page, even though the local names are mixed, so it
        // lines up with the icon array and the pages.
        bottomTVGroup = new TextView[]{mainpage_tv_shouye, mainpage_tv_me, mainpage_tv_wode_iv};

        PicAdd = new int [] {R.drawable.shouye2,
                R.drawable.wodecheliang2,
                R.drawable.wode2};

        PicNormal = new int [] {R.drawable.shouye,
                R.drawable.wodecheliang,
                R.drawable.wode};

    }

    private void initBttomBar() {
        layout_shouye = (LinearLayout) findViewById(R.id.bottom_shouye);
        layout_shouye.setOnClickListener(this);

        layout_wodecl = (LinearLayout) findViewById(R.id.bottom_wodecheliang);
        layout_wodecl.setOnClickListener(this);

        layout_wode = (LinearLayout) findViewById(R.id.bottom_wode);
        layout_wode.setOnClickListener(this);
    }

    public void onClick(View v) {
        // Each bottom item moves the pager and recolors the bar. When the page actually changes,
        // onPageSelected also runs and updates the title and top bar.
        switch (v.getId()) {
            case R.id.bottom_shouye:
                viewPager.setCurrentItem(0);
                for (int i = 0; i < bottomTVGroup.length; i++) {
                    bottomTVGroup[i].setTextColor(Color.GRAY);
                    bottomIVGroup[i].setBackgroundResource(PicNormal[i]);
                }
                bottomTVGroup[0].setTextColor(Color.parseColor("#F39803"));
                bottomIVGroup[0].setBackgroundResource(PicAdd[0]);
                break;
            case R.id.bottom_wodecheliang:
                viewPager.setCurrentItem(1);
                Log.e("回到我的车辆界面1", "回到我的车辆界面1");
                for (int i = 0; i < bottomTVGroup.length; i++) {
                    bottomTVGroup[i].setTextColor(Color.GRAY);
                    bottomIVGroup[i].setBackgroundResource(PicNormal[i]);
                }
                bottomTVGroup[1].setTextColor(Color.parseColor("#F39803"));
                bottomIVGroup[1].setBackgroundResource(PicAdd[1]);
                break;
            case R.id.bottom_wode:
                viewPager.setCurrentItem(2);
                for (int i = 0; i < bottomTVGroup.length; i++) {
                    bottomTVGroup[i].setTextColor(Color.GRAY);
                    bottomIVGroup[i].setBackgroundResource(PicNormal[i]);
                }
                bottomTVGroup[2].setTextColor(Color.parseColor("#F39803"));
                bottomIVGroup[2].setBackgroundResource(PicAdd[2]);
                break;
            // The message icon opens the message center.
            case R.id.topbar_tv_function:
                //跳转到消息中心界面
                Intent intent = new Intent(this, com.zenranex.mdp.cars.MessageActivity.class);
                startActivity(intent);
                break;
        }
    }

    //销毁地图、取消定位监听
    @Override
    protected void onDestroy() {
        // Destroys the map view, then unregisters the current listener and stops the client, so no
        // further fixes reach the destroyed map.
        super.onDestroy();
        //销毁地图
        mMapView.onDestroy();
        //取消注册监听
        locationClient.unRegisterLocationListener(myLocationListener);
        //停止定位
        locationClient.stop();
    }

    //地图对应的生命周期
    @Override
    protected void onResume() {
        super.onResume();
        // The map view must receive the activity's resume and pause to run correctly.
        mMapView.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }




    //获取当前的位置信息
    /**
     * 自定义位置信息监听器，监听位置的改变
     *
     */
    class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Builds the location marker from the fix, using the radius as its accuracy, then
            // animates the camera to the fix's latitude and longitude.
            MyLocationData data = new MyLocationData.Builder().direction(bdLocation.getDirection())
                    .latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude())
                    .accuracy(bdLocation.getRadius())
                    .build();
            //设置定位数据
            baiduMap.setMyLocationData(data);
            //将地图移动到当前位置
            LatLng ll = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
            MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(ll);
            baiduMap.animateMapStatus(msu);

            title = (TextView)findViewById(R.id.formbarfragment_textview);
            // The title shows the street only while page 0 is current, so the other pages keep
            // their own titles. The street is always saved under "location", where the page-0
            // restore reads it.
            if (viewPager.getCurrentItem() == 0) {//其他页的标题不变
                title.setText("当前: " + bdLocation.getStreet());
            }

            SharedPreferencesUtils.setString(MainActivity.this, "location", bdLocation.getStreet());
        }
    }
}
