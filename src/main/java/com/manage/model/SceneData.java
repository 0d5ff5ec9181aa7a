/*
 * Holds one scene: its name and id, a device map keyed by mac, a separate device list, a list of
 * TimeData entries and a channel status number. setDeviceData and setTimeData add one entry at a
 * time, while the plural setters swap in whole collections. The device map and device list are
 * kept apart, so adding through setDeviceData leaves deviceDataList unchanged.
 */
package com.manage.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SceneData implements Serializable {
    private String sceneName;
    private String sceneId;
    public HashMap<String, DeviceData> getDeviceDatas() {
        return deviceDatas;
    }

    public void setDeviceDatas(HashMap<String, DeviceData> deviceDatas) {
        this.deviceDatas = deviceDatas;
    }

    /**
     * Skips null data and data with a null or empty mac. A second device with the same mac
     * replaces the first in the map.
     */
    public void setDeviceData(DeviceData data) {
        if (data != null && data.getMac() != null && data.getMac().length() > 0)
            deviceDatas.put(data.getMac(), data);
    }

    private HashMap<String, DeviceData> deviceDatas = new HashMap<>();

    public List<TimeData> getTimeDatas() {
        return timeDatas;
    }

    public void setTimeDatas(List<TimeData> timeDatas) {
        this.timeDatas = timeDatas;
    }

    private List<TimeData> timeDatas = new ArrayList<>();

    public List<DeviceData> getDeviceDataList() {
        return deviceDataList;
    }

    public void setDeviceDataList(List<DeviceData> deviceDataList) {
        this.deviceDataList = deviceDataList;
    }

    private List<DeviceData> deviceDataList = new ArrayList<>();

    /**
     * Appends rather than replaces and allows duplicates; only null is skipped.
     */
    public void setTimeData(TimeData data) {
        if (data != null)
            timeDatas.add(data);
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public String getSceneId() {
        return sceneId;
    }

    /**
     * chnlOcStatus has no setter here, so it reads 0 unless it is written without a method of this
     * class.
     */
    public int getChnlOcStatus() {
        return chnlOcStatus;
    }

    private int chnlOcStatus;

}
