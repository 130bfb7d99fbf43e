/*
 * Builds the JSON body for an image upload from a task id, a guid and one TrajectoryData fix,
 * returning an empty string instead of JSON when input is missing or building fails.
 */
package com.tortetia.android;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片上传参数构造工具类.{@link UploadJsonBuilder}
 */
public class UploadJsonBuilder {
    /**
     * 图片上传json字段构造方法
     * 
     * @param taskId 指定taskId
     * @param guid 指定guid
     * @param data GPS位置对象
     * @return 构造好的json
     */
    public static String buildJson(String taskId, String guid, TrajectoryData data) {
        // A null or empty taskId or guid, or null data, returns an empty string rather than
        // throwing.
        if (TextUtils.isEmpty(taskId) || TextUtils.isEmpty(guid) || data == null) {
            return "";
        }
        try {
            JSONObject rootObject = new JSONObject();
            // Resulting shape: a root with moduleName, version 1 and extData; extData holds
            // taskId, guid, imgType jpeg and a location object.
            rootObject.put("moduleName", "SmartCollecter");
            rootObject.put("version", 1);
            JSONObject extData = new JSONObject();
            {
                extData.put("taskId", taskId);
                extData.put("guid", guid);
                extData.put("imgType", "jpeg");
                JSONObject object = new JSONObject();
                {
                    object.put("lat", data.getLat());
                    object.put("lng", data.getLng());
                    // utcTime is filled from sysTime, and gpsTime from time.
                    object.put("utcTime", data.getSysTime());
                    object.put("gpsTime", data.getTime());
                    object.put("speed", data.getSpeed());
                    object.put("bearing", data.getBearing());
                    object.put("altitude", data.getAltitude());
                    object.put("accuracy", data.getAccuracy());
                    extData.put("location", object);
                }
            }
            rootObject.put("extData", extData);
            return rootObject.toString();
        } catch (JSONException e) {
            Logger2.log();
        }
        return "";
    }
}
