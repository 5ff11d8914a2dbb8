/*
 * Defines the numeric category ids that tag messages and links each id to the fully qualified name
 * of a message class in cn.beldaren.watch.w100.messages. The ids are public int constants, so
 * callers can use them in switch labels or compare them directly. The static initializer puts
 * every one of them into classCatagoryMap when the class is first initialized. Code holding an id,
 * such as the catagory field that Serializable.load reads, finds the class name with
 * classCatagoryMap.get(id). Nothing here loads or checks those classes; the map holds plain
 * strings.
 */
package cn.beldaren.message;

import java.util.HashMap;
import java.util.Map;

/**
 * Has only static members, so it is used through the class name and never needs an instance. It is
 * a class of int constants, not a Java enum, so an id outside these values is still a legal int
 * and must be handled by whoever looks it up.
 */
public class CatagoryEnum {
    /**
     * Ids 100 to 103 form a band of their own, far below the five- and six-digit ids that follow.
     * Their map entries are added last in the static block.
     */
    public static final int MESSAGEBASE = 100;
    public static final int SYNCBASE = 101;
    public static final int SENSOR_DATA = 102;
    public static final int FSTSBASE = 103;
    /**
     * This band runs from 10000 to 12001 but is not kept in numeric order, so check the whole list
     * for clashes before choosing a value for a new id.
     */
    public static final int APPSYSTEMNOTIFICATION = 10000;
    public static final int APPTENCENTMM = 10001;
    public static final int APPTENCENTQQ = 10002;
    public static final int APPSYSTEMMMS = 10003;
	public static final int APPSYSTEMPHONE = 10004;
    public static final int COMMANDSYSTEMCTRL = 10005;
    public static final int ALARMUPDATENOTIFICATION = 10012;
    public static final int COMMANDPHONEPAIRRESULT = 10020;
    public static final int COMMANDPHONEASKPAIR = 10021;
    public static final int COMMANDAUDIOINFO = 10101;
	public static final int COMMANDSENDMEDIAKEY = 10102;
	public static final int COMMANDNLPRESULT = 10502;
	public static final int OTAUPDATEUI = 10701;
	/**
	 * 10401 is declared after 10701 although it is smaller; declaration order has no effect on the
	 * values or on the map.
	 */
	public static final int APPSETALARM = 10401;
	public static final int COMMANDSEDENTARY = 10605; 
	public static final int COMMANDACTION = 11101;
	/**
	 * Ids 11600 to 11607 skip 11604 and 11606, which no constant here uses.
	 */
	public static final int SENSOR_DATA_SEDENTARY = 11600;
	public static final int SENSOR_DATA_SPORT_DETECT = 11601;
	public static final int SENSOR_DATA_WEAR = 11602;
	public static final int SENSOR_DATA_SPTHEALTH_REMIND = 11603;
	public static final int SENSOR_DATA_MENSTRUAL_REMIND = 11605;
	public static final int SENSOR_DATA_BATTERY_EVENT = 11607;
	public static final int DEVICE_STATUS_CHANGED = 11700;
	public static final int FINDMOBILEREQUEST = 11701;
	public static final int FINDMOBILERESPONSE = 11702;
	/**
	 * 10804 and 10806 sit in the 10000 band but are declared after the 11700 ids, and 10805 is
	 * unused.
	 */
	public static final int MUSICCONTROLREQUEST = 10804;
	public static final int MUSICCONTROLRESPONSE = 10806;
	public static final int MSGNOTI = 11901;
	public static final int FLASHFULL = 11902;
	public static final int LCD_CONFIG = 12000;
	public static final int SHORTCUT_APP_CONFIG = 12001;
	/**
	 * The 90200 band covers 90200 to 90228 with no gaps. Most _ARRAY ids from 90211 to 90218 have
	 * a like-named single id from 90219 to 90228, e.g. SENSOR_DATA_SLEEP_STATS_ARRAY 90214 and
	 * SENSOR_DATA_SLEEP_STATS 90219.
	 */
	public static final int SLEEP_MONITOR_CONFIG = 90200;
	public static final int SEDENTARY_MONITOR_CONFIG = 90201;
	public static final int REGULAR_REMIND_CONFIG = 90202;
	public static final int MENSTRUAL_REMIND_CONFIG = 90203;
	public static final int HEALTH_MEASURE_CONFIG = 90204;
	public static final int DAILY_ACTIVE_TARGET_CONFIG = 90205;
	public static final int HRATE_RANGE_CONFIG = 90206;
	public static final int SPORT_CONTROL = 90207;
	public static final int HEALTH_MEASURE_CONTROL = 90208;
	public static final int SPORT_RECORD = 90209;
	public static final int SPORT_RECORD_ARRAY = 90210;
	public static final int SENSOR_DATA_SPORT_MODE_ARRAY = 90211;
	public static final int SENSOR_DATA_SPORT_HRATE_ARRAY = 90212;
	public static final int SENSOR_DATA_DAILY_ACTIVE_ARRAY = 90213;
	public static final int SENSOR_DATA_SLEEP_STATS_ARRAY = 90214;
	public static final int SENSOR_DATA_SLEEP_STATUS_ARRAY = 90215;
	public static final int SENSOR_DATA_DAILY_HRATE_ARRAY = 90216;
	public static final int SENSOR_DATA_DAILY_SPO_ARRAY = 90217;
	public static final int SENSOR_DATA_DAILY_RHR_ARRAY = 90218;
	public static final int SENSOR_DATA_SLEEP_STATS = 90219;
	public static final int SENSOR_DATA_SLEEP_STATUS = 90220;
	public static final int SENSOR_DATA_SPORT_MODE = 90221;
	public static final int SENSOR_DATA_SPORT_HRATE = 90222;
	public static final int SENSOR_DATA_DAILY_ACTIVE_SUM = 90223;
	public static final int SENSOR_DATA_DAILY_HRATE = 90224;
	public static final int SENSOR_DATA_DAILY_HRATE_STATS = 90225;
	public static final int SENSOR_DATA_DAILY_SPO = 90226;
	public static final int SENSOR_DATA_DAILY_SPO_STATS = 90227;
	public static final int SENSOR_DATA_DAILY_RHR = 90228;
	/**
	 * Request and response ids are consecutive here, 80230 then 80231, like FINDMOBILEREQUEST
	 * 11701 and FINDMOBILERESPONSE 11702, though these two are declared inside the 90200 group.
	 */
	public static final int PHONECONTROLREQUEST = 80230;
	public static final int PHONECONTROLRESPONSE = 80231;
    /**
     * Alarm and reminder ids line up in matching sets of six: add, delete, modify, query, next
     * page and response. An alarm id plus 6 gives its reminder counterpart, e.g. QUERYALARM 20103
     * + 6 = 20109 for QUERYREMINDER. 20112 is unused.
     */
    public static final int ADDALARM = 20100;
    public static final int DELETEALARM = 20101;
    public static final int MODIFYALARM = 20102;
    public static final int QUERYALARM = 20103;
    public static final int QUERYALARMNEXTPAGE = 20104;
    public static final int QUERYALARMRESPONSE = 20105;
    public static final int ADDREMINDER = 20106;
    public static final int DELETEREMINDER = 20107;
    public static final int MODIFYREMINDER = 20108;
    public static final int QUERYREMINDER = 20109;
    public static final int QUERYREMINDERNEXTPAGE = 20110;
    public static final int QUERYREMINDERRESPONSE = 20111;
    public static final int CHANGEALARMRESPONSE = 20113;
    public static final int NOTIRTCTIMECHANGED = 20200;
    /**
     * The 30000 ids are spread out: 30003 here, 30100 to 30105 next, then 30007 after the 50000 id
     * and 30200 and 30201 further down.
     */
    public static final int COMMANDTOUCHEVENT = 30003;
    public static final int REQUEST_GET_DATA = 30100;
    public static final int RESPONSE_NO_DATA = 30101;
    public static final int WRIST_LIGHTUP_CONFIG = 30102;
    public static final int NOT_DISTURB_CONFIG = 30103;
    public static final int DEVICE_BASE_INFO = 30104;
    public static final int SENSOR_DATA_WRIST = 30105;
    /**
     * Ids 50000 and 50002 to 50006 make up the 50000 band; 50001 is unused.
     */
    public static final int COMMANDCONTENTRETURNREQUEST = 50000;
	public static final int COMMANDTIMESYNC = 30007;
	public static final int COMMANDAUTOTEST = 50002;
	public static final int COMMANDTESTREQUEST = 50003;
	public static final int COMMANDTESTRESPONSE = 50004;
	public static final int COMMANDJOURNALREQUEST = 50005;
	public static final int COMMANDJOURNALRESPONSE = 50006;
	public static final int SYNCMESSAGE = 30200;
	public static final int PUBLICKEY = 30201;
	/**
	 * The OTA ids 60000 to 60005 are contiguous, and their map entries are added together in the
	 * static block.
	 */
	public static final int COMMANDBLEOTAFILEINFO = 60000;
	public static final int COMMANDBLEOTAFILEDATA = 60001;
	public static final int COMMANDBLEOTARESULT = 60002;
	public static final int COMMANDGETWATCHVERSION = 60003;
	public static final int COMMANDWATCHVERSIONRESPONSE = 60004;
	public static final int COMMANDBLEOTAFILE = 60005;
	/**
	 * The six-digit ids are declared out of order, 140000 first, then 130000 to 130005, then
	 * 120001, all well above the 90200 band.
	 */
	public static final int FSTSDATA = 140000;
	public static final int SENSOR_DATA_G = 130000;
	public static final int SENSOR_DATA_M = 130001;
	public static final int SENSOR_DATA_GPS = 130002;
	public static final int SENSOR_DATA_WEATHER = 130003;
    public static final int SENSOR_DATA_BATTERY = 130004;
	public static final int USER_INFO_CONFIG = 130005;
	public static final int NETMSGDELIVERSTATUS = 120001;
    // Category id to the fully qualified name of the message class
    public static Map<Integer, String> classCatagoryMap = new HashMap<Integer, String>();

    static {
        // The static block runs once, when the JVM initializes CatagoryEnum, so the map is filled
        // before any access to classCatagoryMap through this class can see it. HashMap.put
        // replaces the value for a key already present, so two constants sharing a value would
        // leave only the later class name, with no error.
        classCatagoryMap.put(APPSYSTEMNOTIFICATION, "cn.beldaren.watch.w100.messages.AppSystemNotification");
        classCatagoryMap.put(APPTENCENTMM,"cn.beldaren.watch.w100.messages.AppTencentMM");
        classCatagoryMap.put(APPTENCENTQQ,"cn.beldaren.watch.w100.messages.AppTencentQQ");
        classCatagoryMap.put(APPSYSTEMMMS,"cn.beldaren.watch.w100.messages.AppSystemMMS");
        classCatagoryMap.put(APPSYSTEMPHONE,"cn.beldaren.watch.w100.messages.AppSystemPhone");
        classCatagoryMap.put(COMMANDSYSTEMCTRL,"cn.beldaren.watch.w100.messages.CommandSystemCtrl");
        classCatagoryMap.put(ALARMUPDATENOTIFICATION,"cn.beldaren.watch.w100.messages.AlarmUpdateNotification");
        classCatagoryMap.put(COMMANDPHONEPAIRRESULT, "cn.beldaren.watch.w100.messages.CommandPhonePairResult");
        classCatagoryMap.put(COMMANDPHONEASKPAIR, "cn.beldaren.watch.w100.messages.CommandPhoneAskPair");
        classCatagoryMap.put(COMMANDAUDIOINFO,"cn.beldaren.watch.w100.messages.CommandAudioInfo");
		classCatagoryMap.put(COMMANDSENDMEDIAKEY,"cn.beldaren.watch.w100.messages.CommandSendMediaKey");
		classCatagoryMap.put(COMMANDNLPRESULT, "cn.beldaren.watch.w100.messages.CommandNlpResult");
		classCatagoryMap.put(OTAUPDATEUI, "cn.beldaren.watch.w100.messages.OtaUpdateUi");
		classCatagoryMap.put(APPSETALARM,  "cn.beldaren.watch.w100.messages.AppSetAlarm");
		classCatagoryMap.put(COMMANDSEDENTARY, "cn.beldaren.watch.w100.messages.CommandSedentary");
		classCatagoryMap.put(COMMANDACTION, "cn.beldaren.watch.w100.messages.CommandAction");
		classCatagoryMap.put(SENSOR_DATA_SEDENTARY, "cn.beldaren.watch.w100.messages.Sensor_data_sedentary");
		classCatagoryMap.put(SENSOR_DATA_SPORT_DETECT, "cn.beldaren.watch.w100.messages.Sensor_data_sport_detect");
		classCatagoryMap.put(SENSOR_DATA_WEAR, "cn.beldaren.watch.w100.messages.Sensor_data_wear");
		classCatagoryMap.put(SENSOR_DATA_SPTHEALTH_REMIND, "cn.beldaren.watch.w100.messages.Sensor_data_spthealth_remind");
		classCatagoryMap.put(SENSOR_DATA_MENSTRUAL_REMIND, "cn.beldaren.watch.w100.messages.Sensor_data_menstrual_remind");
		classCatagoryMap.put(SENSOR_DATA_BATTERY_EVENT, "cn.beldaren.watch.w100.messages.Sensor_data_battery_event");
		classCatagoryMap.put(DEVICE_STATUS_CHANGED, "cn.beldaren.watch.w100.messages.Device_status_changed");
		// classCatagoryMap.get(FINDMOBILEREQUEST), which is get(11701), returns the
		// FindMobileRequest name on this line. A get on an id with no entry, such as 11604,
		// returns null, which the caller must handle.
		classCatagoryMap.put(FINDMOBILEREQUEST , "cn.beldaren.watch.w100.messages.FindMobileRequest");
		classCatagoryMap.put(FINDMOBILERESPONSE , "cn.beldaren.watch.w100.messages.FindMobileResponse");
		classCatagoryMap.put(MUSICCONTROLREQUEST , "cn.beldaren.watch.w100.messages.MusicControlRequest");
		classCatagoryMap.put(MUSICCONTROLRESPONSE , "cn.beldaren.watch.w100.messages.MusicControlResponse");
		classCatagoryMap.put(MSGNOTI , "cn.beldaren.watch.w100.messages.MsgNoti");
		classCatagoryMap.put(FLASHFULL , "cn.beldaren.watch.w100.messages.FlashFull");
		classCatagoryMap.put(LCD_CONFIG , "cn.beldaren.watch.w100.messages.Lcd_config");
		classCatagoryMap.put(SHORTCUT_APP_CONFIG , "cn.beldaren.watch.w100.messages.Shortcut_app_config");
		// Keys are the int constants autoboxed to Integer, so a lookup must pass an int or
		// Integer. A Long such as 20100L, or the String "20100", finds nothing.
		classCatagoryMap.put(ADDALARM,  "cn.beldaren.watch.w100.messages.AddAlarm");
        classCatagoryMap.put(DELETEALARM, "cn.beldaren.watch.w100.messages.DeleteAlarm");
        classCatagoryMap.put(MODIFYALARM, "cn.beldaren.watch.w100.messages.ModifyAlarm");
        classCatagoryMap.put(QUERYALARM,"cn.beldaren.watch.w100.messages.QueryAlarm");
        classCatagoryMap.put(QUERYALARMNEXTPAGE,"cn.beldaren.watch.w100.messages.QueryAlarmNextPage");
        classCatagoryMap.put(QUERYALARMRESPONSE, "cn.beldaren.watch.w100.messages.QueryAlarmResponse");
        classCatagoryMap.put(ADDREMINDER,  "cn.beldaren.watch.w100.messages.AddReminder");
        classCatagoryMap.put(DELETEREMINDER, "cn.beldaren.watch.w100.messages.DeleteReminder");
        classCatagoryMap.put(MODIFYREMINDER, "cn.beldaren.watch.w100.messages.ModifyReminder");
        classCatagoryMap.put(QUERYREMINDER, "cn.beldaren.watch.w100.messages.QueryReminder");
        classCatagoryMap.put(QUERYREMINDERNEXTPAGE, "cn.beldaren.watch.w100.messages.QueryReminderNextPage");
        classCatagoryMap.put(QUERYREMINDERRESPONSE, "cn.beldaren.watch.w100.messages.QueryReminderResponse");
        classCatagoryMap.put(CHANGEALARMRESPONSE,  "cn.beldaren.watch.w100.messages.ChangeAlarmResponse");
        classCatagoryMap.put(NOTIRTCTIMECHANGED,  "cn.beldaren.watch.w100.messages.NotiRtcTimeChanged");
        classCatagoryMap.put(COMMANDTOUCHEVENT,  "cn.beldaren.watch.w100.messages.CommandTouchEvent");
        classCatagoryMap.put(REQUEST_GET_DATA,  "cn.beldaren.watch.w100.messages.Request_get_data");
        classCatagoryMap.put(RESPONSE_NO_DATA,  "cn.beldaren.watch.w100.messages.Response_no_data");
        classCatagoryMap.put(WRIST_LIGHTUP_CONFIG,  "cn.beldaren.watch.w100.messages.Wrist_lightup_config");
        classCatagoryMap.put(NOT_DISTURB_CONFIG,  "cn.beldaren.watch.w100.messages.Not_disturb_config");
        classCatagoryMap.put(DEVICE_BASE_INFO,  "cn.beldaren.watch.w100.messages.Device_base_info");
        classCatagoryMap.put(SENSOR_DATA_WRIST,  "cn.beldaren.watch.w100.messages.Sensor_data_wrist");
        // Each value is only a string naming a class. Nothing here checks that the class exists,
        // so a misspelt name shows up only where a caller turns the string into a class.
        classCatagoryMap.put(COMMANDCONTENTRETURNREQUEST,"cn.beldaren.watch.w100.messages.CommandContentReturnRequest");
        classCatagoryMap.put(COMMANDAUTOTEST,  "cn.beldaren.watch.w100.messages.CommandAutoTest");
		classCatagoryMap.put(COMMANDTESTREQUEST,  "cn.beldaren.watch.w100.messages.CommandTestRequest");
		classCatagoryMap.put(COMMANDTESTRESPONSE, "cn.beldaren.watch.w100.messages.CommandTestResponse");
		classCatagoryMap.put(COMMANDJOURNALREQUEST,  "cn.beldaren.watch.w100.messages.CommandJournalRequest");
		classCatagoryMap.put(COMMANDJOURNALRESPONSE, "cn.beldaren.watch.w100.messages.CommandJournalResponse");
        classCatagoryMap.put(COMMANDBLEOTAFILEINFO, "cn.beldaren.watch.w100.messages.CommandBleOTAFileInfo");
		classCatagoryMap.put(COMMANDBLEOTAFILEDATA, "cn.beldaren.watch.w100.messages.CommandBleOTAFileData");
		classCatagoryMap.put(COMMANDBLEOTARESULT, "cn.beldaren.watch.w100.messages.CommandBleOTAResult");
		classCatagoryMap.put(COMMANDGETWATCHVERSION, "cn.beldaren.watch.w100.messages.CommandGetWatchVersion");
		classCatagoryMap.put(COMMANDWATCHVERSIONRESPONSE, "cn.beldaren.watch.w100.messages.CommandWatchVersionResponse");
		classCatagoryMap.put(COMMANDBLEOTAFILE, "cn.beldaren.watch.w100.messages.CommandBleOTAFile");
		// COMMANDTIMESYNC and the 30200 ids are registered after the OTA group although their
		// values are lower. Entry order does not matter, since a HashMap keeps no order.
		classCatagoryMap.put(COMMANDTIMESYNC, "cn.beldaren.watch.w100.messages.CommandTimeSync");
		classCatagoryMap.put(SYNCMESSAGE, "cn.beldaren.watch.w100.messages.SyncMessage");
		classCatagoryMap.put(PUBLICKEY, "cn.beldaren.watch.w100.messages.PublicKey");
		classCatagoryMap.put(PHONECONTROLREQUEST, "cn.beldaren.watch.w100.messages.PhoneControlRequest");
		classCatagoryMap.put(PHONECONTROLRESPONSE, "cn.beldaren.watch.w100.messages.PhoneControlResponse");
		// The 90200 ids are registered in numeric order, 90200 through 90228. Each class name is
		// the constant name with only its first letter in upper case, e.g. SLEEP_MONITOR_CONFIG
		// becomes Sleep_monitor_config.
		classCatagoryMap.put(SLEEP_MONITOR_CONFIG, "cn.beldaren.watch.w100.messages.Sleep_monitor_config");
		classCatagoryMap.put(SEDENTARY_MONITOR_CONFIG, "cn.beldaren.watch.w100.messages.Sedentary_monitor_config");
		classCatagoryMap.put(REGULAR_REMIND_CONFIG, "cn.beldaren.watch.w100.messages.Regular_remind_config");
		classCatagoryMap.put(MENSTRUAL_REMIND_CONFIG, "cn.beldaren.watch.w100.messages.Menstrual_remind_config");
		classCatagoryMap.put(HEALTH_MEASURE_CONFIG, "cn.beldaren.watch.w100.messages.Health_measure_config");
		classCatagoryMap.put(DAILY_ACTIVE_TARGET_CONFIG, "cn.beldaren.watch.w100.messages.Daily_active_target_config");
		classCatagoryMap.put(HRATE_RANGE_CONFIG, "cn.beldaren.watch.w100.messages.Hrate_range_config");
		classCatagoryMap.put(SPORT_CONTROL, "cn.beldaren.watch.w100.messages.Sport_control");
		classCatagoryMap.put(HEALTH_MEASURE_CONTROL, "cn.beldaren.watch.w100.messages.Health_measure_control");
		classCatagoryMap.put(SPORT_RECORD, "cn.beldaren.watch.w100.messages.Sport_record");
		classCatagoryMap.put(SPORT_RECORD_ARRAY, "cn.beldaren.watch.w100.messages.Sport_record_array");
		classCatagoryMap.put(SENSOR_DATA_SPORT_MODE_ARRAY, "cn.beldaren.watch.w100.messages.Sensor_data_sport_mode_array");
		classCatagoryMap.put(SENSOR_DATA_SPORT_HRATE_ARRAY, "cn.beldaren.watch.w100.messages.Sensor_data_sport_hrate_array");
		classCatagoryMap.put(SENSOR_DATA_DAILY_ACTIVE_ARRAY, "cn.beldaren.watch.w100.messages.Sensor_data_daily_active_array");
		classCatagoryMap.put(SENSOR_DATA_SLEEP_STATS_ARRAY, "cn.beldaren.watch.w100.messages.Sensor_data_sleep_stats_array");
		classCatagoryMap.put(SENSOR_DATA_SLEEP_STATUS_ARRAY, "cn.beldaren.watch.w100.messages.Sensor_data_sleep_status_array");
		classCatagoryMap.put(SENSOR_DATA_DAILY_HRATE_ARRAY, "cn.beldaren.watch.w100.messages.Sensor_data_daily_hrate_array");
		classCatagoryMap.put(SENSOR_DATA_DAILY_SPO_ARRAY, "cn.beldaren.watch.w100.messages.Sensor_data_daily_spo_array");
		classCatagoryMap.put(SENSOR_DATA_DAILY_RHR_ARRAY, "cn.beldaren.watch.w100.messages.Sensor_data_daily_rhr_array");
		classCatagoryMap.put(SENSOR_DATA_SLEEP_STATS, "cn.beldaren.watch.w100.messages.Sensor_data_sleep_stats");
		classCatagoryMap.put(SENSOR_DATA_SLEEP_STATUS, "cn.beldaren.watch.w100.messages.Sensor_data_sleep_status");
		classCatagoryMap.put(SENSOR_DATA_SPORT_MODE, "cn.beldaren.watch.w100.messages.Sensor_data_sport_mode");
		classCatagoryMap.put(SENSOR_DATA_SPORT_HRATE, "cn.beldaren.watch.w100.messages.Sensor_data_sport_hrate");
		classCatagoryMap.put(SENSOR_DATA_DAILY_ACTIVE_SUM, "cn.beldaren.watch.w100.messages.Sensor_data_daily_active_sum");
		classCatagoryMap.put(SENSOR_DATA_DAILY_HRATE, "cn.beldaren.watch.w100.messages.Sensor_data_daily_hrate");
		classCatagoryMap.put(SENSOR_DATA_DAILY_HRATE_STATS, "cn.beldaren.watch.w100.messages.Sensor_data_daily_hrate_stats");
		classCatagoryMap.put(SENSOR_DATA_DAILY_SPO, "cn.beldaren.watch.w100.messages.Sensor_data_daily_spo");
		classCatagoryMap.put(SENSOR_DATA_DAILY_SPO_STATS, "cn.beldaren.watch.w100.messages.Sensor_data_daily_spo_stats");
		classCatagoryMap.put(SENSOR_DATA_DAILY_RHR, "cn.beldaren.watch.w100.messages.Sensor_data_daily_rhr");
		// Class names mix camel case, as in NetMsgDeliverStatus, with underscore style, as in
		// Sensor_data_g. A class name therefore cannot be rebuilt from the constant name alone;
		// read it from the map.
		classCatagoryMap.put(NETMSGDELIVERSTATUS, "cn.beldaren.watch.w100.messages.NetMsgDeliverStatus");
		classCatagoryMap.put(SENSOR_DATA_G, "cn.beldaren.watch.w100.messages.Sensor_data_g");
		classCatagoryMap.put(SENSOR_DATA_M, "cn.beldaren.watch.w100.messages.Sensor_data_m");
		classCatagoryMap.put(SENSOR_DATA_GPS, "cn.beldaren.watch.w100.messages.Sensor_data_gps");
		classCatagoryMap.put(SENSOR_DATA_WEATHER, "cn.beldaren.watch.w100.messages.Sensor_data_weather");  
		classCatagoryMap.put(SENSOR_DATA_BATTERY, "cn.beldaren.watch.w100.messages.Sensor_data_battery");
		classCatagoryMap.put(USER_INFO_CONFIG, "cn.beldaren.watch.w100.messages.User_info_config");
		// The four lowest ids are added last. Their keys differ from all earlier ones, so
		// inserting them late replaces nothing.
		classCatagoryMap.put(MESSAGEBASE,  "cn.beldaren.watch.w100.messages.MessageBase");
		classCatagoryMap.put(SYNCBASE,  "cn.beldaren.watch.w100.messages.SyncBase");
		classCatagoryMap.put(SENSOR_DATA,  "cn.beldaren.watch.w100.messages.Sensor_data");
		classCatagoryMap.put(FSTSBASE,  "cn.beldaren.watch.w100.messages.FSTSBase");
		// FSTSDATA 140000 is the last entry and the highest id. Once this block ends, every
		// constant declared above has exactly one entry.
		classCatagoryMap.put(FSTSDATA, "cn.beldaren.watch.w100.messages.FSTSData");
    }
}
