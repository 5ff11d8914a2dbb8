/*
 * Pushes a file to the watch in stop-and-wait fashion. The file is first read fully into memory,
 * then announced by type and size, then sent piece by piece, and the next message is sent only
 * after the watch answers the previous one. Answers reach translateFile through a blocking queue,
 * which is filled by the listener registered in the constructor. A timeout or a non-zero result
 * ends the transfer through onTranslateFail, and nothing more is sent after that.
 */
package cn.beldaren.watch.sdk.huabaoImpl.translate;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import cn.beldaren.message.CatagoryEnum;
import cn.beldaren.watch.sdk.constant.Constant;
import cn.beldaren.watch.sdk.manager.message.MessageManager;
import cn.beldaren.watch.sdk.utils.LogUtil;
import cn.beldaren.watch.w100.messages.CommandBleOTAFileData;
import cn.beldaren.watch.w100.messages.CommandBleOTAFileInfo;
import cn.beldaren.watch.w100.messages.CommandBleOTAResult;

/**
 * Sends a file to the watch: CommandBleOTAFileInfo first, then the file in CommandBleOTAFileData
 * pieces. The watch answers each step with a CommandBleOTAResult (0 = go on, else the refusal
 * code) and, once it holds the whole file, a last one when it starts its OTA. Runs on the
 * caller's thread and waits there for each answer.
 */
public class TranslateManager {
    /** Error code when the watch does not answer in time. */
    public static final int TRANSLATE_FAIL_TIME_OUT = -1;
    /**
     * Piece size for both reading and sending; a 2500-byte file goes out at offsets 0, 1024 and
     * 2048, the last piece holding 452 bytes.
     */
    private static final int PIECE_SIZE = 1024;

    private static TranslateManager instance;
    /**
     * Passes watch answers from the message thread to the thread doing the transfer; the queue is
     * unbounded, so offer never blocks or drops.
     */
    private final LinkedBlockingQueue<CommandBleOTAResult> mResultQueue = new LinkedBlockingQueue<>();

    private TranslateManager() {
        MessageManager.getInstance().setOnMessageListener(CatagoryEnum.COMMANDBLEOTARESULT,
                message -> mResultQueue.offer((CommandBleOTAResult) message));
    }

    public static synchronized TranslateManager getInstance() {
        if (instance == null) {
            instance = new TranslateManager();
        }
        return instance;
    }

    public void translateFile(File file, int fileType, TranslateCallback callback) {
        byte[] content = loadFile(file, callback);
        if (content == null) {
            callback.onLoadFileFail();
            return;
        }
        // Clears answers left from an earlier transfer, so the first wait reads the answer to this
        // file info and not a stale one.
        mResultQueue.clear();
        CommandBleOTAFileInfo fileInfo = new CommandBleOTAFileInfo();
        fileInfo.file_type = fileType;
        fileInfo.file_size = content.length;
        MessageManager.getInstance().sendMessage(fileInfo);
        if (!waitForWatch(callback)) {
            return;
        }
        callback.onTranslateStart();
        for (int offset = 0; offset < content.length; offset += PIECE_SIZE) {
            CommandBleOTAFileData fileData = new CommandBleOTAFileData();
            fileData.offset = offset;
            fileData.data = Arrays.copyOfRange(content, offset, Math.min(content.length, offset + PIECE_SIZE));
            MessageManager.getInstance().sendMessage(fileData);
            if (!waitForWatch(callback)) {
                return;
            }
            // Computed in long so the product cannot overflow int on large files; with 2500 bytes,
            // the last step gives (2048 + 452) * 100 / 2500 = 100.
            callback.onTranslateProgress((int) ((offset + fileData.data.length) * 100L / content.length));
        }
        // After the last piece, one more answer is still needed before the transfer counts as
        // finished.
        callback.onWaitWatchStartOta();
        if (waitForWatch(callback)) {
            LogUtil.d("文件传输完成:" + file.getPath());
            callback.onTranslateFinish();
        }
    }

    private byte[] loadFile(File file, TranslateCallback callback) {
        if (!file.isFile()) {
            LogUtil.e("文件不存在:" + file.getPath());
            return null;
        }
        // The buffer is sized to the whole file up front.
        byte[] content = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < content.length) {
                // Each read asks for at most PIECE_SIZE bytes so onLoadFile reports in steps; a
                // negative count means the stream ended before the expected length.
                int n = in.read(content, read, Math.min(PIECE_SIZE, content.length - read));
                if (n < 0) {
                    return null;
                }
                read += n;
                // An empty file never enters this loop, so no division by zero; it loads as an
                // empty array, is announced with file_size 0, and sends no pieces.
                callback.onLoadFile((int) (read * 100L / content.length));
            }
        } catch (IOException e) {
            LogUtil.e("文件读取失败:" + e.getMessage());
            return null;
        }
        return content;
    }

    private boolean waitForWatch(TranslateCallback callback) {
        CommandBleOTAResult result = null;
        try {
            result = mResultQueue.poll(Constant.WAIT_TIME_FOR_RESPONSE, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag; result stays null, so an interrupt is reported as
            // TRANSLATE_FAIL_TIME_OUT.
            Thread.currentThread().interrupt();
        }
        if (result == null) {
            callback.onTranslateFail(TRANSLATE_FAIL_TIME_OUT);
            return false;
        }
        // Any non-zero result is taken as a refusal, and its code is passed unchanged to the
        // callback.
        if (result.result != 0) {
            LogUtil.e("手表拒绝文件传输:" + result.result);
            callback.onTranslateFail(result.result);
            return false;
        }
        return true;
    }
}
