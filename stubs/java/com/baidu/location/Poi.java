// Stand-in for Baidu Location SDK's com.baidu.location.Poi: a place near a location fix.
package com.baidu.location;

public class Poi {
    private final String name;

    Poi(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
