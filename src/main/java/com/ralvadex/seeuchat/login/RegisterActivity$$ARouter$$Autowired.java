/*
 * Fills RegisterActivity's @Autowired fields from its launching intent when ARouter's inject runs.
 * Each string field reads the extra under its route key. It keeps its current value when the
 * intent has no extras bundle, and Bundle.getString's default also applies when the key is missing
 * or maps to null.
 */
package com.ralvadex.seeuchat.login;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RegisterActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RegisterActivity substitute = (RegisterActivity)target;
    // For example, with no "userToken" extra the field keeps whatever value it held before
    // injection.
    substitute.userToken = substitute.getIntent().getExtras() == null ? substitute.userToken : substitute.getIntent().getExtras().getString("userToken", substitute.userToken);
    substitute.nickname = substitute.getIntent().getExtras() == null ? substitute.nickname : substitute.getIntent().getExtras().getString("mNickname", substitute.nickname);
    substitute.headerImage = substitute.getIntent().getExtras() == null ? substitute.headerImage : substitute.getIntent().getExtras().getString("mHeaderImage", substitute.headerImage);
    substitute.ipPort = substitute.getIntent().getExtras() == null ? substitute.ipPort : substitute.getIntent().getExtras().getString("ipPort", substitute.ipPort);
    substitute.loginType = substitute.getIntent().getExtras() == null ? substitute.loginType : substitute.getIntent().getExtras().getString("type", substitute.loginType);
    // getBooleanExtra already falls back to the default when extras are absent, so this line needs
    // no null check.
    substitute.showBack = substitute.getIntent().getBooleanExtra("mBack", substitute.showBack);
  }
}
