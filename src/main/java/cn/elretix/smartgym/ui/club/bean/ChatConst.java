/*
 * Send states for a chat message, from 0 to 2. SendState lets lint check int values, and with
 * SOURCE retention it does not exist at runtime.
 */
package cn.elretix.smartgym.ui.club.bean;

import android.support.annotation.IntDef;
import android.support.annotation.IntRange;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ChatConst {
    public static final int SENDING = 0;
    public static final int COMPLETED = 1;
    public static final int SENDERROR = 2;
    @IntDef({SENDING, COMPLETED, SENDERROR})
    @IntRange(from = 0, to = 2)
    @Retention(RetentionPolicy.SOURCE)
    public @interface SendState {

    }
}
