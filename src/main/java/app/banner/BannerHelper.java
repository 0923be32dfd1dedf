/*
 * Sets up a banner with an image adapter for the given URLs and a circle page indicator,
 * converting indicator sizes from dp to pixels, then starts it.
 */
package app.banner;

import android.content.Context;

import com.ralvadex.seeuchat.R;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class BannerHelper {

    public static void setupBanner(Banner banner, List<String> imageUrls, Context context) {
        // Each setter returns the banner, so setup is one chain; start is called last, after the
        // adapter, indicator, colors, size and margins are set.
        banner.setAdapter(new ImageBannerAdapter(imageUrls, context))
                .setIndicator(new CircleIndicator(context))
                .setIndicatorSpace(BannerUtils.dp2px(8))
                .setIndicatorSelectedColorRes(R.color.color_FF7E30)
                .setIndicatorNormalColorRes(R.color.color_FFD7BE)
                .setIndicatorWidth(BannerUtils.dp2px(6), BannerUtils.dp2px(6))
                .setIndicatorMargins(new IndicatorConfig.Margins(BannerUtils.dp2px(60)))
                .start();
    }
}
