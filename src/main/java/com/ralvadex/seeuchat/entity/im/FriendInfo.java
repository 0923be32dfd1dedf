/*
 * Holds a chat partner's profile values; each setter stores its argument unchanged in the public
 * field of the same name.
 */
package com.ralvadex.seeuchat.entity.im;

/**
 * The chat partner's profile as shown by the chat screen.
 */
public class FriendInfo {
    public String name;
    /**
     * The age is kept as text, not as a number.
     */
    public String age;
    public int gender;
    public String headUrl;
    public String nationality;

    public void setName(String name) {
        this.name = name;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }
}
