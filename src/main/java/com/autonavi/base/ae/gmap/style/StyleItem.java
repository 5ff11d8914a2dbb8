/*
 * Groups style attributes for one style type, keyed by element type, with one entry per key.
 */
package com.autonavi.base.ae.gmap.style;

import java.util.HashMap;
import java.util.Map;

public class StyleItem {
    public int[] styleIndices;
    public int styleLevel;
    private Map<Integer, StyleAttributes> styleElements = new HashMap<Integer, StyleAttributes>();
    private int styleTypeId;

    public StyleItem(int styleType) {
        this.styleTypeId = styleType;
    }

    public StyleAttributes getStyleElement(int elementType) {
        return styleElements.get(elementType);
    }

    /**
     * True only when at least one element is stored and the type id is non-negative, so
     * StyleItem(-1) with elements still returns false.
     */
    public boolean hasElements() {
        return styleElements.size() > 0 && styleTypeId >= 0;
    }

    /**
     * Replaces any earlier entry for the same element type.
     */
    public void putStyleElement(int elementType, StyleAttributes attributes) {
        styleElements.put(elementType, attributes);
    }

    @Override
    public String toString() {
        return "styleTypeId:" + styleTypeId + "\n" + "styleElements.size :"
                + styleElements.size();
    }
}
