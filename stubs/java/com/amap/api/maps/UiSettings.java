package com.amap.api.maps;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Amap map SDK's UiSettings: the switches the app sets are kept by their letter. */
public class UiSettings {
    final Map<String, Boolean> mSwitches = new HashMap<>();

    public void c(boolean on) { mSwitches.put("c", on); }
    public void d(boolean on) { mSwitches.put("d", on); }
    public void e(boolean on) { mSwitches.put("e", on); }
    public void g(boolean on) { mSwitches.put("g", on); }
    public void h(boolean on) { mSwitches.put("h", on); }
    public void i(boolean on) { mSwitches.put("i", on); }
}
