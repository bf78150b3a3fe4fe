/*
 * Packs and unpacks a camera work-time schedule: an index, a master switch, seven weekday
 * switches, and start and stop hour and minute. There are two wire forms. One is a 64-bit long,
 * laid out as the class comment describes, and parseWorkTime(long) decodes it. The other is a
 * 5-byte array, made by formatWorkTime and read back by parseWorkTime(int, byte[]); it does not
 * carry the index. In both forms WorkTime.onOffs holds the master flag at index 0 and Sunday to
 * Saturday at indexes 1 to 7, so the day helpers and the byte codecs share that numbering.
 */
package com.galmeto.firstcampro.camera_l4plus.utils;

import java.util.Arrays;

/**
 * 64位格式之bit如下
 * b48~b55 index
 * b40     master 開關
 * b32~b38 sat fri thu wed tue mon sun 開關 (b32 = sat, b38 = sun)
 * b24~b31 開始小時
 * b16~b23 開始分鐘
 * b8~b15  停止小時
 * b0~b7   停止分鐘
 */
public class WorkTimeUtils {
    //Master control to turn on/off
    private static final long MASTER_ON_OFF_CHECK_VALUE = 0x0000010000000000L;
    /**
     * Each weekday mask selects a single bit from bit 32 (Saturday) up to bit 38 (Sunday), so
     * shifting the masked value right by that bit number gives 0 or 1.
     */
    private static final long SATURDAY_ON_OFF_CHECK_VALUE = 0x0000000100000000L;
    private static final long FRIDAY_ON_OFF_CHECK_VALUE = 0x0000000200000000L;
    private static final long THURSDAY_ON_OFF_CHECK_VALUE = 0x0000000400000000L;
    private static final long WEDNESDAY_ON_OFF_CHECK_VALUE = 0x0000000800000000L;
    private static final long TUESDAY_ON_OFF_CHECK_VALUE = 0x0000001000000000L;
    private static final long MONDAY_ON_OFF_CHECK_VALUE = 0x0000002000000000L;
    private static final long SUNDAY_ON_OFF_CHECK_VALUE = 0x0000004000000000L;
    /**
     * Each time mask selects one whole byte, so the masked and shifted result is an unsigned value
     * from 0 to 255.
     */
    private static final long START_HOUR_CHECK_VALUE = 0x00000000FF000000L;
    private static final long START_MINUTE_CHECK_VALUE = 0x0000000000FF0000L;
    private static final long STOP_HOUR_CHECK_VALUE = 0x000000000000FF00L;
    private static final long STOP_MINUTE_CHECK_VALUE = 0x00000000000000FFL;
    /**
     * The index field is bits 48 to 55; the bits above it are masked out, so a value with its top
     * bit set cannot make the index negative.
     */
    private static final long INDEX_CHECK_VALUE = 0x00FF000000000000L;

    /**
     * Holds one decoded schedule entry; onOffs[0] is the master switch, and onOffs[1] to onOffs[7]
     * are Sunday through Saturday.
     */
    public static class WorkTime {
        private int index;
        /**
         * Starts as 8 false slots, which isAllTurnOn's count of 7 and formatOnOffs's reads of
         * on[0] to on[7] rely on.
         */
        private boolean[] onOffs = new boolean[8];
        private int startHour;
        private int startMinute;
        private int stopHour;
        private int stopMinute;

        public WorkTime() {
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        /**
         * Returns the object's own array, so writes through it change this WorkTime; setOnOffs
         * likewise keeps the caller's array itself.
         */
        public boolean[] getOnOffs() {
            return onOffs;
        }

        public void setOnOffs(boolean[] onOffs) {
            this.onOffs = onOffs;
        }

        public int getStartHour() {
            return startHour;
        }

        public void setStartHour(int startHour) {
            this.startHour = startHour;
        }

        public int getStartMinute() {
            return startMinute;
        }

        public void setStartMinute(int startMinute) {
            this.startMinute = startMinute;
        }

        public int getStopHour() {
            return stopHour;
        }

        public void setStopHour(int stopHour) {
            this.stopHour = stopHour;
        }

        public int getStopMinute() {
            return stopMinute;
        }

        public void setStopMinute(int stopMinute) {
            this.stopMinute = stopMinute;
        }

        /**
         * Valid days are 1 (Sunday) to 7 (Saturday); 0 is refused so the master flag is never
         * reported as a day, and any out-of-range value gives false.
         */
        public boolean isWeekDayOn(int dayOfWeek) {
            if (dayOfWeek > 0 && dayOfWeek < onOffs.length) {
                return onOffs[dayOfWeek];
            }
            return false;
        }

        /**
         * Counts only slots 1 and up, skipping the master flag, so with the default 8-slot array
         * the result is true only when all seven days are on.
         */
        public boolean isAllTurnOn() {
            int count = 0;
            for (int i = 1; i < onOffs.length; i++) {
                if (onOffs[i]) {
                    count++;
                }
            }
            return count == 7;
        }

        /**
         * Flips one day in place; 0 and out-of-range values are ignored, so the master flag cannot
         * be toggled here.
         */
        public void toogleWeekDayTurnOnOff(int dayOfWeek) {
            if (dayOfWeek > 0 && dayOfWeek < onOffs.length) {
                onOffs[dayOfWeek] = !onOffs[dayOfWeek];
            }
        }

        /**
         * Turns on every day slot but leaves onOffs[0], the master flag, as it was.
         */
        public void setAllTurnOn() {
            for (int i = 1; i < onOffs.length; i++) {
                onOffs[i] = true;
            }
        }

        /**
         * Ignores the master flag; the first day found on ends the scan, and with no day slots at
         * all it returns true.
         */
        public boolean isAllTurnOff() {
            boolean allOff = true;
            for (int i = 1; i < onOffs.length; i++) {
                if (onOffs[i]) {
                    allOff = false;
                    break;
                }
            }
            return allOff;
        }

        @Override
        public String toString() {
            return "WorkTime{" +
                    "index=" + index +
                    ", onOffs=" + Arrays.toString(onOffs) +
                    ", startHour=" + startHour +
                    ", startMinute=" + startMinute +
                    ", stopHour=" + stopHour +
                    ", stopMinute=" + stopMinute +
                    '}';
        }
    }

    /**
     * @param bytes byte array,
     * @return WorkTime object
     */
    public static WorkTime parseWorkTime(int index, byte[] bytes) {
        // Expects at least 5 bytes: byte 0 holds the switches, and bytes 1 to 4 hold start hour,
        // start minute, stop hour and stop minute. The index comes from the caller because this
        // form does not carry it.
        WorkTime wt = new WorkTime();
        wt.index = index;
        WorkTimeUtils.parseOnOffs(wt, bytes[0]);
        // parseOnOffs has already cleared every day when the master bit is off, and here the times
        // are zeroed too, so a disabled entry always decodes as all off, 00:00 to 00:00.
        if(wt.onOffs[0]) {
            wt.startHour = bytes[1];
            wt.startMinute = bytes[2];
            wt.stopHour = bytes[3];
            wt.stopMinute = bytes[4];
        } else {
            wt.startHour = 0;
            wt.startMinute = 0;
            wt.stopHour = 0;
            wt.stopMinute = 0;
        }
        return wt;
    }

    /**
     * @param value long value, to convert workTime object
     * @return WorkTime object
     */
    public static WorkTime parseWorkTime(long value) {
        // Example: 0x0002014008001130L decodes as index 2, master on (bit 40), Sunday on (bit 38),
        // start 0x08:0x00 = 08:00, and stop 0x11:0x30 = 17:48.
        WorkTime wt = new WorkTime();
        //index
        int by = (int) ((INDEX_CHECK_VALUE & value) >> 48);
        wt.setIndex(by);
        //onOffs
        boolean[] ons = new boolean[8];
        //master
        by = (int) ((value & MASTER_ON_OFF_CHECK_VALUE) >> 40);
        if (by > 0) {
            ons[0] = true;
        } else {
            ons[0] = false;
        }
        //sunday~saturday
        by = (int) ((value & SUNDAY_ON_OFF_CHECK_VALUE) >> 38);
        // A masked single bit shifted down is 0 or 1, so by > 0 tests whether that day's bit was
        // set; the same pattern repeats down to Saturday at bit 32.
        if (by > 0) {
            ons[1] = true;
        } else {
            ons[1] = false;
        }
        by = (int) ((value & MONDAY_ON_OFF_CHECK_VALUE) >> 37);
        if (by > 0) {
            ons[2] = true;
        } else {
            ons[2] = false;
        }
        by = (int) ((value & TUESDAY_ON_OFF_CHECK_VALUE) >> 36);
        if (by > 0) {
            ons[3] = true;
        } else {
            ons[3] = false;
        }
        by = (int) ((value & WEDNESDAY_ON_OFF_CHECK_VALUE) >> 35);
        if (by > 0) {
            ons[4] = true;
        } else {
            ons[4] = false;
        }
        by = (int) ((value & THURSDAY_ON_OFF_CHECK_VALUE) >> 34);
        if (by > 0) {
            ons[5] = true;
        } else {
            ons[5] = false;
        }
        by = (int) ((value & FRIDAY_ON_OFF_CHECK_VALUE) >> 33);
        if (by > 0) {
            ons[6] = true;
        } else {
            ons[6] = false;
        }
        by = (int) ((value & SATURDAY_ON_OFF_CHECK_VALUE) >> 32);
        if (by > 0) {
            ons[7] = true;
        } else {
            ons[7] = false;
        }
        wt.setOnOffs(ons);
        //hour, minute
        by = (int) ((value & START_HOUR_CHECK_VALUE) >> 24);
        // Hours and minutes are copied as stored, with no range check against 23 or 59.
        wt.setStartHour(by);
        by = (int) ((value & START_MINUTE_CHECK_VALUE) >> 16);
        wt.setStartMinute(by);
        by = (int) ((value & STOP_HOUR_CHECK_VALUE) >> 8);
        wt.setStopHour(by);
        by = (int) (value & STOP_MINUTE_CHECK_VALUE);
        wt.setStopMinute(by);

        return wt;
    }

    /**
     * Produces the 5-byte form that parseWorkTime(int, byte[]) reads: the switch byte, then the
     * four time bytes, each cast to byte. The index is dropped, and times are written even when
     * the master flag is off.
     */
    public static byte[] formatWorkTime(WorkTime wt) {
        byte[] data = new byte[5];
        data[0] = formatOnOffs(wt.getOnOffs());
        data[1] = (byte) wt.getStartHour();
        data[2] = (byte) wt.getStartMinute();
        data[3] = (byte) wt.getStopHour();
        data[4] = (byte) wt.getStopMinute();

        return data;
    }

    /**
     * Reads the switch byte from most significant bit to least: bit 7 is master, and bits 6 to 0
     * are Sunday to Saturday. The byte is sign-extended when widened to int, but each mask keeps
     * only its own bit, so the tests still work.
     */
    private static void parseOnOffs(WorkTime wt, byte onOffData) {
        //from MSB to LSB
        wt.onOffs[0] = (onOffData & 0x80) > 0;
        // A day bit counts only when the master bit is set; for example, 0x41 gives all false,
        // while 0xC1 gives master, Sunday and Saturday on.
        if (wt.onOffs[0]) {
            wt.onOffs[1] = (onOffData & 0x40) > 0;
        } else {
            wt.onOffs[1] = false;
        }
        if (wt.onOffs[0]) {
            wt.onOffs[2] = (onOffData & 0x20) > 0;
        } else {
            wt.onOffs[2] = false;
        }
        if (wt.onOffs[0]) {
            wt.onOffs[3] = (onOffData & 0x10) > 0;
        } else {
            wt.onOffs[3] = false;
        }
        if (wt.onOffs[0]) {
            wt.onOffs[4] = (onOffData & 0x08) > 0;
        } else {
            wt.onOffs[4] = false;
        }
        if (wt.onOffs[0]) {
            wt.onOffs[5] = (onOffData & 0x04) > 0;
        } else {
            wt.onOffs[5] = false;
        }
        if (wt.onOffs[0]) {
            wt.onOffs[6] = (onOffData & 0x02) > 0;
        } else {
            wt.onOffs[6] = false;
        }
        if (wt.onOffs[0]) {
            wt.onOffs[7] = (onOffData & 0x01) > 0;
        } else {
            wt.onOffs[7] = false;
        }
    }

    /**
     * The inverse of parseOnOffs; for example, master, Sunday and Saturday on give 0x80 | 0x40 |
     * 0x01 = 0xC1. Day bits are written even when on[0] is false.
     */
    private static byte formatOnOffs(boolean[] on) {
        byte data = 0x00;
        if (on[0]) {            //MSB
            data = (byte) 0x80;
        }
        if (on[1]) {
            data |= 0x40;
        }
        if (on[2]) {
            data |= 0x20;
        }
        if (on[3]) {
            data |= 0x10;
        }
        if (on[4]) {
            data |= 0x08;
        }
        if (on[5]) {
            data |= 0x04;
        }
        if (on[6]) {
            data |= 0x02;
        }
        if (on[7]) {
            data |= 0x01;        //LSB
        }

        return data;
    }
}
