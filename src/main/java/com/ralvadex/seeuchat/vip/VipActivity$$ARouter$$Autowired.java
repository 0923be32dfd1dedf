/*
 * ARouter injector that copies the "source" string extra of the launching intent into
 * VipActivity.source; VipActivity.onCreate runs it through ARouter's inject before it reads
 * source.
 */
package com.ralvadex.seeuchat.vip;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VipActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VipActivity substitute = (VipActivity)target;
    // With no extras bundle or no "source" key, source keeps the value it already held.
    substitute.source = substitute.getIntent().getExtras() == null ? substitute.source : substitute.getIntent().getExtras().getString("source", substitute.source);
  }
}
