/*
 * Fans each Presenter lifecycle call out to every registered Presenter; LifecycleRef constructors
 * add themselves through addCallback. The backing HashSet drops entries equal to ones already
 * present and iterates in no defined order, not registration order. onDestroy forwards the call
 * and then clears the set, so later calls reach no one until callbacks are added again.
 */
package app.lifecycle;

import android.content.Intent;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

/**
 * Forwards every lifecycle call to all registered callbacks.
 */
public class CallbackDispatcher implements Presenter {

    public Set<Presenter> callbacks = new HashSet<>();

    @Override
    public void onCreate(Bundle savedInstanceState, Intent getIntent, Bundle originalExtras) {
        for (Presenter callback : callbacks) {
            // A null intent or extras is replaced once, before the first callback. The reassigned
            // parameter is then shared by every callback, and an empty set creates nothing.
            if (getIntent == null) {
                getIntent = new Intent();
            }
            if (originalExtras == null) {
                originalExtras = new Bundle();
            }
            // savedInstanceState is passed through unchanged and may be null.
            callback.onCreate(savedInstanceState, getIntent, originalExtras);
        }
    }

    public void addCallback(final Presenter callback) {
        // An object equal to one already in the set is not added again, so it still receives each
        // call only once.
        callbacks.add(callback);
    }

    @Override
    public void onSaveInstanceState(Bundle out) {
        // Unlike onCreate and onPostCreate, this method and the other forwarding methods pass null
        // arguments on unchanged.
        for (Presenter callback : callbacks) {
            callback.onSaveInstanceState(out);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (Presenter callback : callbacks) {
            callback.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {
        for (Presenter callback : callbacks) {
            callback.onResume();
        }
    }

    @Override
    public void onRestart() {
        for (Presenter callback : callbacks) {
            callback.onRestart();
        }
    }

    @Override
    public void onNewIntent(Intent getIntent) {
        for (Presenter callback : callbacks) {
            callback.onNewIntent(getIntent);
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState, Intent getIntent, Bundle originalExtras) {
        for (Presenter callback : callbacks) {
            if (getIntent == null) {
                getIntent = new Intent();
            }
            if (originalExtras == null) {
                originalExtras = new Bundle();
            }
            callback.onPostCreate(savedInstanceState, getIntent, originalExtras);
        }
    }

    @Override
    public void onDestroy() {
        for (Presenter callback : callbacks) {
            callback.onDestroy();
        }
        // The set is cleared only after every callback has run, so it is not modified while it is
        // being iterated.
        callbacks.clear();
    }

    @Override
    public void onPause() {
        for (Presenter callback : callbacks) {
            callback.onPause();
        }
    }

    @Override
    public void onStart() {
        for (Presenter callback : callbacks) {
            callback.onStart();
        }
    }

    @Override
    public void onStop() {
        for (Presenter callback : callbacks) {
            callback.onStop();
        }
    }

}
