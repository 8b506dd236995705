package com.renmetia;

/**
 * Only BSSID has a getter. The other fields can be set but not read from outside this class.
 */
public class WifiStats {
  private String BSSID;
  private String SSID;
  private int RSSI;
  private int ChannelWidth;
  private String time;
  private String Channel;
  private int Frequency;
  String getBssid(){
    return BSSID;
  }
  void setBssid(String bssid){
    BSSID = bssid;
  }
  void setSsid(String ssid){
    SSID = ssid;
  }
  void setRssi(int rssi){
    RSSI = rssi;
  }
  void setChannelWidth(int channelWidth){
    ChannelWidth = channelWidth;
  }
  void setTime(String _time){
    time = _time;
  }
  void setChannel(String _channel){
    Channel = _channel;
  }
  void setFrequency(int _Frequency){
    Frequency = _Frequency;
  }
}
