/*
 * Static helpers that measure and clear a cache directory tree and format byte counts.
 */
package com.dradatro.frame.util;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 缓存大小计算与清理
 */
public class ChangeUtil {

	/** 删除目录下修改时间早于 now 的文件，返回删除的字节数 */
	public static long clearCacheFolder(File dir, long now) {
		long deleted = 0;
		if (dir != null && dir.isDirectory()) {
			for (File child : dir.listFiles()) {
				if (child.isDirectory()) {
					deleted += clearCacheFolder(child, now);
				}
				// Every regular file is deleted whatever its time. A subdirectory, after its
				// contents are processed, is deleted only when its modification time is before now
				// and the delete succeeds. Directories add 0 bytes to the count.
				if (child.lastModified() < now || child.isFile()) {
					long size = child.isFile() ? child.length() : 0;
					if (child.delete()) {
						deleted += size;
					}
				}
			}
		}
		return deleted;
	}

	public static long getDirSize(File dir) {
		// A null or missing path counts as 0. A file contributes its length, and a directory the
		// recursive sum of its children.
		if (dir == null || !dir.exists()) {
			return 0;
		}
		if (dir.isFile()) {
			return dir.length();
		}
		long size = 0;
		for (File child : dir.listFiles()) {
			size += getDirSize(child);
		}
		return size;
	}

	public static String formatFileSize(long fileS) {
		// "#.00" always prints two decimals and drops a leading zero: 0 gives ".00B", 500 gives
		// "500.00B", and 1536 gives "1.50K". The thresholds are successive powers of 1024.
		DecimalFormat df = new DecimalFormat("#.00");
		if (fileS < 1024) {
			return df.format((double) fileS) + "B";
		} else if (fileS < 1048576) {
			return df.format((double) fileS / 1024) + "K";
		} else if (fileS < 1073741824) {
			return df.format((double) fileS / 1048576) + "M";
		}
		return df.format((double) fileS / 1073741824) + "G";
	}
}
