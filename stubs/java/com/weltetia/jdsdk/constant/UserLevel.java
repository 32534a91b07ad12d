// Stand-in for the shop app's member levels and the badge shown beside a member's name.
package com.weltetia.jdsdk.constant;

import com.weltetia.common.R;

public enum UserLevel {
    REGISTER(0, R.drawable.common_user_level_1),
    SILVER(1, R.drawable.common_user_level_1),
    GOLD(2, R.drawable.common_user_level_2),
    DIAMOND(3, R.drawable.common_user_level_3);

    private final int id;
    private final int tumbleResId;

    UserLevel(int id, int tumbleResId) {
        this.id = id;
        this.tumbleResId = tumbleResId;
    }

    public static UserLevel getTypeById(int id) {
        for (UserLevel level : values()) {
            if (level.id == id) {
                return level;
            }
        }
        return REGISTER;
    }

    public int getTumbleResId() {
        return tumbleResId;
    }
}
