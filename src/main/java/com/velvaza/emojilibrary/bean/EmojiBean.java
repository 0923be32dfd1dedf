/*
 * Serializable holder for one emoji, with a name and an int resource index that EmojiLayout passes
 * to EmojiUtil.decodeBitmap to draw the emoji.
 */
package com.velvaza.emojilibrary.bean;

import java.io.Serializable;

public class EmojiBean  implements Serializable {
    private String mEmojiName;
    private int mResIndex;

    public String getEmojiName() {
        return mEmojiName;
    }

    public int getResIndex() {
        return mResIndex;
    }

    public void setEmojiName(String emojiName) {
        mEmojiName = emojiName;
    }

    public void setResIndex(int resIndex) {
        mResIndex = resIndex;
    }
}
