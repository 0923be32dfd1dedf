/*
 * Base for presenters bound to a BaseView. The constructor hands the view to LifecycleRef, which
 * holds it weakly and registers this object with the view's CallbackDispatcher. Every lifecycle
 * method except onDestroy is an empty override, so subclasses override only the events they need.
 * onDestroy keeps LifecycleRef's behaviour of dropping the view reference, and createActivity
 * stays abstract.
 */
package app.lifecycle.base;

import android.content.Intent;
import android.os.Bundle;

import app.lifecycle.BaseView;
import app.lifecycle.ref.LifecycleRef;

public abstract class BaseActivityCallbacks<T extends BaseView> extends LifecycleRef<T> {

    public BaseActivityCallbacks(T activity) {
        super(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent getIntent, Bundle originalExtras) {
        // Do nothing
    }

    @Override
    public void onSaveInstanceState(Bundle out) {
        // Do nothing
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Do nothing
    }

    @Override
    public void onResume() {
        // Do nothing
    }

    @Override
    public void onRestart() {
        // Do nothing
    }

    @Override
    public void onNewIntent(Intent getIntent) {
        // Do nothing
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState, Intent getIntent, Bundle originalExtras) {
        // Do nothing
    }

    @Override
    public void onPause() {
        // Do nothing
    }

    @Override
    public void onStart() {
        // Do nothing
    }

    @Override
    public void onStop() {
        // Do nothing
    }

}
