/*
 * Lets the user link a Google or Facebook account to the logged-in profile. initViews fetches the
 * current link status, and showBindStatus draws both rows. A tap on an unlinked row in onCount
 * starts a provider sign-in. The callbacks onGoogleSuccess and onFacebookSuccess pass the provider
 * user id to bindAccount with type "1" or "3". onBindSuccess then marks the row linked, while
 * onBindConflict signs the provider out and shows a tip. The googleBound and facebookBound flags
 * are set on both the status and success paths, and they make taps on already linked rows do
 * nothing.
 */
package com.ralvadex.seeuchat.set;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.base.BaseCallActivity;
import com.talvivel.lib_common.weight.RowView;

import app.account.bind.contract.AccountBindPresenter;
import app.account.bind.contract.AccountBindView;
import app.account.bind.presenter.AccountBindPresenterImpl;
import app.account.bind.presenter.FacebookBindPresenter;
import app.account.bind.presenter.GoogleBindPresenter;
import app.session.FragmentLayout;
import app.callback.CountListener;
import app.device.context.AppContextHolder;
import app.util.AnalyticsEvents;
import app.util3.NetworkUtil;
import app.util3.Throttle;
import login.contract.FacebookLoginView;
import login.contract.GoogleLoginView;

@Route(path = "/set/bind_account_activity")
@FragmentLayout(layoutId = R.layout.activity_bind_account)
public class BindAccountActivity extends BaseCallActivity implements CountListener, AccountBindView, GoogleLoginView , FacebookLoginView{
    @BindView(R.id.bind_account_google_rv)
    public RowView mBindAccountGoogleRv;
    @BindView(R.id.bind_account_facebook_rv)
    public RowView mBindAccountFacebookRv;
    @BindView(R.id.common_back_iv)
    public ImageView mCommonBackIv;
    @BindView(R.id.common_title_tv)
    public TextView mCommonTitleTv;

    /**
     * This request code is handed to startActivityForResult together with the Google sign-in
     * intent in startGoogleSignIn.
     */
    public int signInRequestCode = 0x7F;
    /**
     * Both provider presenters stay null until initViews runs, yet onCount and onBindConflict
     * dereference them.
     */
    public GoogleBindPresenter googlePresenter = null;
    public FacebookBindPresenter facebookPresenter = null;

    /**
     * Created during field initialization, before initViews, because initViews calls
     * fetchAccountInfo on it.
     */
    public AccountBindPresenter bindPresenter = new AccountBindPresenterImpl(this);

    @Override
    public void initViews() {
        googlePresenter = new GoogleBindPresenter(this);
        facebookPresenter = new FacebookBindPresenter(this);

        mCommonBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mCommonBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mCommonTitleTv.setText(R.string.bind_account);
        // Without a network the status fetch is skipped, so showBindStatus is not reached from
        // here and both flags stay false.
        if (NetworkUtil.isNetworkAvailable()) {
            bindPresenter.fetchAccountInfo();
        }

        AnalyticsEvents.reportEvent("LinkAccountView");
    }

    public final void checkGoogleBinding(){
        // A cached Google account skips the sign-in screen and goes straight to binding with its
        // id. Otherwise the presenter starts a fresh sign-in.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        Log.i("=============", ""+account);
        if (account == null) {
            googlePresenter.startGoogleSignIn();
        } else {
            // onGoogleSuccess reads only userId, so nickname and token can be passed as null.
            onGoogleSuccess(account.getId(), null, null);
        }
    }

    /**
     * Per-provider link state, read by onCount to ignore taps on rows that are already linked.
     */
    public boolean googleBound = false;
    public boolean facebookBound = false;

    @Override
    public void showBindStatus(int google, int facebook) {
        if (google == 0) {
            googleBound = false;
            mBindAccountGoogleRv.bind(R.drawable.bind_google, getResources().getString(R.string.google), "", true, R.id.bind_account_google_rv, this);
        } else {
            googleBound = true;
            mBindAccountGoogleRv.bind(R.drawable.bind_google, getResources().getString(R.string.google), getResources().getString(R.string.binded), true, R.id.bind_account_google_rv, this);
        }

        if (facebook == 0) {
            facebookBound = false;
            mBindAccountFacebookRv.bind(R.drawable.bind_facebook, getResources().getString(R.string.facebook), "", true, R.id.bind_account_facebook_rv, this);
        } else {
            facebookBound = true;
            mBindAccountFacebookRv.bind(R.drawable.bind_facebook, getResources().getString(R.string.facebook), getResources().getString(R.string.binded), true, R.id.bind_account_facebook_rv, this);
        }
    }

    @Override
    public void onLoginExpired() {
        this.resumeOrSplash();
    }

    @Override
    public void onCount(int id) {
        switch (id) {
            case R.id.bind_account_google_rv:
                // When Throttle.checkTime1(1000) returns true, the tap is dropped before any
                // analytics event or sign-in.
                if (Throttle.checkTime1(1000)) return;
                if (!googleBound) {
                    AnalyticsEvents.reportEvent("LinkAccountGoogleClick");
                    checkGoogleBinding();
                }
                break;
            case R.id.bind_account_facebook_rv:
                if (Throttle.checkTime1(1000)) return;
                if (!facebookBound) {
                    AnalyticsEvents.reportEvent("LinkAccountFacebookClick");
                    facebookPresenter.loginWithFacebook();
                }
                break;
        }
    }

    @Override
    public void onError() {

    }


    @Override
    public void onGoogleSuccess(String userId, String nickname, String token) {
        // When offline, the sign-in result is dropped without binding and without a message.
        if (NetworkUtil.isNetworkAvailable()) {
            // Type "1" marks Google, and onBindSuccess and onBindConflict compare against the same
            // string.
            bindPresenter.bindAccount("1", userId);
        }
    }

    @Override
    public void onBindSuccess(String type) {
        // Any type other than "1", including the Facebook type "3", is treated as Facebook.
        if ("1".equals(type)) {
            googleBound = true;
            mBindAccountGoogleRv.bind(R.drawable.bind_google, getResources().getString(R.string.google), getResources().getString(R.string.binded), true, R.id.bind_account_google_rv, this);
        } else {
            facebookBound = true;
            mBindAccountFacebookRv.bind(R.drawable.bind_facebook, getResources().getString(R.string.facebook), getResources().getString(R.string.binded), true, R.id.bind_account_facebook_rv, this);
        }
    }

    @Override
    public void onBindConflict(String type) {
        if ("1".equals(type)) {
            signOutGoogle();
        } else {
            facebookPresenter.logOutFacebook();
        }

        ToastUtils.showShort(getResources().getString(R.string.binding_account_tip));
    }

    @Override
    public void onFacebookSuccess(String userId, String userName, String photoUrl) {
        if (NetworkUtil.isNetworkAvailable()) {
            bindPresenter.bindAccount("3", userId);
        }
    }


    @Override
    public void startGoogleSignIn(GoogleSignInClient client) {
        // Launches the sign-in intent from the presenter's client, tagged with signInRequestCode.
        startActivityForResult(client.getSignInIntent(), signInRequestCode);
    }

    /**
     * Signs out only when a cached Google account exists. The client is built with ID-token and
     * email requests, and the completion listener is registered against this activity, so it is
     * tied to the activity's lifecycle and only logs.
     */
    public void signOutGoogle() {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        Log.i("=============", ""+account);
        if (account != null) {
            GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
            builder.requestIdToken(AppContextHolder.getContext().getString(R.string.default_web_client_id));
            builder.requestEmail();

            GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(this, builder.build());
            mGoogleSignInClient.signOut().addOnCompleteListener(this, new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    Log.i("=============", " GoogleOutOk");
                }
            });
        }
    }
}
