/*
 * Loads the app's fixed data from assets in initData and serves it from then on. Courses are
 * handed to ActionListGetter, music comes from music.json and workouts from fitnesscenter.json. A
 * workout lookup by machine type scans the centre's groups and takes the first whose types contain
 * it. initData has to run before the getters, otherwise music stays null and the workout lookups
 * return empty results.
 */
package cn.elretix.smartgym.data;

import android.content.Context;

import cn.elretix.smartgym.entities.FitnessCenter;
import cn.elretix.smartgym.entities.MusicList;
import cn.elretix.utils.asset.AssetsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's fixed data, read from assets once at start (SmartApp): teaching courses, workout
 * music and the fitness centre's workouts.
 */
public class DataManager {
    private static DataManager instance;
    private List<MusicList.Music> musicList;
    private FitnessCenter fitnessCenter;

    public static DataManager getInstance() {
        if (instance == null) {
            synchronized (DataManager.class) {
                if (instance == null) {
                    instance = new DataManager();
                }
            }
        }
        return instance;
    }

    public void initData(Context context) {
        ActionListGetter.init(context);
        MusicList music = AssetsUtils.openAssetFile(context, MusicList.class, "music.json");
        // When music.json yields no object, the list stays null rather than empty, so callers must
        // check for null.
        musicList = music == null ? null : music.musicList;
        fitnessCenter = AssetsUtils.openAssetFile(context, FitnessCenter.class, "fitnesscenter.json");
    }

    public ActionList getActionList() {
        return ActionListGetter.getActionList();
    }

    public List<MusicList.Music> getMusicList() {
        return musicList;
    }

    /**
     * Workouts for a machine type; empty when the type has none.
     */
    public List<FitnessCenter.FitnessCenterBean.FitnessListBean> getFitnessCenterList(int deviceType) {
        FitnessCenter.FitnessCenterBean bean = findByType(deviceType);
        return bean == null ? new ArrayList<>() : bean.getFitnessList();
    }

    public String getBaseImageUrl(int deviceType) {
        FitnessCenter.FitnessCenterBean bean = findByType(deviceType);
        // Gives an empty string, not null, when no group holds the type or nothing was loaded.
        return bean == null ? "" : bean.getBaseUrl();
    }

    private FitnessCenter.FitnessCenterBean findByType(int deviceType) {
        if (fitnessCenter == null) {
            return null;
        }
        for (FitnessCenter.FitnessCenterBean bean : fitnessCenter.getFitnessCenter()) {
            // The first match wins, so a type listed in two groups always gets the earlier group's
            // workouts and base image URL.
            if (bean.getTypes().contains(deviceType)) {
                return bean;
            }
        }
        return null;
    }
}
