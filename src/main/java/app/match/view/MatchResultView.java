package app.match.view;

import com.ralvadex.seeuchat.entity.hot.HotRecords;
import com.ralvadex.seeuchat.entity.match.MatchClaimBean;
import com.ralvadex.seeuchat.entity.match.MatchCouponsBean;
import com.ralvadex.seeuchat.entity.match.MatchInfoBean;

import java.util.ArrayList;
import java.util.List;

import app.lifecycle.BaseView;

/**
 * 匹配结果
 */
public interface MatchResultView extends BaseView {
    /**
     * 显示匹配结果信息
     *
     * @param matchInfo   匹配信息
     * @param matchClaims 匹配协议
     */
    void showMatchInfo(MatchInfoBean matchInfo, List<MatchClaimBean> matchClaims);

    /**
     * 显示优惠券
     *
     * @param dataInfo    优惠券信息
     * @param isPromotion 是否促销
     */
    void showCoupon(MatchCouponsBean.DataBean dataInfo, boolean isPromotion);

    /**
     * Shown when a match query returns nothing to display, as distinct from a network failure.
     */
    void showNoResult();

    /**
     * Reports a failed request, kept apart from showNoResult so the screen can offer a retry.
     */
    void onNetworkError();

    void onRetry();

    /**
     * Shows a short message with the given title text.
     */
    void showMessage(String toastTitle);

    void showHotRecords(ArrayList<HotRecords> list);
}
