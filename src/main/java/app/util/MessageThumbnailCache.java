/*
 * Provides thumbnails and display helpers for chat messages. A per-instance LruCache keyed by file
 * path holds decoded Bitmaps, sized to one eighth of the VM's maximum heap in bytes.
 * getImageThumbnail and getVideoThumbnail try the thumbnail path first and then the original file
 * path, decoding and caching on a miss. The other methods format durations and report whether a
 * message or its attachment is still in transfer.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.util.LruCache;

import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageThumbnailCache {
    public LruCache<String, Bitmap> bitmapCache;

    public MessageThumbnailCache(Context context) {
        // init bimtap cache
        int maxSize = (int) Runtime.getRuntime().maxMemory() / 8;
        bitmapCache = new LruCache<String, Bitmap>(maxSize) {
            //在存入bitmapCache时调用
            @Override
            public int sizeOf(String key, Bitmap value) {
                // rowBytes times height is the pixel buffer size; a 300x180 ARGB_8888 bitmap is
                // 1200 * 180 = 216,000 bytes.
                return value.getRowBytes() * value.getHeight();
            }
        };
    }
    public String formatDuration(long duration) {
        // The value is not rounded, so 2500 ms gives "2.5‘" and 1234 ms gives "1.234‘".
        return duration / 1000.0 + "‘";
    }

    public Bitmap getImageThumbnail(ImageAttachment imageAttachment) {
        // The thumbnail path takes priority: whenever RandomUtils.isEmpty reports it as non-empty,
        // the original path is not tried, even if decoding returns null.
        if (!RandomUtils.isEmpty(imageAttachment.getThumbPath())) {
            Bitmap bitmap = bitmapCache.get(imageAttachment.getThumbPath());
            if (bitmap == null) {
                // decodeSampledBitmap returns null for an unreadable file, and LruCache.put
                // rejects null values, so null is not cached.
                bitmap = ImageLoader.decodeSampledBitmap(imageAttachment.getThumbPath(), 300, 180);
                if (bitmap != null) {
                    bitmapCache.put(imageAttachment.getThumbPath(), bitmap);
                }
            }

            return bitmap;
        }

        if (!RandomUtils.isEmpty(imageAttachment.getPath())) {
            Bitmap bitmap = bitmapCache.get(imageAttachment.getPath());
            if (bitmap == null) {
                bitmap = ImageLoader.decodeSampledBitmap(imageAttachment.getPath(), 300, 180);
                if (bitmap != null) {
                    bitmapCache.put(imageAttachment.getPath(), bitmap);
                }
            }

            return bitmap;
        }

        return null;
    }

    public Bitmap getVideoThumbnail(VideoAttachment videoAttachment) {
        if (!RandomUtils.isEmpty(videoAttachment.getThumbPath())) {
            Bitmap bitmap = bitmapCache.get(videoAttachment.getThumbPath());
            if (bitmap == null) {
                // Video thumbnails are requested at 400x180, while image thumbnails use 300x180.
                bitmap = ImageLoader.decodeSampledBitmap(videoAttachment.getThumbPath(), 400, 180);
                if (bitmap != null) {
                    bitmapCache.put(videoAttachment.getThumbPath(), bitmap);
                }
            }

            return bitmap;
        }

        if (!RandomUtils.isEmpty(videoAttachment.getPath())) {
            Bitmap bitmap = bitmapCache.get(videoAttachment.getPath());
            if (bitmap == null) {
                String videoPath = videoAttachment.getPath();
                // Without a thumbnail file, a frame is pulled from the video itself.
                // getFrameAtTime() with no argument lets the retriever choose the frame, and
                // exceptions from setDataSource are not caught here. The frame is cached under the
                // video path, so extraction is skipped while that entry stays in the cache.
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(videoPath);
                bitmap = retriever.getFrameAtTime();
                if (bitmap != null) {
                    bitmapCache.put(videoAttachment.getPath(), bitmap);
                }
            }

            return bitmap;
        }

        return null;

    }

    public String formatVideoDuration(long duration) {
        // Integer division truncates: 7,900 ms gives 7 and "0:07", while anything from 10,000 ms
        // up shows "0:10".
        int second = (int) (duration / 1000);
        String formatStr = "";
        if (second < 10) {
            formatStr = "0:0" + String.valueOf(second);
        } else {
            formatStr = "0:" + 10; // 最长10秒
        }
        return formatStr;
    }

    /**
     * A message counts as sending when its own status is sending; otherwise only messages with an
     * attachment can still count, while that attachment is transferring.
     */
    public boolean isMessageSending(IMMessage message) {
        if (message.getStatus() == MsgStatusEnum.sending) {
            return true;
        }
        if (message.getAttachment() == null) {
            return false;
        } else {
            AttachStatusEnum attachStatus = message.getAttachStatus();
            return attachStatus == AttachStatusEnum.transferring;
        }
    }


}
