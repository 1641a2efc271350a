/*
 * Loads the actionjson.json asset into a shared ActionList, which getActionList then returns. init
 * must run first. getActionList returns null before that, and also if reading the asset throws an
 * IOException.
 */
package cn.elretix.smartgym.data;

import android.content.Context;

import cn.elretix.smartgym.utils.Logger;
import cn.elretix.utils.GsonUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ActionListGetter {

    /**
     * Null until init reads the asset, then holds whatever Gson parsed from the last successful
     * read.
     */
    private static ActionList actionList;

    public static ActionList getActionList() {
        return actionList;
    }

    /**
     * 获取动作数据
     *
     * @param context
     */
    public static void init(Context context) {
        try {
            InputStream is = context.getResources().getAssets().open("actionjson.json");
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);
            String line = null;
            StringBuilder builder = new StringBuilder();
            // readLine drops line terminators, so the lines are joined with no newlines between
            // them; JSON needs no newlines between its tokens.
            while ((line = br.readLine()) != null) {
                builder.append(line);
            }
            br.close();
            isr.close();
            is.close();
            String json = builder.toString();
            actionList = GsonUtils.fromJson(json, ActionList.class);
            Logger.logd(GsonUtils.toJson(actionList));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
