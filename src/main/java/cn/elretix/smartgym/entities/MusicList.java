/*
 * Holds a list of music entries, each with a name, author, selection flag and source string.
 */
package cn.elretix.smartgym.entities;

import java.util.List;

/**
 * <p>
 * 文件描述：    音乐列表
 * <p>
 */

public class MusicList {

    public List<Music> musicList;

    public class Music {
        public String name;
        public String author;
        public boolean select;
        public String musicSrc;
    }
}
