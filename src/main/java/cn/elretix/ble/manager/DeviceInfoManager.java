/*
 * Maps device type codes to names and companies from bundled JSON assets and derives a device's
 * type from its MAC address. It is a lazily built singleton. initDeviceList must run with a
 * Context before any name or company lookup, because those lookups scan the lists it fills.
 * Lookups scan linearly, take the first match and return null when nothing matches, except
 * getCompanyName, which falls back to a default company.
 */
package cn.elretix.ble.manager;

import android.content.Context;
import android.text.TextUtils;

import cn.elretix.ble.entities.CompanyBean;
import cn.elretix.ble.entities.DevicesBean;
import cn.elretix.utils.asset.AssetsUtils;
import cn.elretix.utils.language.LanguageUtils;

import java.util.List;

public class DeviceInfoManager {
    /**
     * Returned by getCompanyName when the tag is null, empty or matches no entry.
     */
    private static final String DEFAULT_COMPANY = "示例科技";
    /**
     * These type codes are stored in BaseDevice.deviceType and compared with DeviceInfoBean.type
     * from devices.json.
     */
    public static final int DANCHE = 0x01;
    public static final int PAOBUJI = 0x02;
    public static final int YALING = 0x03;
    public static final int JIANFUJI = 0x04;
    public static final int TUOYUANJI_MINI = 0x05;
    public static final int TIAOSHENG = 0x06;
    public static final int TABUJI = 0x07;
    public static final int PAXINGJI = 0x08;
    public static final int SUSHENJI = 0x09;
    public static final int HUACHUANJI = 0x0A;
    public static final int JIANSHENCHE = 0x0B;
    public static final int TIZHONGCHENG = 0x0C;
    public static final int ZOUBUJI = 0x0D;
    public static final int SHOUHUAN = 0x0E;
    public static final int JIANFULUN = 0x0F;
    public static final int TUOYUANJI = 0x10;


    private static DeviceInfoManager instance;
    private List<CompanyBean.ComponyInfosBean> componyInfos;
    private List<DevicesBean.DeviceInfoBean> deviceInfoBeans;

    /**
     * The unlocked check skips the monitor once the instance exists. The second check inside the
     * lock stops two threads that both saw null from each creating an instance.
     */
    public static DeviceInfoManager getInstance() {
        if (instance == null) {
            synchronized (DeviceInfoManager.class) {
                if (instance == null) {
                    instance = new DeviceInfoManager();
                }
            }
        }
        return instance;
    }

    // The device type is encoded in the second byte of the MAC address
    public int getDeviceType(String address) {
        // Index 1 is the second colon-separated byte, lowercased so that F1 and f1 both match. An
        // address without a colon throws ArrayIndexOutOfBoundsException. BaseDevice.getDeviceId
        // uses index 0 instead.
        String macPrex = address.split(":")[1].toLowerCase();
        int type;
        switch (macPrex) {
            case "f0":
                type = DANCHE;
                break;
            case "f1":
                type = PAOBUJI;
                break;
            case "f2":
                type = TABUJI;
                break;
            case "f3":
                type = YALING;
                break;
            case "f5":
                type = TUOYUANJI_MINI;
                break;
            case "f7":
                type = TIAOSHENG;
                break;
            case "fa":
                type = PAXINGJI;
                break;
            case "fc":
                type = HUACHUANJI;
                break;
            case "fd":
                type = JIANSHENCHE;
                break;
            case "e0":
                type = TIZHONGCHENG;
                break;
            case "fe":
                type = ZOUBUJI;
                break;
            case "e1":
                type = SHOUHUAN;
                break;
            // Both fb and f4 map to JIANFUJI.
            case "fb":
                type = JIANFUJI;
                break;
            case "f4":
                type = JIANFUJI;
                break;
            case "f9":
                type = SUSHENJI;
                break;
            case "f6":
                type = TUOYUANJI;
                break;
            // Any unlisted byte, for example 00, is treated as PAOBUJI.
            default:
                type = PAOBUJI;
        }
        return type;
    }

    /**
     * Each asset is mapped onto its bean class; calling this again replaces both lists.
     */
    public void initDeviceList(Context context) {
        DevicesBean devicesBean = AssetsUtils.openAssetFile(context, DevicesBean.class, "devices.json");
        deviceInfoBeans = devicesBean.getDeviceInfos();
        CompanyBean companyInfos = AssetsUtils.openAssetFile(context, CompanyBean.class, "companyInfos.json");
        componyInfos = companyInfos.getComponyInfos();
    }

    public List<DevicesBean.DeviceInfoBean> getDeviceInfos() {
        return deviceInfoBeans;
    }

    /**
     * For tag T, the first entry whose tag equals T supplies its name. Because equals is called on
     * the argument, entries with null tags are skipped.
     */
    public String getCompanyName(String tag){
        if(!TextUtils.isEmpty(tag)){
            for(CompanyBean.ComponyInfosBean bean : componyInfos){
                if(tag.equals(bean.getTag())){
                    return bean.getName();
                }
            }
        }
        return DEFAULT_COMPANY;
    }

    /**
     * Returns nameUs regardless of language, or null when no entry has this type.
     */
    public String getDeviceTypeUsName(int type) {
        DevicesBean.DeviceInfoBean deviceInfoBean = findByType(type);
        return getUsNameByDeviceBean(deviceInfoBean);
    }

    /**
     * Returns name when LanguageUtils.isZh() is true and nameUs otherwise.
     */
    public String getDeviceTypeName(int type) {
        DevicesBean.DeviceInfoBean deviceInfoBean = findByType(type);
        return getNameByDeviceBean(deviceInfoBean);
    }


    /**
     * Finds the entry by nameUs and returns its localized name. Outside Chinese this gives back
     * the same text that was passed in, or null if nothing matched.
     */
    public String getZhTypeNameByUsName(String usName) {
        DevicesBean.DeviceInfoBean deviceInfoBean = findByUsName(usName);
        return getNameByDeviceBean(deviceInfoBean);
    }

    private String getUsNameByDeviceBean(DevicesBean.DeviceInfoBean bean){
        if(bean == null){
            return null;
        }
        return bean.getNameUs();
    }

    private String getNameByDeviceBean(DevicesBean.DeviceInfoBean bean) {
        if (bean == null) {
            return null;
        }

        if (LanguageUtils.isZh()) {
            return bean.getName();
        } else {
            return bean.getNameUs();
        }
    }

    /**
     * equals is called on each entry's nameUs, so an entry without nameUs throws
     * NullPointerException if it comes before a match. A null argument never matches.
     */
    private DevicesBean.DeviceInfoBean findByUsName(String usName) {
        for (DevicesBean.DeviceInfoBean bean : deviceInfoBeans) {
            if (bean.getNameUs().equals(usName)) {
                return bean;
            }
        }
        return null;
    }

    /**
     * When several entries share a type, the first one wins.
     */
    private DevicesBean.DeviceInfoBean findByType(int type) {
        for (DevicesBean.DeviceInfoBean bean : deviceInfoBeans) {
            if (bean.getType() == type) {
                return bean;
            }
        }
        return null;
    }
}
