package cn.elretix.smartgym.otherlogin;

/**
 * The user as a third-party sign-in reports them.
 */
public class OtherUserInfo {
    /** avatar URL */
    public String head;
    public String name;
    /** "1" male, "0" otherwise */
    public String sex;
    public String uid;
    /** the provider's whole answer as JSON */
    public String json;
}
