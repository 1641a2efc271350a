/*
 * Brings an AppData snapshot up to date with HardwareData one field at a time. Each field that
 * differs is copied into app and makes the result false, so true means nothing changed. The fields
 * are split into a group that is always checked and a group checked only when the app may write.
 */
package cn.elretix.device.util;

import cn.elretix.device.data.AppData;
import cn.elretix.device.data.HardwareData;

public class CheckUtil {

    /**
     * checkNormal always runs, and checkSpecil runs only when app.canWrite; both copy their fields
     * before && is applied. Example: app.curSpeed 5 and dev.curSpeed 6 with canWrite true make
     * app.curSpeed 6 and return false. With canWrite false the speed is left as it is.
     */
    public boolean checkAll(AppData app, HardwareData dev){
        boolean nomalCheck = checkNormal(app,dev);
        boolean specilCheck = true;
        if(app.canWrite){
            specilCheck = checkSpecil(app,dev);
        }

        return nomalCheck && specilCheck;
    }

    private boolean checkNormal(AppData app, HardwareData dev){
        boolean ret = true;
        if(app.curCalorie != dev.curCalorie){
            app.curCalorie = dev.curCalorie;
            ret = false;
        }
        if(app.curCount != dev.curCount){
            app.curCount = dev.curCount;
            ret = false;
        }
        if(app.curDistance != dev.curDistance){
            app.curDistance = dev.curDistance;
            ret = false;
        }
        if(app.curModel != dev.curModel){
            app.curModel = dev.curModel;
            ret = false;
        }
        if(app.curProgram != dev.curProgram){
            app.curProgram = dev.curProgram;
            ret = false;
        }
        if(app.curPulse != dev.curPulse){
            app.curPulse = dev.curPulse;
            ret = false;
        }
        // Strings are compared with equals, so app.curTime must not be null.
        if(!app.curTime.equals(dev.curTime)){
            app.curTime = dev.curTime;
            ret = false;
        }
        if(app.maxDamp != dev.maxDamp){
            app.maxDamp = dev.maxDamp;
            ret = false;
        }
        if(app.maxProgramCount != dev.maxProgramCount){
        	app.maxProgramCount = dev.maxProgramCount;
            ret = false;
        }
        if(app.maxSlope != dev.maxSlope){
            app.maxSlope = dev.maxSlope;
            ret = false;
        }
        if(app.maxSpeed != dev.maxSpeed){
            app.maxSpeed = dev.maxSpeed;
            ret = false;
        }
        if(app.minSpeed != dev.minSpeed){
            app.minSpeed = dev.minSpeed;
            ret = false;
        }
        return ret;
    }

    /**
     * Same pattern for the fields that matter only when the app can write; app.downTime must also
     * be non-null.
     */
    private boolean checkSpecil(AppData app, HardwareData dev){
        boolean ret = true;
        if(app.curDamp != dev.curDamp){
            app.curDamp = dev.curDamp;
            ret = false;
        }
        if(app.curSlope != dev.curSlope){
            app.curSlope = dev.curSlope;
            ret = false;
        }
        if(app.curSpeed != dev.curSpeed){
            app.curSpeed = dev.curSpeed;
            ret = false;
        }
        if(app.downCalorie != dev.downCalorie){
            app.downCalorie = dev.downCalorie;
            ret = false;
        }
        if(app.downCount != dev.downCount){
            app.downCount = dev.downCount;
            ret = false;
        }
        if(app.downDistance != dev.downDistance){
            app.downDistance = dev.downDistance;
            ret = false;
        }
        if(!app.downTime.equals(dev.downTime)){
            app.downTime = dev.downTime;
            ret = false;
        }
        return ret;
    }


}
