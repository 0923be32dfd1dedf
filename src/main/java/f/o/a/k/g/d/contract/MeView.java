/*
 * View callbacks for the profile screen: show data, expired token, or error.
 */
package f.o.a.k.g.d.contract;

import com.ralvadex.seeuchat.entity.me.MeBean;

import app.lifecycle.BaseView;

public interface MeView extends BaseView {

    void showMe(MeBean meBean);

    void onTokenExpired();

    void onError();

}
