/*
 * Holds two ints describing where a horizontal card list was scrolled: the first visible position
 * and that item's left offset.
 */
package com.jd.lib.shareorder.entity;

/**
 * The first visible position of a horizontal card list and its left offset.
 */
public class PositionScroll {

    private int position;
    private int distance;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }
}
