/*
 * Parses a gateway response whose data object lists urls to preload, each paired with an md5
 * string, plus the config version that produced them. The base response parse runs first and
 * supplies getData. hasData then reports whether at least one url was read.
 */
package f.d0.a.c.config;

import net.ixtemex.model.BizResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PreloadUrls extends BizResponse {
    public String configVersion;
    public List<PreloadUrl> preloadUrls;

    @Override
    public void parse(JSONObject responseStr) throws JSONException {
        // The base parse must run first, since getData depends on it.
        super.parse(responseStr);
        if (getData() != null) {
            JSONArray list = getData().optJSONArray("preloadUrls");
            // Read even when the list is absent, so a response can carry a version with no urls.
            this.configVersion = getData().optString("configVersion");
            // An empty array leaves preloadUrls null rather than an empty list; hasData treats
            // both the same.
            if (list != null && list.length() > 0) {
                this.preloadUrls = new ArrayList<>();
                for (int i = 0; i < list.length(); i++) {
                    // getJSONObject throws JSONException for a non-object element, and that
                    // exception propagates out of parse.
                    JSONObject item = list.getJSONObject(i);
                    if (item != null) {
                        PreloadUrl url = new PreloadUrl(item.optString("url"), item.optString("md5"));
                        this.preloadUrls.add(url);
                    }
                }
            }
        }
    }

    @Override
    public boolean hasData() {
        return this.preloadUrls != null && this.preloadUrls.size() > 0;
    }

    public List<PreloadUrl> getPreloadUrls() {
        return this.preloadUrls;
    }

    public String getConfigVersion() {
        return this.configVersion;
    }

    @Override
    public String toString() {
        // Returns an empty string, not brackets, when nothing was parsed; otherwise each entry
        // ends with ", ".
        if (this.preloadUrls == null || this.preloadUrls.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (PreloadUrl url : this.preloadUrls) {
            builder.append("{" + url.toString() + "}, ");
        }
        return builder.toString();
    }

    public static class PreloadUrl {
        public String url;
        public String md5;

        public PreloadUrl(String url, String md5) {
            this.url = url;
            this.md5 = md5;
        }

        public String getMd5() {
            return this.md5;
        }

        public String getUrl() {
            return this.url;
        }

        @Override
        public String toString() {
            return this.url + "; " + this.md5;
        }
    }
}
