/*
 * Sends a free-text suggestion together with the sore value received from the route, then stores a
 * flag and closes on success. onCreate fills sore from the intent before the base class's onCreate
 * runs. initViews wires the text watcher and the submit and back clicks, and leaves submit
 * disabled at the start. The watcher keeps the submit view's clickability and background in step
 * with the trimmed text. A press outside the focused EditText hides the soft keyboard.
 */
package com.ralvadex.seeuchat.release.feedback;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.base.BaseCallActivity;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import app.session.FragmentLayout;
import app.feedback.contract.FeedbackResultView;
import app.feedback.contract.FeedbackView;
import app.feedback.presenter.FeedbackPresenter;
import app.util3.NetworkUtil;
import app.util3.Throttle;
import app.loading.LoadingDialogs;

@FragmentLayout(layoutId = 2131492954)
@Route(path = "/release/suggestion_activity")
public class SuggestionActivity extends BaseCallActivity implements FeedbackResultView
{
    /**
     * Filled from the "mSore" extra during onCreate and sent as the first argument of
     * submitFeedback. It stays null when the extra is absent.
     */
    @Autowired(name = "mSore")
    public String sore;

    // 意见建议
    @BindView(R.id.suggestion_ok_tv) public TextView mSuggestionOkTv;
    // 意见编辑
    @BindView(R.id.suggestion_et) public EditText mSuggestionEt;
    // 标题tv
    @BindView(R.id.common_title_tv) public TextView mCommonTitleTv;
    // 返回
    @BindView(R.id.back_iv) public ImageView mCommonBackIv;
    // 字数统计
    @BindView(R.id.num_tv) public TextView mNumTv;

    // 文字输入长度
    public int textLength = 0;

    /**
     * The presenter calls back onFeedbackSuccess, onError or onNotLoggedIn on this activity.
     */
    public FeedbackView presenter = new FeedbackPresenter(this);

    @Override
    public void initViews()
    {
        mCommonTitleTv.setText("Suggestion");
        mSuggestionEt.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Trimmed, so text of only spaces counts as 0 and keeps submit disabled.
                textLength = s.toString().trim().length();
                if (textLength ==0)
                {
                    mSuggestionOkTv.setClickable(false);
                    mSuggestionOkTv.setBackgroundResource(2131231675);
                }
                else if (!mSuggestionOkTv.isClickable())
                {
                    // Enabled only on the change from unclickable, so the background is set once
                    // per change rather than on every edit.
                    mSuggestionOkTv.setClickable(true);
                    mSuggestionOkTv.setBackgroundResource(2131231723);
                }
                // Shows the trimmed count, so "  hi " gives "2/300".
                mNumTv.setText(textLength+"/300");
            }
        });

        // setOnClickListener makes the view clickable again, which is why submit is disabled at
        // the end of initViews, after this call.
        mSuggestionOkTv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                String advice = mSuggestionEt.getText().toString().trim();
                // 判断网络有没有链接
                if (!NetworkUtil.isNetworkAvailable()||TextUtils.isEmpty(advice)||Throttle.checkTime1(1000L))
                {
                    // The same message shows for no network, blank text and a throttled tap.
                    ToastUtils.showLong(getString(2131821126));
                    return;
                }

                // 加载
                LoadingDialogs.show(SuggestionActivity.this);
                // The trimmed text is what is sent.
                presenter.submitFeedback(sore, advice);

            }
        });

        mCommonBackIv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });

        mSuggestionOkTv.setClickable(false);
    }

    public final boolean isTouchOutsideEditText(View view, MotionEvent event)
    {
        // With no focused view, getCurrentFocus gives null and instanceof is false, so the
        // keyboard is left alone.
        if (view instanceof EditText)
        {
            int[] location = {0, 0};
            view.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            // The bounds are strict: with left 100 and width 200, x 150 is inside, but x 100 or x
            // 300 counts as outside.
            return !(event.getRawX() > left && event.getRawX() < right
                    && event.getRawY() > top && event.getRawY() < bottom);
        }
        return false;
    }

    @Override
    public void onNotLoggedIn() {
        resumeOrSplash();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event)
    {
        // Checked only on the press, not on moves or on release.
        if (event.getAction()==MotionEvent.ACTION_DOWN)
        {
            // 点击输入框外部时隐藏软键盘
            if(isTouchOutsideEditText(getCurrentFocus(), event))
            {
                KeyboardUtils.hideSoftInput(this);
            }
        }
        // The event is passed on in either case, so the touched view still receives it.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onError(int errorCode) {
        LoadingDialogs.dismiss();
    }

    @Override
    public void onFeedbackSuccess() {
        // 提交成功
        SPUtils.getInstance().put("grades", true);
        LoadingDialogs.dismiss();

        ToastUtils.showShort(2131820645);
        finish();
    }

    /**
     * 注入路由参数
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injected before super.onCreate, so sore is already set when the base class's onCreate
        // runs.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
    }
}
