package com.amap.api.maps;

/** Stand-in for the Amap map SDK's UiSettings: the switches the app sets; the stand-in map draws no controls. */
public class UiSettings {
    public void c(boolean on) { }
    public void d(boolean on) { }
    public void e(boolean on) { }
    public void g(boolean on) { }
    public void h(boolean on) { }
    public void i(boolean on) { }
}
