/*
 * Mutable record of one Wi-Fi scan entry: BSSID, SSID, signal, channel width, time, channel and
 * frequency. Package-private setters fill it, and only the BSSID has a getter here.
 */
package com.renmetia;

public class WifiStats {
  private String BSSID;
  private String SSID;
  private int RSSI;
  private int ChannelWidth;
  private String time;
  private String Channel;
  private int Frequency;
  /**
   * BSSID is the only field readable through this class's methods.
   */
  String getBssid(){
    return BSSID;
  }
  void setBssid(String bssid){
    BSSID = bssid;
  }
  void setSsid(String ssid){
    SSID = ssid;
  }
  /**
   * Stored as given, with no range check or unit conversion.
   */
  void setRssi(int rssi){
    RSSI = rssi;
  }
  void setChannelWidth(int channelWidth){
    ChannelWidth = channelWidth;
  }
  void setTime(String time){
    this.time = time;
  }
  void setChannel(String channel){
    Channel = channel;
  }
  void setFrequency(int frequency){
    Frequency = frequency;
  }
}
