/*
 * One listed user record that extends BaseRecords with avatar, online, state and greeting fields,
 * plus int codes for type, gender and default avatar.
 */
package com.ralvadex.seeuchat.entity.hot;

import com.ralvadex.seeuchat.entity.BaseRecords;

public class HotRecords extends BaseRecords {
    public static final long serialVersionUID = -2957774595221671604L;
    public String headUrl;
    public int online;
    public String state;
    public int showSayhi;
    public int type; // 1 真实用户 2机器人
    public int gender; // 性别 1 男 2 女
    public int defaultHerdImage; // 默认头像是否是系统头像 1 是
}
