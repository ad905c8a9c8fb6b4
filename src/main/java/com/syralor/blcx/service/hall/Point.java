/*
 * Immutable hall map coordinate. toCmdPoint copies x and y into a CmdHallInfo.CmdPoint protocol
 * message.
 */
package com.syralor.blcx.service.hall;

import com.syralor.blcx.cmd.CmdHallInfo;

/**
 * 大厅地图坐标
 */
public class Point {
    private final int x;
    private final int y;

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public CmdHallInfo.CmdPoint toCmdPoint() {
        return CmdHallInfo.CmdPoint.newBuilder().setX(x).setY(y).build();
    }
}
