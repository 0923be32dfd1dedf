/*
 * Copies the "video_url" extra of the launching intent into VideoPlayerActivity.videoUrl. If the
 * intent has no extras bundle or no such key, the field keeps its current value. For example, an
 * intent with video_url set to a path makes that path the field value.
 */
package com.ralvadex.seeuchat.detail.videoplay;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VideoPlayerActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VideoPlayerActivity substitute = (VideoPlayerActivity)target;
    substitute.videoUrl = substitute.getIntent().getExtras() == null ? substitute.videoUrl : substitute.getIntent().getExtras().getString("video_url", substitute.videoUrl);
  }
}
