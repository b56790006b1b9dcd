/*
 * Makes plain blocking HTTP calls with HttpURLConnection. postData writes a request body to a URL
 * and only logs the reply, while getPic downloads an image and decodes it into a Bitmap. Both
 * block the calling thread, so on Android they must run off the main thread.
 */
package com.zenranex.mdp.cars.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 *		模拟post请求
 */
public class PostUtil {
	/**
	 * The body goes out through writeBytes, which keeps only the low byte of each char, so data
	 * must already be ASCII, for example URL-encoded form text. The reply is logged and not
	 * returned, and errors are thrown to the caller.
	 */
	public static void postData(String path, String data)
			throws Exception {
		Log.i("TAG", "asdfgh---------");
		URL url = new URL(path);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);

		DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
		dos.writeBytes(data);
		dos.flush();
		dos.close();
		Log.i("TAG", "text--------");
		// Only 200 counts as success; any other status, including other 2xx codes, is logged as a
		// failure.
		if (conn.getResponseCode() == 200) {
			Log.i("TAG", "code=200");
			InputStream is = conn.getInputStream();
			String result = StreamTools.readFromStream(is);
			Log.e("TAG", result);
		} else {
			Log.e("TAG", "请求失败");
		}
		conn.disconnect();
	}
	
	/**
	 * 获取网络图片
	  */
	public static Bitmap getPic(String jsonUrl){
		// Returns null for any status other than 200 and for any exception, so callers must check
		// for null.
		Log.e("TAG",jsonUrl+"==");
		try {
			URL url = new URL(jsonUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			Log.e("Tag", "text----");
			
			conn.setRequestMethod("GET");
			int code = conn.getResponseCode();
			Log.e("Tag", code+"code----");
			if(code==200){
				InputStream is = conn.getInputStream();
				Bitmap bitmap = BitmapFactory.decodeStream(is);
				Log.e("Tag", bitmap.toString()+"----");
				is.close();
				conn.disconnect();
				return bitmap;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
