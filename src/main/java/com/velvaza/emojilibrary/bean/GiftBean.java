/*
 * Serializable response model for a gift list. It holds a code, a message and a data object with
 * the list of gifts, and each gift has id, name, cover, money, sort and type fields plus the
 * client-side mPosition and isSelect fields.
 */
package com.velvaza.emojilibrary.bean;

import java.io.Serializable;
import java.util.List;

public class GiftBean implements Serializable {

    /**
     * Fixed serialization ids let previously serialized instances still deserialize after
     * compatible changes to these classes.
     */
    private static final long serialVersionUID = -2975566608217118286L;

    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean implements Serializable {

        private static final long serialVersionUID = -1633918152859114843L;

        public List<GiftInfoBean> giftInfo;

        public static class GiftInfoBean  implements Serializable {

            private static final long serialVersionUID = 6101772763065684483L;

            public String cover;
            public String dynamicSource;
            public int id;
            public int money;
            public String name;
            public int overallEffects;
            public int sort;
            public int type;
            /**
             * Defaults to -1, and nothing in this class assigns it.
             */
            public int mPosition = -1;

            // 礼物是否选中
            public boolean isSelect;


            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }
        }
    }
}
