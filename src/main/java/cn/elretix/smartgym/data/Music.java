package cn.elretix.smartgym.data;

/**
 * One track entry that Gson fills from the music.json asset, plus a select flag.
 */
public class Music {
    public String author;
    public String name;
    public String musicSrc;
    public boolean select;
}
