package cn.elretix.api.req;

/**
 * Profile sent to log in with a WeChat account. height in centimetres, weight in kilograms.
 */
public class LoginReq {
    public String unionId;
    public String openid;
    public String headurl;
    public String nickName;
    public String city;
    public String province;
    public String country;
    public int age;
    public int sex;
    public float height;
    public float weight;
}
