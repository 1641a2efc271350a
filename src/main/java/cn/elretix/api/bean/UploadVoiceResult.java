package cn.elretix.api.bean;

/**
 * Reply of an upload: the URL of the stored file.
 */
public class UploadVoiceResult {
    public String path;
}
