/*
 * Turns JSON response strings into plain Java structures for the app's screens. Most methods read
 * an array, usually under "data", and copy named fields of each element into a new HashMap per
 * element, giving a list of maps. parseUser fills a User object instead, and parseSta returns a
 * single string. All methods are static and share no state, so they can be called in any order.
 * Each one catches its own parse errors, logs or prints them, and returns whatever it had built up
 * to that point instead of throwing.
 */
package com.zenranex.mdp.cars.utils;

import android.util.Log;

import com.zenranex.mdp.cars.model.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * json工具类
 */
public class JsonUtils {

    /**
     * 获取json解析status字段
     */
    public static String parseSta(String json){
    	// Stays null when the text is not a JSON object or has no "status" entry, because
    	// getString throws and the catch leaves it unset, so callers must check for null.
    	String status = null;
        try {
            JSONObject jo = new JSONObject(json);
            status = jo.getString("status");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return status;
    }
    /**
     * 轮播图 
     */
    public static List<Map> focusJson(String json){
    	// Each element of the "data" array gives a map holding only "thumb". If element 3 of 5
    	// lacks that key, the two rows already read are returned.
    	List<Map> lists = new ArrayList<Map>();
    	try {
    		 JSONObject jo = new JSONObject(json);
    		 JSONArray jsonArray = jo.getJSONArray("data");
    		 for(int i=0;i<jsonArray.length();i++){
    			 Map map = new HashMap();
    			 JSONObject jDetil = jsonArray.getJSONObject(i);
    			 String thumb = jDetil.getString("thumb");
    			 map.put("thumb", thumb);
    			 lists.add(map);
    		 }
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	return lists;
    }

    /**
     * 获取json解析用户明细
     */
    public static User parseUser(String json){
    	// The User is created before parsing, so callers always get an object back, even for input
    	// that does not parse.
    	User user = new User();
    	// The car rows collect here and are handed to the User only after the whole "car_lists"
    	// array has been read.
    	List<Map<String,String>> list = new ArrayList<Map<String,String>>();
        try {
            JSONObject jo = new JSONObject(json);
            // The scalar fields are set one at a time, so if a later key such as "message_nums" is
            // missing, the earlier setters have already run and the returned User is only partly
            // filled.
            user.setStatus(jo.getString("status"));
            JSONObject userInfo = jo.getJSONObject("data");
            user.setUserid(userInfo.getString("userid"));
            user.setUsername(userInfo.getString("username"));
            user.setNickname(userInfo.getString("nickname"));
            user.setThumb(userInfo.getString("thumb"));
            user.setMessage_nums(userInfo.getInt("message_nums"));
            // Each car entry becomes a map, and the entry's "thumb" is stored under "car_thumb" so
            // it does not share a name with the user's own thumb.
            JSONArray userCar = userInfo.getJSONArray("car_lists");
            for (int i = 0; i < userCar.length(); i++) {
            	Map<String,String> map = new HashMap<String,String>();
            	JSONObject carInfo = userCar.getJSONObject(i);
            	map.put("type", carInfo.getString("type"));
            	map.put("car_letter", carInfo.getString("car_letter"));
            	map.put("car_num", carInfo.getString("car_num"));
            	map.put("car_thumb", carInfo.getString("thumb"));
            	map.put("car_default", carInfo.getString("car_default"));
            	list.add(map);
			}
            // Reached only when every car entry parsed; any failure above skips this call and
            // leaves the User's list unset.
            user.setList(list);
            Log.e("TAG",list.toString()+"---------------");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return user;
    }
    /**
     * 获取json解析区域站点信息
     */
    public static List<Map> getStationList(String jsonStr) {
        // Flattens regions and their stations into one list, with one row per station, or one row
        // for a region that has no station list.
        List<Map> list = new ArrayList<Map>();
        try {
            JSONObject json = new JSONObject(jsonStr);
            JSONObject data = json.getJSONObject("data");
            JSONArray sites = data.getJSONArray("site");

            for (int i = 0; i < sites.length(); i++) {
                Map map1 = new HashMap();
                JSONObject site = sites.getJSONObject(i);
                
                // The top-level status and price and the region's id and name are copied into each
                // row, so an adapter can read any row on its own without looking at its parent.
                map1.put("status", json.getString("status"));//状态
                map1.put("price", data.getString("price"));//价格
                map1.put("linkageid", site.getString("linkageid"));
                map1.put("stationArea", site.getString("name"));
                // isNull is true both for a missing "lists" key and for an explicit JSON null;
                // such a region yields the single summary row map1. A region whose "lists" is an
                // empty array yields no row at all.
                if (!site.isNull("lists")) {
                    JSONArray lists = site.getJSONArray("lists");
                    for (int j = 0; j < lists.length(); j++) {
                        Map map = new HashMap();
                        JSONObject station = lists.getJSONObject(j);
                        map.put("status", json.getString("status"));
                        map.put("price", data.getString("price"));
                        map.put("linkageid", site.getString("linkageid"));
                        map.put("stationArea", site.getString("name"));
                        map.put("stationName", station.getString("sitename"));
                        map.put("lng", station.getString("lng"));
                        map.put("lat", station.getString("lat"));
                        JSONArray content = station.getJSONArray("content");
                        // The "content" strings are joined with no separator: ["Wash", "Wax"]
                        // becomes "WashWax".
                        String contentinfo = "";
                        for (int k = 0; k < content.length(); k++) {
                            contentinfo += content.getString(k);
                            // Each pass replaces the value with the longer string, so the final
                            // value is the full join; an empty "content" array leaves the row
                            // without a "content" key.
                            map.put("content", contentinfo);
                        }
                        list.add(map);
                    }
                } else {
                    list.add(map1);
                }
            }
        } catch (JSONException e) {
        	// Unlike most methods here, the error goes to Log.e, and the rows collected before the
        	// failing element are still returned.
        	Log.e("Tag","getStationList=="+e.toString());
        }
        return list;
    }
    /**
     * 获取json解析用户爱车信息
     */
    public static List<Map> getMyCarInfo(String jsonStr){
    	// Each saved car becomes one map of string fields, and a failing element stops the loop,
    	// returning the earlier cars.
    	List<Map> list = new ArrayList<Map>();
    	try {
			JSONObject jo = new JSONObject(jsonStr);
			JSONArray data = jo.getJSONArray("data");
			for(int i =0;i<data.length();i++){
				JSONObject jb = data.getJSONObject(i);
				Map map = new HashMap();
				// The response-level status is repeated in each car row, so it can be read from
				// any row.
				map.put("status", jo.getString("status"));
				map.put("id", jb.getString("id"));
				map.put("brand", jb.getString("brand"));
				map.put("type", jb.getString("type"));
				map.put("userid", jb.getString("userid"));
				map.put("name", jb.getString("name"));
				map.put("car_letter", jb.getString("car_letter"));
				map.put("car_num", jb.getString("car_num"));
				map.put("car_nums", jb.getString("car_nums"));
				map.put("car_default", jb.getString("car_default"));
				map.put("car_pid", jb.getString("car_pid"));
				map.put("car_xid", jb.getString("car_xid"));
				map.put("thumb", jb.getString("thumb"));
				map.put("car_time", jb.getString("car_time"));
				list.add(map);
			}
		} catch (JSONException e) {
			Log.e("Tag",e.toString());
		}
    	return list;
    }
    
    
    /**
     * 获取json解析所有品牌信息
     */
    public static List<Map> getAllBrand(String jsonStr) {
        // Flattens three levels of nesting (letter group, brand, child entry) into one row per
        // child entry. One letter group with 2 brands of 3 children each gives 6 rows; a brand
        // with an empty "childinfo" gives none.
        List<Map> list = new ArrayList<Map>();
        try {
            JSONObject json = new JSONObject(jsonStr);
            JSONArray array1 = json.getJSONArray("data");
            for (int i = 0; i < array1.length(); i++) {
                JSONObject jsonO = array1.getJSONObject(i);
                JSONArray array2 = jsonO.getJSONArray("listinfo");
                for (int j = 0; j < array2.length(); j++) {
                    JSONObject sonjson = array2.getJSONObject(j);
                    JSONArray array3 = sonjson.getJSONArray("childinfo");
                    for (int k = 0; k < array3.length(); k++) {
                        JSONObject thierjson = array3.getJSONObject(k);
                        Map map = new HashMap();
                        // Each row carries its letter group's "firstchar" and its brand's id, name
                        // and thumb, and the child's id and name go under "slinkageid" and "sname"
                        // so they do not overwrite the brand's.
                        map.put("status", json.getString("status"));
                        map.put("firstchar", jsonO.getString("firstchar"));
                        map.put("linkageid", sonjson.getString("linkageid"));
                        map.put("name", sonjson.getString("name"));
                        map.put("thumb", sonjson.getString("thumb"));
                        map.put("slinkageid", thierjson.getString("linkageid"));
                        map.put("sname", thierjson.getString("name"));
                        map.put("parentid", thierjson.getString("parentid"));
                        list.add(map);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
    /**
     * 解析我的订单列表
     */
    public static List<Map> parseOrder(String json) {
        // This catches Exception rather than only JSONException, so runtime errors while parsing
        // also end the loop and return the rows gathered so far.
        List<Map> list = new ArrayList<Map>();
        try {
            JSONObject jo = new JSONObject(json);
            JSONArray array = jo.getJSONArray("data");
            for (int i = 0; i < array.length(); i++) {
                Map map = new HashMap();
                JSONObject jos = array.getJSONObject(i);
                map.put("oid", jos.getString("oid"));
                map.put("title", jos.getString("title"));
                map.put("type", jos.getString("type"));
                map.put("flag", jos.getString("flag"));
                map.put("pay_price", jos.getString("pay_price"));
                map.put("pay_time", jos.getString("pay_time"));
                map.put("status", jos.getString("status"));
                map.put("flag", jos.getString("flag"));
                map.put("mess_flag", jos.getString("mess_flag"));
                list.add(map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
    /**
     * 解析订单明细
     */
    public static List<Map<String ,String > > parseOrderDetail(String json) {
        // The list holds at most one map, for the single "data" object.
        List<Map<String ,String > > list = new ArrayList<Map<String ,String > >();
        Map<String ,String>  map = new HashMap<String, String>();
        try {
            JSONObject jo = new JSONObject(json);
                JSONObject jos = jo.getJSONObject("data");
                map.put("pay_price", jos.getString("pay_price"));
                map.put("tuan_id", jos.getString("tuan_id"));
                map.put("reserve_time", jos.getString("reserve_time"));
                // The map is added only after all three keys are read, so any missing key gives an
                // empty list instead of a partial row.
                list.add(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 获取json解析优惠券
     */
    public static List<Map<String, String>> parseVoucher(String json) {
        // Each coupon becomes one map of strings, and a failing element returns the coupons read
        // before it.
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        try {
            JSONObject jo = new JSONObject(json);
            JSONArray data = jo.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                Map<String, String> map = new HashMap<String, String>();
                JSONObject dataInfo = data.getJSONObject(i);
                map.put("price", dataInfo.getString("price"));
                map.put("title", dataInfo.getString("title"));
                map.put("content", dataInfo.getString("content"));
                map.put("code", dataInfo.getString("code"));
                map.put("flag", dataInfo.getString("flag"));
                map.put("end_time", dataInfo.getString("end_time"));
                list.add(map);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 获取json解析常去地点
     */
    public static List<Map> parseAlready(String json) {
        // Each saved place becomes a map of id, start, content and add time.
        List<Map> list = new ArrayList<Map>();
        try {
            JSONObject jo = new JSONObject(json);
            JSONArray array = jo.getJSONArray("data");
            for (int i = 0; i < array.length(); i++) {
                Map map = new HashMap();
                JSONObject jos = array.getJSONObject(i);
                map.put("id", jos.getString("id"));
                map.put("start", jos.getString("start"));
                map.put("content", jos.getString("content"));
                map.put("addtime", jos.getString("addtime"));
                list.add(map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
    /**
     * 获取json解析消息中心
     */
    public static List<Map> getMessageList(String jsonStr){
        // Here "data" is an object whose "infos" array holds the messages, so a response with
        // "data" as an array fails at once and gives an empty list.
        List<Map> list = new ArrayList<Map>();
        try{
            JSONObject jo=new JSONObject(jsonStr);
            JSONObject data=jo.getJSONObject("data");
            JSONArray infos=data.getJSONArray("infos");
            for(int i=0;i<infos.length();i++) {
                Map map=new HashMap();
                JSONObject info=infos.getJSONObject(i);
                map.put("id",info.getString(("id")));
                map.put("content",info.getString("content"));
                map.put("url",info.getString(("url")));
                map.put("addtime",info.getString("addtime"));
                map.put("flag",info.getString(("flag")));
                map.put("userid",info.getString("userid"));
                map.put("updatetime",info.getString(("updatetime")));
                list.add(map);
                }
        }catch(JSONException e){
            e.printStackTrace();
        }
        return list;
    }
    /**
     * 获取json解析违章查询
     */
    public static List<Map> getPeccancyInfo(String jsonStr){
        // get keeps each value's JSON type, so numbers stay Number objects in these maps and
        // callers cannot assume String values.
        List<Map> list = new ArrayList<Map>();
    	try {
			JSONObject jo = new JSONObject(jsonStr);
			JSONArray data = jo.getJSONArray("data");
			for(int i =0;i<data.length();i++){
				JSONObject jojob = data.getJSONObject(i);
				Map map = new HashMap();
				// "content" is read from the top-level object, not from the element, so each row
				// carries the same value.
				map.put("content", jo.get("content"));
				map.put("id", jojob.get("id"));
				map.put("userid", jojob.get("userid"));
				map.put("car_pid", jojob.get("car_pid"));
				map.put("car_xid", jojob.get("car_xid"));
				map.put("car_city", jojob.get("car_city"));
				map.put("car_letter", jojob.get("car_letter"));
				map.put("car_num", jojob.get("car_num"));
				map.put("car_nums", jojob.get("car_nums"));
				map.put("car_default", jojob.get("car_default"));
				map.put("car_time", jojob.get("car_time"));
				map.put("addtime", jojob.get("addtime"));
				map.put("car_id", jojob.get("car_id"));
				map.put("wz_date", jojob.get("wz_date"));
				map.put("wz_area", jojob.get("wz_area"));
				map.put("wz_act", jojob.get("wz_act"));
				map.put("wz_fen", jojob.get("wz_fen"));
				map.put("wz_code", jojob.get("wz_code"));
				map.put("wz_money", jojob.get("wz_money"));
				map.put("wz_handled", jojob.get("wz_handled"));
				map.put("wz_error", jojob.get("wz_error"));
				map.put("status", jojob.get("status"));
				list.add(map);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	return  list;
    }
    /**
     * 解析常用地址信息
     */
    public static List<Map>parseAddress(String json){
        // Each address element becomes one map of strings, and this catches Exception, so any
        // error while parsing returns the addresses read before it.
        List<Map>list=new ArrayList<Map>();
        try{
            JSONObject jo=new JSONObject(json);
            JSONArray array=jo.getJSONArray("data");
            for (int i=0;i<array.length();i++){
                Map map=new HashMap();
                JSONObject jos=array.getJSONObject(i);
                map.put("id",jos.getString("id"));
                map.put("postcode",jos.getString("postcode"));
                map.put("shop_city",jos.getString("shop_city"));
                map.put("address",jos.getString("address"));
                map.put("mobile",jos.getString("mobile"));
                map.put("names",jos.getString("names"));
                map.put("status",jos.getString("status"));
                list.add(map);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 我的问答
     */
    public static List<Map> getMyQAData(String jsonStr){
        // As in getPeccancyInfo, get keeps the JSON types, so each value is whatever type the
        // response held, not necessarily a String.
        List<Map> list =new ArrayList<Map>();
        try{
            JSONObject jo=new JSONObject(jsonStr);
            JSONArray data=jo.getJSONArray("data");
            for (int i=0;i<data.length();i++){
                Map map=new HashMap();
                JSONObject jo1=data.getJSONObject(i);
                map.put("id",jo1.get("id"));
                map.put("car",jo1.get("car"));
                map.put("title",jo1.get("title"));
                map.put("content",jo1.get("content"));
                map.put("addtime",jo1.get("addtime"));
                map.put("nickname",jo1.get("nickname"));
                map.put("thumb",jo1.get("thumb"));
                map.put("images",jo1.get("images"));
                map.put("nums",jo1.get("nums"));
                list.add(map);
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return list;
    }
}
