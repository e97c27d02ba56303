package com.prirotra.util;

import java.util.Calendar;

/**
 * Singleton holding one point series in fixed arrays of capacity 10000.
 */
public class LocationConfig {

    public double[] xValues; // 横轴数组
    public double[] yValues; // 纵轴数组

    public int lastValue;
    public int size; // 记录实际存储值数量
    public String label;
    public int rangeMax;
    public int rangeMin;
    public int refreshIntervalMs;
    public int pointSize;
    public Boolean smooth;
    public Boolean fill;
    public Boolean showGrid;
    public Boolean showLabels;
    private static int capacity = 10000; // 存储的最大容量，达到时压缩数组

    public Calendar calendar;
    public boolean located; // 已定位
    public boolean gpsDisabled; // GPS被禁用
    public boolean measureFinished; // 已计算，下次定位后停止GPS更新
    public boolean noSignalShown; // 已提示没有卫星信号
    public int startHour; // 开始测量的时分秒
    public int startMinute;
    public int startSecond;
    public static LocationConfig instance=null;

    private LocationConfig() {
        xValues = new double[capacity];
        yValues = new double[capacity];
        size = 0;
        refreshIntervalMs = 1000;
        pointSize = 0;
        smooth = false;
        fill = false;
        showGrid = false;
        showLabels = false;
        calendar = Calendar.getInstance();
    }

    /**
     * Created on the first call. Later calls return the same object.
     */
    public static LocationConfig getInstance(){
        if (instance==null){
            instance=new LocationConfig();
        }
        return instance;
    }

    /**
     * 增加点信息
     *
     * @param x
     * @param y
     */
    public void addPoint(double x, double y) {
        // When full, every other point is kept, so 10000 points become 5000 before the new one is
        // stored.
        if (capacity == size) {
            compact(); // 超过容量时压缩空间
        }
        xValues[size] = x;
        yValues[size++] = y;
    }

    /**
     * 修改最后点信息
     *
     * @param x
     * @param y
     */
    public void updatePoint(double x, double y) {
        // Does nothing while no point is stored.
        if ((size - 1) >= 0) {
            xValues[size - 1] = x;
            yValues[size - 1] = y;
        }
    }

    /**
     * 压缩空间，去一半点
     */
    private void compact() {
        // Safe in place, because the source index i*2 is never behind i. With an odd size the last
        // point is dropped.
        for (int i = 0; i < (size / 2); i++) {
            xValues[i] = xValues[i * 2];
            yValues[i] = yValues[i * 2];
        }
        size /= 2;
    }

    /**
     * 还原数组信息
     */
    public void reset() {
        // New arrays are allocated. refreshIntervalMs and pointSize become 3, unlike the
        // constructor's 1000 and 0. The flags are cleared, so a cleared measurement can start
        // again; label, ranges, start time and calendar are kept.
        xValues = new double[capacity];
        yValues = new double[capacity];
        size = 0;
        refreshIntervalMs = 3;
        pointSize = 3;
        smooth = false;
        fill = false;
        showGrid = false;
        showLabels = false;
        located = false;
        gpsDisabled = false;
        measureFinished = false;
        noSignalShown = false;
    }
}
