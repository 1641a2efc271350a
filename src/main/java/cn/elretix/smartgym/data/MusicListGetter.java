/*
 * init reads the music.json asset, unwraps its musicList array into a static list, and
 * getMusicList serves that list. getMusicList returns null until init has read the asset, and
 * stays null if the read throws an IOException.
 */
package cn.elretix.smartgym.data;

import android.content.Context;

import cn.elretix.smartgym.utils.Logger;
import cn.elretix.utils.GsonUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class MusicListGetter {

    /**
     * Holds the unwrapped list rather than the MusicList wrapper, and every caller shares it.
     */
    private static List<Music> musicList;

    public static List<Music> getMusicList() {
        return musicList;
    }

    /**
     * 获取音乐列表
     *
     * @param context
     */
    public static void init(Context context) {
        try {
            InputStream is = context.getResources().getAssets().open("music.json");
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);
            String line = null;
            StringBuilder builder = new StringBuilder();
            // readLine strips line ends, so the asset text is joined into one string before Gson
            // parses it.
            while ((line = br.readLine()) != null) {
                builder.append(line);
            }
            br.close();
            isr.close();
            is.close();
            String json = builder.toString();
            MusicList result = GsonUtils.fromJson(json, MusicList.class);
            musicList = result.musicList;
            Logger.logd(GsonUtils.toJson(musicList));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
