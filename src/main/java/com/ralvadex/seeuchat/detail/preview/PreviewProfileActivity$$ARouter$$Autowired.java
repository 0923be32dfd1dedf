/*
 * Copies the extras of the Intent that launched a PreviewProfileActivity into its route fields,
 * key by key into the field of the same name. A string extra falls back to the field's current
 * value when its key is absent or the Intent has no extras bundle, so a missing key never
 * overwrites a default. The activity calls this through ARouter at the start of onCreate, before
 * its views read those fields.
 */
package com.ralvadex.seeuchat.detail.preview;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PreviewProfileActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PreviewProfileActivity substitute = (PreviewProfileActivity)target;
    // This field has no fallback: if the extra is absent, getSerializableExtra returns null and
    // the field becomes null.
    substitute.previewMapBean = substitute.getIntent().getSerializableExtra("previewMapBean");
    // getExtras() is null when the Intent carries no extras, so the check keeps the existing value
    // instead of calling getString on null; the same guard repeats for each string field below.
    substitute.name = substitute.getIntent().getExtras() == null ? substitute.name : substitute.getIntent().getExtras().getString("name", substitute.name);
    substitute.birthday = substitute.getIntent().getExtras() == null ? substitute.birthday : substitute.getIntent().getExtras().getString("birthday", substitute.birthday);
    // getIntExtra already returns the supplied default when the key is missing, so the int field
    // needs no extras check.
    substitute.gender = substitute.getIntent().getIntExtra("gender", substitute.gender);
    substitute.description = substitute.getIntent().getExtras() == null ? substitute.description : substitute.getIntent().getExtras().getString("description", substitute.description);
    substitute.height = substitute.getIntent().getExtras() == null ? substitute.height : substitute.getIntent().getExtras().getString("height", substitute.height);
    substitute.weight = substitute.getIntent().getExtras() == null ? substitute.weight : substitute.getIntent().getExtras().getString("weight", substitute.weight);
    substitute.education = substitute.getIntent().getExtras() == null ? substitute.education : substitute.getIntent().getExtras().getString("education", substitute.education);
    substitute.profession = substitute.getIntent().getExtras() == null ? substitute.profession : substitute.getIntent().getExtras().getString("profession", substitute.profession);
    substitute.hobbies = substitute.getIntent().getExtras() == null ? substitute.hobbies : substitute.getIntent().getExtras().getString("hobbies", substitute.hobbies);
    substitute.state = substitute.getIntent().getExtras() == null ? substitute.state : substitute.getIntent().getExtras().getString("state", substitute.state);
    substitute.headUrl = substitute.getIntent().getExtras() == null ? substitute.headUrl : substitute.getIntent().getExtras().getString("headUrl", substitute.headUrl);
  }
}
