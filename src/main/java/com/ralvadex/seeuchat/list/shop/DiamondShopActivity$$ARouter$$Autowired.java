/*
 * Copies the "source" string extra from the launching intent into DiamondShopActivity.source when
 * inject runs.
 */
package com.ralvadex.seeuchat.list.shop;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DiamondShopActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
        DiamondShopActivity substitute = (DiamondShopActivity)target;
    // With no extras bundle the field keeps its value, and with a bundle but no "source" key
    // getString returns the current value as its default, so the field changes only when the key
    // is present.
    substitute.source = substitute.getIntent().getExtras() == null ? substitute.source : substitute.getIntent().getExtras().getString("source",  substitute.source);
  }
}
