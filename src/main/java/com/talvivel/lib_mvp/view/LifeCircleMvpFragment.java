/*
 * Forwards each fragment lifecycle callback to one CallbackDispatcher, always after the
 * framework's own handling. The create callbacks carry the host activity's intent and the
 * fragment's arguments. Both can be null, the intent whenever the fragment is not attached to an
 * activity. Others reach the same dispatcher through getCallbacks.
 */
package com.talvivel.lib_mvp.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.lifecycle.BaseView;
import app.lifecycle.CallbackDispatcher;
import compat.lifecycle.RequestContext;

/**
 * Base of every fragment: hands each fragment lifecycle call to the dispatcher, so every presenter
 * that registered with this view (through LifecycleRef) hears it. The host activity's intent and
 * the fragment's arguments go with onCreate and onPostCreate (called from onActivityCreated).
 */
public abstract class LifeCircleMvpFragment extends Fragment implements BaseView, RequestContext {

    /**
     * Built when the fragment is constructed, so it exists before any lifecycle callback reaches
     * it.
     */
    public CallbackDispatcher callbacks = new CallbackDispatcher();

    @Override
    public CallbackDispatcher getCallbacks() {
        return callbacks;
    }

    /**
     * getActivity returns null while the fragment is detached, so the intent is null then instead
     * of throwing.
     */
    private Intent hostIntent() {
        return getActivity() != null ? getActivity().getIntent() : null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null for a fragment created without setArguments, so listeners must
        // accept a null bundle.
        callbacks.onCreate(savedInstanceState, hostIntent(), getArguments());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the host activity's onCreate, so post-create listeners can rely on the
        // activity being created.
        callbacks.onPostCreate(savedInstanceState, hostIntent(), getArguments());
    }

    @Override
    public void onStart() {
        super.onStart();
        callbacks.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        callbacks.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        callbacks.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        callbacks.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        callbacks.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Listeners write into the same bundle the framework just filled.
        callbacks.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for every request code arrive here; each listener must match its own code.
        callbacks.onActivityResult(requestCode, resultCode, data);
    }
}
