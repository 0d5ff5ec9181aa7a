/*
 * Turns JSON response text from the server into the app's model objects and into the shared
 * account in StaticDatas.accountData, with one static method per kind of reply. Most methods first
 * search the raw text for the key they need before parsing, swallow parse exceptions, and fall
 * back to empty strings, zeros or fixed defaults when a key is absent. List parsers fill a list
 * the caller passes in: the device-reading ones clear it first, while the compare and timing ones
 * append. Device readings become RealLoopData entries tagged with a loop type chosen by the
 * method, sometimes by netType. The real-time parser builds one ChannelData per breaker and also
 * indexes them by address.
 */
package com.manage.toole;

import com.manage.common.StaticDatas;
import com.manage.model.AccountLoginData;
import com.manage.model.CbSceneDetail;
import com.manage.model.ChannelData;
import com.manage.model.CompareData;
import com.manage.model.CurveData;
import com.manage.model.CurveDqhzData;
import com.manage.model.DeviceData;
import com.manage.model.NewAlarmData;
import com.manage.model.RealLoopData;
import com.manage.model.RealTimeData;
import com.manage.model.SceneData;
import com.manage.model.SyncTimeList;
import com.manage.model.TimeData;
import com.manage.model.TimingList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static parsers, so callers need no instance. Each one takes raw response text and
 * either returns a parsed value or writes into an object passed in or into
 * StaticDatas.accountData.
 */
public class AnalyticalTooles {
    public AnalyticalTooles() {
    }

    /**
     * Returns the top-level pubkey string. It returns "" when the text is null or empty, lacks the
     * key, or fails to parse. The indexOf check skips JSON parsing for replies that cannot contain
     * the field.
     */
    public static String analyticalGBLInfo(String result) {
        String pubkey = "";
        try {
            if (result != null && result.length() > 0 && result.indexOf("\"pubkey\":") != -1) {
                JSONObject j = new JSONObject(result);
                if (j.has("pubkey")) {
                    pubkey = j.getString("pubkey");
                }
            }
        } catch (Exception e) {
        }

        return pubkey;
    }

    /**
     * Callers test the result for null, which means success. Otherwise it is the server's message
     * for a non-zero code with a message, or else the built-in failure text. Example:
     * {"code":"1","message":"bad"} gives "bad", {"code":"1"} gives the default text, and
     * {"code":"0","data":{}} gives null.
     */
    public static String analyticalAccountLogin(String result) {
        String errorMsg = "登陆失败";
        // Both flags are cleared before parsing. A failed or malformed reply therefore never
        // leaves a weak or expired password flag from an earlier login on the shared account.
        if(StaticDatas.accountData != null){
            StaticDatas.accountData.setPwdWeak(false);
            StaticDatas.accountData.setPwdExpire(false);
        }

        try {
            if (result != null && result.length() > 0 && result.indexOf("\"code\":") != -1) {
                JSONObject j = new JSONObject(result);
                // getString throws when code is absent, which falls to the outer catch and keeps
                // the default failure text. A data value that is not a JSON object also throws,
                // inside getJSONObject on the next lines, with the same result.
                String code = j.getString("code");
                String message = j.has("message") ? j.getString("message") : "";
                JSONObject data = j.has("data") ? j.getJSONObject("data") : null;
                if (code != null && code.equals("0") && data != null) {
                    // This inner catch keeps a bad field from turning a code-0 reply into a
                    // failure. errorMsg still becomes null below even if reading data fails
                    // part-way, and any setters already run stay applied.
                    try {
                        String staffName = data.has("staffName") ? data.getString("staffName") : "";
                        String realName = data.has("realName") ? data.getString("realName") : "";
                        String mobile = data.has("mobile") ? data.getString("mobile") : "";
                        String halfLoginFlag = data.has("halfLoginFlag") ? data.getString("halfLoginFlag") : "";
                        // The four flags are true only when the key is present and holds true. A
                        // missing key means false.
                        boolean halfLogin = data.has("halfLogin") && data.getBoolean("halfLogin");
                        boolean pwdWeak = data.has("pwdWeak") && data.getBoolean("pwdWeak");
                        boolean pwdExpire = data.has("pwdExpire") && data.getBoolean("pwdExpire");
                        boolean isCanceling = data.has("isCanceling") && data.getBoolean("isCanceling");
                        if (StaticDatas.accountData != null) {
                            // On an existing account, an empty staffName or realName keeps the
                            // stored value. mobile, halfLoginFlag and all four flags are
                            // overwritten even with empty or false values.
                            if (staffName.length() > 0) {
                                StaticDatas.accountData.setUserName(staffName);
                            }

                            if (realName.length() > 0) {
                                StaticDatas.accountData.setRealName(realName);
                            }

                            StaticDatas.accountData.setHalfLogin(halfLogin);
                            StaticDatas.accountData.setHalfLoginFlag(halfLoginFlag);
                            StaticDatas.accountData.setMobile(mobile);
                            StaticDatas.accountData.setPwdWeak(pwdWeak);
                            StaticDatas.accountData.setPwdExpire(pwdExpire);
                            StaticDatas.accountData.isCanceling = isCanceling;
                        } else {
                            AccountLoginData accountData = new AccountLoginData();
                            accountData.setUserName(staffName);
                            accountData.setRealName(realName);
                            accountData.setHalfLogin(halfLogin);
                            accountData.setHalfLoginFlag(halfLoginFlag);
                            accountData.setMobile(mobile);
                            accountData.setPwdWeak(pwdWeak);
                            accountData.setPwdExpire(pwdExpire);
                            accountData.isCanceling = isCanceling;
                            StaticDatas.accountData = accountData;
                        }
                    } catch (Exception e) {
                    }
                    errorMsg = null;
                } else if (code != null && !code.equals("0") && message.length() > 0) {
                    errorMsg = message;
                }
            }
        } catch (Exception e) {
        }
        return errorMsg;
    }

    /**
     * Returns the top-level data text converted by Tooles.StringToList. It returns an empty list
     * when the key is missing, the value is empty, or the text cannot be parsed. A new list is
     * created on each call rather than reused.
     */
    public static List<String> analyticalData(String result) {
        List<String> list = new ArrayList();

        try {
            if (result != null && result.length() > 0 && result.indexOf("\"data\":") != -1) {
                JSONObject j = new JSONObject(result);
                if (j.has("data")) {
                    String data = j.getString("data");
                    if (data != null && data.length() > 0) {
                        list = Tooles.StringToList(data);
                    }
                }
            }
        } catch (Exception e) {
        }
        return list;
    }

    /**
     * Reads a JSON array carried as text under data and sets two permissions on the shared account
     * by position. Element 0 drives setEnableCtl and element 1 drives setParameter; further
     * elements are read but ignored. Example: [{"result":"true"},{"result":"false"}] enables the
     * first permission and disables the second.
     */
    public static void analyticalPortalPageAuth(String result) {
        try {
            if (result != null && result.length() > 0 && result.indexOf("\"data\":") != -1) {
                JSONObject j = new JSONObject(result);
                if (j.length() > 0 && j.has("data")) {
                    result = j.getString("data");
                    JSONArray array = new JSONArray(result);
                    // The account is created before the array is read, so the setters below have a
                    // target even when the array turns out to be empty.
                    if (StaticDatas.accountData == null) {
                        StaticDatas.accountData = new AccountLoginData();
                    }

                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); ++i) {
                            j = array.getJSONObject(i);
                            String status = "";
                            // Only the exact text "true" counts, and a missing result key leaves
                            // status empty, which sets the permission false. If the array holds a
                            // single element, setParameter is not called and keeps its earlier
                            // value.
                            if (j.has("result")) {
                                status = j.getString("result");
                            }

                            if (i == 0) {
                                if (status != null && status.equals("true")) {
                                    StaticDatas.accountData.setEnableCtl(true);
                                } else {
                                    StaticDatas.accountData.setEnableCtl(false);
                                }
                            } else if (i == 1) {
                                if (status != null && status.equals("true")) {
                                    StaticDatas.accountData.setParameter(true);
                                } else {
                                    StaticDatas.accountData.setParameter(false);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * Uses the same positional scheme as analyticalPortalPageAuth. Here element 0 sets
     * setAddrcount and element 1 sets setAddronlinecount. The parameter result is reused, first
     * for the data text and then for each element's result value.
     */
    public static void analyticalPortalPageAuthHome(String result) {
        try {
            if (result != null && result.length() > 0 && result.indexOf("\"data\":") != -1) {
                JSONObject j = new JSONObject(result);
                if (j.length() > 0 && j.has("data")) {
                    result = j.getString("data");
                    JSONArray array = new JSONArray(result);
                    if (StaticDatas.accountData == null) {
                        StaticDatas.accountData = new AccountLoginData();
                    }

                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); ++i) {
                            j = array.getJSONObject(i);
                            // Resetting to "" for each element keeps one element's value from
                            // carrying into the next when that element has no result key.
                            result = "";
                            if (j.has("result")) {
                                result = j.getString("result");
                            }

                            if (i == 0) {
                                if (result != null && result.equals("true")) {
                                    StaticDatas.accountData.setAddrcount(true);
                                } else {
                                    StaticDatas.accountData.setAddrcount(false);
                                }
                            } else if (i == 1) {
                                if (result != null && result.equals("true")) {
                                    StaticDatas.accountData.setAddronlinecount(true);
                                } else {
                                    StaticDatas.accountData.setAddronlinecount(false);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * Rebuilds the caller's list with one RealLoopData per element of the data array. The list is
     * cleared only after the guard passes, so a null or data-less reply leaves the previous
     * contents in place. A parse error part-way leaves the entries added so far.
     */
    public static void analyticalQueryNorChannel(String result, List<RealLoopData> realLoopDataList) {
        try {
            if (result != null && result.length() > 0 && result.indexOf("\"data\":") != -1) {
                realLoopDataList.clear();
                JSONObject j = new JSONObject(result);
                if (j.length() > 0) {
                    // The response text is parsed a second time here. getJSONArray throws if data
                    // is not an array, and the method ends in the catch with the list already
                    // cleared.
                    JSONArray array = (new JSONObject(result)).getJSONArray("data");
                    if (array != null && array.length() > 0) {
                        for (int i = 0; i < array.length(); ++i) {
                            j = array.getJSONObject(i);
                            String mac = j.has("mac") ? j.getString("mac") : "";
                            // Numeric limits and readings default to "0" and are read with getInt,
                            // which drops any fraction. A detectValue of 23.6 is therefore stored
                            // as "23".
                            String alarmLower = "0";
                            if (j.has("alarmLowerLimit")) {
                                alarmLower = "" + j.getInt("alarmLowerLimit");
                            }

                            String alarmUpper = "0";
                            // The upper limit is read only from the key alarmUpperLimt exactly as
                            // written. A reply without that exact key keeps the "0" default.
                            if (j.has("alarmUpperLimt")) {
                                alarmUpper = "" + j.getInt("alarmUpperLimt");
                            }

                            int alarmType = 0;
                            if (j.has("alarmValue")) {
                                alarmType = j.getInt("alarmValue");
                            }

                            String id = j.has("id") ? j.getString("id") : "";
                            String loopAddr = j.has("loopAddr") ? j.getString("loopAddr") : "";
                            String detectValue = "0";
                            if (j.has("detectValue")) {
                                detectValue = "" + j.getInt("detectValue");
                            }

                            int loopType = j.has("loopType") ? j.getInt("loopType") : 0;
                            String unit = "";
                            String dataCategory = j.has("dataCategory") ? j.getString("dataCategory") : "";
                            // others is read as text and parsed as its own JSON object, and only
                            // unit is taken from it. Text that is not valid JSON aborts the loop
                            // with the entries added so far.
                            if (j.has("others")) {
                                result = j.getString("others");
                                JSONObject o = new JSONObject(result);
                                if (o.has("unit")) {
                                    unit = o.getString("unit");
                                }
                            }

                            RealLoopData data = new RealLoopData();
                            data.setMac(mac);
                            data.setLoopAddr(loopAddr);
                            data.setAlarmLower(alarmLower);
                            data.setAlarmUpper(alarmUpper);
                            data.setUnit(unit);
                            data.setAlarmValue(alarmType);
                            data.setDataCategory(dataCategory);
                            data.setId(id);
                            data.setLoopType(loopType);
                            data.setDetectValue(detectValue);
                            realLoopDataList.add(data);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * Produces two entries from a data object: valveState with loop type 701, then currentQuantity
     * with loop type 702. Each value is stored both as the detect value and as the upper alarm
     * value, and a missing key gives "0". The list is cleared first, so a data value that is not
     * an object leaves it empty.
     */
    public static void analyticalHuaxuChannel(String result, List<RealLoopData> realLoopDataList) {
        try {
            if (result != null && result.length() > 0 && result.indexOf("\"data\":") != -1) {
                realLoopDataList.clear();
                JSONObject j = new JSONObject(result);
                JSONObject data = j.getJSONObject("data");
                if (data != null && data.length() > 0) {
                    String valveState = "0";
                    if (data.has("valveState")) {
                        valveState = "" + data.getString("valveState");
                    }
                    RealLoopData v = new RealLoopData();
                    v.setAlarmUpper(valveState);
                    // Only the first entry has its unit set explicitly, and it is set to an empty
                    // string.
                    v.setUnit("");
                    v.setLoopType(701);
                    v.setDetectValue(valveState);
                    realLoopDataList.add(v);
                    String currentQuantity = "0";
                    if (data.has("currentQuantity")) {
                        currentQuantity = "" + data.getString("currentQuantity");
                    }
                    RealLoopData n = new RealLoopData();
                    n.setAlarmUpper(currentQuantity);
                    n.setLoopType(702);
                    n.setDetectValue(currentQuantity);
                    realLoopDataList.add(n);

                }
            }
        } catch (Exception e) {
        }

    }


    /**
     * Builds two entries from one data object. The first comes from T, TH, TL, t-Unit and
     * t-alarmInfo with loop type 44. The second comes from F, FH, FL, f-Unit and f-alarmInfo, with
     * a loop type chosen by the F unit.
     */
    public static void analyticalQueryTlink(String result, List<RealLoopData> realLoopDataList) {
        try {
            if (result != null && result.length() > 0 && result.indexOf("\"data\":") != -1) {
                realLoopDataList.clear();
                JSONObject j = new JSONObject(result);
                JSONObject data = j.getJSONObject("data");
                // At least two keys are required. A data object with a single key leaves the list
                // cleared and empty.
                if (data != null && data.length() > 1) {
                    String mac = "";
                    if (data.has("mac")) {
                        mac = data.getString("mac");
                    }

                    // Each reading has three outcomes. An absent key keeps "0"; a key holding
                    // empty text or the text "null" becomes ""; any other value goes through
                    // Tooles.deleteRMBZero. Example: no TL key gives "0", while TL "null" gives
                    // "".
                    String alarmLower = "0";
                    if (data.has("TL")) {
                        alarmLower = data.getString("TL");
                        if (alarmLower != null && alarmLower.length() >= 1 && !alarmLower.equals("null")) {
                            alarmLower = Tooles.deleteRMBZero(alarmLower);
                        } else {
                            alarmLower = "";
                        }
                    }

                    String alarmUpper = "0";
                    if (data.has("TH")) {
                        alarmUpper = data.getString("TH");
                        if (alarmUpper != null && alarmUpper.length() >= 1 && !alarmUpper.equals("null")) {
                            alarmUpper = Tooles.deleteRMBZero(alarmUpper);
                        } else {
                            alarmUpper = "";
                        }
                    }

                    String detectValue = "0";
                    if (data.has("T")) {
                        detectValue = data.getString("T");
                        if (detectValue != null && detectValue.length() >= 1 && !detectValue.equals("null")) {
                            detectValue = Tooles.deleteRMBZero(detectValue);
                        } else {
                            detectValue = "";
                        }
                    }

                    String unit = "";
                    if (data.has("t-Unit")) {
                        unit = data.getString("t-Unit");
                    }

                    String alarmInfo = "";
                    if (data.has("t-alarmInfo")) {
                        alarmInfo = data.getString("t-alarmInfo");
                    }

                    RealLoopData realLoopData = new RealLoopData();
                    realLoopData.setMac(mac);
                    realLoopData.setAlarmLower(alarmLower);
                    realLoopData.setAlarmUpper(alarmUpper);
                    realLoopData.setUnit(unit);
                    // The alarm text is carried in the entry's data category field; the second
                    // entry does the same with f-alarmInfo.
                    realLoopData.setDataCategory(alarmInfo);
                    realLoopData.setLoopType(44);
                    realLoopData.setDetectValue(detectValue);
                    realLoopDataList.add(realLoopData);
                    String detectValue2 = "0";
                    if (data.has("F")) {
                        detectValue2 = data.getString("F");
                        if (detectValue2 != null && detectValue2.length() >= 1 && !detectValue2.equals("null")) {
                            detectValue2 = Tooles.deleteRMBZero(detectValue2);
                        } else {
                            detectValue2 = "";
                        }
                    }

                    String alarmUpper2 = "0";
                    if (data.has("FH")) {
                        alarmUpper2 = data.getString("FH");
                        if (alarmUpper2 != null && alarmUpper2.length() >= 1 && !alarmUpper2.equals("null")) {
                            alarmUpper2 = Tooles.deleteRMBZero(alarmUpper2);
                        } else {
                            alarmUpper2 = "";
                        }
                    }

                    String alarmLower2 = "0";
                    if (data.has("FL")) {
                        alarmLower2 = data.getString("FL");
                        if (alarmLower2 != null && alarmLower2.length() >= 1 && !alarmLower2.equals("null")) {
                            alarmLower2 = Tooles.deleteRMBZero(alarmLower2);
                        } else {
                            alarmLower2 = "";
                        }
                    }

                    String unit2 = "";
                    if (data.has("f-Unit")) {
                        unit2 = data.getString("f-Unit");
                    }

                    String alarmInfo2 = "";
                    if (data.has("f-alarmInfo")) {
                        alarmInfo2 = data.getString("f-alarmInfo");
                    }

                    RealLoopData realLoopData2 = new RealLoopData();
                    realLoopData2.setMac(mac);
                    realLoopData2.setAlarmLower(alarmLower2);
                    realLoopData2.setAlarmUpper(alarmUpper2);
                    realLoopData2.setUnit(unit2);
                    realLoopData2.setDataCategory(alarmInfo2);
                    // Loop type 18 is chosen only for an F unit of exactly "m". Any other unit,
                    // including an empty or missing one, gives 17.
                    if (unit2.equals("m")) {
                        realLoopData2.setLoopType(18);
                    } else {
                        realLoopData2.setLoopType(17);
                    }

                    realLoopData2.setDetectValue(detectValue2);
                    realLoopDataList.add(realLoopData2);
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * Reads tem and hum arrays from the data object; each holds the reading, upper limit and lower
     * limit at positions 0, 1 and 2. netType 14 yields one temperature entry with loop type 49 and
     * no humidity. Any other netType yields temperature with 47 and humidity with 48.
     */
    public static void analyticalFindAndNode(int netType, String result, List<RealLoopData> realLoopDataList) {
        try {
            if (result != null && result.length() > 0 && result.indexOf("\"data\":") != -1) {
                realLoopDataList.clear();
                JSONObject j = new JSONObject(result);
                JSONObject data = j.getJSONObject("data");
                if (data != null && data.length() > 0) {
                    // getJSONArray throws when tem is missing or not an array. That ends the
                    // method before humidity is read, leaving the list cleared and empty.
                    JSONArray temArray = data.getJSONArray("tem");
                    if (temArray != null && temArray.length() > 0) {
                        String tem = "";
                        String temUpper = "";
                        String temLower = "";

                        // Positions beyond 2 are ignored, and positions the array lacks stay "",
                        // so a one-element array gives a reading with empty limits. Empty values
                        // are stored as "" instead of being passed to deleteRMBZero.
                        for (int i = 0; i < temArray.length(); ++i) {
                            String strValue = temArray.getString(i);
                            if (strValue != null && strValue.length() > 0) {
                                strValue = Tooles.deleteRMBZero(strValue);
                            } else {
                                strValue = "";
                            }

                            if (i == 0) {
                                tem = strValue;
                            } else if (i == 1) {
                                temUpper = strValue;
                            } else if (i == 2) {
                                temLower = strValue;
                            }
                        }

                        // A netType of 14 changes only the loop type of the temperature entry
                        // here; the rest of that entry is built the same way in both branches.
                        if (netType == 14) {
                            RealLoopData data2 = new RealLoopData();
                            data2.setDataCategory("0");
                            data2.setLoopType(49);
                            data2.setAlarmValue(0);
                            data2.setAlarmUpper(temUpper);
                            data2.setAlarmLower(temLower);
                            data2.setDetectValue(tem);
                            realLoopDataList.add(data2);
                        } else {
                            RealLoopData data1 = new RealLoopData();
                            data1.setDataCategory("0");
                            data1.setLoopType(47);
                            data1.setAlarmValue(0);
                            data1.setAlarmUpper(temUpper);
                            data1.setAlarmLower(temLower);
                            data1.setDetectValue(tem);
                            realLoopDataList.add(data1);
                        }
                    }

                    if (netType != 14) {
                        // hum is required for every netType other than 14. If it is missing, the
                        // temperature entry added above stays in the list and the catch ends the
                        // method.
                        JSONArray humArray = data.getJSONArray("hum");
                        if (humArray != null && humArray.length() > 0) {
                            String hum = "";
                            String humUpper = "";
                            String humLower = "";

                            for (int i = 0; i < humArray.length(); ++i) {
                                String strValue = humArray.getString(i);
                                if (strValue != null && strValue.length() > 0) {
                                    strValue = Tooles.deleteRMBZero(strValue);
                                } else {
                                    strValue = "";
                                }

                                if (i == 0) {
                                    hum = strValue;
                                } else if (i == 1) {
                                    humUpper = strValue;
                                } else if (i == 2) {
                                    humLower = strValue;
                                }
                            }

                            RealLoopData data3 = new RealLoopData();
                            data3.setDataCategory("0");
                            data3.setLoopType(48);
                            data3.setAlarmValue(0);
                            data3.setAlarmUpper(humUpper);
                            data3.setAlarmLower(humLower);
                            data3.setDetectValue(hum);
                            realLoopDataList.add(data3);
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }

    }

    /**
     * Adds one entry per element of the data array, read mainly from each element's others object.
     * The list is cleared after the guard, as in analyticalQueryNorChannel.
     */
    public static void analyticalForsafe(String result, List<RealLoopData> realLoopDataList) {
        try {
            if (result != null && result.length() > 0 && result.indexOf("\"data\":") != -1) {
                realLoopDataList.clear();
                JSONObject j = new JSONObject(result);
                if (j.length() > 0) {
                    JSONArray array = (new JSONObject(result)).getJSONArray("data");
                    if (array != null && array.length() > 0) {
                        for (int i = 0; i < array.length(); ++i) {
                            j = array.getJSONObject(i);
                            String mac = j.has("mac") ? j.getString("mac") : "";
                            String msgType = j.has("msgType") ? j.getString("msgType") : "0";
                            String detectValue = "0";
                            String alarmType = "false";
                            String alarmName = "";
                            if (j.has("others")) {
                                result = j.getString("others");
                                JSONObject o = new JSONObject(result);
                                // The reading key depends on msgType: "BatVol" reads Level, and
                                // any other type reads Concn. Without others, the reading stays
                                // "0", the alarm stays off and the category stays empty.
                                if (msgType.equals("BatVol")) {
                                    if (o.has("Level")) {
                                        detectValue = o.getString("Level");
                                    }
                                } else if (o.has("Concn")) {
                                    detectValue = o.getString("Concn");
                                }

                                if (o.has("alarmFlag")) {
                                    alarmType = o.getString("alarmFlag");
                                }

                                if (o.has("alarmName")) {
                                    alarmName = o.getString("alarmName");
                                }
                            }

                            RealLoopData data = new RealLoopData();
                            data.setMac(mac);
                            data.setDataCategory(alarmName);
                            // Loop type 42 is used only for msgType "GasConcn". Every other type,
                            // including the default "0", gets 40.
                            if (msgType.equals("GasConcn")) {
                                data.setLoopType(42);
                            } else {
                                data.setLoopType(40);
                            }

                            // Only the exact text "true" in alarmFlag sets alarm value 1; any
                            // other text gives 0.
                            if (alarmType.equals("true")) {
                                data.setAlarmValue(1);
                            } else {
                                data.setAlarmValue(0);
                            }

                            data.setDetectValue(detectValue);
                            realLoopDataList.add(data);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * Builds two entries for one device from the data object and its others text. Both netType
     * branches first add signal with loop type 45. netType 10 then adds voltage with 46, and any
     * other netType adds concentration with 42. Values missing from others stay "0".
     */
    public static void analyticalFindZac(int netType, String result, List<RealLoopData> realLoopDataList) {
        try {
            if (result != null && result.length() > 0 && result.indexOf("\"data\":") != -1) {
                realLoopDataList.clear();
                JSONObject j = new JSONObject(result);
                JSONObject data = j.getJSONObject("data");
                if (data != null && data.length() > 0) {
                    String mac = "";
                    if (data.has("mac")) {
                        mac = data.getString("mac");
                    }

                    String signal = "0";
                    String voltage = "0";
                    String concentration = "0";
                    // When others is present it must be valid JSON text. Otherwise the catch ends
                    // the method with the list cleared and empty.
                    if (data.has("others")) {
                        result = data.getString("others");
                        JSONObject o = new JSONObject(result);
                        if (o.has("signal")) {
                            signal = o.getString("signal");
                        }

                        if (o.has("voltage")) {
                            voltage = o.getString("voltage");
                        }

                        if (o.has("concentration")) {
                            concentration = o.getString("concentration");
                        }
                    }

                    RealLoopData data2;
                    if (netType == 10) {
                        data2 = new RealLoopData();
                        data2.setMac(mac);
                        data2.setDataCategory("0");
                        data2.setLoopType(45);
                        data2.setAlarmValue(0);
                        data2.setDetectValue(signal);
                        realLoopDataList.add(data2);
                        RealLoopData data3 = new RealLoopData();
                        data3.setMac(mac);
                        data3.setDataCategory("0");
                        data3.setLoopType(46);
                        data3.setAlarmValue(0);
                        data3.setDetectValue(voltage);
                        realLoopDataList.add(data3);
                    } else {
                        data2 = new RealLoopData();
                        data2.setMac(mac);
                        data2.setDataCategory("0");
                        data2.setLoopType(45);
                        data2.setAlarmValue(0);
                        data2.setDetectValue(signal);
                        realLoopDataList.add(data2);
                        RealLoopData data1 = new RealLoopData();
                        data1.setMac(mac);
                        data1.setDataCategory("0");
                        data1.setLoopType(42);
                        data1.setAlarmValue(0);
                        data1.setDetectValue(concentration);
                        realLoopDataList.add(data1);
                    }
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * When data is a non-empty object, adds four entries in a fixed order, each carrying the
     * addrStr value as its mac. They are the analog value (loop type 10561, unit from analogType),
     * temperature (10562), voltage (46) and signal (45). Absent fields give empty detect values
     * rather than "0".
     */
    public static void analyticalFindJadeBirdFire(String result, List<RealLoopData> realLoopDataList) {
        try {
            if (result != null && result.length() > 0 && result.indexOf("\"data\":") != -1) {
                realLoopDataList.clear();
                JSONObject j = new JSONObject(result);
                JSONObject data = j.getJSONObject("data");
                if (data != null && data.length() > 0) {
                    String mac = data.has("addrStr") ? data.getString("addrStr") : "";
                    String unit = "";
                    String detectValue = "";
                    if (data.has("analogType")) {
                        unit = data.getString("analogType");
                    }

                    if (data.has("analogValue")) {
                        detectValue = data.getString("analogValue");
                    }

                    RealLoopData data1 = new RealLoopData();
                    data1.setMac(mac);
                    data1.setLoopType(10561);
                    data1.setDetectValue(detectValue);
                    data1.setUnit(unit);
                    realLoopDataList.add(data1);
                    String unit2 = "℃";
                    String detectValue2 = "";
                    if (data.has("temperature")) {
                        detectValue2 = data.getString("temperature");
                    }

                    RealLoopData data2 = new RealLoopData();
                    data2.setMac(mac);
                    data2.setLoopType(10562);
                    data2.setDetectValue(detectValue2);
                    data2.setUnit(unit2);
                    realLoopDataList.add(data2);
                    String unit3 = "V";
                    String detectValue3 = "";
                    if (data.has("voltage")) {
                        detectValue3 = data.getString("voltage");
                    }

                    RealLoopData data3 = new RealLoopData();
                    data3.setMac(mac);
                    data3.setLoopType(46);
                    data3.setDetectValue(detectValue3);
                    data3.setUnit(unit3);
                    realLoopDataList.add(data3);
                    String unit4 = "%";
                    String detectValue4 = "";
                    if (data.has("rssi")) {
                        // Every minus sign is removed from rssi, so "-73" is stored as "73" under
                        // the percent unit.
                        detectValue4 = data.getString("rssi").replace("-", "");
                    }

                    RealLoopData realLoopData = new RealLoopData();
                    realLoopData.setMac(mac);
                    realLoopData.setLoopType(45);
                    realLoopData.setDetectValue(detectValue4);
                    realLoopData.setUnit(unit4);
                    realLoopDataList.add(realLoopData);
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * Copies each element of the data array into an entry. The loop type is the element's own
     * type, defaulting to 0, and the reading is its value text. A data value that is not an array
     * throws after the list has been cleared.
     */
    public static void analyticalChtqdqMeter(String result, List<RealLoopData> realLoopDataList) {
        try {
            if (result != null && result.length() > 0 && result.indexOf("\"data\":") != -1) {
                realLoopDataList.clear();
                JSONObject j = new JSONObject(result);
                JSONArray array = j.getJSONArray("data");
                if (array != null && array.length() > 0) {
                    for (int i = 0; i < array.length(); ++i) {
                        j = array.getJSONObject(i);
                        int type = j.has("type") ? j.getInt("type") : 0;
                        String value = "";
                        if (j.has("value")) {
                            value = j.getString("value");
                        }

                        RealLoopData data = new RealLoopData();
                        data.setDataCategory("0");
                        data.setLoopType(type);
                        data.setAlarmValue(0);
                        data.setDetectValue(value);
                        realLoopDataList.add(data);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds chart series from a data object: the xAxis key gives the x labels and every other key
     * gives one y series. Returns null for a missing or empty data value or any parse error. A
     * reply without xAxis yields a null x array.
     */
    public static CurveDqhzData analyticalNorChannelHistory(String result, int loopTypes) {
        if (result != null && result.length() > 0 && result.indexOf("\"data\":") != -1) {
            try {
                JSONObject j = new JSONObject(result);
                if (j.length() > 0) {
                    String data = j.has("data") ? j.getString("data") : "";
                    if (data != null && data.length() > 0) {
                        List<CurveData> curveDataList = new ArrayList();
                        String title = "液位";
                        String unit = "";
                        // loopTypes 1, 2, 4, 8, 17 and 18 each set a unit label and a title. Any
                        // other value leaves unit empty and copies it into title, so each series
                        // is named only by its key.
                        if (loopTypes == 1) {
                            unit = "电压";
                            title = "电压回路";
                        } else if (loopTypes == 2) {
                            unit = "漏电";
                            title = "漏电回路";
                        } else if (loopTypes == 4) {
                            unit = "温度";
                            title = "温度回路";
                        } else if (loopTypes == 8) {
                            unit = "电流";
                            title = "电流回路";
                        } else if (loopTypes == 17) {
                            unit = "压力";
                            title = "压力";
                        } else if (loopTypes == 18) {
                            unit = "液位";
                            title = "液位";
                        } else {
                            title = unit;
                        }

                        String[] xAxis = null;
                        j = new JSONObject(data);
                        Iterator<String> it = j.keys();

                        // Series follow the order in which keys() yields them. For loopTypes other
                        // than 17 and 18, a series is named title plus key; for example, key A
                        // under loopTypes 1 gets the loopTypes-1 title followed by A. For 17 and
                        // 18 every series takes the bare title.
                        while (it.hasNext()) {
                            String key = it.next();
                            result = j.getString(key);
                            if (key.equals("xAxis")) {
                                xAxis = Tooles.StringToArray(result);
                            } else {
                                String[] yAxis = Tooles.StringToArray(result);
                                if (loopTypes != 17 && loopTypes != 18) {
                                    curveDataList.add(new CurveData(title + key, yAxis));
                                } else {
                                    curveDataList.add(new CurveData(title, yAxis));
                                }
                            }
                        }

                        return new CurveDqhzData(unit, curveDataList, xAxis);
                    }
                }
            } catch (Exception e) {
            }

            return null;
        } else {
            return null;
        }
    }

    /**
     * Turns an alarm reply into a NewAlarmData tagged with the projectCode passed in. Returns null
     * when the guard fails, data is absent or not JSON, or any field read throws.
     */
    public static NewAlarmData analyticalAlarmByProjectCode(String result, String projectCode) {
        if (result != null && result.length() > 0 && result.indexOf("\"data\":") != -1) {
            try {
                JSONObject j = new JSONObject(result);
                if (j.length() > 0 && j.has("data")) {
                    String data = j.getString("data");
                    JSONObject json = new JSONObject(data);
                    // A missing others key gives "", and new JSONObject("") throws. An alarm
                    // without others therefore returns null rather than an object with empty
                    // contact fields.
                    String others = json.has("others") ? json.getString("others") : "";
                    JSONObject o = new JSONObject(others);
                    String address = o.has("address") ? o.getString("address") : "";
                    String linkman = o.has("linkman") ? o.getString("linkman") : "";
                    String linkmanTel = o.has("linkmanTel") ? o.getString("linkmanTel") : "";
                    String mac = json.has("mac") ? json.getString("mac") : "";
                    String projectName = json.has("projectName") ? json.getString("projectName") : "";
                    String node = json.has("node") ? json.getString("node") : "";
                    String info = json.has("info") ? json.getString("info") : "";
                    NewAlarmData alarm = new NewAlarmData();
                    alarm.setAddress(address);
                    alarm.setProjectName(projectName);
                    alarm.setInfo(info);
                    alarm.setMac(mac);
                    alarm.setLinkman(linkman);
                    alarm.setLinkmanTel(linkmanTel);
                    // The node value is stored as the channel title.
                    alarm.setChannelTitle(node);
                    alarm.setProjectCode(projectCode);
                    return alarm;
                }
            } catch (Exception e) {
            }

            return null;
        } else {
            return null;
        }
    }

    /**
     * Appends one CompareData per element of datas without clearing the list first. There is no
     * key search before parsing. A missing datas array throws into the catch, and an error
     * part-way leaves the entries added so far.
     */
    public static void analyticalCompareList(String result, List<CompareData> compareDataList) {
        try {
            if (result != null && result.length() > 0) {
                JSONObject j = new JSONObject(result);
                JSONArray datas = j.getJSONArray("datas");
                if (datas != null && datas.length() > 0) {
                    for (int i = 0; i < datas.length(); ++i) {
                        j = datas.getJSONObject(i);
                        String id = "";
                        // id may arrive as text or as a number. A number is read with getInt, so
                        // 7.9 becomes "7"; a value of any other type leaves id empty.
                        if (j.has("id") && j.get("id") != null) {
                            if (j.get("id") instanceof String) {
                                id = j.getString("id");
                            } else if (j.get("id") instanceof Number) {
                                id = "" + j.getInt("id");
                            }
                        }

                        String configName = j.has("configName") ? j.getString("configName") : "";
                        String cpType = j.has("cpType") ? j.getString("cpType") : "";
                        String cpiaStr = j.has("cpia") ? j.getString("cpia") : "";
                        String cpibStr = j.has("cpib") ? j.getString("cpib") : "";
                        String threshold = "";
                        // status defaults to 1 when the key is absent, when it holds text that is
                        // not an integer, or when it holds a value of another type.
                        int status = 1;
                        if (j.has("threshold") && j.get("threshold") != null) {
                            if (j.get("threshold") instanceof String) {
                                threshold = j.getString("threshold");
                            } else if (j.get("threshold") instanceof Number) {
                                // A numeric threshold is read as a double, so 12 becomes "12.0"
                                // before the trim below.
                                threshold = "" + j.getDouble("threshold");
                            }

                            // drop a trailing ".0"
                            if (threshold.split("\\.").length == 2) {
                                String[] thresholdValue = threshold.split("\\.");
                                String decimal = thresholdValue[thresholdValue.length - 1];
                                // Example: "12.0" splits into "12" and "0" and becomes "12".
                                // "12.5" and "1.05" keep their decimals, and text with two dots is
                                // left as is.
                                if (decimal.length() == 1 && decimal.equals("0")) {
                                    threshold = thresholdValue[0];
                                }
                            }
                        }

                        if (j.has("status") && j.get("status") != null) {
                            if (j.get("status") instanceof String) {
                                String statusStr = j.getString("status");
                                // Status text is parsed only when Tooles.isInteger accepts it;
                                // otherwise the default of 1 stays.
                                if (statusStr != null && Tooles.isInteger(statusStr)) {
                                    status = Integer.parseInt(statusStr);
                                }
                            } else if (j.get("status") instanceof Number) {
                                status = j.getInt("status");
                            }
                        }

                        String effectDate = j.has("effectDate") ? j.getString("effectDate") : "";
                        String invalidDate = j.has("invalidDate") ? j.getString("invalidDate") : "";
                        String locationA = "";
                        String locationB = "";
                        String title = "";
                        // Here others is read as a nested JSON object with getJSONObject, and the
                        // two locations and the title come from it. A value that is not an object
                        // throws and stops the loop.
                        if (j.has("others")) {
                            JSONObject others = j.getJSONObject("others");
                            if (others.has("locationA")) {
                                locationA = others.getString("locationA");
                            }

                            if (others.has("locationB")) {
                                locationB = others.getString("locationB");
                            }

                            if (others.has("title")) {
                                title = others.getString("title");
                            }
                        }

                        CompareData data = new CompareData();
                        data.setId(id);
                        data.setCpType(cpType);
                        data.setConfigName(configName);
                        data.setDevice1(cpiaStr);
                        data.setDevice2(cpibStr);
                        data.setName1(locationA);
                        data.setName2(locationB);
                        data.setTitle(title);
                        data.setThreshold(threshold);
                        data.setStatus(status);
                        data.setEffectDate(effectDate);
                        data.setInvalidDate(invalidDate);
                        compareDataList.add(data);
                    }
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * Builds one SceneData from the data object, covering the devices with their addressed
     * channels and the timers. Returns null when the guard fails or data is not an object. Once
     * the SceneData exists, a later parse error returns it partly filled.
     */
    public static SceneData analyticalSceneInfo(String result) {
        L.i("解析小区场景详情数据===>" + result);
        if (result != null && result.length() > 0 && result.indexOf("\"data\":") != -1) {
            SceneData sceneData = null;
            try {
                JSONObject j = new JSONObject(result);
                JSONObject data = j.getJSONObject("data");
                List<DeviceData> deviceDataList = new ArrayList();
                String sceneId = data.has("sceneId") ? data.getString("sceneId") : "";
                String sceneName = data.has("sceneName") ? data.getString("sceneName") : "";
                sceneData = new SceneData();
                sceneData.setSceneId(sceneId);
                sceneData.setSceneName(sceneName);
                JSONArray deviceArray;
                JSONObject device;
                DeviceData deviceData;
                JSONArray addrs;
                JSONObject addr;
                ChannelData unitData;
                // devices and timers are read only when they are JSON arrays, so a value of
                // another type simply skips that section.
                if (data.has("devices") && data.get("devices") instanceof JSONArray) {
                    deviceArray = data.getJSONArray("devices");
                    if (deviceArray != null && deviceArray.length() > 0) {
                        for (int j2 = 0; j2 < deviceArray.length(); ++j2) {
                            device = deviceArray.getJSONObject(j2);
                            String build = device.has("build") ? device.getString("build") : "";
                            String unit = device.has("unit") ? device.getString("unit") : "";
                            String room = device.has("room") ? device.getString("room") : "";
                            String name = device.has("name") ? device.getString("name") : "";
                            String phone = device.has("phone") ? device.getString("phone") : "";
                            String mac = device.has("mac") ? device.getString("mac") : "";
                            deviceData = new DeviceData();
                            deviceData.setBuild(build);
                            deviceData.setUnit(unit);
                            deviceData.setRoom(room);
                            deviceData.setMac(mac);
                            deviceData.setName(name);
                            deviceData.setPhone(phone);
                            deviceDataList.add(deviceData);
                            // Each address becomes a ChannelData that carries the device's build,
                            // unit, room and mac and is passed to deviceData.setData. A device
                            // without an addrs array gets no channels.
                            if (device.has("addrs") && device.get("addrs") instanceof JSONArray) {
                                addrs = device.getJSONArray("addrs");

                                for (int i = 0; i < addrs.length(); ++i) {
                                    addr = addrs.getJSONObject(i);
                                    int optinId = 0;

                                    // An addr that cannot be read as an integer is caught here and
                                    // stored as 0, so one bad address does not drop the rest of
                                    // the scene.
                                    try {
                                        optinId = addr.has("addr") ? addr.getInt("addr") : 0;
                                    } catch (Exception e) {
                                    }

                                    String title = addr.has("title") ? addr.getString("title") : "";
                                    // enableNetCtrl and oc default to true when absent; only an
                                    // explicit false turns them off.
                                    boolean enableNetCtrl = !addr.has("enableNetCtrl") || addr.getBoolean("enableNetCtrl");
                                    boolean isInputTrigger = !addr.has("oc") || addr.getBoolean("oc");
                                    unitData = new ChannelData();
                                    unitData.setBuild(build);
                                    unitData.setUnit(unit);
                                    unitData.setRoom(room);
                                    unitData.setMac(mac);
                                    unitData.setAddr(optinId);
                                    unitData.setName(title);
                                    unitData.setOc(isInputTrigger);
                                    unitData.setEnablenetctrl(enableNetCtrl);
                                    deviceData.setData(unitData);
                                }
                            }

                            // These calls run once per device, handing over the same growing
                            // device list and the device just built.
                            sceneData.setDeviceDataList(deviceDataList);
                            sceneData.setDeviceData(deviceData);
                        }
                    }
                }

                // Each timer object becomes a TimeData, and its id, status, time and weekday all
                // default to "" when absent.
                if (data.has("timers") && data.get("timers") instanceof JSONArray) {
                    deviceArray = data.getJSONArray("timers");
                    if (deviceArray != null && deviceArray.length() > 0) {
                        for (int j2 = 0; j2 < deviceArray.length(); ++j2) {
                            device = deviceArray.getJSONObject(j2);
                            String timeId = device.has("timeId") ? device.getString("timeId") : "";
                            String status = device.has("status") ? device.getString("status") : "";
                            String time = device.has("time") ? device.getString("time") : "";
                            String weekday = device.has("weekday") ? device.getString("weekday") : "";
                            TimeData timeData = new TimeData();
                            timeData.setTime_id(timeId);
                            timeData.setTime(time);
                            timeData.setWeekday(weekday);
                            timeData.setStatus(status);
                            // setTimeData is called once per timer, in reply order.
                            sceneData.setTimeData(timeData);
                        }
                    }
                }
            } catch (Exception e) {
            }

            return sceneData;
        } else {
            return null;
        }
    }

    /**
     * Appends one SyncTimeList per element of datas to the caller's list without clearing it. A
     * null list makes the call do nothing, and each new entry starts unchosen.
     */
    public static void analyticalSyncTimingList(String result, List<SyncTimeList> syncTimeList) {
        if (syncTimeList != null) {
            if (result != null && result.length() > 0 && result.indexOf("\"datas\":") != -1) {
                try {
                    JSONObject j = new JSONObject(result);
                    JSONArray datas = j.getJSONArray("datas");
                    if (datas != null && datas.length() > 0) {
                        for (int i = 0; i < datas.length(); ++i) {
                            j = datas.getJSONObject(i);
                            // The numeric fields id, resId, deleteReady, pushStatus and status
                            // default to 0 when absent and are read with getInt.
                            int id = j.has("id") ? j.getInt("id") : 0;
                            String temp = j.has("sceneId") ? j.getString("sceneId") : "";
                            // sceneId, addrs, hashValue, time and weekday treat the text "null"
                            // and empty values alike, storing "" for both.
                            if (temp == null || temp.equals("null") || temp.length() < 1) {
                                temp = "";
                            }

                            int resId = j.has("resId") ? j.getInt("resId") : 0;
                            int deleteReady = j.has("deleteReady") ? j.getInt("deleteReady") : 0;
                            int pushStatus = j.has("pushStatus") ? j.getInt("pushStatus") : 0;
                            String pushTime = j.has("pushTime") ? j.getString("pushTime") : "";
                            int status = j.has("status") ? j.getInt("status") : 0;
                            // timerAutoid defaults to "0" rather than "" when absent.
                            String timerAutoid = "0";
                            if (j.has("timerAutoid")) {
                                timerAutoid = j.getString("timerAutoid");
                            }

                            int timerDiffStatus = 0;
                            if (j.has("timerDiffStatus")) {
                                timerDiffStatus = j.getInt("timerDiffStatus");
                            }

                            String addrs = j.has("addrs") ? j.getString("addrs") : "";
                            if (addrs == null || addrs.equals("null") || addrs.length() < 1) {
                                addrs = "";
                            }

                            String hashValue = j.has("hashValue") ? j.getString("hashValue") : "";
                            if (hashValue == null || hashValue.equals("null") || hashValue.length() < 1) {
                                hashValue = "";
                            }

                            String mac = j.has("mac") ? j.getString("mac") : "";
                            String time = j.has("time") ? j.getString("time") : "";
                            if (time == null || time.equals("null") || time.length() < 1) {
                                time = "";
                            }

                            String weekday = j.has("weekday") ? j.getString("weekday") : "";
                            if (weekday == null || weekday.equals("null") || weekday.length() < 1) {
                                weekday = "";
                            }

                            String titles = "";
                            // titles comes from a nested others object. An others value that is
                            // not an object throws and ends the loop with the entries added so
                            // far.
                            if (j.has("others")) {
                                JSONObject others = j.getJSONObject("others");
                                if (others.has("titles")) {
                                    titles = others.getString("titles");
                                }
                            }

                            SyncTimeList list = new SyncTimeList();
                            list.setId(id);
                            list.setDeleteReady(deleteReady);
                            list.setResId(resId);
                            list.setSceneId(temp);
                            list.setAddrs(addrs);
                            list.setPushStatus(pushStatus);
                            list.setPushTime(pushTime);
                            list.setHashValue(hashValue);
                            list.setMac(mac);
                            list.setTitles(titles);
                            list.setStatus(status);
                            list.setTime(time);
                            list.setTimerAutoid(timerAutoid);
                            list.setTimerDiffStatus(timerDiffStatus);
                            list.setWeekday(weekday);
                            list.setChoose(false);
                            syncTimeList.add(list);
                        }
                    }
                } catch (Exception e) {
                }
            }

        }
    }

    /**
     * Returns "" when code is "0". Otherwise it returns one line per mac whose errorMsg is not
     * "0", written as mac, a full-width colon and the message, with lines joined by CRLF. Only a
     * mac's first error is kept, because a mac is skipped once it appears anywhere in the text
     * built so far. Example: A1 busy, A1 late, B2 "0" gives "A1：busy".
     */
    public static String analyticalSyncTimer(String json) {
        String body = "";
        if (json != null && json.length() > 0 && json.indexOf("\"code\":") != -1) {
            try {
                JSONObject j = new JSONObject(json);
                String data = j.has("data") ? j.getString("data") : "";
                String code = j.getString("code");
                if (!code.equals("0")) {
                    // On a non-zero code, data must be JSON array text. Each element needs both
                    // mac and errorMsg, and a missing one ends the loop with the lines built so
                    // far.
                    JSONArray array = new JSONArray(data);
                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); ++i) {
                            j = array.getJSONObject(i);
                            String mac = j.getString("mac");
                            String errorMsg = j.getString("errorMsg");
                            if (!errorMsg.equals("0") && body.indexOf(mac) == -1) {
                                if (body.length() < 1) {
                                    body = mac + "：" + errorMsg;
                                } else {
                                    body = body + "\r\n" + mac + "：" + errorMsg;
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }

        return body;
    }

    /**
     * Appends one TimingList per element of datas. A null list does nothing and existing entries
     * are kept. autoId is read as a long, and each entry starts unchosen.
     */
    public static void analyticalTimingList(String result, List<TimingList> timingList) {
        if (timingList != null) {
            if (result != null && result.length() > 0 && result.indexOf("\"datas\":") != -1) {
                try {
                    JSONObject j = new JSONObject(result);
                    JSONArray datas = j.getJSONArray("datas");
                    if (datas != null && datas.length() > 0) {
                        for (int i = 0; i < datas.length(); ++i) {
                            j = datas.getJSONObject(i);
                            int id = j.has("id") ? j.getInt("id") : 0;
                            long autoId = 0L;
                            if (j.has("autoId")) {
                                autoId = j.getLong("autoId");
                            }

                            int resId = j.has("resId") ? j.getInt("resId") : 0;
                            String channelAddrs = j.has("channelAddrs") ? j.getString("channelAddrs") : "";
                            if (channelAddrs == null || channelAddrs.equals("null") || channelAddrs.length() < 1) {
                                channelAddrs = "";
                            }

                            String mac = j.has("mac") ? j.getString("mac") : "";
                            // status here is kept as text, and the literal "null" or an empty
                            // value becomes "", as with channelAddrs, time and weekday.
                            String status = j.has("status") ? j.getString("status") : "";
                            if (status == null || status.equals("null") || status.length() < 1) {
                                status = "";
                            }

                            String time = j.has("time") ? j.getString("time") : "";
                            if (time == null || time.equals("null") || time.length() < 1) {
                                time = "";
                            }

                            String weekday = j.has("weekday") ? j.getString("weekday") : "";
                            if (weekday == null || weekday.equals("null") || weekday.length() < 1) {
                                weekday = "";
                            }

                            int type = j.has("type") ? j.getInt("type") : 0;
                            if (j.has("monitorTime")) {
                                String monitorTime = j.getString("monitorTime");
                                if (monitorTime != null && !monitorTime.equals("null")) {
                                    monitorTime.length();
                                }
                            }

                            String titles = "";
                            String address = "";
                            String name = "";
                            // titles and address default to "". name also turns the text "null"
                            // into "".
                            if (j.has("others")) {
                                JSONObject others = j.getJSONObject("others");
                                titles = others.has("titles") ? others.getString("titles") : "";
                                address = others.has("address") ? others.getString("address") : "";
                                if (others.has("name")) {
                                    name = others.getString("name");
                                    if (name == null || name.equals("null") || name.length() < 1) {
                                        name = "";
                                    }
                                }
                            }

                            TimingList list = new TimingList();
                            list.setId(id);
                            list.setAutoId(autoId);
                            list.setResId(resId);
                            list.setAddress(address);
                            list.setChannelAddrs(channelAddrs);
                            list.setMac(mac);
                            list.setTitles(titles);
                            list.setStatus(status);
                            list.setTime(time);
                            list.setWeekday(weekday);

                            list.setName(name);
                            list.setType(type);
                            list.setChoose(false);
                            timingList.add(list);
                        }
                    }
                } catch (Exception e) {
                }
            }

        }
    }

    /**
     * Builds the same per-mac error text as analyticalSyncTimer. It returns "" for code "0";
     * otherwise it keeps the first non-"0" errorMsg per mac, with lines separated by CRLF.
     */
    public static String analyticalResponseList(String json) {
        String body = "";
        if (json != null && json.length() > 0 && json.indexOf("\"code\":") != -1) {
            try {
                JSONObject j = new JSONObject(json);
                String data = j.has("data") ? j.getString("data") : "";
                String code = j.getString("code");
                if (!code.equals("0")) {
                    JSONArray array = new JSONArray(data);
                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); ++i) {
                            j = array.getJSONObject(i);
                            String mac = j.getString("mac");
                            String errorMsg = j.getString("errorMsg");
                            if (!errorMsg.equals("0") && body.indexOf(mac) == -1) {
                                if (body.length() < 1) {
                                    body = mac + "：" + errorMsg;
                                } else {
                                    body = body + "\r\n" + mac + "：" + errorMsg;
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }

        return body;
    }

    /**
     * Returns a CbSceneDetail in every case, since any exception is caught. A failed guard gives
     * an empty one, and a parse error leaves it filled only up to the failing section. Sections
     * are set in the order conditions, actions, scene.
     */
    public static CbSceneDetail analyticalCbSceneDetail(String json) {
        CbSceneDetail cbSceneDetail = new CbSceneDetail();
        if (json != null && json.length() > 0 && json.indexOf("\"data\":") != -1) {

            String data;
            try {
                JSONObject j = new JSONObject(json);
                data = j.has("data") ? j.getString("data") : "";
                // data is kept as text and parsed again for each section. The conditions and
                // actions arrays are both required, because getJSONArray throws when either is
                // missing.
                JSONObject result = new JSONObject(data);
                JSONArray conditionsJson = result.getJSONArray("conditions");
                // 解析场景的条件
                List<CbSceneDetail.Condition> conditions = new ArrayList<>();
                List<CbSceneDetail.Action> actions = new ArrayList<>();
                CbSceneDetail.Scene scene = new CbSceneDetail.Scene();
                HashMap<String, List<CbSceneDetail.Condition>> hashConditions = new HashMap<>();
                HashMap<String, List<CbSceneDetail.Action>> hashActions = new HashMap<>();
                JSONArray actionsJson;
                int i;
                JSONObject deeperJson, others;
                if (conditionsJson != null && conditionsJson.length() > 0) {
                    for (i = 0; i < conditionsJson.length(); i++) {
                        String mac = "", title = "", macName = "", equipmentType = "";
                        deeperJson = conditionsJson.getJSONObject(i);
                        // Ids are read as longs and the other numeric fields as ints, each
                        // defaulting to 0 when absent.
                        long id = deeperJson.has("id") ? deeperJson.getLong("id") : 0;
                        long resId = deeperJson.has("resId") ? deeperJson.getLong("resId") : 0;
                        long sceneId = deeperJson.has("sceneId") ? deeperJson.getLong("sceneId") : 0;
                        String addrs = deeperJson.has("addrs") ? deeperJson.getString("addrs") : "";
                        if (addrs == null || addrs.length() < 1) addrs = "";
                        int calcType = deeperJson.has("calcType") ? deeperJson.getInt("calcType") : 0;
                        int compType = deeperJson.has("compType") ? deeperJson.getInt("compType") : 0;
                        int typeNumber = deeperJson.has("typeNumber") ? deeperJson.getInt("typeNumber") : 0;
                        int elecType = deeperJson.has("elecType") ? deeperJson.getInt("elecType") : 0;
                        int status = deeperJson.has("status") ? deeperJson.getInt("status") : 0;
                        int logicType = deeperJson.has("logicType") ? deeperJson.getInt("logicType") : 0;
                        String compValue = deeperJson.has("compValue") ? deeperJson.getString("compValue") : "";
                        String createTime = deeperJson.has("createTime") ? deeperJson.getString("createTime") : "";
                        String updateTime = deeperJson.has("updateTime") ? deeperJson.getString("updateTime") : "";

                        // others is JSON text. A missing key yields "", and new JSONObject("")
                        // throws, which ends parsing before the conditions are stored. An empty
                        // object {} is accepted and leaves mac, name, type and title empty.
                        String others1 = deeperJson.has("others") ? deeperJson.getString("others") : "";
                        others = new JSONObject(others1);
                        if (others.length() > 0) {
                            mac = others.has("mac") ? others.getString("mac") : "";
                            macName = others.has("macName") ? others.getString("macName") : "";
                            equipmentType = others.has("equipmentType") ? others.getString("equipmentType") : "";
                            title = others.has("title") ? others.getString("title") : "";
                        }
                        CbSceneDetail.Condition condition = new CbSceneDetail.Condition();
                        condition.setId(id);
                        condition.setResId(resId);
                        condition.setSceneId(sceneId);
                        condition.setCalcType(calcType);
                        condition.setAddrs(addrs);
                        condition.setCompType(compType);
                        condition.setElecType(elecType);
                        condition.setLogicType(logicType);
                        condition.setTypeNumber(typeNumber);
                        condition.setStatus(status);
                        condition.setCompValue(compValue);
                        condition.setCreateTime(createTime);
                        condition.setUpdateTime(updateTime);
                        condition.setMac(mac);
                        condition.setMacName(macName);
                        condition.setTitle(title);
                        condition.setEquipmentType(equipmentType);
                        conditions.add(condition);

                        // Conditions are also grouped by mac, and entries with no mac share the ""
                        // key. Each list keeps reply order. Example: macs A, B, A give A with two
                        // conditions and B with one.
                        List<CbSceneDetail.Condition> conditionList = hashConditions.get(mac);
                        if (conditionList == null) conditionList = new ArrayList<>();
                        conditionList.add(condition);
                        hashConditions.put(mac, conditionList);
                    }
                }
                cbSceneDetail.setConditions(conditions);
                cbSceneDetail.setHashConditions(hashConditions);

                // 解析场景的执行动作
                j = new JSONObject(data);
                // Actions are parsed only after the conditions list and map have been stored on
                // the result, so a failure here keeps the conditions.
                actionsJson = j.getJSONArray("actions");
                if (actionsJson != null && actionsJson.length() > 0) {
                    for (i = 0; i < actionsJson.length(); i++) {
                        String mac = "", title = "", macName = "";
                        deeperJson = actionsJson.getJSONObject(i);
                        long id = deeperJson.has("id") ? deeperJson.getLong("id") : 0;
                        long resId = deeperJson.has("resId") ? deeperJson.getLong("resId") : 0;
                        long sceneId = deeperJson.has("sceneId") ? deeperJson.getLong("sceneId") : 0;
                        String actionType = deeperJson.has("actionType") ? deeperJson.getString("actionType") : "";
                        String addrs = deeperJson.has("addrs") ? deeperJson.getString("addrs") : "";
                        if (addrs == null || addrs.length() < 1) addrs = "";
                        int status = deeperJson.has("status") ? deeperJson.getInt("status") : 0;
                        String createTime = deeperJson.has("createTime") ? deeperJson.getString("createTime") : "";
                        String updateTime = deeperJson.has("updateTime") ? deeperJson.getString("updateTime") : "";
                        int alarmTypeNo = deeperJson.has("alarmTypeNo") ? deeperJson.getInt("alarmTypeNo") : 0;

                        String others1 = deeperJson.has("others") ? deeperJson.getString("others") : "";
                        others = new JSONObject(others1);
                        if (others.length() > 0) {
                            mac = others.has("mac") ? others.getString("mac") : "";
                            if (mac == null || mac.length() < 1) mac = "";
                            macName = others.has("macName") ? others.getString("macName") : "";
                            if (macName == null || macName.length() < 1) macName = "";
                            title = others.has("title") ? others.getString("title") : "";
                            if (title == null || title.length() < 1) title = "";
                        }

                        CbSceneDetail.Action action = new CbSceneDetail.Action();
                        action.setId(id);
                        action.setResId(resId);
                        action.setSceneId(sceneId);
                        action.setActionType(actionType);
                        action.setAlarmTypeNo(alarmTypeNo);
                        action.setAddrs(addrs);
                        action.setStatus(status);
                        action.setCreateTime(createTime);
                        action.setUpdateTime(updateTime);
                        action.setMac(mac);
                        action.setMacName(macName);
                        action.setTitle(title);
                        actions.add(action);

                        // Actions are grouped by mac the same way, with "" collecting those
                        // without a mac.
                        List<CbSceneDetail.Action> actionList = hashActions.get(mac);
                        if (actionList == null) actionList = new ArrayList<>();
                        actionList.add(action);
                        hashActions.put(mac, actionList);
                    }
                }
                cbSceneDetail.setActions(actions);
                cbSceneDetail.setHashActions(hashActions);

                j = new JSONObject(data);
                // getJSONObject throws when scene is missing, leaving conditions and actions set
                // but no scene. An empty scene object still sets a default Scene.
                JSONObject sceneJson = j.getJSONObject("scene");
                if (sceneJson != null && sceneJson.length() > 0) {
                    long id = sceneJson.has("id") ? sceneJson.getLong("id") : 0;
                    long staffId = sceneJson.has("staffId") ? sceneJson.getLong("staffId") : 0;
                    int status = sceneJson.has("status") ? sceneJson.getInt("status") : 0;
                    int exeFrequency = sceneJson.has("exeFrequency") ? sceneJson.getInt("exeFrequency") : 0;
                    String name = sceneJson.has("name") ? sceneJson.getString("name") : "";
                    String timeRanges = sceneJson.has("timeRanges") ? sceneJson.getString("timeRanges") : "";
                    if (timeRanges != null && timeRanges.length() > 0) {
                        // Every tilde is replaced; for example "08:00~18:00" becomes "08:00 至
                        // 18:00".
                        timeRanges = timeRanges.replace("~", " 至 ");
                    }
                    String createTime = sceneJson.has("createTime") ? sceneJson.getString("createTime") : "";
                    String updateTime = sceneJson.has("updateTime") ? sceneJson.getString("updateTime") : "";
                    String remark = sceneJson.has("remark") ? sceneJson.getString("remark") : "";
                    String resCode = sceneJson.has("resCode") ? sceneJson.getString("resCode") : "";
                    String weekday = sceneJson.has("weekday") ? sceneJson.getString("weekday") : "";

                    scene.setId(id);
                    scene.setStaffId(staffId);
                    scene.setStatus(status);
                    scene.setExeFrequency(exeFrequency);
                    scene.setName(name);
                    scene.setTimeRanges(timeRanges);
                    scene.setRemark(remark);
                    scene.setResCode(resCode);
                    scene.setWeekday(weekday);
                    scene.setCreateTime(createTime);
                    scene.setUpdateTime(updateTime);
                }
                cbSceneDetail.setScene(scene);
            } catch (Exception ignored) {
            }

        }
        return cbSceneDetail;
    }

    /**
     * 解析实时数据
     */
    public static RealTimeData analyticalRealTimeData(String realTimeStr) {
        // Parses the distributbox.Breakers object, whose values are channel objects under
        // arbitrary keys, into ChannelData entries. Every channel goes into datas, and those with
        // an address also go into a map keyed by address text. The titles of channels with
        // totalChannelId -1 go into a separate list. After a JSONException, the returned object
        // has none of these set.
        RealTimeData realTimeDatas = new RealTimeData();
        HashMap<String, ChannelData> totalChannel = new HashMap<>();
        List<ChannelData> datas = new ArrayList<>();
        List<String> totalDatas = new ArrayList<>();
        totalChannel.clear();
        // realTimeStr must be non-null, since length() is called on it directly. The search is for
        // the exact text "distributbox":{, with no whitespace after the colon.
        if (realTimeStr.length() > 0 && realTimeStr.indexOf("\"distributbox\":{") != -1) {
            try {
                JSONObject totalChannelJSON = (new JSONObject(realTimeStr)).getJSONObject("distributbox");
                if (totalChannelJSON != null) {
                    JSONObject channelJSON = totalChannelJSON.getJSONObject("Breakers");
                    if (channelJSON != null) {
                        JSONObject channelJSONValues;
                        Iterator<String> iterator = channelJSON.keys();
                        while (iterator.hasNext()) {
                            channelJSONValues = channelJSON.getJSONObject(iterator.next());
                            // Numeric fields are read with getDouble and joined onto a string, so
                            // 5 is stored as "5.0". Missing fields default to "0".
                            String aCurrent = channelJSONValues.has("A_A") ? "" + channelJSONValues.getDouble("A_A") : "0";
                            String aLeakage = channelJSONValues.has("A_LD") ? "" + channelJSONValues.getDouble("A_LD") : "0";
                            String aTemperature = channelJSONValues.has("A_T") ? "" + channelJSONValues.getDouble("A_T") : "0";
                            String aVoltage = channelJSONValues.has("A_V") ? "" + channelJSONValues.getDouble("A_V") : "0";
                            String aWPower = channelJSONValues.has("A_WP") ? "" + channelJSONValues.getDouble("A_WP") : "0";
                            String power = channelJSONValues.has("power") ? "" + channelJSONValues.getDouble("power") : "0";
                            String mxdw = channelJSONValues.has("MXDW") ? "" + channelJSONValues.getDouble("MXDW") : "0";
                            // MXGG is truncated, so 16.8 gives "16". MXGL is read as text and
                            // rounded with Math.round, so "15.6" gives "16" and "15.4" gives "15".
                            String mxgg = channelJSONValues.has("MXGG") ? "" + (int) channelJSONValues.getDouble("MXGG") : "0";
                            String mxgl = channelJSONValues.has("MXGL") ? channelJSONValues.getString("MXGL") : "0";
                            if (mxgl != null && mxgl.length() > 0) {
                                // The method catches only JSONException, so MXGL text that
                                // parseFloat rejects throws NumberFormatException out to the
                                // caller.
                                mxgl = "" + Math.round(Float.parseFloat(mxgl));
                            }
                            String mxgw = channelJSONValues.has("MXGW") ? "" + channelJSONValues.getDouble("MXGW") : "0";
                            String mxgy = channelJSONValues.has("MXGY") ? "" + channelJSONValues.getDouble("MXGY") : "0";
                            String mxld = channelJSONValues.has("MXLD") ? "" + channelJSONValues.getDouble("MXLD") : "0";
                            String mxqy = channelJSONValues.has("MXQY") ? "" + channelJSONValues.getDouble("MXQY") : "0";
                            String key = channelJSONValues.has("addr") ? "" + channelJSONValues.getInt("addr") : "";
                            String alarm = channelJSONValues.has("Alarm") ? "" + channelJSONValues.getInt("Alarm") : "";
                            boolean enableNetCtrl = !channelJSONValues.has("EnableNetCtrl") || channelJSONValues.getBoolean("EnableNetCtrl");
                            boolean openClose = !channelJSONValues.has("OpenClose") || channelJSONValues.getBoolean("OpenClose");
                            String model = channelJSONValues.has("model") ? channelJSONValues.getString("model") : "";
                            String specification = channelJSONValues.has("specification") ? channelJSONValues.getString("specification") : "";
                            String title = channelJSONValues.has("title") ? channelJSONValues.getString("title") : "";
                            String version = channelJSONValues.has("version") ? channelJSONValues.getString("version") : "";
                            // "control" is read from the channel object
                            boolean control = true;
                            // control, visibility, localLock and remoteLock accept text, number or
                            // boolean. Text "0" or the number 0 means false, and any other text or
                            // number means true. control and visibility default to true, and the
                            // two locks default to false.
                            if (channelJSONValues.has("control") && channelJSONValues.get("control") != null) {
                                if (channelJSONValues.get("control") instanceof String) {
                                    control = !channelJSONValues.getString("control").equals("0");
                                } else if (channelJSONValues.get("control") instanceof Number) {
                                    control = channelJSONValues.getInt("control") != 0;
                                } else if (channelJSONValues.get("control") instanceof Boolean) {
                                    control = channelJSONValues.getBoolean("control");
                                }
                            }
                            boolean deviceVisibility = true;
                            if (channelJSONValues.has("visibility") && channelJSONValues.get("visibility") != null) {
                                if (channelJSONValues.get("visibility") instanceof String) {
                                    deviceVisibility = !channelJSONValues.getString("visibility").equals("0");
                                } else if (channelJSONValues.get("visibility") instanceof Number) {
                                    deviceVisibility = channelJSONValues.getInt("visibility") != 0;
                                } else if (channelJSONValues.get("visibility") instanceof Boolean) {
                                    deviceVisibility = channelJSONValues.getBoolean("visibility");
                                }
                            }
                            boolean localLock = false;
                            if (channelJSONValues.has("localLock") && channelJSONValues.get("localLock") != null) {
                                if (channelJSONValues.get("localLock") instanceof String) {
                                    localLock = !channelJSONValues.getString("localLock").equals("0");
                                } else if (channelJSONValues.get("localLock") instanceof Number) {
                                    localLock = channelJSONValues.getInt("localLock") != 0;
                                } else if (channelJSONValues.get("localLock") instanceof Boolean) {
                                    localLock = channelJSONValues.getBoolean("localLock");
                                }
                            }
                            boolean remoteLock = false;
                            if (channelJSONValues.has("remoteLock") && channelJSONValues.get("remoteLock") != null) {
                                if (channelJSONValues.get("remoteLock") instanceof String) {
                                    remoteLock = !channelJSONValues.getString("remoteLock").equals("0");
                                } else if (channelJSONValues.get("remoteLock") instanceof Number) {
                                    remoteLock = channelJSONValues.getInt("remoteLock") != 0;
                                } else if (channelJSONValues.get("remoteLock") instanceof Boolean) {
                                    remoteLock = channelJSONValues.getBoolean("remoteLock");
                                }
                            }
                            // version2 and model2 take text only when Tooles.isInteger accepts it,
                            // otherwise 0. Numbers are read with getInt.
                            int version2Int = 0;
                            if (channelJSONValues.has("version2") && channelJSONValues.get("version2") != null) {
                                if (channelJSONValues.get("version2") instanceof String) {
                                    String version2 = channelJSONValues.getString("version2");
                                    if (Tooles.isInteger(version2)) version2Int = Integer.parseInt(version2);
                                } else if (channelJSONValues.get("version2") instanceof Number) {
                                    version2Int = channelJSONValues.getInt("version2");
                                }
                            }
                            int modelType = 0;
                            if (channelJSONValues.has("model2") && channelJSONValues.get("model2") != null) {
                                if (channelJSONValues.get("model2") instanceof String) {
                                    String model2 = channelJSONValues.getString("model2");
                                    if (Tooles.isInteger(model2)) modelType = Integer.valueOf(model2);
                                } else if (channelJSONValues.get("model2") instanceof Number) {
                                    modelType = channelJSONValues.getInt("model2");
                                }
                            }
                            int leakageFlag;
                            // The bit branch runs only for values above 255 whose low byte is
                            // neither 200 nor 103. Example: 456 has low byte 200 and 359 has low
                            // byte 103, so both give leakageFlag 1 and keep the model as sent.
                            // 4660 has low byte 52 and takes the bit branch, which also replaces
                            // the model.
                            int versionLowByte = version2Int & 255;
                            if (version2Int > 255 && versionLowByte != 200 && versionLowByte != 103) {
                                // bit 10 carries the leakage flag, bit 9 selects the model
                                String binary = Tooles.getBinaryByDecimal(version2Int, 32);
                                String leakageBit = "" + binary.charAt(10);
                                String modelBit = "" + binary.charAt(9);
                                leakageFlag = Integer.parseInt(leakageBit);
                                if (Integer.parseInt(modelBit) == 1) {
                                    model = "JZK2L100";
                                } else {
                                    model = "JFK2L103";
                                }
                            } else {
                                leakageFlag = 1;
                            }
                            // totalChannelId text that Integer.parseInt rejects becomes 0. A value
                            // of -1 marks the channel for the totalDatas list below.
                            int totalChannelId = 0;
                            if (channelJSONValues.has("totalChannelId") && channelJSONValues.get("totalChannelId") != null) {
                                if (channelJSONValues.get("totalChannelId") instanceof String) {
                                    String totalChannelIdStr = channelJSONValues.getString("totalChannelId");
                                    try {
                                        totalChannelId = Integer.parseInt(totalChannelIdStr);
                                    } catch (Exception ignored) {
                                        totalChannelId = 0;
                                    }
                                } else if (channelJSONValues.get("totalChannelId") instanceof Number) {
                                    totalChannelId = channelJSONValues.getInt("totalChannelId");
                                }
                            }
                            // A_PF defaults to "", while the other phase values default to "0".
                            String aPFactor = channelJSONValues.has("A_PF") ? "" + channelJSONValues.getDouble("A_PF") : "";
                            ChannelData deviceData = new ChannelData();
                            String lineType = "220";
                            if (channelJSONValues.has("lineType"))
                                lineType = channelJSONValues.getString("lineType");
                            // Lines of type "380" or "180" also carry B, C and N values, which are
                            // stored per phase. The A values are stored as phase A before the G_
                            // values replace them as channel totals. When lineType is absent,
                            // "220" is assumed and only the A values are used.
                            if (lineType != null && (lineType.equals("380") || lineType.equals("180"))) {
                                String bCurrent = channelJSONValues.has("B_A") ? "" + channelJSONValues.getDouble("B_A") : "0";
                                String bTemperature = channelJSONValues.has("B_T") ? "" + channelJSONValues.getDouble("B_T") : "0";
                                String bVoltage = channelJSONValues.has("B_V") ? "" + channelJSONValues.getDouble("B_V") : "0";
                                String bWPower = channelJSONValues.has("B_WP") ? "" + channelJSONValues.getDouble("B_WP") : "0";
                                String bPFactor = channelJSONValues.has("B_PF") ? "" + channelJSONValues.getDouble("B_PF") : "0";
                                String cCurrent = channelJSONValues.has("C_A") ? "" + channelJSONValues.getDouble("C_A") : "0";
                                String cTemperature = channelJSONValues.has("C_T") ? "" + channelJSONValues.getDouble("C_T") : "0";
                                String cVoltage = channelJSONValues.has("C_V") ? "" + channelJSONValues.getDouble("C_V") : "0";
                                String cWPower = channelJSONValues.has("C_WP") ? "" + channelJSONValues.getDouble("C_WP") : "0";
                                String cPFactor = channelJSONValues.has("C_PF") ? "" + channelJSONValues.getDouble("C_PF") : "0";
                                String nCurrent = channelJSONValues.has("N_A") ? "" + channelJSONValues.getDouble("N_A") : "0";
                                String nTemperature = channelJSONValues.has("N_T") ? "" + channelJSONValues.getDouble("N_T") : "0";
                                deviceData.setaV(aVoltage);
                                deviceData.setaA(aCurrent);
                                deviceData.setaT(aTemperature);
                                deviceData.setaW(aWPower);
                                deviceData.setaPF(aPFactor);
                                deviceData.setbV(bVoltage);
                                deviceData.setbA(bCurrent);
                                deviceData.setbT(bTemperature);
                                deviceData.setbW(bWPower);
                                deviceData.setbPF(bPFactor);
                                deviceData.setcV(cVoltage);
                                deviceData.setcA(cCurrent);
                                deviceData.setcT(cTemperature);
                                deviceData.setcW(cWPower);
                                deviceData.setcPF(cPFactor);
                                deviceData.setnA(nCurrent);
                                deviceData.setnT(nTemperature);
                                // multi-phase lines take the G_ values as the channel totals
                                aCurrent = channelJSONValues.has("G_A") ? "" + channelJSONValues.getDouble("G_A") : aCurrent;
                                aLeakage = channelJSONValues.has("G_LD") ? "" + channelJSONValues.getDouble("G_LD") : aLeakage;
                                // Unlike current and leakage, these G_ totals are assigned only
                                // when present, so the phase-A value remains as the total
                                // otherwise.
                                if (channelJSONValues.has("G_T"))
                                    aTemperature = "" + channelJSONValues.getDouble("G_T");
                                if (channelJSONValues.has("G_V"))
                                    aVoltage = "" + channelJSONValues.getDouble("G_V");
                                if (channelJSONValues.has("G_WP"))
                                    aWPower = "" + channelJSONValues.getDouble("G_WP");
                                if (channelJSONValues.has("G_PF"))
                                    aPFactor = "" + channelJSONValues.getDouble("G_PF");
                            }
                            if (specification != null && specification.length() > 0) {
                                // Every A or a is stripped, so "63A" becomes "63".
                                specification = specification.replace("A", "").replace("a", "");
                            }
                            // OpenClose is set to true for lineType "120" or "180", whatever the
                            // reply says.
                            if (lineType != null && lineType.equals("120") || lineType.equals("180")) {
                                openClose = true;
                            }
                            // The title is added once per channel marked -1, so two such channels
                            // with the same title add it twice.
                            if (totalChannelId == -1) {
                                totalDatas.add(title);
                            }
                            try {
                                // A non-numeric addr leaves the channel address unset, while the
                                // raw key text still becomes the info id.
                                deviceData.setAddr(Integer.parseInt(key));
                            } catch (Exception ignored) {
                            }
                            deviceData.setInfoId(key);
                            deviceData.setName(title);
                            deviceData.setTitle(title);
                            deviceData.setOc(openClose);
                            deviceData.setAlarm(alarm);
                            deviceData.setVersion(version);
                            deviceData.setModel(model);
                            deviceData.setSpecification(specification);
                            deviceData.setEnablenetctrl(enableNetCtrl);
                            deviceData.setRemoteLock(remoteLock);
                            deviceData.setLocalLock(localLock);
                            deviceData.setgV(aVoltage);
                            deviceData.setgA(aCurrent);
                            deviceData.setgT(aTemperature);
                            deviceData.setgLd(aLeakage);
                            deviceData.setgW(aWPower);
                            deviceData.setPower(power);
                            deviceData.setMxgy(mxgy);
                            deviceData.setMxqy(mxqy);
                            deviceData.setMxgw(mxgw);
                            deviceData.setMxdw(mxdw);
                            deviceData.setMxld(mxld);
                            deviceData.setMxgl(mxgl);
                            deviceData.setMxgg(mxgg);
                            // Lock enable is set to false for every channel, whatever the reply
                            // holds.
                            deviceData.setLockEnable(false);
                            deviceData.setLeakageFlag(leakageFlag);
                            deviceData.setControl(control);
                            deviceData.setVisibility(deviceVisibility);
                            deviceData.setTotalChannelId(totalChannelId);
                            // This second setaPF call wins, so on multi-phase lines phase A ends
                            // up holding the G_PF total when it is present.
                            deviceData.setaPF(aPFactor);
                            deviceData.setLineType(lineType);
                            // getLockFlag is passed the channel only after every other field is
                            // set, together with the model2 and version2 numbers.
                            deviceData.setLockFlag(Tooles.getLockFlag(deviceData, modelType, version2Int));
                            // Channels with an empty address appear only in datas. A repeated
                            // address replaces the earlier channel in the map, but both remain in
                            // datas.
                            if (key != null && key.length() > 0) {
                                totalChannel.put(key, deviceData);
                            }
                            datas.add(deviceData);
                        }
                        realTimeDatas.setDatas(datas);
                        realTimeDatas.setTotalDatas(totalDatas);
                        realTimeDatas.setTotalChannel(totalChannel);
                    }
                }
            } catch (JSONException ignored) {
            }

        }
        return realTimeDatas;
    }


    /**
     * Returns null on success, the server's message on a non-zero code with a message, and
     * otherwise the built-in failure text. On success it only updates the password flags of an
     * existing shared account. Unlike the login parser, it neither creates the account nor clears
     * the flags first.
     */
    public static String analyticalSmsCodeVerify(String result) {
        String errorMsg = "验证失败";
        try {
            if (result != null && result.length() > 0 && result.indexOf("\"code\":") != -1) {
                JSONObject j = new JSONObject(result);
                String code = j.getString("code");
                String message = j.has("message") ? j.getString("message") : "";
                JSONObject data = j.has("data") ? j.getJSONObject("data") : null;
                if (code != null && code.equals("0") && data != null) {
                    try {
                        boolean pwdWeak = data.has("pwdWeak") && data.getBoolean("pwdWeak");
                        boolean pwdExpire = data.has("pwdExpire") && data.getBoolean("pwdExpire");
                        if (StaticDatas.accountData != null) {
                            StaticDatas.accountData.setPwdWeak(pwdWeak);
                            StaticDatas.accountData.setPwdExpire(pwdExpire);
                        }
                    } catch (Exception ignored) {
                    }
                    // errorMsg becomes null even if reading the flags throws, because that read
                    // has its own catch.
                    errorMsg = null;
                } else if (code != null && !code.equals("0") && message.length() > 0) {
                    errorMsg = message;
                }
            }
        } catch (Exception ignored) {
        }
        return errorMsg;
    }

}
