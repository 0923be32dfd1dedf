/*
 * Lifecycle callbacks that follow an activity's. CallbackDispatcher implements them by forwarding
 * each call to its registered presenters. LifecycleRef subclasses implement them to receive those
 * calls.
 */
package app.lifecycle;

import android.content.Intent;
import android.os.Bundle;

public interface Presenter {

    void onCreate(Bundle savedInstanceState, Intent getIntent, Bundle originalExtras);

    void onSaveInstanceState(Bundle out);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onResume();

    void onRestart();

    void onNewIntent(Intent getIntent);

    void onPostCreate(Bundle savedInstanceState, Intent getIntent, Bundle originalExtras);

    void onDestroy();

    void onPause();

    void onStart();

    void onStop();

}
