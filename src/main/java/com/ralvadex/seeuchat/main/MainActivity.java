package com.ralvadex.seeuchat.main;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.velvaza.emojilibrary.bean.VipBean;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.base.BaseCallActivity;
import com.ralvadex.seeuchat.dialog.PermissionDialog;
import com.ralvadex.seeuchat.entity.im.InquireMessageUnreadBean;
import com.ralvadex.seeuchat.main.activity.P2PChatActivity;
import com.ralvadex.seeuchat.util.agora.MyService;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.account.UserInfoManager;
import app.callback.ActionListener;
import app.event.ListPageEvent;
import app.main.tabs.MainFragmentView;
import app.main.tabs.MainTabPresenter;
import app.pay.contract.VipLoadView;
import app.session.FragmentLayout;
import app.storage.SpUtils;
import app.util2.AppHelper;
import app.util3.StorageUtil;
import app.vip.contract.VipPresenter;
import app.vip.contract.VipView;
import app.vip.impl.VipPresenterImpl;
import core.app.main.event.MainEvent;
import core.seeu.app.event.MainSwitchEvent;
import lib.widget.popup.builder.PopupBuilder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The tab host every login path ends on: hot, match, messages and me, switched by MainTabPresenter.
 * Tab fragments that lose their session ask for a new login through updateTabState and get the
 * answer back as a ListPageEvent (and a MainEvent for the hot list) carrying their tab and page.
 */
@Route(path = "/ui/main_activity")
@FragmentLayout(layoutId = R.layout.activity_main)
public class MainActivity extends BaseCallActivity implements MainFragmentView, VipView,
        app.pay.contract.VipView {

    /**
     * Tab views in the presenter's tab order: 0 hot, 1 match, 2 messages, 3 me.
     */
    public static final int[] TAB_VIEW_IDS = {R.id.tab_hot, R.id.tab_match, R.id.tab_im, R.id.tab_me};

    public MainTabPresenter tabPresenter;
    public VipPresenter vipPricePresenter = new VipPresenterImpl(this);
    public VipLoadView diamondPricePresenter = new app.pay.impl.VipPresenter(this);
    public TextView unreadView;

    /**
     * The tab and page of the last fragment that asked for a new login; -1 when none waits.
     */
    public int pendingTab = -1;
    public int pendingPage;

    @Override
    public void initViews() {
        // Registered here and unregistered in onDestroy. EventBus throws on a second register, so
        // initViews must run once per instance.
        EventBus.getDefault().register(this);
        tabPresenter = new MainTabPresenter(this);
        unreadView = findViewById(R.id.tab_im_unread);
        // Index i is the tab number passed to the presenter, so the order of TAB_VIEW_IDS must
        // match the presenter's tabs.
        for (int i = 0; i < TAB_VIEW_IDS.length; i++) {
            final int tab = i;
            findViewById(TAB_VIEW_IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(tab);
                }
            });
        }
        // The presenter chooses the starting tab before the tab views are marked.
        tabPresenter.resetTab();
        updateTabViews();
        // The badge is filled at once; later updates come through InquireMessageUnreadBean.
        queryUnreadCount();
        // The chat and call screens read these price lists from the storage cache first.
        if (UserInfoManager.getInstance().isLoggedIn()) {
            vipPricePresenter.loadPrices(1);
            diamondPricePresenter.loadPriceList();
        }
        // A launch from an IM notification opens that chat right away.
        openNotifiedSession(getIntent());
        // The session's keep-alive: MyService sets an alarm whose MyReceiver restarts it while isRunning is set.
        AppHelper.isRunning = true;
        startService(new Intent(this, MyService.class));
        showPermissionDialog();
    }

    /**
     * Once, on the first main screen: the permission notice, whose confirm asks Android for the call
     * permissions. The match tab loads its settings only once this notice has been shown.
     */
    public final void showPermissionDialog() {
        if (SpUtils.getInstance().getBoolean("ShowPermissionRequestDialog", false)) {
            return;
        }
        PermissionDialog dialog = new PermissionDialog(this, false, new ActionListener() {
            @Override
            public void onSelect(String param) {
                ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }

            @Override
            public void onCancel() {
            }
        });
        new PopupBuilder(this).asCustom(dialog);
        dialog.show();
        // The flag is saved as soon as the notice is shown. The notice therefore never returns,
        // even when it is dismissed without confirming.
        SpUtils.getInstance().putBoolean("ShowPermissionRequestDialog", true);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A notification tap while this screen already exists arrives here instead of through
        // initViews.
        openNotifiedSession(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public final void showTab(int tab) {
        tabPresenter.selectTab(tab);
        updateTabViews();
    }

    public final void updateTabViews() {
        for (int id : TAB_VIEW_IDS) {
            // A tab view is marked only when its id equals getTabIconRes, so the presenter must
            // return an id from TAB_VIEW_IDS.
            findViewById(id).setSelected(id == tabPresenter.getTabIconRes());
        }
    }

    @Override
    public void showFragment(Fragment fragment) {
        // commitAllowingStateLoss lets a tab change after onSaveInstanceState go through instead
        // of throwing. If the activity is restored, that change can be lost.
        getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
    }

    @Override
    public void hideFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
    }

    @Override
    public void addFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().add(R.id.main_container, fragment).commitAllowingStateLoss();
    }

    /**
     * A tab fragment found no valid session: the saved login is replayed, and its result goes
     * back to that fragment as (tab, page).
     */
    public void updateTabState(int tab, int page) {
        // A later request replaces an unanswered earlier one, and only the last fragment gets an
        // answer.
        pendingTab = tab;
        pendingPage = page;
        resumeOrSplash();
    }

    @Override
    public void onLoginSuccess(String accid, String token, String imToken, int isNewUser) {
        // The login values are not used here; only success is reported.
        answerTabState(true);
    }

    @Override
    public void onLoginError(int code) {
        super.onLoginError(code);
        answerTabState(false);
    }

    /**
     * The waiting fragment is answered once and the request is then cleared.
     */
    public final void answerTabState(boolean success) {
        // A login result that no fragment is waiting for, such as one from another path, posts
        // nothing.
        if (pendingTab < 0) {
            return;
        }
        // The two events take their arguments in different orders: success comes first here and
        // second in MainEvent.
        EventBus.getDefault().post(new ListPageEvent(success, pendingTab, pendingPage));
        EventBus.getDefault().post(new MainEvent(pendingTab, success, pendingPage));
        pendingTab = -1;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInquireMessageUnread(InquireMessageUnreadBean bean) {
        if (bean.isInquire()) {
            queryUnreadCount();
        }
    }

    /**
     * The messages tab shows the IM's total unread count; above 99 it shows "99+".
     */
    public final void queryUnreadCount() {
        // Runs on the main thread, both from initViews and from the MAIN-mode subscriber.
        int count = NIMClient.getService(MsgService.class).getTotalUnreadCount();
        unreadView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        // For example, a count of 150 shows "99+" and 7 shows "7".
        unreadView.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainSwitchEvent(MainSwitchEvent event) {
        // Only "IM" is handled, and it is tab 2.
        if ("IM".equals(event.tab)) {
            showTab(2);
        }
    }

    /**
     * The IM's notification entrance (and the splash for an FCM payload) starts this screen with
     * the notified message, a single IMMessage or a list of them. As on the splash, exactly one
     * message opens its chat.
     */
    public final void openNotifiedSession(Intent intent) {
        // A missing extra or one of another type leaves message null, and nothing opens.
        Object content = intent == null ? null : intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
        IMMessage message = null;
        if (content instanceof IMMessage) {
            message = (IMMessage) content;
        } else if (content instanceof List && ((List) content).size() == 1) {
            // The single element must be an IMMessage, or this cast throws.
            message = (IMMessage) ((List) content).get(0);
        }
        if (message != null) {
            Intent chat = new Intent(this, P2PChatActivity.class);
            chat.putExtra("account", message.getSessionId());
            chat.putExtra("FLAG", "sayHi");
            startActivity(chat);
        }
    }

    @Override
    public void showPriceList(List<VipBean.DataBean.PriceInfoBean> priceInfo, int from) {
        // from is ignored, and the whole list is cached under "vipPriceData" for the chat and call
        // screens.
        StorageUtil.putObject(this, priceInfo, "vipPriceData");
    }

    @Override
    public void showPriceList(List<VipBean.DataBean.PriceInfoBean> priceInfos) {
        // Kept in memory for this screen and in the storage cache under "diamondData".
        diamondPriceList = priceInfos;
        StorageUtil.putObject(this, priceInfos, "diamondData");
    }

    @Override
    public void onLoadError() {
        // Nothing is cached; the screens that read the diamond prices load them themselves.
    }
}
