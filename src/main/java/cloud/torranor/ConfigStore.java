/*
 * Preference access through PrefHelper for the config helpers. Reads fall back to a built-in JSON
 * config or to a given default when the stored string is null or empty. Writes skip empty keys and
 * store null values as "".
 */
package cloud.torranor;

import android.text.TextUtils;

import app.device.log.AppLogger;
import sdk.prefs.PrefHelper;

public class ConfigStore {

    /**
     * Any parse failure returns defaultVal. A stored "1" gives 1, while a missing key gives
     * defaultVal, because the JSON default does not parse as an int.
     */
    public static int parseIntOrDefault(String key, int defaultVal) {
        int configVal = defaultVal;
        try {
            String configVal_ = getConfigOrDefault(key);
            configVal = Integer.parseInt(configVal_);
        } catch (Exception e) {
        }

        return configVal;
    }

    /**
     * The default is configVersion "0.0.0" with a cloudCfg string holding one policy, interval
     * 86400 and type 0, plus initTime 20000.
     */
    public static String getConfigOrDefault(String key) {
        return getStringOrDefault(key,
                "{\"configVersion\":\"0.0.0\",\"cloudCfg\":\"{\\\"policy\\\":[{\\\"interval\\\":86400,\\\"type\\\":0}],\\\"initTime\\\":20000}\"}");
    }

    public static String getStringOrDefault(String key, String defaultValue) {
        String valInPref = readPref(key);

        AppLogger.log("SPConfig.Store",
                "key=" + key + " valInPref=" + valInPref);
        // Null and empty stored values are treated alike and both yield the default.
        if (!TextUtils.isEmpty(valInPref)) {
            return valInPref;
        }
        return defaultValue;
    }

    public static String readPref(String key) {
        return PrefHelper.getString(key);
    }

    public static void putPref(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        // Null becomes "", so writePref always receives a non-null value.
        if (TextUtils.isEmpty(value)) {
            value = "";
        }

        writePref(key, value);
    }

    public static void writePref(String key, String value) {
        PrefHelper.putString(key, value);
    }
}
