/*
 * Uploads saved crash records on a background thread started by startUpload. The thread first
 * waits a configured delay. It gives up when there is no network, when crash upload is disabled,
 * or when the policy says no upload is due, and it backs off while memory is low. It then walks
 * the table from newest to oldest id through ExceptionDbHelper, sending each record as an
 * ExceptionUploadRequest. A record is deleted on success or after its third failure; otherwise its
 * higher retry count is saved and the walk moves on. The upload time is recorded only after a pass
 * with no failed upload and no exception.
 */
package app.exception.handler;

import android.content.Context;
import android.text.TextUtils;

import app.device.log.AppLogger;
import cloud.torranor.CloudConfigHelper;
import cloud.torranor.UpdatePolicy;
import app.exception.db.ExceptionDbHelper;
import app.exception.db.ExceptionRecord;
import net.ixtemex.RestFacade;
import net.ixtemex.model.BizResponse;
import f.d0.a.c.config.UploadConfig;
import f.d0.a.c.gateway.ExceptionUploadRequest;
import common.util.MemoryUtils;
import app.util3.NetworkUtil;

public class ExceptionUploader {

    public static void startUpload(Context context) {
        UploadThread uploadThread = new UploadThread(context);
        uploadThread.start();
    }

    /**
     * Each startUpload call makes a new thread with its own fields; run sets stopped to end the
     * walk after a failed delete or an exception.
     */
    public static class UploadThread extends Thread {
        public Context context;
        public ExceptionRecord currentRecord;
        public boolean stopped = false;
        public int retryCount = 0;
        /**
         * Stays 0 unless changed before start; it picks which crash policy and which recorded time
         * the checks use.
         */
        public int uploadType = 0;//根据uploadType来决定上传的时间

        public UploadThread(Context context) {
            this.context = context;
        }

        @Override
        public void run() {
            AppLogger.log("SPException.Helper", "UploadThread run");
            UploadConfig cfg = CloudConfigHelper.getInstance().getCachedConfig();
            // 默认等待30秒上传
            long delay = cfg != null ? cfg.getCrashTime() : 30*1000;
            try {
                // An interrupt only ends the wait early; the run goes on.
                Thread.sleep(delay);
            } catch (Exception e) {

            }

            if (!NetworkUtil.isNetworkAvailable()) {
                AppLogger.log("SPException.Helper", "network is no available");
                return;
            }

            if (cfg != null) {
                if (! cfg.isCrashEnabled()) {
                    AppLogger.log("SPException.Helper", "disable exception upload");
                    return;
                }
                // Built from the crash policy for uploadType; needUpdate false means this run is
                // not due and the thread ends.
                UpdatePolicy policy = new UpdatePolicy(2, uploadType, cfg.findCrashPolicy(uploadType));
                if (!policy.needUpdate()) {
                    AppLogger.log("SPException.Helper", "disable exception upload by policy");
                    return;
                }
            }
            delay = 40*1000;//low memory等待40秒
            int MAX_RETRY_CNT = 3;
            boolean isLowMemory = MemoryUtils.isLowMemory(context);
            AppLogger.log("SPException.Helper", "first isLowMemory=" + isLowMemory);
            // Back-off doubles each round, sleeping 40 s, then 80 s, then 160 s; after three
            // rounds retryCount is 3 and the check below ends the run.
            while (isLowMemory && retryCount < MAX_RETRY_CNT) {
                try {
                    Thread.sleep(delay);
                    delay *= 2;
                } catch (Exception e) {
                }
                retryCount++;
                isLowMemory = MemoryUtils.isLowMemory(context);
                AppLogger.log("SPException.Helper", "retryCnt" + retryCount +" isLowMemory=" + isLowMemory);
            }
            if (retryCount >= MAX_RETRY_CNT) {
                AppLogger.log("SPException.Helper", "low memory retry is max. retryCnt=" + retryCount);
                return;
            }

            boolean isEmpty = true;
            // Starts at the newest row; each later loadRecord passes the current id, so rows are
            // visited in falling id order and each at most once per run.
            currentRecord = ExceptionDbHelper.getInstance().loadLatestRecord();
            AppLogger.log("SPException.Helper", "upload the exception begin");
            while (currentRecord != null && !stopped) {
                //upload all exception record
                try {
                    ExceptionUploadRequest request = new ExceptionUploadRequest();
                    AppLogger.log("SPException.Helper", "upload the exception id=" + currentRecord.getRecordId() + " env=" + currentRecord.getEnv());
                    String buildType = currentRecord.getEnv();
                    // An empty env is not set on the request.
                    if (!TextUtils.isEmpty(buildType)) {
                        request.setEnv(buildType);
                    }
                    request.setDeviceInfo(currentRecord.getDeviceInfo());
                    request.setExceptionInfo(currentRecord.getExceptionInfo());
                    request.setLanguage(currentRecord.getLanguage());
                    if (TextUtils.isEmpty(currentRecord.getMerchantId())) {
                        // A missing merchant id is sent as the literal "empty".
                        request.setMerchantId("empty");
                    } else {
                        request.setMerchantId(currentRecord.getMerchantId());
                    }
                    request.setUserInfo(currentRecord.getUserInfo());
                    // The request runs on this thread; any exception from the call or from parsing
                    // goes to the catch below and ends the run.
                    BizResponse baseBean = request.parseResponse(RestFacade.execute(request).getData());
                    // Only bizCode "0000" counts as success; a null bizCode throws here and is
                    // handled by the catch.
                    if (baseBean != null && baseBean.getBizCode().equals("0000")) {
                        //upload success
                        if (currentRecord != null && ExceptionDbHelper.getInstance().deleteRecord(currentRecord.getRecordId())) {
                            // Reading below an id that was just deleted still works, because the
                            // query only compares ids.
                            currentRecord = ExceptionDbHelper.getInstance().loadRecord(currentRecord.getRecordId());
                            AppLogger.log("SPException.Helper", "uploadException readNextId: " + (currentRecord == null ? "finish" : currentRecord.getRecordId()));
                        } else {
                            // A failed delete ends the walk without clearing isEmpty.
                            stopped = true;
                        }
                    } else {
                        // The count is raised on the in-memory copy; it reaches the database only
                        // through updateRecord, or is dropped along with the row.
                        currentRecord.setRetryCount(currentRecord.getRetryCount() + 1);
                        AppLogger.log("SPException.Helper", "uploadException failed. " + (baseBean != null ? baseBean.getBizCode() : "baseBean is null") + " retryCnt=" + currentRecord.getRetryCount());
                        // Example: a row stored with retry_cnt 2 fails again, reaches 3 and is
                        // deleted instead of updated.
                        if (currentRecord.getRetryCount() >= 3) {
                            boolean success = ExceptionDbHelper.getInstance().deleteRecord(currentRecord.getRecordId());
                            if (success) {
                                currentRecord = ExceptionDbHelper.getInstance().loadRecord(currentRecord.getRecordId());
                                AppLogger.log("SPException.Helper", "uploadException remove successfully and readNextId=" + (currentRecord == null ? "finish" : currentRecord.getRecordId()));
                            } else {
                                AppLogger.log("SPException.Helper", "uploadException remove failed");
                                stopped = true;
                            }
                        } else {
                            ExceptionDbHelper.getInstance().updateRecord(currentRecord);
                            AppLogger.log("SPException.Helper", "uploadException upload failed. id=" + currentRecord.getRecordId() + " retryCnt=" + currentRecord.getRetryCount());
                            currentRecord = ExceptionDbHelper.getInstance().loadRecord(currentRecord.getRecordId());
                            AppLogger.log("SPException.Helper", "uploadException upload readNextId: " + (currentRecord == null ? "finish" : currentRecord.getRecordId()));
                            // Pauses 5 s before the next row is tried; an interrupt here goes to
                            // the catch and ends the run.
                            Thread.sleep(5*1000);
                        }
                        // Reached on every failed upload, even when the row was then deleted, so
                        // the upload time is not recorded for this run.
                        isEmpty = false;
                    }
                } catch (Exception e) {
                    AppLogger.log("SPException.Helper", "uploadException exception: " + e.getMessage());
                    stopped = true;
                    isEmpty = false;
                }
            }
            if (isEmpty) {
                // Reached when the table was empty or every upload succeeded without an exception.
                UpdatePolicy.recordUpdateTime(2, uploadType);
            }
            AppLogger.log("SPException.Helper", "upload the exception finish");
        }
    }
}
