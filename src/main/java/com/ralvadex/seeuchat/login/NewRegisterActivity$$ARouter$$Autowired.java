/*
 * Copies extras from the launching intent into NewRegisterActivity's fields when the activity
 * calls ARouter's inject on itself, so those fields hold routed values only after that call. Each
 * string field keeps its current value when the intent has no extras bundle or lacks the key. The
 * boolean mBack is read directly from the intent with the same fallback.
 */
package com.ralvadex.seeuchat.login;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NewRegisterActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NewRegisterActivity substitute = (NewRegisterActivity)target;
    // The extra keys differ from the field names here: "mNickname" fills nickname and
    // "mHeaderImage" fills headerImage.
    substitute.nickname = substitute.getIntent().getExtras() == null ? substitute.nickname : substitute.getIntent().getExtras().getString("mNickname", substitute.nickname);
    substitute.headerImage = substitute.getIntent().getExtras() == null ? substitute.headerImage : substitute.getIntent().getExtras().getString("mHeaderImage", substitute.headerImage);
    substitute.type = substitute.getIntent().getExtras() == null ? substitute.type : substitute.getIntent().getExtras().getString("type", substitute.type);
    substitute.value = substitute.getIntent().getExtras() == null ? substitute.value : substitute.getIntent().getExtras().getString("value", substitute.value);
    substitute.idToken = substitute.getIntent().getExtras() == null ? substitute.idToken : substitute.getIntent().getExtras().getString("idToken", substitute.idToken);
    // getBooleanExtra returns the default itself when the intent has no extras, so no null check
    // on the bundle is needed.
    substitute.mBack = substitute.getIntent().getBooleanExtra("mBack", substitute.mBack);
  }
}
