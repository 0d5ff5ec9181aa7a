/*
 * Request object for the com.hjq.http library that sends a projectCode and receives a building
 * tree. Bean holds a building with its Units, and each Unit holds its Rooms. Every level has an
 * isCheck flag that setData can apply to all children in one call. Each of the two upper levels
 * also keeps a caller-filled string list and a map keyed by string. deepClone copies a whole
 * building or unit by writing it to an in-memory Java serialization stream and reading it back,
 * which is why every level implements Serializable.
 */
package com.manage.model;

import com.hjq.http.annotation.HttpRename;
import com.hjq.http.config.IRequestApi;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 楼宇
 */
public class BuildData implements IRequestApi, Serializable {

    /**
     * Returns this so it can be chained when the request is built.
     */
    public BuildData setProjectCode(String projectCode) {
        this.projectCode = projectCode;
        return this;
    }

    @HttpRename("projectCode")
    private String projectCode;

    @Override
    public String getApi() {
        // Relative endpoint path for the project's box query.
        return "/app/estate/query/project/boxes.as";
    }

    /**
     * Top level of the tree: one building, its units and the caller-managed listUnit and hashUnit.
     */
    public final static class Bean implements Serializable {

        private String build;
        private String buildSno;
        private List<Unit> units;
        /**
         * Nothing here fills listUnit or hashUnit from units. They hold whatever callers set
         * through their setters.
         */
        private List<String> listUnit;
        private HashMap<String, Unit> hashUnit;
        private boolean isCheck = false;

        /**
         * Starts with an empty map so getHashUnit is non-null until setHashUnit replaces it.
         */
        public Bean() {
            hashUnit = new HashMap<>();
        }

        /**
         * Sets isCheck to booleans on every Unit in the list passed in, not on this.units, and
         * leaves this Bean's own flag and each unit's rooms untouched. A null or empty list does
         * nothing.
         */
        public void setData(List<Unit> arg, boolean booleans) {
            if (arg != null && arg.size() > 0) {
                for (int i = 0; i < arg.size(); i++) {
                    arg.get(i).setCheck(booleans);
                }
            }
        }

        /**
         * Writes this Bean, its units, rooms, lists and maps to a byte buffer and reads them back,
         * giving a copy that shares no mutable objects with the original. If anything in the graph
         * is not serializable, or reading fails, the exception is swallowed and null is returned,
         * so callers must check the result.
         */
        public Bean deepClone() {
            Bean student = null;
            try {
                // 序列化
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                ObjectOutputStream oos = new ObjectOutputStream(bos);
                oos.writeObject(this);
                // Closing flushes the stream's buffered data into bos. Without it, toByteArray
                // could miss the end of the object.
                oos.close();

                // 反序列化
                ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
                ObjectInputStream ois = new ObjectInputStream(bis);
                // The cast holds because the only object written was this Bean.
                student = (Bean) ois.readObject();
            } catch (IOException | ClassNotFoundException ignored) {

            }
            return student;
        }

        /**
         * The units and the maps are left out of this text.
         */
        @Override
        public String toString() {
            return "Bean{" +
                    "build='" + build + '\'' +
                    ", isCheck=" + isCheck +
                    '}';
        }

        public String getBuild() {
            return build;
        }

        public void setBuild(String build) {
            this.build = build;
        }

        public String getBuildSno() {
            return buildSno;
        }

        public List<Unit> getUnits() {
            return units;
        }

        public List<String> getListUnit() {
            return listUnit;
        }

        public void setListUnit(List<String> listUnit) {
            this.listUnit = listUnit;
        }

        public HashMap<String, Unit> getHashUnit() {
            return hashUnit;
        }

        public void setHashUnit(HashMap<String, Unit> hashUnit) {
            this.hashUnit = hashUnit;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        /**
         * Middle level: one unit of a building, with its rooms and the caller-managed listRoom and
         * hashRoom.
         */
        public final static class Unit implements Serializable {
            private String build;
            private String unit;
            private String unitSno;
            private List<Room> rooms;
            private List<String> listRoom;
            private HashMap<String, Room> hashRoom;
            private boolean isCheck = false;

            /**
             * Starts with an empty room map so getHashRoom is non-null until setHashRoom replaces
             * it.
             */
            public Unit() {
                hashRoom = new HashMap<String, Room>();
            }

            /**
             * Sets isCheck on every Room in the list passed in, leaving this Unit's own flag
             * unchanged. A null or empty list does nothing.
             */
            public void setData(List<Room> arg, boolean booleans) {
                if (arg != null && arg.size() > 0) {
                    for (int i = 0; i < arg.size(); i++) {
                        arg.get(i).setCheck(booleans);
                    }
                }
            }

            /**
             * Same serialize-and-read-back copy as Bean.deepClone, limited to this unit and its
             * rooms. It returns null on any IO or class-loading failure.
             */
            public Unit deepClone() {
                Unit student = null;
                try {
                    // 序列化
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    ObjectOutputStream oos = new ObjectOutputStream(bos);
                    oos.writeObject(this);
                    oos.close();

                    // 反序列化
                    ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
                    ObjectInputStream ois = new ObjectInputStream(bis);
                    student = (Unit) ois.readObject();
                } catch (IOException | ClassNotFoundException ignored) {

                }
                return student;
            }

            @Override
            public String toString() {
                return "Unit{" +
                        "unit='" + unit + '\'' +
                        ", isCheck=" + isCheck +
                        '}';
            }

            public String getBuild() {
                return build;
            }

            public String getUnit() {
                return unit;
            }

            public void setBuild(String build) {
                this.build = build;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getUnitSno() {
                return unitSno;
            }

            public List<Room> getRooms() {
                return rooms;
            }

            public List<String> getListRoom() {
                return listRoom;
            }

            public void setListRoom(List<String> listRoom) {
                this.listRoom = listRoom;
            }

            public HashMap<String, Room> getHashRoom() {
                return hashRoom;
            }

            public void setHashRoom(HashMap<String, Room> hashRoom) {
                this.hashRoom = hashRoom;
            }

            public boolean isCheck() {
                return isCheck;
            }

            public void setCheck(boolean isCheck) {
                this.isCheck = isCheck;
            }

            /**
             * Leaf level: one room with its device mac, phone and name. Only build, unit and
             * isCheck can be changed after creation.
             */
            public final static class Room implements Serializable {

                private String unit;
                private String build;
                private String room;
                private String roomSno;
                private String mac;
                private String phone;
                private String name;

                /**
                 * Starts unchecked and is changed either directly or by Unit.setData.
                 */
                private boolean isCheck = false;


                @Override
                public String toString() {
                    return "Room{" +
                            "room='" + room + '\'' +
                            ", mac='" + mac + '\'' +
                            ", isCheck=" + isCheck +
                            '}';
                }

                public String getBuild() {
                    return build;
                }

                public String getUnit() {
                    return unit;
                }

                public void setBuild(String build) {
                    this.build = build;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }

                public String getPhone() {
                    return phone;
                }

                public String getRoomSno() {
                    return roomSno;
                }

                public String getName() {
                    return name;
                }

                public String getRoom() {
                    return room;
                }

                public String getMac() {
                    return mac;
                }

                public boolean isCheck() {
                    return isCheck;
                }

                public void setCheck(boolean check) {
                    isCheck = check;
                }
            }
        }
    }
}
