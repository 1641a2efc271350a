package cn.elretix.smartgym.data;

import java.util.List;

/**
 * Matches the top-level music.json object; MusicListGetter keeps only its musicList array.
 */
public class MusicList {
    public List<Music> musicList;
}
