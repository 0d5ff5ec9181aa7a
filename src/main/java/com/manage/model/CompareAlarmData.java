/*
 * Holds one comparison alarm read from JSON, where SerializedName maps cpia, cpib and
 * periodEndTime onto device1, device2 and dateTime, and Other carries locations. The helpers
 * format text for display.
 */
package com.manage.model;

import com.google.gson.annotations.SerializedName;

public class CompareAlarmData {
    private String id="";
    private String cpType="";
    @SerializedName("cpia")
    private String device1;
    @SerializedName("cpib")
    private String device2;
    private String result="";
    @SerializedName("periodEndTime")
    private String dateTime="";
    private String title="";
    private Other others;

    public String getId() {
        return id;
    }

    public String getCpType() {
        return cpType;
    }

    public String getDevice1() {
        return device1;
    }

    public String getDevice2() {
        return device2;
    }

    public String getResult() {
        return result;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getTitle() {
        return title;
    }

    public Other getOthers() {
        return others;
    }


    /**
     * Replaces every space with a newline, so "a b" becomes "a\nb"; a null argument throws
     * NullPointerException.
     */
    public String getTime(String originTem){
        return originTem.replace(" ","\n");
    }

    /**
     * For cpType "1", when the name splits on underscores into two or more parts, returns name2
     * (or the last part, if name2 is empty) followed by the first part in brackets: "A_B_C" with a
     * null name2 gives "C(A)". In any other cpType "1" case it returns name; for other cpTypes it
     * returns name2 unchanged.
     */
    public String getName1(String cpType,String name,String name2){
        if (cpType.equals("1")){//互感器
            if (name.length()>0&&name.split("_").length>1) {
                String[] str = name.split("_");
                String str1 = (name2==null||name2.length()==0) ? str[str.length - 1] : name2;
                name = str1 + "(" + str[0] + ")";
            }
            name2 = name;
        }
        return name2;
    }

    public String getName2(String cpType,String name,String name2,String title){
        if (cpType.equals("1")){//互感器
            if (name.length()>0&&name.split("_").length>1) {
                String[] str = name.split("_");
                String str1 = (name2==null||name2.length()==0) ? str[str.length - 1] : name2;
                name = str1 + "(" + str[0] + ")";
            }
        }else {
            // Any cpType other than "1" ignores name and joins the field device1 with the title
            // parameter, so "D" and "T" give "D(T)".
            name=device1+"("+title+")";
        }
        return name;
    }

    public class Other{
        @SerializedName("locationA")
        private String name1;
        @SerializedName("locationB")
        private String name2;
        private String title;

        public String getName1() {
            return name1;
        }

        public String getName2() {
            return name2;
        }

        public String getTitle() {
            return title;
        }
    }
}
