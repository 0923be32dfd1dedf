/*
 * Sends an image file for recognition and reports the returned suggestion to an
 * ImageRecognitionResultView. The raw response string is re-decoded if needed, then parsed as an
 * envelope holding a json string and its signature. Only a code of 0 together with a signature
 * SignatureVerifier accepts leads to showRecognitionResult. Every other path, including transport
 * failure, ends in onRecognitionError.
 */
package app.profile.presenter;

import com.ralvadex.seeuchat.entity.tupu.TuPuBean;

import compat.lifecycle.RequestContext;

import app.session.BasePresenter;
import app.http.HttpRequests;
import app.http.HttpCallback;
import app.profile.view.ImageRecognitionResultView;
import app.profile.view.ImageRecognitionView;

import app.json.JsonMap;
import app.json.JsonUtil;
import app.common.core.util.crypto.SignatureVerifier;

import java.io.File;
import java.io.UnsupportedEncodingException;

import org.json.JSONException;

public class ImageRecognitionPresenter
        extends BasePresenter<ImageRecognitionResultView>
        implements ImageRecognitionView {

    public ImageRecognitionPresenter(ImageRecognitionResultView view) {
        super(view);
    }

    @Override
    public void recognizeImage( final File file) {
        HttpRequests.uploadRecognition(file,
                (RequestContext) getView(),
                TuPuBean.class,
                new HttpCallback() {

                    @Override
                    public void onSuccess(Object response) throws UnsupportedEncodingException, JSONException {
                        String resultStr = (String) response;

                        // Re-decode responses that arrived as ISO-8859-1 into UTF-8
                        if (resultStr.equals(new String(resultStr.getBytes("iso8859-1"), "iso8859-1"))){
                            resultStr = new String(resultStr.getBytes("iso8859-1"), "utf-8");
                        }

                        JsonMap map = JsonUtil.parse(resultStr);

                        String json = map.getString("json");
                        String sign = map.getString("signature");
                        // The inner json string is parsed again for each field read. A non-numeric
                        // code makes Integer.valueOf throw NumberFormatException.
                        String status = JsonUtil.parse(json).getString("code");
                        String message = JsonUtil.parse(json).getString("message");

                        if (Integer.valueOf(status) == 0){
                            // The signature is checked against the exact json string that was
                            // parsed, before any of its content is used.
                            boolean result = SignatureVerifier.verify(sign, json);
                            if (result){
                                // Only the first element of the summary array is mapped to
                                // TuPuBean, and its suggestion is passed on as the score.
                                TuPuBean tuPuBean = JsonUtil.fromJson(JsonUtil.parse(json).getJsonArray("summary").get(0).toString(), TuPuBean.class);

                                getView().showRecognitionResult(file, tuPuBean.suggestion);
                            }else {
                                getView().onRecognitionError();
                            }
                        }else {
                            getView().onRecognitionError();
                        }

                    }

                    // A transport failure is reported to the view as a recognition error.
                    @Override
                    public void onError() {
                        getView().onRecognitionError();
                    }
                });

    }
}
