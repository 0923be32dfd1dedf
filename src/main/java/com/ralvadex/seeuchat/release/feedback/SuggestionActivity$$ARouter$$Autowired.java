/*
 * Sets SuggestionActivity's sore from the "mSore" string extra of its launching intent when inject
 * runs. With no extras, or no such key, sore keeps its current value.
 */
package com.ralvadex.seeuchat.release.feedback;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SuggestionActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SuggestionActivity substitute = (SuggestionActivity)target;
    substitute.sore = substitute.getIntent().getExtras() == null ? substitute.sore : substitute.getIntent().getExtras().getString("mSore", substitute.sore);
  }
}
