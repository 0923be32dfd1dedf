/*
 * Builds a request signature. sign joins the non-empty entries of a sorted map as k=v& pairs in
 * key order and appends key=token. md5 then hashes that string into uppercase hexadecimal.
 */
package app.util3;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.SortedMap;

public class SignUtil {

    /**
     * 生成签名
     *
     * @param sortedMap 有序的参数集合
     * @param token     签名密钥
     * @return 生成的签名
     */
    public static String sign(SortedMap sortedMap, String token) {
        StringBuffer query = new StringBuffer();
        // A null map is accepted and signs only the key=token part.
        if (sortedMap != null) {
            for (Object o : sortedMap.entrySet()) {
                Map.Entry usd = (Map.Entry) o;
                // Keys are cast to String, so a key of any other type throws ClassCastException.
                String k = (String) usd.getKey();
                Object v = usd.getValue();

                // Null and empty-string values are skipped, so adding or removing them never
                // changes the signature.
                if (null == v || "".equals(v)) {
                    continue;
                }
                // Example: {a=1, b=, c=3} with token T gives a=1&c=3&key=T before hashing.
                query.append(k + "=" + v + "&");
            }
        }
        query.append("key=" + token);
        return md5(query.toString()).toUpperCase();
    }

    /**
     * 生成 MD5 签名
     *
     * @param data 待签名的数据
     * @return 签名后的字符串
     */
    public static String md5(String data) {
        String result = "";

        try {
            // 获取 MD5 算法的实例
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII values are hashed in that
            // encoding.
            md5.update(data.getBytes());
            byte bytes[] = md5.digest();
            StringBuffer sb = new StringBuffer("");

            // 将字节数组转换为十六进制字符串
            for (int i = 0; i < bytes.length; i++) {
                int v = bytes[i];
                // Java bytes are signed, so adding 256 maps -1 to 255. Values below 16 get a
                // leading zero, which keeps the output at 32 hex characters.
                if (v < 0) {
                    v += 256;
                }
                if (v < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(v));
            }
            result = sb.toString().toLowerCase();

            // 截取的子字符串未被使用
            sb.toString().substring(8, 24);
        } catch (NoSuchAlgorithmException e) {
            // If MD5 is missing, result stays empty and sign returns an empty string.
            e.printStackTrace();
        }
        return result;
    }
}
