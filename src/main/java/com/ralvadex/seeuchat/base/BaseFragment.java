/*
 * Gives fragments a shared setup: the concrete class's FragmentLayout annotation supplies the
 * layout id, which is inflated and bound with ButterKnife before initView runs. onCreateView fixes
 * the order as inflate, bind, initView, optional LoadSir status wrapping, then EventBus
 * registration. It returns either the LoadSir wrapper or the plain root view. Subclasses turn on
 * status handling by overriding useStatusLayout and getStatusTargetView, and they supply loading
 * through onRetry. onRetry runs once at setup unless isInitialized is true, and again on each
 * reload tap while the network is available.
 */
package com.ralvadex.seeuchat.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import app.session.FragmentLayout;
import app.event.ListPageEvent;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.talvivel.lib_mvp.view.LifeCircleMvpFragment;
import app.page.LoadingPlaceholder;
import app.page.WhiteLoadingPlaceholder;
import app.util3.NetworkUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends LifeCircleMvpFragment {

    public View rootView = null;

    public LoadService statusManager;

    public Context context = null;

    /**
     * When this is still false at status setup, onRetry is called at once; a subclass sets it to
     * true beforehand to skip that first load.
     */
    public boolean isInitialized=false;
    /**
     * Selects which loading placeholder a reload shows: WhiteLoadingPlaceholder when true,
     * LoadingPlaceholder otherwise.
     */
    public boolean useEmptyState = false;

    public final View inflateLayout(LayoutInflater inflater,int layoutId) {
        // With a null parent, the inflated root's layout params are not resolved against any
        // container.
        return inflater.inflate(layoutId, null);
    }

    /**
     * When layoutClass is false nothing is registered and statusManager stays null, so code that
     * calls statusManager needs useStatusLayout to return true.
     */
    public void setupStatusView(View targetView, boolean layoutClass) {
        if (layoutClass) {
            statusManager = LoadSir.getDefault().register(targetView, new Callback.OnReloadListener() {
                @Override
                public void onReload(View view1) {
                    // While offline, a reload tap does nothing, so whatever placeholder is showing
                    // stays.
                    if (NetworkUtil.isNetworkAvailable()) {
                        if (useEmptyState)
                            statusManager.showCallback(WhiteLoadingPlaceholder.class);
                        else
                            statusManager.showCallback(LoadingPlaceholder.class);
                        onRetry();
                    }
                }
            });
            if(!isInitialized)
                onRetry();
        }
    }

    public abstract void initView();

    public void onRetry() {
    }

    public boolean useStatusLayout() {
        return false;
    }

    public View getStatusTargetView() {
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Missing annotations and non-positive ids fail fast; for example, layoutId 0 throws here
        // before anything is inflated.
        FragmentLayout annotation = this.getClass().getAnnotation(FragmentLayout.class);
        if (annotation == null)
            throw new RuntimeException("annotation  = null");
        int layoutId = annotation.layoutId();
        if (layoutId <= 0)
            throw new RuntimeException("mainlayoutid < 0");
        rootView = inflateLayout(inflater, layoutId);
        bindViews(rootView);
        initView();
        // Runs after initView, so getStatusTargetView can return a ButterKnife-bound view; its
        // default of null is only harmless while useStatusLayout stays false.
        setupStatusView(getStatusTargetView(), useStatusLayout());
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // With status handling on, the LoadSir load layout holds the target view, so it is handed
        // back in place of rootView.
        if (useStatusLayout())
            return statusManager.getLoadLayout();
        else
            return rootView;
    }

    /**
     * Registration happens in onCreateView but removal happens in onDestroy, so a recreated view
     * skips registering when the same instance is already registered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTokenEvent(ListPageEvent globalEvent) {

    }

    public final void bindViews(View rootView) {
        // Called before initView so that @BindView fields are already assigned when initView uses
        // them.
        ButterKnife.bind(this, rootView);
    }
}
