/*
 * Uploads image files through the NIM SDK's NosService and reports the resulting URLs to a
 * HeadUploadView. uploadImage sends one file and either hands the returned URL straight to the
 * view or posts it through uploadHeadImage as a signed headurl form request. uploadImages starts
 * one upload per file and collects URLs in a shared list until all have arrived. Every result
 * comes back on a callback, so the calls return before anything is uploaded.
 */
package app.feedback.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.nos.NosService;

import compat.lifecycle.RequestContext;

import app.session.BasePresenter;
import app.http.HttpRequests;
import app.http.HttpCallback;
import app.account.UserInfoManager;
import app.model.ApiResponse;
import app.util3.ErrorMessages;
import app.util3.SignUtil;
import app.feedback.contract.HeadUploadView;
import app.feedback.contract.ImageUploadView;

import java.io.File;
import java.util.ArrayList;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.WeakHashMap;

public class ImageUploadPresenter extends BasePresenter<HeadUploadView> implements ImageUploadView {
    public ImageUploadPresenter(HeadUploadView view) {
        super(view);
    }

    //上传区别是否是头像
    @Override
    public void uploadImage(File file, boolean isHeadImage) {
        NIMClient.getService(NosService.class).upload(file, "image/jpeg/png/PNG/jpg")
                .setCallback(new RequestCallbackWrapper<String>() {
                    @Override
                    public void onResult(int i, String s, Throwable throwable) {
                        Log.i("TTT", String.valueOf(s));
                        // A result counts only with status 200 and a non-empty URL. Any other
                        // result is logged and gets no view callback.
                        if (i == 200 && s != null && !TextUtils.isEmpty(s)) {
                            // With isHeadImage true, the storage URL is reported at once via
                            // onHeadUpdated. Otherwise uploadHeadImage sends it to the server and
                            // reports onHeadUpdated only after the server accepts it.
                            if (isHeadImage) {
                                getView().onHeadUpdated(s);
                            } else {
                                uploadHeadImage(s);
                            }
                        }
                    }
                });
    }

    public final void uploadHeadImage(final String url) {
        String path = "https://" + UserInfoManager.getInstance().getHost() + "/app/metab/update/head";

        // The single headurl field is both the form body and the input to the Sign header.
        SortedMap<String, String> map = new TreeMap<>();
        map.put("headurl", url);

        WeakHashMap<String, String> headerMap = new WeakHashMap<>();
        headerMap.put("AppId", "YOUR_APP_ID");
        headerMap.put("CurTime", "" + System.currentTimeMillis());
        headerMap.put("Sign", SignUtil.sign(map, "YOUR_SIGN_KEY"));
        headerMap.put("Token", UserInfoManager.getInstance().getToken());

        HttpRequests.postFormRequest(path, headerMap, map, (RequestContext) getView(),
                ApiResponse.class, new HttpCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        ApiResponse response = (ApiResponse) result;
                        // 1000 reports the URL that was sent, and 1102 goes to onNotLoggedIn. Any
                        // other code shows the ErrorMessages text as a short toast before
                        // onHeadUpdateFailed.
                        if (response.code == 1000) {
                            getView().onHeadUpdated(url);
                        } else if (response.code == 1102) {
                            getView().onNotLoggedIn();
                        } else {
                            String message = ErrorMessages.getErrorMessage(response.code);
                            ToastUtils.showShort(message);

                            getView().onHeadUpdateFailed();
                        }
                    }

                    @Override
                    public void onError() {
                        // A transport failure reports onHeadUpdateFailed without a toast.
                        getView().onHeadUpdateFailed();
                    }
                });
    }

    @Override
    public void uploadImages(final ArrayList<File> list) {
        // count is fixed before any upload starts, and each callback compares against it. An empty
        // list starts no upload and never calls the view.
        final int count = list.size();
        // Shared by all callbacks; URLs are appended in completion order, which need not match the
        // order of list.
        final ArrayList<String> urlList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            NIMClient.getService(NosService.class).upload(list.get(i), "image/jpeg/png/PNG/jpg")
                    .setCallback(new RequestCallbackWrapper<String>() {
                        @Override
                        public void onResult(int i, String s, Throwable throwable) {
                            Log.i("TTT", String.valueOf(s));
                            if (i == 200 && s != null && !TextUtils.isEmpty(s)) {
                                urlList.add(s);
                                // Only successful uploads add to urlList, so the view is called
                                // once, when the count-th URL arrives. With 3 files it fires on
                                // the third success, whichever file that is.
                                if (urlList.size() == count) {
                                    getView().onImagesUploaded(urlList);
                                }
                            }
                        }
                    });
        }
    }
}
