// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2, tbruyelle/RxPermissions), which no
// registry serves. request() asks Android for the permissions through a headless fragment and
// gives an RxJava 2 Observable that emits true when all are granted, false otherwise.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RxPermissions {
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        return Observable.create(emitter -> {
            boolean all = true;
            for (String p : permissions) {
                all &= ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED;
            }
            if (all) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            // Each call adds a new fragment that holds the emitter only in memory and is not
            // retained, so a fragment rebuilt after the activity is recreated has a null emitter
            // and ignores the answer; the library keeps a single retained fragment instead.
            PermissionsFragment fragment = new PermissionsFragment();
            fragment.emitter = emitter;
            activity.getSupportFragmentManager().beginTransaction().add(fragment, "RxPermissions").commitNow();
            fragment.requestPermissions(permissions, PermissionsFragment.REQUEST_CODE);
        });
    }

    /** Headless fragment that receives the answer to the permission request. */
    public static class PermissionsFragment extends Fragment {
        static final int REQUEST_CODE = 42;
        ObservableEmitter<Boolean> emitter;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || emitter == null) return;
            boolean granted = grantResults.length > 0;
            for (int r : grantResults) granted &= r == PackageManager.PERMISSION_GRANTED;
            ObservableEmitter<Boolean> result = emitter;
            emitter = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            result.onNext(granted);
            result.onComplete();
        }
    }
}
