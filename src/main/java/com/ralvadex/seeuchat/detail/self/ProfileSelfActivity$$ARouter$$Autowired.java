/*
 * Injects launch arguments into ProfileSelfActivity for ARouter; it is invoked through
 * ARouter.inject in the activity's onCreate. It fetches the SerializationService, then copies the
 * "headUrl" extra into the activity's headUrl, keeping the current value when there are no extras
 * or the key is absent.
 */
package com.ralvadex.seeuchat.detail.self;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ProfileSelfActivity$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ProfileSelfActivity substitute = (ProfileSelfActivity) target;
        substitute.headUrl = substitute.getIntent().getExtras() == null ? substitute.headUrl : substitute.getIntent().getExtras().getString("headUrl", substitute.headUrl);
    }
}
