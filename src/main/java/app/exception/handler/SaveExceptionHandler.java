/*
 * Saves an SDK crash to the database as one of the dispatcher's handlers. It skips the crash under
 * low memory, or when isFromSdk finds no SDK frame in the innermost cause. Otherwise it builds an
 * ExceptionRecord with encoded device and exception text, language, merchant id and build type. It
 * then inserts the record for ExceptionUploader to send later.
 */
package app.exception.handler;

import android.app.Application;
import android.text.TextUtils;

import app.device.context.AppContextHolder;
import app.device.log.AppLogger;
import app.sdk.core.common.base.util.codec.BytesEncoder;
import cloud.torranor.ConfigManager;
import app.exception.db.ExceptionDbHelper;
import app.exception.db.ExceptionRecord;
import sdk.merchant.core.base.info.SdkInfo;
import app.device.util.DeviceUtils;
import common.util.MemoryUtils;

public class SaveExceptionHandler implements Thread.UncaughtExceptionHandler {

    public Application application;

    public SaveExceptionHandler(Application application) {
        this.application = application;
    }

    @Override
    public void uncaughtException(Thread thread, final Throwable ex) {
        // Checked before any formatting or database work, so a crash under low memory is dropped,
        // not saved.
        if (MemoryUtils.isLowMemory(application)) {
            return;
        }
        if (!ExceptionFormatter.isFromSdk(ex)) {
            return;
        }
        String devInfo = ExceptionFormatter.getDeviceInfo(application);
        String exInfo = ExceptionFormatter.formatException(ex);
        AppLogger.log("SPExSaveHandler", "deviceInfo: " + devInfo);
        AppLogger.log("SPExSaveHandler", "exInfo: " + exInfo);

        String language = DeviceUtils.getLanguage(AppContextHolder.getContext());
        String merchantId = SdkInfo.getMerchantId();
        ExceptionRecord record = new ExceptionRecord();
        // Null or empty text is stored as it is; other text is encoded from the string's bytes in
        // the platform default charset.
        record.setDeviceInfo(TextUtils.isEmpty(devInfo) ? devInfo : BytesEncoder.encode(devInfo.getBytes()));
        record.setExceptionInfo(TextUtils.isEmpty(exInfo) ? exInfo : BytesEncoder.encode(exInfo.getBytes()));
        record.setLanguage(language);
        record.setMerchantId(merchantId);
        record.setEnv(ConfigManager.getBuildType());
        // Runs on the crashing thread; the dispatcher calls the previous default handler only
        // after this returns.
        boolean saveResult = ExceptionDbHelper.getInstance().insertRecord(record);
        AppLogger.log("SPExSaveHandler", "saveResult=" + saveResult);
        return;
    }

}
