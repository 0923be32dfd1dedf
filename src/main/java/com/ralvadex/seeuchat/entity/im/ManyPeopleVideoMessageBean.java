package com.ralvadex.seeuchat.entity.im;

/**
 * One item in a multi-user video message list. Every field is a string.
 */
public class ManyPeopleVideoMessageBean {
    public String messageType;// 消息类型  1 礼物消息  2 私聊消息
    public String messageDescription;// 消息说明
    public String userId;// 占位 暂时拿不到用户accid
    public String headUrl;// 用户头像
    /**
     * Only set for gift messages.
     */
    public String giftPrice;// 礼物价格 （消息类型为礼物时才传）
    /**
     * Only set for text messages.
     */
    public String messageContent;// 消息text （消息类型为消息时才传）
}
