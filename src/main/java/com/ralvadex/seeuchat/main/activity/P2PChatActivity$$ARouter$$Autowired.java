/*
 * Fills P2PChatActivity's recentContactBean from the "RecentContactBean" serializable intent
 * extra. Before that, it fetches the SerializationService from ARouter and keeps it in a field.
 */
package com.ralvadex.seeuchat.main.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvadex.seeuchat.entity.im.RecentContactBean;

public class P2PChatActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    P2PChatActivity substitute = (P2PChatActivity)target;
    substitute.recentContactBean = (RecentContactBean)substitute.getIntent().getSerializableExtra("RecentContactBean");
  }
}
