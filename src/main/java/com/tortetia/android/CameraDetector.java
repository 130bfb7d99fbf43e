/*
 * Checks on each call whether a USB device that looks like a camera is attached, by scanning the
 * host's USB device list. Nothing is cached, and each device seen is logged.
 */
package com.tortetia.android;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class CameraDetector {


    /**
     * 判断是否有USB摄像头，主要适用于android 3.1及以上平台；api 12+
     */
    public static Boolean hasUsbCamera(Context context) {
        // Returns true for the first USB device of the miscellaneous class 239 with protocol 1 (an
        // interface association, as video devices declare). Below API 12, or on any exception, the
        // result is false.
        UsbManager manager;
        HashMap<String, UsbDevice> deviceList;

        try {
            // HONEYCOMB_MR1 is API 12, the first level with UsbManager; on older devices the
            // method falls through to false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
                deviceList = manager.getDeviceList();

                if (deviceList != null && deviceList.size() > 0) {
                    Set<?> set = deviceList.entrySet();// 获取set集合
                    Iterator<?> iterator = set.iterator();

                    while (iterator.hasNext()) {
                        Map.Entry mapentry = (Map.Entry) iterator.next();
                        Logger2.log("CameraInfo", "key==" + mapentry.getKey() + "==value==" + mapentry.getValue());
                        // Only device class and protocol are compared, not subclass, so the first
                        // device matching both ends the scan with true even if other devices
                        // follow.
                        if( ((UsbDevice) mapentry.getValue()).getDeviceClass() == UsbConstants.USB_CLASS_MISC && ((UsbDevice) mapentry.getValue()).getDeviceProtocol() == 1 ){
                            return true;
                        }
                    }

                } else {
                    Logger2.log("CameraInfo", "deviceList：--null || deviceList.size() <= 0");
                }
            }

        } catch (Exception e) {
            // A null UsbManager or any other runtime failure lands here, and the method still
            // answers false rather than throwing.
            Logger2.log("CameraInfo", "崩溃----", e);
        }
        return false;
    }
}
