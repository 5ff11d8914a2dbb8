package com.amap.api.maps.model;

/** Stand-in for the Amap map SDK's custom map style options (the app makes one and sets nothing). */
public class m_2 {
}
