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
    /** 更新匹配券列表 */
    void showMatchSetting(MatchInfoBean matchInfo, List<MatchClaimBean> matchClaims);

    /** 匹配券领取成功 */
    void showFreeTicket(MatchCouponsBean.DataBean dataInfo, boolean isFree);

    /** 请求头像列表失败 */
    void onRecommendError();

    /** 登录失效 */
    void onLoginExpired();

    /** 请求匹配信息失败 */
    void onError();

    /** 匹配券领取失败 */
    void showMessage(String toastTitle);

    /** 请求头像列表成功 */
    void showRecommendList(ArrayList<HotRecords> list);
}
