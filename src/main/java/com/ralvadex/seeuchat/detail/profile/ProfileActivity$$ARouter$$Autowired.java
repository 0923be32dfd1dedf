/*
 * Copies routed intent extras into a ProfileActivity's fields. ProfileActivity.onCreate triggers
 * it through ARouter's inject, before super.onCreate runs.
 */
package com.ralvadex.seeuchat.detail.profile;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ProfileActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ProfileActivity substitute = (ProfileActivity)target;
    // Each String extra is read only when the intent carries extras. If there are no extras, or
    // the key is missing, the field keeps the value it already had.
    substitute.accountId = substitute.getIntent().getExtras() == null ? substitute.accountId : substitute.getIntent().getExtras().getString("accid", substitute.accountId);
    substitute.headUrl = substitute.getIntent().getExtras() == null ? substitute.headUrl : substitute.getIntent().getExtras().getString("headUrl", substitute.headUrl);
    // getIntExtra already returns the given default when there are no extras, so these int fields
    // need no null check.
    substitute.entryType = substitute.getIntent().getIntExtra("type", substitute.entryType);
    substitute.entryPosition = substitute.getIntent().getIntExtra("position", substitute.entryPosition);
    substitute.userToken = substitute.getIntent().getExtras() == null ? substitute.userToken : substitute.getIntent().getExtras().getString("userToken", substitute.userToken);
  }
}
