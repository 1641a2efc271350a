package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK, which is not served (and this host has no position
 * source): the position is the setting {@link #LOCATION_PROPERTY} ("lat,lng", a Java system
 * property), or {@link #DEFAULT_LOCATION}. Once started, the client reports one fix on the main
 * looper, and one more for each later requestLocation().
 */
public class LocationClient {

    public static final String LOCATION_PROPERTY = "smartgym.location";
    public static final String DEFAULT_LOCATION = "39.9087,116.3975";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private boolean fixPending;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (!started) {
            started = true;
            reportFix();
        }
    }

    public void stop() {
        started = false;
    }

    /** Asks for a fix; one already on its way answers this request too. */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        reportFix();
        return 0;
    }

    /** Position-change notices are not offered here; nothing is reported for this call. */
    public void requestNotifyLocation() {
    }

    private void reportFix() {
        if (fixPending) {
            return;
        }
        fixPending = true;
        handler.post(() -> {
            fixPending = false;
            if (!started) {
                return;
            }
            BDLocation location = configuredLocation();
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        });
    }

    static BDLocation configuredLocation() {
        String value = System.getProperty(LOCATION_PROPERTY, DEFAULT_LOCATION);
        try {
            String[] parts = value.split(",");
            return new BDLocation(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
        } catch (RuntimeException e) {
            String[] parts = DEFAULT_LOCATION.split(",");
            return new BDLocation(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]));
        }
    }
}
