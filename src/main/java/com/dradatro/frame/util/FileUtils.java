/*
 * Shrinks a picture file into a smaller JPEG copy at destPath, returning null if either decoding
 * or writing fails.
 */
package com.dradatro.frame.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件工具
 */
public class FileUtils {

	/** 把图片缩到最长边不超过 800 像素，以 JPEG 写到 destPath */
	public static File compressFile(String srcPath, String destPath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first decode only fills outWidth and outHeight and allocates no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(srcPath, options);
		int longest = Math.max(options.outWidth, options.outHeight);
		options.inSampleSize = 1;
		// inSampleSize doubles until the longest side divided by it is at most 800. For 3000x2000
		// the quotient goes 3000, 1500, 750, so the sample size is 4 and the bitmap is about
		// 750x500. Unreadable input leaves the sizes negative, the loop is skipped, and the second
		// decode returns null.
		while (longest / options.inSampleSize > 800) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
		if (bitmap == null) {
			return null;
		}
		File dest = new File(destPath);
		dest.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(dest)) {
			// Quality is 80 of 100. The stream is closed by try-with-resources, and an IOException
			// is logged and turned into a null result.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
		} catch (IOException e) {
			LogUtils.e(e.toString());
			return null;
		}
		return dest;
	}
}
