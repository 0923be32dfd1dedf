/*
 * Receives the target ids, the one-key greeting result, or expired-login, empty and failure
 * notices.
 */
package app.hot.contract;

import com.ralvadex.seeuchat.entity.hot.OneKeySayHiBean;

import app.lifecycle.BaseView;

import java.util.List;

public interface OneKeySayHiView extends BaseView {
    void showOneKeyTargets(List<String> list);

    void showOneKeySayHi(OneKeySayHiBean data);

    void showLoginExpired();

    void showOneKeyEmpty();

    void showOneKeyFailed();
}
