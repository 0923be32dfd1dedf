// Part of the stand-in for the NetEase IM SDK (com.netease.nimlib): a record of the IM user-info table.
package com.netease.nimlib.local;

import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.EnumMap;
import java.util.Map;

/**
 * Fields merge into an enum map via apply(); unset name and avatar give null, an unset signature
 * empty.
 */
public class ImUser implements NimUserInfo {
    private final String account;
    private final Map<UserInfoFieldEnum, Object> fields = new EnumMap<>(UserInfoFieldEnum.class);

    ImUser(String account) {
        this.account = account;
    }

    void apply(Map<UserInfoFieldEnum, Object> values) {
        fields.putAll(values);
    }

    @Override
    public String getAccount() {
        return account;
    }

    @Override
    public String getName() {
        Object name = fields.get(UserInfoFieldEnum.Name);
        return name == null ? null : name.toString();
    }

    @Override
    public String getSignature() {
        Object signature = fields.get(UserInfoFieldEnum.SIGNATURE);
        return signature == null ? "" : signature.toString();
    }

    public String getAvatar() {
        Object avatar = fields.get(UserInfoFieldEnum.AVATAR);
        return avatar == null ? null : avatar.toString();
    }
}
