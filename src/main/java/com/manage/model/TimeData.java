/*
 * Serializable timer row with time, weekday and status text plus its list position. deepClone
 * returns a separate copy, so edits to the copy leave the original unchanged.
 */
package com.manage.model;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A timer of a scene: time, weekdays and the switch state it sets; position is its row.
 */
public class TimeData implements Serializable {
    private static final long serialVersionUID = 1L;

    private String time_id;
    private String time;
    private String weekday;
    private String status;
    /**
     * Part of the serialized form as well, so a clone keeps the same row position.
     */
    private int position;

    public String getTime_id() {
        return time_id;
    }

    public void setTime_id(String time_id) {
        this.time_id = time_id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getWeekday() {
        return weekday;
    }

    public void setWeekday(String weekday) {
        this.weekday = weekday;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Copies this timer by writing it out and reading it back. Returns null if that throws.
     */
    public TimeData deepClone() {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(this);
            // Closing first flushes the buffered object bytes; reading bos before that could give
            // an incomplete stream that fails in readObject.
            oos.close();
            // Reads back a new TimeData with the same field values. All fields are Strings or an
            // int, so the copy shares no mutable state with this one.
            return (TimeData) new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray())).readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }
}
