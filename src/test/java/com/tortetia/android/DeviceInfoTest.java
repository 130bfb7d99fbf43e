/*
 * Checks, under Robolectric, that CpuInfo and MemInfo read plausible values from this machine's
 * /proc and /sys, and that CameraDetector tells a USB video device apart from other USB devices.
 * The CPU check compares the reported core count with the numbered cpu folders under
 * /sys/devices/system/cpu, and the memory check tests only ranges, since exact figures vary by
 * host. The USB test adds devices one at a time to the same shadow UsbManager, so each assertion
 * sees every device added before it.
 */
package com.tortetia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import java.io.File;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// /proc differs between machines: only what holds on both Arm and x86 Linux is asserted
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
    @Test
    public void readsCpuAndMemoryOfThisMachine() throws Exception {
        Map<String, String> cpu = CpuInfo.getCpuInfo();
        assertEquals("0", cpu.get("CPU Name")); // first line "processor : 0"
        assertEquals("64", cpu.get("CPU Type"));
        // The pattern accepts only "cpu" followed by digits, such as cpu0 or cpu11, so other
        // entries in that folder are not counted. File.list returns null where the folder does not
        // exist, and the length read would then throw.
        String[] cpuDirs = new File("/sys/devices/system/cpu").list((d, n) -> n.matches("cpu\\d+"));
        assertEquals(String.valueOf(cpuDirs.length), cpu.get("CPU Cores")); // not cpufreq, cpuidle
        // Only the shape is checked, a tilde somewhere and a Hz unit at the end, so a string like
        // 800MHz~3.5GHz passes whatever the host's actual speeds.
        assertTrue(cpu.get("CPU Freq").matches(".*~.*Hz"));

        Map<String, String> mem = MemInfo.getMemInfo();
        // Each value must parse as a long, so a value still carrying a unit suffix would throw
        // NumberFormatException rather than fail the assertion.
        for (String key : new String[] {"MemFree", "Cached", "SwapTotal", "SwapFree", "MemAvailable", "Buffers"}) {
            assertTrue(key, Long.parseLong(mem.get(key)) >= 0); // a bare kB count
        }
        long total = Long.parseLong(mem.get("MemTotal"));
        // Total memory must be positive and at least the free memory, an ordering that holds on
        // any host.
        assertTrue(total > 0 && total >= Long.parseLong(mem.get("MemFree")));
    }

    /**
     * Builds a device with fixed vendor and product ids and no configurations, so only the class,
     * subclass and protocol passed in differ between devices; the serial stub answers "sn" for any
     * package.
     */
    private static UsbDevice usb(String name, int deviceClass, int subclass, int protocol) {
        return new UsbDevice.Builder(name, 0x1234, 0x5678, deviceClass, subclass, protocol, "maker", "cam", "1.0",
                new UsbConfiguration[0], "sn", false, false, false, false, false)
                .build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String pkg) {
                        return "sn";
                    }
                });
    }

    @Test
    public void detectsUsbCameraByDeviceClassAndProtocol() {
        Context c = RuntimeEnvironment.getApplication();
        UsbManager usb = (UsbManager) c.getSystemService(Context.USB_SERVICE);
        // No device is attached yet, so detection must report false.
        assertFalse(CameraDetector.hasUsbCamera(c));
        // a storage stick (class per interface, protocol 0) and a hub (class 9) are no cameras
        shadowOf(usb).addOrUpdateUsbDevice(usb("/dev/bus/usb/001/002", 0, 0, 0), true);
        shadowOf(usb).addOrUpdateUsbDevice(usb("/dev/bus/usb/001/003", 9, 0, 1), true);
        assertFalse(CameraDetector.hasUsbCamera(c));
        // a video device: miscellaneous class 239, interface association protocol 1
        shadowOf(usb).addOrUpdateUsbDevice(usb("/dev/bus/usb/001/004", 0xEF, 2, 1), true);
        // The class 0xEF, subclass 2, protocol 1 device is the only change since the previous
        // false, so that triple alone makes detection true.
        assertTrue(CameraDetector.hasUsbCamera(c));
    }
}
