/*
 * Groups channel readings under one time: an ordered list of ChannelData, a HashMap of ChannelData
 * keyed by String, and a list of String values. The time and all three collections start non-null
 * and empty, but the setters accept any value, including null. The getters hand back the live
 * collections, so callers change this object's state directly.
 */
package com.manage.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RealTimeData implements Serializable {
  private String time = "";
  public String getTime() {
      return time;
  }

  public void setTime(String time) {
      this.time = time;
  }

  public List<ChannelData> getDatas() {
    return datas;
  }

  public void setDatas(List<ChannelData> datas) {
    this.datas = datas;
  }

  private List<ChannelData> datas = new ArrayList<>();

  public HashMap<String, ChannelData> getTotalChannel() {
    return totalChannel;
  }

  public void setTotalChannel(HashMap<String, ChannelData> totalChannel) {
    this.totalChannel = totalChannel;
  }

  private HashMap<String, ChannelData> totalChannel = new HashMap<>();

  public List<String> getTotalDatas() {
    return totalDatas;
  }

  public void setTotalDatas(List<String> totalDatas) {
    this.totalDatas = totalDatas;
  }

  private List<String> totalDatas = new ArrayList<>();
}
