/*
 * Singleton that reports the device manufacturer string from Build.MANUFACTURER as the ROM name.
 */
package lib.framework.common.device.rom;

import android.os.Build;

public class RomHelper {
    private static final RomHelper instance = new RomHelper();

    public static RomHelper getInstance() {
        return instance;
    }

    public String getRomName() {
        return Build.MANUFACTURER;
    }
}
