/*
 * Checks HttpManager's data services and two managers built on it against the local server:
 * weather, hourly step upload and download, the OTA package list, server key hashes, an app
 * download with progress, the APK update check and how failing answers reach an adapter. Handler
 * results are awaited by message code; calls that take a MyNetCall or HttpAdapter are turned into
 * a string by small helpers that store the outcome in a one-element array and poll until it is
 * set.
 */
package cn.beldaren.watch.sdk.manager.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.beldaren.watch.sdk.constant.AccountConstant;
import cn.beldaren.watch.sdk.constant.Url;
import cn.beldaren.watch.sdk.database.stepnumber.SportStepEachHourEntity;
import cn.beldaren.watch.sdk.entitiy.DeveloperScanDownloadEntity;
import cn.beldaren.watch.sdk.entitiy.GetServerKeyHashEntity;
import cn.beldaren.watch.sdk.entitiy.OtaListRequestEntity;
import cn.beldaren.watch.sdk.entitiy.OtaListResponse;
import cn.beldaren.watch.sdk.entitiy.SportStepGetAllFromServerEntity;
import cn.beldaren.watch.sdk.entitiy.SportStepLatestDateReturnEntity;
import cn.beldaren.watch.sdk.entitiy.WeatherEntity;
import cn.beldaren.watch.sdk.manager.openPlatform.OpenPlatFormManager;
import cn.beldaren.watch.sdk.manager.update.ApkUpdateManager;
import cn.beldaren.watch.sdk.manager.update.bean.ApkUpdateEntity;
import cn.beldaren.watch.sdk.manager.update.utils.GetLocalVerson;
import cn.beldaren.watch.sdk.utils.FileUtils;

import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.Test;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class HttpServicesTest extends HttpTestBase {

    /** The body a MyNetCall receives from one request. */
    private String body(Consumer<OkHttpUtils.MyNetCall> request) throws Exception {
        // A one-element array because the anonymous callback can only capture effectively final
        // locals yet must hand back a value.
        String[] body = new String[1];
        request.accept(new OkHttpUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                body[0] = response.body().string();
            }

            @Override
            public void failed(Call call, IOException e) {
                // A network failure yields the literal failed, which still ends the wait so the
                // assertion shows what happened.
                body[0] = "failed";
            }
        });
        await(() -> body[0] != null);
        return body[0];
    }

    /**
     * Builds one hourly step record from a count and a timestamp value.
     */
    private static SportStepEachHourEntity step(int steps, long time) {
        SportStepEachHourEntity entity = new SportStepEachHourEntity();
        entity.setStepNumber(steps);
        entity.setTimeStamp(time);
        return entity;
    }

    @Test
    public void weatherOfALocationReachesTheHandler() throws Exception {
        server.putWeather(22.5, 113.9, "深圳", "晴", 26, 20, 29);
        HttpManager.getInstance().getWeatherByLatAndLng(22.5, 113.9);
        // The reply may come on 123 or 124; the test requires code "0" plus the registered city
        // and first temperature.
        WeatherEntity weather = (WeatherEntity) awaitMessage(123, 124).obj;
        assertEquals("0", weather.getCode());
        assertEquals("深圳", weather.getData().getCity());
        assertEquals(26, weather.getData().getTemperature());
    }

    @Test
    public void stepsAreUploadedThenTheirLatestDateAndAllFetched() throws Exception {
        String userId = register("13800000011", "wx-open-11", AccountConstant.REGISTER_SOURCE_TYPE_WEI_XIN);
        ArrayList<SportStepEachHourEntity> list = new ArrayList<>();
        list.add(step(120, 1700000000L));
        // The second record is 3600 later than the first, so it is the one the latest-date query
        // must return.
        list.add(step(340, 1700003600L));
        HttpManager.getInstance().postSportStepNumberToServer(list);
        awaitMessage(156, 157);

        HttpManager.getInstance().getSportStepNumberLastedDate(userId);
        SportStepLatestDateReturnEntity latest = (SportStepLatestDateReturnEntity) awaitMessage(154, 155).obj;
        // The latest date comes back as the later timestamp in text form.
        assertEquals("1700003600", latest.getData());

        HttpManager.getInstance().getUserAllStepNumber(userId);
        SportStepGetAllFromServerEntity all = (SportStepGetAllFromServerEntity) awaitMessage(152, 153).obj;
        assertEquals(2, all.getData().size());
        // Step counts come back as strings, in upload order.
        assertEquals("120", all.getData().get(0).getStepNumber());
        assertEquals("340", all.getData().get(1).getStepNumber());
    }

    @Test
    public void otaListHasOnlyNewerPackages() throws Exception {
        server.putOtaPackage("w100", "0.9", new byte[]{1});
        server.putOtaPackage("w100", "1.1", new byte[]{2});
        // The request reports version 1.0 for model w100, so of 0.9 and 1.1 only 1.1 is newer.
        String json = body(call -> HttpManager.getInstance().requestOtaList(new OtaListRequestEntity("w100", "1.0"), call));
        OtaListResponse list = new Gson().fromJson(json, OtaListResponse.class);
        assertEquals(1, list.getData().size());
        assertEquals("1.1", list.getData().get(0).getVersion());
    }

    @Test
    public void serverKeyHashIsGivenThenDeletedOnce() throws Exception {
        JSONObject hash = new JSONObject(body(call -> HttpManager.getInstance()
                .getServerKeyHash(new GetServerKeyHashEntity("AA:BB:CC:DD:EE:FF", "k2", "n1"), call)));
        assertEquals("0", hash.getString("code"));
        assertFalse(hash.getString("data").isEmpty());
        assertEquals("0", new JSONObject(body(call -> HttpManager.getInstance().deleteServerKeyHash("AA:BB:CC:DD:EE:FF", call))).getString("code"));
        // The same MAC deleted a second time has nothing left, so the code is anything but "0".
        assertNotEquals("0", new JSONObject(body(call -> HttpManager.getInstance().deleteServerKeyHash("AA:BB:CC:DD:EE:FF", call))).getString("code"));
    }

    @Test
    public void developerAppIsDownloadedWholeWithItsProgress() throws Exception {
        byte[] app = new byte[3000];
        for (int i = 0; i < app.length; i++) {
            // Byte i is i cut to eight bits, so the 3000 bytes run 0 to 255 and wrap, and any lost
            // or shifted chunk breaks the comparison.
            app[i] = (byte) i;
        }
        DeveloperScanDownloadEntity entity = new DeveloperScanDownloadEntity();
        entity.setBusinessData(new DeveloperScanDownloadEntity.BusinessDataBean());
        entity.getBusinessData().setFileId(server.putFile(app));
        List<Integer> progress = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                progress.add(msg.arg1);
            }
        };
        // this.app is the Application from HttpTestBase; the local app is the byte array of the
        // file.
        OpenPlatFormManager.getInstance().downloadAppFromOpenPlatform(this.app, entity, handler, 7);
        // The handler collects each progress value from arg1; the wait ends when 100 arrives.
        await(() -> progress.contains(100));
        // The finished file sits under the appList directory, named by the file id the server
        // gave.
        File file = new File(FileUtils.getDirAndCreate(this.app, "appList"), entity.getBusinessData().getFileId());
        assertArrayEquals(app, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void updateCheckFindsANewerVersionAndNotAnEqualOne() throws Exception {
        int local = GetLocalVerson.getVerson(app).versionCode;
        ApkUpdateEntity[] found = new ApkUpdateEntity[1];
        ApkUpdateManager.OnCheckAppVersionResult result = new ApkUpdateManager.OnCheckAppVersionResult() {
            @Override
            public void onCheckSuccess(ApkUpdateEntity apkUpdateEntity) {
                found[0] = apkUpdateEntity;
            }

            // onCheckFail does nothing, so a failed check only ends in the await's time-out.
            @Override
            public void onCheckFail(String errorMsg) {
            }
        };
        server.publishApp(local + 1, new byte[]{9});
        ApkUpdateManager.getInstance().checkApkUpdate(app, result);
        await(() -> found[0] != null);
        // A published versionCode one above the installed one counts as new.
        assertTrue(ApkUpdateManager.getInstance().hasNewVersion(app, found[0]));

        found[0] = null;
        server.publishApp(local, new byte[]{9});
        ApkUpdateManager.getInstance().checkApkUpdate(app, result);
        await(() -> found[0] != null);
        // An equal versionCode does not.
        assertFalse(ApkUpdateManager.getInstance().hasNewVersion(app, found[0]));
    }

    private String failure() throws Exception {
        String[] message = new String[1];
        HttpManager.getInstance().userInfoGet(app, "1000", new OkHttpUtils.HttpAdapter() {
            @Override
            public void failed(Request request, IOException e) {
                // String.valueOf turns a null message into the text null, so the wait still ends.
                message[0] = String.valueOf(e.getMessage());
            }

            @Override
            public void success(Request request, String res) {
                message[0] = "success";
            }
        });
        await(() -> message[0] != null);
        return message[0];
    }

    @Test
    public void failingAnswersReachTheFailureCallback() throws Exception {
        // A non-"0" code: no session
        assertEquals("未登录", failure());
        // An answer that is no JSON
        Url.setBase(server.getBaseUrl() + "/none");
        // The request reaches the server but the body cannot be processed, which reports the
        // processing-failure text.
        assertEquals("接收数据成功但处理失败", failure());
        // The server down
        Url.setBase(server.getBaseUrl());
        server.stop();
        // With the server stopped any outcome but success passes.
        assertNotEquals("success", failure());
    }
}
