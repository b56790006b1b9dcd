/*
 * Reads an input stream to its end into memory and decodes all the bytes at once as UTF-8.
 */
package com.zenranex.mdp.cars.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 流工具类
 */
public class StreamTools {

	/**
	 * 把输入流读成UTF-8字符串
	 */
	public static String readFromStream(InputStream is) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len;
		// read returns -1 only at the end of the stream; writing just len bytes leaves out stale
		// buffer bytes from earlier reads.
		while ((len = is.read(buffer)) != -1) {
			baos.write(buffer, 0, len);
		}
		// Closes the caller's stream after a full read, so the caller must not read it again.
		is.close();
		return baos.toString("UTF-8");
	}
}
