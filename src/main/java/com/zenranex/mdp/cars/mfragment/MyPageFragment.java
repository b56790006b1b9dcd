/*
 * Shows the personal page tab: a profile area with avatar, nickname and default car, plus rows
 * that open other screens. Login state is the "userid" value in SharedPreferences. Clicking the
 * profile area opens the login screen (request 1001) when that value is empty and the account
 * screen (request 1002) otherwise. A successful login returns a User, which initSave writes into
 * preferences and initView reads back to fill the views, while a successful account result resets
 * the views. onResume makes the same userid check each time the fragment returns, so the display
 * follows preferences rather than the user field.
 */
package com.zenranex.mdp.cars.mfragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenranex.core.utils.SharedPreferencesUtils;
import com.zenranex.mdp.R;
import com.zenranex.mdp.cars.MessageActivity;
import com.zenranex.mdp.cars.OnlineQAActivity;
import com.zenranex.mdp.cars.car.MyPage_Account;
import com.zenranex.mdp.cars.car.MyPage_Assess;
import com.zenranex.mdp.cars.car.MyPage_Login;
import com.zenranex.mdp.cars.car.MyPage_Order;
import com.zenranex.mdp.cars.car.MyPage_Voucher;
import com.zenranex.mdp.cars.model.User;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Map;

public class MyPageFragment extends Fragment implements View.OnClickListener{
	ImageView mypage_user_thumb;
	LinearLayout mypage_user_info, my_voucher, mypage_user_order,
			ll_myassess,ll_msg_center,ll_wait,ll_myqa,ll_mycar;
	TextView mypage_user_type, mypage_user_carnum, mypage_user_nickname;
	TextView mypage_user_change;
	/**
	 * Assigned only from a successful login result, and initSave reads it, so it must be set
	 * before initSave runs.
	 */
	User user = null;
	/**
	 * Built in onCreateView and shared by both image loads, so it is null before the view is
	 * created.
	 */
	DisplayImageOptions options;
	ImageView mypage_user_carthumb;
	/**
	 * Written by initSave, but both images are actually loaded from preference values, not from
	 * these fields.
	 */
	String car_thumb, thumb;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated without a parent, so the root's XML layout parameters are not
		// applied to the container.
		final View view = inflater.inflate(R.layout.mypage_fragment,null);
		mypage_user_thumb = view.findViewById(R.id.mypage_user_thumb);
		ll_myassess = view.findViewById(R.id.ll_myassess);// 评价
		ll_wait = view.findViewById(R.id.ll_wait);		// 待评价
		ll_myqa = view.findViewById(R.id.ll_myqa);	// 在线问答
		mypage_user_info = view.findViewById(R.id.mypage_user_info);// 会员信息
		mypage_user_order = view.findViewById(R.id.mypage_user_order);// 订单
		ll_msg_center = view.findViewById(R.id.ll_msg_center);// 消息中心
		my_voucher = view.findViewById(R.id.my_voucher);// 代金券
		ll_mycar = view.findViewById(R.id.ll_mycar);

		mypage_user_type = view.findViewById(R.id.mypage_user_type);
		mypage_user_carnum = view.findViewById(R.id.mypage_user_carnum);
		mypage_user_nickname = view.findViewById(R.id.mypage_user_nickname);
		mypage_user_change = view.findViewById(R.id.mypage_user_change);
		mypage_user_carthumb = view.findViewById(R.id.mypage_user_carthumb);
		
		// Images are cached in memory and on disk, the launcher icon shows on failure and the
		// default thumb while loading, and RGB_565 uses 2 bytes per pixel instead of 4.
		options = new DisplayImageOptions.Builder().cacheInMemory(true)// 启用内存缓存
				.cacheOnDisk(true)// 启用外存缓存
				.showImageOnFail(R.mipmap.ic_launcher).showImageOnLoading(R.drawable.thumb).bitmapConfig(Bitmap.Config.RGB_565).build();

		// The pager is looked up in the host activity's layout, so this fragment only works in an
		// activity containing homepage_viewpager; otherwise viewPager is null and the click below
		// would throw.
		final ViewPager viewPager = getActivity().findViewById(R.id.homepage_viewpager);
		mypage_user_change.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Moves the host pager to its second page, index 1.
				viewPager.setCurrentItem(1);
			}
		});

		// Listeners are attached only after every view has been found; ll_mycar gets no click
		// handler, and mypage_user_change already has its own.
		initItemPress();
		return view;
	}

	// 监听函数
	private void initItemPress() {
		mypage_user_info.setOnClickListener(this);
		my_voucher.setOnClickListener(this);
		mypage_user_order.setOnClickListener(this);
		ll_myassess.setOnClickListener(this);
		ll_msg_center.setOnClickListener(this);
		ll_wait.setOnClickListener(this);
		ll_myqa.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Ids with no case do nothing; ll_myassess and ll_wait both open the same assessment
		// screen.
		switch (view.getId()) {
		case R.id.my_voucher:
			Intent intent = new Intent(getActivity(), MyPage_Voucher.class);
			startActivity(intent);
			break;
		case R.id.mypage_user_info:
			// An empty userid means logged out, the same test onResume uses.
			String userid = SharedPreferencesUtils.getString(getActivity(), "userid");// 是否有id
			if (userid.equals("")) {
				Intent intent1 = new Intent(getActivity(), MyPage_Login.class);
				// The two request codes tell onActivityResult which screen is answering.
				startActivityForResult(intent1, 1001);
			} else {
				Intent intent2 = new Intent(getActivity(), MyPage_Account.class);
				startActivityForResult(intent2, 1002);
			}
			break;
		case R.id.mypage_user_order:
			Intent intent3 = new Intent(getActivity(), MyPage_Order.class);
			startActivity(intent3);
			break;
		case R.id.ll_myassess:
			Intent intent4 = new Intent(getActivity(), MyPage_Assess.class);
			startActivity(intent4);
			break;
		case R.id.ll_msg_center:
			Intent intent5 = new Intent(getActivity(), MessageActivity.class);
			startActivity(intent5);
			break;
		case R.id.ll_wait:
			Intent intent6 = new Intent(getActivity(), MyPage_Assess.class);
			startActivity(intent6);
			break;
		case R.id.ll_myqa:
			Intent intent7 = new Intent(getActivity(), OnlineQAActivity.class);
			startActivity(intent7);
			break;
		}
	}

	/**
	 * 更改用户信息
	 * 
	 * @param requestCode
	 *            请求码
	 * @param resultCode
	 *            返回码
	 * @param data
	 *            回显数据
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 登录
		if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
			user = (User) data.getSerializableExtra("user");
			initSave();
			initView();
			// 退出
		} else if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
			// Only the views are reset here; this method does not touch the stored userid.
			initResert();
		}
	}

	// 初始化
	private void initResert() {
		// Shows the login prompt, hides the car row (INVISIBLE still keeps its space) and restores
		// the default avatar.
		mypage_user_nickname.setText("请登录");
		ll_mycar.setVisibility(View.INVISIBLE);
		mypage_user_thumb.setImageResource(R.drawable.thumb);
	}

	/**
	 * 存在本地
	 */
	private void initSave() {
		SharedPreferencesUtils.setString(getActivity(), "userid", user.getUserid());// id

		SharedPreferencesUtils.setString(getActivity(), "nickname", user.getNickname());// 昵称

		SharedPreferencesUtils.setString(getActivity(), "thumb", user.getThumb());// 头像

		thumb = user.getThumb();// 真实头像
		List<Map<String, String>> list = user.getList();// 车辆集合

		// "list" holds the car count as text, for example "2" for two cars, or an empty string for
		// none; initView uses that emptiness as its has-car test.
		if (list.size() != 0) {// 有车
			SharedPreferencesUtils.setString(getActivity(), "list", "" + list.size());// 车辆列表
			// There is no break, so if several cars have car_default "1" the last one's values end
			// up stored; if none do, the car keys keep whatever was stored earlier.
			for (int i = 0; i < list.size() ; i++) {// 找默认车
				if (list.get(i).get("car_default").equals("1")) {// 如果是默认车
					SharedPreferencesUtils.setString(getActivity(), "type", list.get(i).get("type"));// 车型
					SharedPreferencesUtils.setString(getActivity(), "car_letter", list.get(i).get("car_letter"));// 车牌
					SharedPreferencesUtils.setString(getActivity(), "car_num", list.get(i).get("car_num"));// 车牌

					SharedPreferencesUtils.setString(getActivity(), "car_thumb", list.get(i).get("car_thumb"));// 车辆头像
					car_thumb = list.get(i).get("car_thumb");
				}
			}
		} else {// 无车
			SharedPreferencesUtils.setString(getActivity(), "list", "");
		}
	}

	/**
	 * 初始化
	 */
	private void initView() {
		// The nickname comes back from preferences, so it matches what initSave or another screen
		// last stored.
		mypage_user_nickname.setText("欢迎您," + SharedPreferencesUtils.getString(getActivity(), "nickname"));
		// 判断是否有车
		if (!SharedPreferencesUtils.getString(getActivity(), "list").equals("")) {
			ll_mycar.setVisibility(View.VISIBLE);
			// 车型
			mypage_user_type.setText(SharedPreferencesUtils.getString(getActivity(), "type"));
			// 车牌
			mypage_user_carnum.setText(SharedPreferencesUtils.getString(getActivity(), "car_letter")+
					SharedPreferencesUtils.getString(getActivity(), "car_num"));
			// 车辆默认头像url
			downloadCarThumb(SharedPreferencesUtils.getString(getActivity(), "car_thumb"));

			// 更改资料
			mypage_user_change.setText("更换默认车辆");
		}

		// The avatar is loaded whether or not the car branch ran.
		downloadThumb();
	}

	/**
	 * 加载车辆头像
	 */
	private void downloadCarThumb(String path) {
		// The load is asynchronous and uses the shared options, so a failed path shows the
		// launcher icon in the car image.
		ImageLoader.getInstance().displayImage(path, mypage_user_carthumb, options);
	}

	/**
	 * 加载用户头像
	 */
	private void downloadThumb() {
		// Loading is skipped only when the stored thumb is the literal text "null"; an empty value
		// is still passed to the loader.
		if (!SharedPreferencesUtils.getString(getActivity(), "thumb").equals("null")) {// 加载头像

			ImageLoader.getInstance().displayImage(SharedPreferencesUtils.getString(getActivity(), "thumb"), mypage_user_thumb,
					options);
			// This overwrites changethumb with a value other than "true", so onResume skips its
			// reload branch until something stores "true" again.
			SharedPreferencesUtils.setString(getActivity(), "changethumb", "fale");
		}
	}

	/**
	 * onResume()重新加载缓存
	 */
	@Override
	public void onResume() {
		super.onResume();
		
		// 判断是否登录
		String userid = SharedPreferencesUtils.getString(getActivity(), "userid");// 是否有id
		// This runs on every return from a started screen as well, so changes other screens made
		// to preferences reach the views here.
		if (!userid.equals("")) {
			if (SharedPreferencesUtils.getString(getActivity(), "changethumb").equals("true")) {// 修改头像

				downloadThumb();
				mypage_user_nickname.setText("欢迎您," + SharedPreferencesUtils.getString(getActivity(), "nickname"));

			}
			// initView runs on each resume while logged in, which reloads the nickname, car row
			// and avatar from preferences.
			initView();

		} else {
			
			initResert();
			
		}

	}
}
