package cn.elretix.smartgym.event;

/**
 * <p>
 * 文件描述：    图片保存结果监听
 * <p>
 */

public interface SaveResultListener {

    /**
     * 保存成功
     */
    void onSuceess();

}
