/*
 * Encodes a file's bytes or a JPEG-compressed bitmap as a Base64 string, and returns null when
 * reading or compressing fails.
 */
package com.zallemex.zz.centerbuilder.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class Base64Utils {
	
	/**
	 * 本地文件转换成Base64字符串
	 * @param path	文件路径
	 * @return	Base64字符串
	 */
	public static String fileToBase64(File path) {
		String base64 = null;
		InputStream in = null;
		try {
			in = new FileInputStream(path);
			// The buffer is sized by available() and filled by a single read, and only the count
			// actually read is encoded.
			byte[] bytes = new byte[in.available()];
			int length = in.read(bytes);
			// DEFAULT flags wrap the output with line breaks.
			base64 = Base64.encodeToString(bytes, 0, length, Base64.DEFAULT);
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}  catch (IOException e) {
			e.printStackTrace();
		}  finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return base64;
	}

	public static String imgToBase64(Bitmap bitmap) {
		String reslut = null;
		ByteArrayOutputStream baos = null;
		try {
			baos = new ByteArrayOutputStream();
			// Quality 100 is the highest JPEG quality, and the JPEG format drops any alpha
			// channel.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				
			baos.flush();
			baos.close();

			// A ByteArrayOutputStream keeps its data after close, so the bytes can still be read
			// here.
			byte[] bitmapBytes = baos.toByteArray();
			reslut = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
		} catch (Exception e) {
			// any failure yields null
			reslut = null;
		} finally {
			try {
				if (baos != null) {
					baos.flush();
					baos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return reslut;
	}

}
