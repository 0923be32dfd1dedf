/*
 * Converts a byte count into a string in B, KB or MB, using 1024-based units.
 */
package app.util;

import java.text.DecimalFormat;

public class FileSizeFormatter {
    /**
     * 将文件大小（字节）格式化为易读的字符串（B、KB、MB）
     * 根据文件大小自动选择合适的单位进行显示
     * 使用DecimalFormat保留两位小数
     * 
     * @param size 文件大小（字节）
     * @return 格式化后的文件大小字符串（如：1.25MB、768.00KB、512B）
     */
    public static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        // Zero and negative sizes both give "0B".
        if (size <= 0) {
            return "0B";
        } else if (size < 1024) {
            fileSizeString = String.valueOf(size) + "B";
        } else if (size < 1024 * 1024) {
            // The whole KB count plus the remainder fraction: 1536 gives 1 + 512/1024 = 1.5,
            // formatted as "1.50KB".
            double kbsize = size % 1024 / 1024d;
            fileSizeString = df.format((size / 1024) + kbsize) + "KB";
        } else {
            // There is no larger unit, so 1,073,741,824 bytes gives 1024 + 0 and prints
            // "1024.00MB".
            double kbsize = size % 1048576 / (1048576d);
            fileSizeString = df.format((size / 1048576) + kbsize) + "MB";
        }
        return fileSizeString;
    }
}
