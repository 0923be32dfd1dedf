/*
 * Forwards each activity lifecycle callback to one CallbackDispatcher, always after the
 * framework's own handling has run. The create and post-create callbacks also carry the launching
 * intent and its extras, and the other callbacks pass on what the framework hands in. Subclasses
 * and collaborators reach the same dispatcher through getCallbacks, so everything attached to it
 * sees the callbacks in the activity's own order.
 */
package com.talvivel.lib_mvp.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.lifecycle.BaseView;
import app.lifecycle.CallbackDispatcher;
import compat.lifecycle.RequestContext;

/**
 * Base of every screen: hands each activity lifecycle call to the dispatcher, so every presenter
 * that registered with this view (through LifecycleRef) hears it.
 */
public abstract class LifeCircleMvpActivity extends AppCompatActivity implements BaseView, RequestContext {

    /**
     * Built when the activity is constructed, so it exists before any lifecycle callback reaches
     * it; replacing it later would cut off everything attached to the old instance.
     */
    public CallbackDispatcher callbacks = new CallbackDispatcher();

    @Override
    public CallbackDispatcher getCallbacks() {
        return callbacks;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The super call runs first, so listeners only hear onCreate once the activity itself is
        // created.
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Extras are null when there is no intent or it carries none, so listeners must accept a
        // null bundle here.
        callbacks.onCreate(savedInstanceState, intent, intent != null ? intent.getExtras() : null);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Intent intent = getIntent();
        // Same intent and extras as in onCreate, read again because onNewIntent does not change
        // what getIntent returns.
        callbacks.onPostCreate(savedInstanceState, intent, intent != null ? intent.getExtras() : null);
    }

    @Override
    protected void onStart() {
        super.onStart();
        callbacks.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        callbacks.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        callbacks.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        callbacks.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        callbacks.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        callbacks.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only this call delivers the new intent; getIntent keeps returning the launching one
        // unless setIntent is called.
        callbacks.onNewIntent(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The super call has already written the framework's own state, and listeners add theirs
        // to the same bundle.
        callbacks.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request code is forwarded, so each listener must pick out its own codes.
        callbacks.onActivityResult(requestCode, resultCode, data);
    }
}
