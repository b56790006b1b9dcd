/*
 * Holds the server endpoint addresses as public string constants, one per server action used by
 * the car screens. Each value is the base address followed by a path under my, member, car,
 * question or illega. Callers use the strings as they are, so a constant's value is the exact
 * request target. MyPageFragment's image paths do not come from here but from server data stored
 * in preferences.
 */
package com.zenranex.mdp.cars.utils;

public class HttpData {
	/**
	 * The other constants repeat this full text instead of being built from it, so changing the
	 * host means editing every constant, not just this one.
	 */
	public static final String BASEURL = "http://www.carapp.example/carapp/api";// 基础url

	/**
	 * Exchanges a voucher; VOUCHER below is the separate coupon list.
	 */
	public static final String G_VOUCHER = "http://www.carapp.example/carapp/api/my/exchange";//兑换代金券
	public static final String ALREADY = "http://www.carapp.example/carapp/api/my/evaluate";// 已评价

	public static final String CHANGEADDRESS = "http://www.carapp.example/carapp/api/my/edit_deliver_address";// 修改配送地址

	public static final String DELETEASS = "http://www.carapp.example/carapp/api/my/del_evaluate";// 删除评论

	public static final String ALLBRAND = "http://www.carapp.example/carapp/api/car/allbrand";// 车辆品牌

	public static final String ORDER = "http://www.carapp.example/carapp/api/my/car_order";// 获取用户订单
	public static final String ORDER_DETAIL = "http://www.carapp.example/carapp/api/my/car_order_show";// 订单详细信息
	public static final String ADDCAR = "http://www.carapp.example/carapp/api/car/car_add";// 新增车

	/**
	 * Switches which stored delivery address is the default.
	 */
	public static final String DEFAULTADDRESS = "http://www.carapp.example/carapp/api/my/cutover_deliver_address";// 默认地址

	public static final String MESSAGE = "http://www.carapp.example/carapp/api/my/notice";// 全部的消息信息

	public static final String MYCARLIST = "http://www.carapp.example/carapp/api/car/car_lists";// 我的车辆列表
	public static final String CHANGENIC = "http://www.carapp.example/carapp/api/member/edit_nickname";// 修改昵称
	public static final String WAIT = "http://www.carapp.example/carapp/api/my/notevaluate";// 待处理评论

	public static final String IMAGE = "http://www.carapp.example/carapp/api/car/focus";// 获取广告
	public static final String LOGIN = "https://www.carapp.example/carapp/api/member/login";// 登录
	public static final String YZM = "https://www.carapp.example/carapp/api/member/reg_code";// 获取验证码
	public static final String ZC = "https://www.carapp.example/carapp/api/member/register";// 注册
	public static final String QRYZM = "https://www.carapp.example/carapp/api/member/verify";// 验证验证码
	public static final String CHANGEPAW = "https://www.carapp.example/carapp/api/member/editpassword";// 修改密码
	public static final String CHANGETHUMB = "http://www.carapp.example/carapp/api/member/edit_username_thumb";// 修改用户名和头像

	public static final String ADDRESS = "http://www.carapp.example/carapp/api/my/deliver_address";// 配送地址
	public static final String ADDADDRESS = "http://www.carapp.example/carapp/api/my/add_deliver_address";// 新增配送地址
	public static final String DELETEADDRESS = "http://www.carapp.example/carapp/api/my/delete_deliver_address";// 删除配送地址

	public static final String VOUCHER = "http://www.carapp.example/carapp/api/my/coupon";// 代金券

	public static final String STATION_INFO = "http://www.carapp.example/carapp/api/car/sitelists";// 网点信息

	public static final String QANDA = "http://www.carapp.example/carapp/api/question/lists";// 问答列表

	public static final String PAYBACK = "http://www.carapp.example/carapp/api/car/refund";// 申请退款

	public static final String PECCANCY = "http://www.carapp.example/carapp/api/illega/inquire";// 查询违章

	/**
	 * Changes which of the user's cars is marked as default on the server.
	 */
	public static final String CHANGECAR = "http://www.carapp.example/carapp/api/car/car_default";// 设置默认车辆

	public static final String ADD = "http://www.carapp.example/carapp/api/car/evaluate_add";// 添加评论内容
}
