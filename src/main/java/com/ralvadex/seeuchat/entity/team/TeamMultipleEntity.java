/*
 * Multi-type adapter item whose view type is derived from the length of its title; checked holds
 * the item's selection.
 */
package com.ralvadex.seeuchat.entity.team;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class TeamMultipleEntity implements MultiItemEntity, Serializable {

    public static final long serialVersionUID = -2470633578401468849L;
    public int id;
    public String title;
    public String desc;
    public String envelopePic;

    public boolean checked; //选中状态

    @Override
    public int getItemType() {
        // Yields 0 to 3: a remainder of 0 or 1 is returned as it is, and a remainder of 2 splits
        // by parity, so length 8 gives 2 and length 5 gives 3. A null title throws.
        int val = title.length() % 3;
        if (val == 2){ //结余2对2取模
            if (title.length() % 2 == 0){
              return 2;
            }else {
                return 3;
            }
        }
        return val;
    }

}
