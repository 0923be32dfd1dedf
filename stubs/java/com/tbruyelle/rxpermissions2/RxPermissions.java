// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2, tbruyelle/RxPermissions), which no
// registry serves. request() asks Android for the permissions through a headless fragment and
// hands the subscriber true when all are granted. RxJava is not in the build, so request() gives
// a small subscribable (subscribe(Consumer<Boolean>), as its callers use Observable) rather than
// an io.reactivex.Observable.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class RxPermissions {
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public Request request(String... permissions) {
        return new Request(activity, permissions);
    }

    public interface Consumer<T> {
        void accept(T t) throws Exception;
    }

    public static final class Request {
        private final FragmentActivity activity;
        private final String[] permissions;

        Request(FragmentActivity activity, String[] permissions) {
            this.activity = activity;
            this.permissions = permissions;
        }

        public void subscribe(Consumer<Boolean> onResult) {
            boolean all = true;
            for (String p : permissions) {
                all &= ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED;
            }
            if (all) {
                deliver(onResult, true);
                return;
            }
            PermissionsFragment fragment = new PermissionsFragment();
            fragment.onResult = onResult;
            activity.getSupportFragmentManager().beginTransaction().add(fragment, "RxPermissions").commitNow();
            fragment.requestPermissions(permissions, PermissionsFragment.REQUEST_CODE);
        }

        /** As subscribe(onResult); a failure of the request or of onResult goes to onError. */
        public void subscribe(Consumer<Boolean> onResult, Consumer<Throwable> onError) {
            try {
                subscribe(onResult);
            } catch (Exception e) {
                try {
                    onError.accept(e);
                } catch (Exception ignored) {
                }
            }
        }
    }

    static void deliver(Consumer<Boolean> onResult, boolean granted) {
        try {
            onResult.accept(granted);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Headless fragment that receives the answer to the permission request. */
    public static class PermissionsFragment extends Fragment {
        static final int REQUEST_CODE = 42;
        Consumer<Boolean> onResult;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || onResult == null) return;
            boolean granted = grantResults.length > 0;
            for (int r : grantResults) granted &= r == PackageManager.PERMISSION_GRANTED;
            Consumer<Boolean> callback = onResult;
            onResult = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            deliver(callback, granted);
        }
    }
}
