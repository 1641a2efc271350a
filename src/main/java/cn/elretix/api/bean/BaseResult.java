package cn.elretix.api.bean;

/**
 * Envelope of every server reply: code 0 means success, any other code comes with msg.
 */
public class BaseResult<T> {
    public int code;
    public String msg;
    public T data;
}
