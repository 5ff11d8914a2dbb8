package cn.beldaren.watch.sdk.manager.zplprint;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import cn.beldaren.watch.sdk.utils.FileUtils;
import cn.beldaren.watch.sdk.utils.LogUtil;

/**
 * Writes the ZPL label of a watch: its MAC address as a QR code and the 4-digit SN code the
 * factory test types in to pick the watch (last two octets as hex, modulo 10000, as
 * GattAdapter.isRightMacAddress reads it).
 */
public class ZplPrinterManager {

    public ZplPrinterManager() {
    }

    public void saveSnCodeToLocal(Context context, String mac) {
        String[] array = mac.split(":");
        int snCode = FileUtils.decodeHEX(array[array.length - 2] + array[array.length - 1]) % 10000;
        String zpl = "^XA\n"
                + "^FO20,20^BQN,2,6^FDMA," + mac + "^FS\n"
                + "^FO220,40^A0N,40,40^FD" + String.format("%04d", snCode) + "^FS\n"
                + "^FO220,100^A0N,24,24^FD" + mac + "^FS\n"
                + "^XZ\n";
        File file = new File(FileUtils.getDirAndCreate(context, "zpl"), mac.replace(":", "") + ".zpl");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(zpl.getBytes(StandardCharsets.UTF_8));
            LogUtil.d("SN码文件已保存:" + file.getPath());
        } catch (IOException e) {
            LogUtil.e("SN码文件保存失败:" + e.getMessage());
        }
    }
}
