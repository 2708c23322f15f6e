/*
 * Measures and clears the app's internal cache directory and, when external storage is mounted,
 * its external cache directory as well. getCacheSize sums file lengths recursively across both and
 * renders the total in binary units. clearCache walks the same directories and deletes the files
 * beneath them.
 */
package app.support;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public final class CacheCleaner {

    /**
     * 清除app本地缓存
     */
    public static void clearCache(Context context) {
        //清除内部缓存
        deleteRecursively(context.getCacheDir());

        //清除外部缓存
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // deleteRecursively ignores a null directory, so an unavailable external cache is
            // simply skipped.
            deleteRecursively(context.getExternalCacheDir());
        }
    }

    /**
     * 获取app缓存
     */
    public static String getCacheSize(Context context) {
        long size = 0;
        size += getDirSize(context.getCacheDir());

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            size += getDirSize(context.getExternalCacheDir());
        }

        // Example: 1536 bytes internal plus 0 external is formatted as 1.50K.
        return formatSize(size);
    }

    /**
     * 清除文件夹
     */
    private static boolean deleteRecursively(File file) {
        if (file != null) {
            if (file.isDirectory()) {
                // Each child, whether a file or a directory, is handled by the same method.
                for (String children : file.list()) {
                    deleteRecursively(new File(file, children));
                }
            } else {
                // For a plain file the result is that of File.delete; null and directories give
                // false.
                return file.delete();
            }
        }
        return false;
    }

    /**
     * 获取文件夹大小
     */
    private static long getDirSize(File file) {
        long size = 0;
        try {
            // A failure while listing, including a null array from listFiles, is caught and the
            // bytes counted so far are returned.
            File[] children = file.listFiles();
            for (File child : children) {
                // Directories add their own recursive total, and files add their length in bytes.
                size += child.isDirectory() ? getDirSize(child) : child.length();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }


    /**
     * 获取格式化后的大小
     */
    private static String formatSize(double size) {
        // 定义GB的计算常量
        final int GB = 1024 * 1024 * 1024;
        // 定义MB的计算常量
        final int MB = 1024 * 1024;
        // 定义KB的计算常量
        final int KB = 1024;
        String resultSize;
        //定义保留小数位数
        final int dot = 2;
        // Each branch tests whether the size is below the next unit: 500 bytes gives 0K, 1536
        // gives 1.50K, and 5242880 gives 5.00M.
        if ((size / KB) < 1) {
            //小于1KB
            resultSize = "0K";
        } else if ((size / MB) < 1) {
            // Going through Double.toString keeps the quotient's printed decimal digits, and
            // HALF_UP then rounds to two places, so 1.005 becomes 1.01.
            resultSize = new BigDecimal(Double.toString(size / KB)).setScale(dot,
                    BigDecimal.ROUND_HALF_UP).toPlainString() + "K";
        } else if ((size / GB) < 1) {
            resultSize = new BigDecimal(Double.toString(size / MB)).setScale(dot,
                    BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
        } else if ((size / GB / KB) < 1) {
            resultSize = new BigDecimal(Double.toString(size / GB)).setScale(dot,
                    BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        } else {
            // Sizes of 1024 GB and above are shown in TB.
            resultSize = new BigDecimal(size / GB / KB).setScale(dot, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "TB";
        }
        return resultSize;
    }

}
