/*
 * Runs a simulated incoming video call against a robot account. It first shows an answer screen
 * with a looping ringtone and a 30-second timeout, and answering swaps in a free-play video layout
 * plus the camera preview. Presenters fetch the profile, the free video path, like updates and
 * price lists, and their callbacks fill the layouts or open VIP and diamond purchase dialogs.
 * CallStatus is marked in-call and ready during setup and cleared in finish, which also stops the
 * timers, the ringtone and the camera. Payment results decide whether playback ends or the
 * activity closes.
 */
package com.ralvadex.seeuchat.main.activity.video.activity;

import android.Manifest;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.WindowInsets;

import com.velvaza.emojilibrary.bean.VipBean;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.base.BaseCallActivity;
import com.ralvadex.seeuchat.entity.im.FreeVideoPathBean;
import com.ralvadex.seeuchat.entity.im.ProfileInfoBean;
import com.ralvadex.seeuchat.entity.im.SeeUMessageBean;
import com.ralvadex.seeuchat.widget.FreeAnswerLayout;
import com.ralvadex.seeuchat.widget.NewFreePlayVideoLayout;
import com.ralvadex.seeuchat.widget.video.SeeuCameraView;
import com.umeng.analytics.MobclickAgent;

import androidx.core.view.ViewCompat;

import app.media.control.PlaybackManager;
import app.session.FragmentLayout;
import app.chat.contract.FreeVideoView;
import app.chat.contract.HintView;
import app.chat.contract.MessageView;
import app.chat.contract.ProfileMessageView;
import app.call.manager.CallStatus;
import app.chat.presenter.FreeCallPresenter;
import app.chat.presenter.ProfilePresenter;
import app.pay.contract.VipLoadView;
import app.recharge.contract.PayCancelView;
import app.ui.profile.contract.LikePresenterContract;
import app.ui.profile.contract.LikeView;
import app.ui.profile.presenter.LikePresenter;
import app.util.PermissionHelper;
import app.vip.contract.VipPresenter;
import app.vip.contract.VipView;
import app.vip.impl.VipPresenterImpl;

import java.util.List;

@FragmentLayout(layoutId = R.layout.robot_video)
public class NewRobotVideoActivity extends BaseCallActivity implements
        ProfileMessageView,
        PayCancelView,

        FreeVideoView,

        VipView,
        LikeView,
        app.pay.contract.VipView {

    public NewFreePlayVideoLayout freePlayLayout;
    public FreeAnswerLayout answerLayout;
    public SeeuCameraView cameraView;

    public MediaPlayer ringtonePlayer;
    public String account;

    /**
     * Each presenter is built with this activity, and its results come back through the view
     * interfaces this class implements.
     */
    public MessageView callPresenter = new ProfilePresenter(this);

    public HintView videoPresenter = new FreeCallPresenter(this);

    public VipPresenter callStatePresenter = new VipPresenterImpl(this);

    public LikePresenterContract vipPayPresenter2 = new LikePresenter(this);

    public VipLoadView remoteVideoPresenter = new app.pay.impl.VipPresenter(this);
    public final String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };

    /**
     * Unanswered-call timeout: with a 30,000 ms length and 1,000 ms ticks it logs about 30 times
     * and then closes the activity. It is cancelled on answer and in finish.
     */
    public CountDownTimer hangupTimer = new CountDownTimer(30 * 1000L, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            Log.d("NewRobotVideoActivity", " millisUntilFinished " + millisUntilFinished);
        }

        @Override
        public void onFinish() {
            NewRobotVideoActivity.this.finish();
        }
    };
    /**
     * Started by onNext; 3 seconds later it sets payInProgress and dismisses the retention popup
     * if one was created.
     */
    public CountDownTimer popupTimer = new CountDownTimer(3 * 1000L, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            payInProgress = true;
            if (vipDetainPopup != null) {
                vipDetainPopup.dismiss();
            }
        }
    };

    
    /**
     * 处理自动挂断的逻辑
     */
    public CountDownTimer autoHangupTimer = new CountDownTimer(5 * 1000L, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            Log.d("NewRobotVideoActivity", " millisUntilFinished " + millisUntilFinished);
        }

        // Fires 5 seconds after showFreeVideoStart or onFreeVideoQuota starts it, and ends the
        // call the same way a hang-up does.
        @Override
        public void onFinish() {
            stopRingtone();
            NewRobotVideoActivity.this.finish();
        }
    };

    @Override
    public void initViews() {
        // bindViews must run before the presenter requests below, so that profile and video
        // callbacks find the layouts already assigned.
        setupStatusBar();
        checkPermissions();
        bindViews();
        account = getIntent().getStringExtra("account");
        callPresenter.loadProfileForMessage(null, account, false);
        isRobotPlay = true;
        videoPresenter.requestFreeCall(account);
        // Marks the call as active and ready but not invited; finish resets the in-call and ready
        // flags.
        CallStatus.getInstance().setInvited(false);
        CallStatus.getInstance().setInCall(true);
        CallStatus.getInstance().setReady(true);
        MobclickAgent.onPageStart("FeedVideocallPage");

        // Starts on the answer screen, with playback hidden until the user accepts.
        answerLayout.setVisibility(View.VISIBLE);
        freePlayLayout.setVisibility(View.GONE);
        hangupTimer.start();
        playRingtone();
    }


    @Override
    public void openRechargeScreen() {
        freePlayLayout.onClose();
    }


    @Override
    public void onVipDialogResult(boolean isPurchaseClicked) {
        // Declining the purchase ends the call, and a confirmed purchase leaves the activity open.
        if (!isPurchaseClicked) {
            finish();
            stopRingtone();
        }
    }


    /**
     * 授予权限
     */
    public final void checkPermissions() {
        // Runtime permissions exist only from API 23; older versions grant them at install, so
        // nothing is requested there.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!PermissionHelper.hasPermissions(this, permissions)) {
                int permsRequestCode = 100001;
                PermissionHelper.requestPermissions(this, permsRequestCode, permissions);
            }
        }
    }



    /**
     * 初始化View
     */
    public final void bindViews() {
        freePlayLayout = findViewById(R.id.new_free_play_video);
        answerLayout = findViewById(R.id.answer_layout);
        cameraView = findViewById(R.id.seeu_camera);
        cameraView.setActivity(this);
        // Secondary click hangs up and primary click answers.
        answerLayout.setFreeAnswerLayoutListener(new FreeAnswerLayout.FreeAnswerLayoutListener() {
            @Override
            public void onSecondaryClick() {
                NewRobotVideoActivity.this.finish();
                MobclickAgent.onEvent(NewRobotVideoActivity.this, "FeedVideocallHangup");
                answerLayout.stopAnimations();
            }

            @Override
            public void onPrimaryClick() {
                MobclickAgent.onEvent(NewRobotVideoActivity.this, "FeedVideocallAnswer");
                // Cancelling first keeps the 30-second timeout from closing a call that has
                // already been answered.
                hangupTimer.cancel();
                // Visibility changes and playback start are posted to the UI thread, because views
                // may only be changed there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        stopRingtone();
                        answerLayout.setVisibility(View.GONE);
                        freePlayLayout.setVisibility(View.VISIBLE);
                        freePlayLayout.startPlayback();
                        cameraView.setVisibility(View.VISIBLE);
                    }
                });
            }
        });

        freePlayLayout.setFreePlayVideoLayoutListener(new NewFreePlayVideoLayout.FreePlayVideoLayoutListener() {
            @Override
            public void onClose() {
                Log.d("TTT", " 挂断 ");
                MobclickAgent.onEvent(NewRobotVideoActivity.this, "FreeVideoHangup_m");
                finish();
            }

            @Override
            public void onLikeStatusChanged(String uid, int isLike) {
                vipPayPresenter2.updateLike(uid, isLike);
            }

            @Override
            public void onNext() {
                // Moving to the next video asks for prices, resets the player state and starts the
                // 3-second popup timer.
                remoteVideoPresenter.loadPriceList();
                freePlayLayout.resetState();
                popupTimer.start();
            }

            @Override
            public void onCountdownFinished() {
                // When the free countdown ends, VIP prices are requested with the argument 2 and
                // the player state is reset.
                callStatePresenter.loadPrices(2);
                freePlayLayout.resetState();
            }
        });
    }


    /**
     * 设置状态栏
     */
    public final void setupStatusBar() {
        // replaceSystemWindowInsets and setStatusBarColor need API 21, so older devices keep the
        // default window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 获取根视图
            View rootView = getWindow().getDecorView();
            // 设置 WindowInsets 监听器
            rootView.setOnApplyWindowInsetsListener((view, insets) -> {
                // 获取系统窗口 Insets
                WindowInsets defaultInsets = view.onApplyWindowInsets(insets);
                // 返回自定义的 Insets，忽略顶部
                return defaultInsets.replaceSystemWindowInsets(
                        defaultInsets.getSystemWindowInsetLeft(),
                        0, // 强制将顶部 Insets 设置为 0
                        defaultInsets.getSystemWindowInsetRight(),
                        defaultInsets.getSystemWindowInsetBottom()
                );
            });
            // Forces an inset pass now, so the listener's zero top inset takes effect at once and
            // content draws under the transparent status bar.
            ViewCompat.requestApplyInsets(rootView);
            // 设置状态栏为透明
            getWindow().setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, android.R.color.transparent));
        }
    }

    /**
     * 循环播放铃声
     */
    public final void playRingtone() {
        // MediaPlayer.create returns null when the resource can't be prepared; setLooping then
        // throws, the catch logs it, and ringtonePlayer stays null.
        try {
            ringtonePlayer = MediaPlayer.create(
                    this,
                    R.raw.call_2);
            ringtonePlayer.setLooping(true);
            ringtonePlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("===============", "  播放异常 " + e.getMessage());
        }
    }


    /**
     * 停止播报
     */
    public final void stopRingtone() {
        // The null check covers a failed create, and the isPlaying check skips a player that was
        // never started or is already stopped.
        if (ringtonePlayer != null && ringtonePlayer.isPlaying()) {
            ringtonePlayer.stop();
        }
    }


    @Override
    public void onLikeSuccess(int isLike, String isSuperLike) {
        freePlayLayout.setDislikeType(isLike, isSuperLike);
    }


    @Override
    public void showFreeVideoStart() {
        autoHangupTimer.start();
    }


    @Override
    public void onPayChannelCancelled(String type, boolean isSuccess) {
        // type must be non-null. "OpenVip" reopens the VIP dialog with the saved vipPriceList and
        // status 2, and any other type reopens the diamond dialog. Each dialog is reopened only if
        // it was created before and is not showing now.
        if (type.equals("OpenVip")) {
            if (newVipPopup != null && !newVipPopup.isShow()) {
                // 弹出开通会员的弹窗
                showNewVipDialog(vipPriceList, 2, "fake_call");
            }
        } else {
            if (diamondShopPopup != null && !diamondShopPopup.isShow()) {
                // 弹出钻石商店的弹窗
                showDiamondInterceptDialog(3, 0, "fake_call");
            }
        }
    }


    @Override
    public void onPayStateChanged(String type, boolean isSuccess) {
        // A VIP purchase that succeeds ends the current playback and one that fails closes the
        // call. For other types only a failure closes it.
        if (type.equals("OpenVip")) {
            if (isSuccess) {
                freePlayLayout.onPlayEnded();
            } else {
                finish();
            }
        } else {
            if (!isSuccess) {
                finish();
            }
        }
    }


    @Override
    public void playFreeVideo(FreeVideoPathBean filePathBean) {
        // 调用播放器组件的方法播放指定路径的视频
        freePlayLayout.setVideoPath(filePathBean);
    }


    @Override
    public void onLoginExpired() {
        resumeOrSplash();
    }


    @Override
    public void showPriceList(List<VipBean.DataBean.PriceInfoBean> priceList) {
        // Saves the diamond prices before opening the diamond dialog with arguments 3 and 0.
        this.diamondPriceList = priceList;
        showDiamondInterceptDialog(3, 0, "fake_call");
    }


    @Override
    public void finish() {
        // Cleanup runs after super.finish. Camera release is posted to the UI thread, and the
        // layout null checks cover a finish that happens before bindViews has run.
        super.finish();
        isRobotPlay = false;
        hangupTimer.cancel();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (cameraView != null) {
                    cameraView.stopPreview();
                    cameraView.releaseCamera();
                }
            }
        });
        stopRingtone();
        if (freePlayLayout != null) {
            freePlayLayout.stopCountdown();
        }
        CallStatus.getInstance().setInCall(false);
        CallStatus.getInstance().setReady(false);
    }


    @Override
    public void showPriceList(List<VipBean.DataBean.PriceInfoBean> priceList, int vipStatus) {
        // Kept so that onPayChannelCancelled can reopen the VIP dialog with the same prices.
        vipPriceList = priceList;
        showNewVipDialog(priceList, vipStatus, "fake_call");
    }


    @Override
    public void onProfileMessage(ProfileInfoBean profileMessage, SeeUMessageBean.MsgBean.DataBean conversation, boolean isChat, String seeUInfoContent) {
        // The same profile fills both the answer screen and the playback screen, so both show the
        // caller whichever one is visible.
        freePlayLayout.setPageData(profileMessage);
        answerLayout.setPageData(profileMessage);
    }

    @Override
    public void showEmptyProfile() {
    }

    @Override
    public void onLikeFailed() {
    }


    @Override
    public void hideVipLoading() {
        freePlayLayout.onPlayEnded();
    }


    @Override
    public void onLoadError() {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks cover the activity being destroyed before bindViews assigned the
        // layouts.
        if (answerLayout != null) {

            answerLayout.stopAnimations();
        }
        if (freePlayLayout != null) {
            freePlayLayout.release();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        if (freePlayLayout != null) {
            // Pause and resume are forwarded to the playback layout, so video stops while the
            // activity is hidden.
            freePlayLayout.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (freePlayLayout != null) {
            freePlayLayout.resumePlayback();
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // Lets PlaybackManager react whenever this host activity stops.
        PlaybackManager.onHostStop();
    }


    @Override
    public void onFreeVideoQuota() {
        // Reaching the free video quota starts the same 5-second automatic hang-up as
        // showFreeVideoStart.
        autoHangupTimer.start();
    }


}
