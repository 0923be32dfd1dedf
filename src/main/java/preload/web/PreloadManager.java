/*
 * Keeps web resources cached on the device so a WebView can load them locally. startPreload checks
 * the config and the update policy, and preload then fetches a manifest of files with their MD5s.
 * queueDownloads picks the files whose cached copy is missing or stale, and startDownloadTask
 * downloads them in a background task through downloadFile, which hands zip archives to
 * unzipAndVerify. Cache entries are keyed by a hash of the resource URL, which is how
 * getCachedResponse finds them for intercepted requests. The update time and preload version are
 * recorded only when nothing needs downloading or every download succeeds.
 */
package preload.web;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import app.device.context.AppContextHolder;
import app.device.log.AppLogger;
import app.device.util.DeviceUtils;
import app.device.util.TaskScheduler;
import app.device.util.hash.HashUtil;
import cloud.cache.FileCache;
import cloud.torranor.UpdatePolicy;
import sdk.merchant.core.base.info.SdkInfo;
import stats.event.EventTracker;
import stats.event.EventParams;
import common.util.UrlUtils;
import common.zip.ZipUtils;
import net.ixtemex.RestFacade;
import net.ixtemex.model.HttpResult;
import f.d0.a.c.config.PreloadUrls;
import f.d0.a.c.config.UploadConfig;
import f.d0.a.c.gateway.GenericRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PreloadManager {
    public static PreloadManager instance;
    public static String TAG = "SPPreload.Manager";

    public static String getTag() {
        return TAG;
    }

    /**
     * Static bridge used by the anonymous task in startDownloadTask; the url argument there is the
     * cache key, not the file URL.
     */
    public static boolean downloadWithManager(PreloadManager manager, String url, PreloadUrls.PreloadUrl downloadFile) {
        return manager.downloadFile(url, downloadFile);
    }

    /**
     * Lazily creates the shared instance, taking the class lock only while none exists and
     * checking again inside it so only one is built.
     */
    public static PreloadManager getInstance() {
        if (instance == null) {
            synchronized (PreloadManager.class){
                if (instance == null){
                    instance = new PreloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * intercept request. if has a file cache. replace original file.
     */
    @TargetApi(21)
    public WebResourceResponse shouldInterceptRequest(Context context, WebResourceRequest request)
    {
        // Returning null lets the WebView load the resource from the network as usual.
        if (request == null || request.getUrl() == null)
        {
            return null;
        }
        String url = request.getUrl().toString();
        return getCachedResponse(context, url);
    }

    /**
     * Looks up the cache under the hash of the full URL, the same key that queueDownloads and
     * unzipAndVerify write under; a miss or any exception gives null.
     */
    public WebResourceResponse getCachedResponse(Context context, String url)
    {
        if (TextUtils.isEmpty(url))
        {
            return null;
        }
        WebResourceResponse result = null;
        try
        {
            InputStream input = FileCache.getInstance().get(HashUtil.hashText(url));
            if (null == input) {
                return null;
            }
            result = buildResponse(url, input);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }

    @TargetApi(21)
    private WebResourceResponse buildResponse(String url, InputStream input)
    {
        AppLogger.info(TAG, "intercept hit cache " + " url=" + url);
        // The MIME type comes from the URL's extension, so a URL ending in app.js gives js; an
        // unknown extension leaves mimeType null.
        String fileExtension = MimeTypeMap.getFileExtensionFromUrl(url);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
        WebResourceResponse response = new WebResourceResponse(mimeType, "", input);
        return response;
    }

    public final void preload(final int pageId, UploadConfig uploadConfig)
    {
        try
        {
            String url = uploadConfig == null ? "empty" : uploadConfig.getPreloadCfgUrl();
            AppLogger.info(TAG, "start preload. url=" + url);
            boolean success = false;
            url = uploadConfig.getPreloadCfgUrl();

            // The manifest is requested from the configured URL, with the current configVersion
            // sent as a param.
            GenericRequest preLoadFetchManifest = new GenericRequest();
            preLoadFetchManifest.setUrl(uploadConfig.getPreloadCfgUrl());
            preLoadFetchManifest.putParam("configVersion", uploadConfig.getConfigVersion());

            // A failed request throws out of RestFacade, so the catch below prints it and no
            // tracking event is sent.
            HttpResult result = RestFacade.execute(preLoadFetchManifest);
            PreloadUrls entity = (PreloadUrls) preLoadFetchManifest
                    .parseResponse(result.getData());

            String lastPreLoadVerison = "";
            String errorMsg = "unknown error";
            // When the manifest reports success but carries no data, only the update time is
            // recorded and the preload version stays as it was.
            if (entity != null && entity.isSuccess())
            {
                if (entity.hasData())
                {
                    // The version is only reported in the event here; queueDownloads or the
                    // download task saves it once the files are in place.
                    lastPreLoadVerison = entity.getConfigVersion();
                    AppLogger.info(TAG, "get preload success: " + entity.toString());
                    // if file has download success. update preload version
                    queueDownloads(pageId, entity);
                }
                else
                {
                    AppLogger.info(TAG, "update policy");
                    UpdatePolicy.recordUpdateTime(1, pageId);
                }
                // Counted as success even if some files later fail, since the downloads finish in
                // a separate task.
                success = true;
            }
            else
            {
                errorMsg = entity == null ? "unknown error" : entity.toString();
                AppLogger.info(TAG, "get preload failed. " + errorMsg);
            }

            EventParams preloadTrackEvent = new EventParams();
            // The event carries the success flag, the manifest version (empty unless data came
            // back) and the formatted manifest URL.
            preloadTrackEvent.put("is_preload_success", success ? "true" : "false");
            preloadTrackEvent.put("preload_version", lastPreLoadVerison);

            Map<String, String> params = preloadTrackEvent.getParams();
            params.put("url", UrlUtils.format(url));

            EventTracker.getInstance().track(AppContextHolder.getContext(), "VE_Stub", "/Counter/Preload/0", params);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public final void queueDownloads(int pageId, PreloadUrls info)
    {
        try
        {
            // Keyed by the hashed URL, so duplicate manifest entries for one URL collapse into a
            // single download, with the last entry winning.
            final Map<String, PreloadUrls.PreloadUrl> downloadFiles = new HashMap<String, PreloadUrls.PreloadUrl>();
            for (int i = 0; i < info.getPreloadUrls().size(); i++)
            {
                PreloadUrls.PreloadUrl downloadFile = info.getPreloadUrls().get(i);
                // Entries without a URL or MD5 are skipped, as there is nothing to fetch or
                // verify.
                if (downloadFile == null
                        || TextUtils.isEmpty(downloadFile.getUrl())
                        || TextUtils.isEmpty(downloadFile.getMd5()))
                {
                    continue;
                }

                String key = HashUtil.hashText(downloadFile.getUrl());
                InputStream cache = FileCache.getInstance().get(key);
                // Zip entries are compared differently: for them the cache holds the MD5 text that
                // downloadFile stored after a verified unzip, so the entry is read as a string,
                // not hashed.
                if (downloadFile.getUrl().endsWith(".zip"))
                {
                    // An empty key is treated as cached and never downloaded.
                    if (!TextUtils.isEmpty(key)
                            && (null == cache
                            || !downloadFile.getMd5().equals(DeviceUtils.readStream(cache, true))))
                    {
                        downloadFiles.put(key, downloadFile);
                    }
                    else
                    {
                        AppLogger.info(TAG, "cache has file don't need download. " + downloadFile.getUrl());
                    }
                }
                else
                {
                    // Other files are cached as their bytes, so the hash of the cached stream is
                    // compared with the manifest MD5; a missing entry or a mismatch queues the
                    // file.
                    if (!TextUtils.isEmpty(key)
                            && (null == cache
                            || !downloadFile.getMd5().equals(HashUtil.hashStream(cache))))
                    {
                        downloadFiles.put(key, downloadFile);
                    }
                    else
                    {
                        AppLogger.info(TAG, "cache has file don't need download. " + downloadFile.getUrl());
                    }
                }
            }

            if (downloadFiles.size() > 0)
            {
                startDownloadTask(pageId, info, downloadFiles);
            }
            else
            {
                // With nothing stale, the update time and manifest version are recorded at once,
                // as the download task does after all downloads succeed.
                AppLogger.info(TAG, "update policy");
                UpdatePolicy.recordUpdateTime(1, pageId);
                AppLogger.info(TAG, "update preload version. " + info.getConfigVersion());
                SdkInfo.setPreloadVersion(info.getConfigVersion());
                AppLogger.info(TAG, "don't need to download file");
            }
        }
        catch (Exception e)
        {
        }
    }

    public final void startDownloadTask(final int pageId, final PreloadUrls info, final Map<String, PreloadUrls.PreloadUrl> downloadFiles)
    {
        // Null or empty input starts no task.
        if (null == downloadFiles || downloadFiles.size() == 0)
        {
            return;
        }

        AppLogger.info(TAG, "doWork tid=" + Thread.currentThread().getId());
        // The downloads run inside a task handed to TaskScheduler; the tid logs show which thread
        // runs each step.
        TaskScheduler.submit(new TaskScheduler.SubmitTask()
        {
            @Override
            public void execute() throws Exception
            {
                Log.d(PreloadManager.getTag(), "start download tid=" + Thread.currentThread().getId());
                boolean isAllSuccess = true;

                // Every file is tried even after a failure; a failure only blocks the version
                // update.
                Iterator<Map.Entry<String, PreloadUrls.PreloadUrl>> it = downloadFiles.entrySet().iterator();
                while (it.hasNext())
                {
                    Map.Entry<String, PreloadUrls.PreloadUrl> downloadFile = it.next();
                    String url = downloadFile.getKey();
                    PreloadUrls.PreloadUrl downloadFileInfo = downloadFile.getValue();

                    AppLogger.info(PreloadManager.getTag(), "start url=" + downloadFileInfo);

                    // Passes the map key, the hashed URL, which downloadFile uses as the cache
                    // key.
                    if (!downloadWithManager(PreloadManager.this, url, downloadFileInfo))
                    {
                        isAllSuccess = false;
                    }
                }

                // Without a version update, failed files stay missing or stale in the cache, so a
                // later queueDownloads picks them up again.
                if (isAllSuccess)
                {
                    AppLogger.info(PreloadManager.getTag(), "update policy");
                    UpdatePolicy.recordUpdateTime(1, pageId);
                    AppLogger.info(PreloadManager.getTag(), "update preload version. " + info.getConfigVersion());
                    SdkInfo.setPreloadVersion(info.getConfigVersion());
                }
            }

            @Override
            public void callback(Exception exp)
            {
            }
        });
    }

    public void startPreload(String url, int pageIdentify, UploadConfig uploadConfig)
    {
        // Preload runs only with a config, a merchant URL that the config enables, and a non-empty
        // manifest URL.
        if (null == uploadConfig || !uploadConfig.isPreloadMerchant(url) || TextUtils.isEmpty(uploadConfig.getPreloadCfgUrl()))
        {
            AppLogger.info(TAG, "disable preload");
            return;
        }

        // The page's policy from the config decides, through needUpdate, whether the manifest is
        // fetched.
        UpdatePolicy updatePolicy = new UpdatePolicy(1, pageIdentify, uploadConfig.findPreloadPolicy(pageIdentify));
        if (updatePolicy.needUpdate())
        {
            preload(pageIdentify, uploadConfig);
        }
        else
        {
            AppLogger.info(TAG, "disable preload for policy");
        }
    }

    /**
     * unzip files and check file path and file hash in hash file is correct.
     * if all file is ok return true else return false.
     */
    public final boolean unzipAndVerify(InputStream input, String downloadFileHash) {
        // save zip file to local disk
        boolean result = false;
        // Starts true so that an empty expected hash skips the whole-archive check.
        boolean isFileOk = true;
        // The archive is first written to a file so its hash can be checked before unzipping.
        String zipFilePath = ZipUtils.saveToFile(input);
        if (!TextUtils.isEmpty(downloadFileHash)) {
            String calcFileHash = HashUtil.hashFile(zipFilePath);
            AppLogger.info(TAG, "zipFilePath=" + zipFilePath + " downloadFileHash=" + calcFileHash);
            // The hash of the whole zip must equal the manifest MD5; an empty computed hash counts
            // as a mismatch.
            isFileOk = !TextUtils.isEmpty(calcFileHash) && calcFileHash.equals(downloadFileHash);
        }
        AppLogger.info(TAG, "onDealZipUrl zipFilePath=" + zipFilePath + " isFileOk=" + isFileOk);
        if (!isFileOk) {
            return false;
        }
        // unzip file to local disk
        Pair<String, List<String>> unzipResult = ZipUtils.unzip(zipFilePath);

        // unzip returns the extraction directory and the list of extracted file paths; without
        // both, result stays false and only the zip file is deleted.
        if (null != unzipResult && null != unzipResult.second && !TextUtils.isEmpty(unzipResult.first)) {
            // The archive must carry a file named hash at its root, holding a JSON array of {name,
            // md5, url} objects.
            File hashFile = new File(unzipResult.first, "hash");
            if (hashFile.exists()) {
                String hashFileContent = DeviceUtils.readFile(hashFile, true);
                if (!TextUtils.isEmpty(hashFileContent)) {
                    try {
                        // Set true before the checks so an empty array passes; any bad entry or
                        // parse error sets it back to false.
                        result = true;
                        Map<String, String> fileRelativePath = new HashMap<String, String>();
                        for (int i = 0; i < unzipResult.second.size(); i++) {
                            String filePath = unzipResult.second.get(i);
                            // Maps each path relative to the extraction directory: dir /x/d with
                            // file /x/d/js/app.js gives js/app.js, matching the name field in the
                            // hash file.
                            String relativePath = filePath.replace(unzipResult.first + File.separator, "");
                            fileRelativePath.put(relativePath, filePath);
                        }

                        JSONArray fileHashArray = new JSONArray(hashFileContent);
                        for (int i = 0; i < fileHashArray.length(); i++) {
                            JSONObject fileHashObject = fileHashArray.getJSONObject(i);
                            String fileName = fileHashObject.optString("name");
                            String md5 = fileHashObject.optString("md5");
                            String url = fileHashObject.optString("url");
                            // Checking continues after a failure, so matching files are still
                            // cached even when the method returns false; extracted files not named
                            // in the hash file are ignored.
                            if (fileRelativePath.containsKey(fileName)) {
                                String filePath = fileRelativePath.get(fileName);
                                String fileHash = HashUtil.hashFile(filePath);
                                if (TextUtils.isEmpty(fileHash) || !fileHash.equals(md5)) {
                                    result = false;
                                    AppLogger.info(TAG, "unzip has is not equal. " + url + " fileHash=" + fileHash + " md5=" + md5);
                                } else {
                                    // Cached under the hash of the entry's url, the key
                                    // getCachedResponse looks up for that resource.
                                    FileCache.getInstance().put(HashUtil.hashText(url), new FileInputStream(new File(filePath)));
                                }
                            } else {
                                result = false;
                                AppLogger.info(TAG, "unzip failed.  fileName=" + fileName);
                            }
                        }
                    } catch (Exception e) {
                        result = false;
                        e.printStackTrace();
                    }
                } else {
                    AppLogger.info(TAG, "unzip failed.  hashFile is empty. hashFile=" + hashFile.getAbsolutePath());
                }
            } else {
                AppLogger.info(TAG, "unzip failed.  hashFile doesn't exist. hashFile=" + hashFile.getAbsolutePath());
            }
            AppLogger.info(TAG, "delete the zip folder. path=" + unzipResult.first);
            // The extraction directory is removed after the verified files have been handed to the
            // cache.
            ZipUtils.deleteDir(new File(unzipResult.first));
        }
        // On this path the saved archive is deleted whatever the result.
        new File(zipFilePath).delete();
        return result;
    }

    /**
     * The url parameter is the cache key, the hashed file URL from queueDownloads; the real
     * address comes from downloadFile.getUrl(). Returns true only for a 200 reply whose content
     * passes its MD5 check.
     */
    public final boolean downloadFile(String url, PreloadUrls.PreloadUrl downloadFile)
    {
        if (downloadFile == null)
        {
            return false;
        }
        HttpURLConnection conn = null;
        InputStream input = null;
        boolean result = false;
        try
        {
            // Zip handling is chosen by the .zip suffix of the file URL, the same test
            // queueDownloads uses.
            boolean isZipFile = downloadFile.getUrl().endsWith(".zip");

            URL reqUrl = new URL(downloadFile.getUrl());
            conn = (HttpURLConnection) reqUrl.openConnection();
            // Allows 15 s to connect and 30 s between reads; redirects are followed.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setDoInput(true);
            conn.setRequestMethod("GET");
            conn.setInstanceFollowRedirects(true);

            int status = conn.getResponseCode();
            if (HttpURLConnection.HTTP_OK == status)
            {
                // Save file to local.
                input = conn.getInputStream();
                if (isZipFile) {
                    result = unzipAndVerify(input, downloadFile.getMd5());
                    // The MD5 text stored under the key is what queueDownloads later compares for
                    // zips, so it is written only after every listed inner file has verified.
                    if (result) {
                        // save key(original url) and value(hash) to cache.
                        FileCache.getInstance().putString(url, downloadFile.getMd5());
                    }
                    AppLogger.info(TAG, "unzip isSuccess=" + result);
                } else {
                    // The body is cached first and then read back from the cache to hash it; a
                    // mismatch or a read error removes the entry so it is not served.
                    FileCache.getInstance().put(url, input);
                    if (TextUtils.isEmpty(downloadFile.getMd5())) {
                        // With no MD5 to check, any 200 body is accepted.
                        result = true;
                    } else {
                        String calculateMd5 = "";
                        try {
                            InputStream cacheInput = FileCache.getInstance().get(url);
                            calculateMd5 = HashUtil.hashStream(cacheInput);
                            if (downloadFile.getMd5().equals(calculateMd5)) {
                                result = true;
                            } else {
                                result = false;
                                AppLogger.info(TAG, "invalid file and remove it from cache. " + downloadFile.getUrl() + " md5=" + downloadFile.getMd5() + " calcMd5=" + calculateMd5);
                                FileCache.getInstance().remove(url);
                            }
                        } catch (Exception e) {
                            result = false;
                            AppLogger.info(TAG, "verify file failed and remove it from cache. " + downloadFile.getUrl() + " exp=" + e.getMessage());
                            FileCache.getInstance().remove(url);
                        }
                    }
                }
                AppLogger.info(TAG, "download successed, save to cache. url=" + downloadFile.getUrl());
            }
            else
            {
                AppLogger.info(TAG, "download failed. url=" + downloadFile.getUrl());
            }
        }
        catch (Exception e)
        {
            // Any exception, such as a bad URL or a read error, leaves result false.
            AppLogger.info(TAG, "download exp=" + e.getMessage() + ". url=" + downloadFile.getUrl());
            if (null != conn)
            {
                conn.disconnect();
            }
        }

        return result;
    }
}
