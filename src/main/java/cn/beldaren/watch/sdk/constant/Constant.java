package cn.beldaren.watch.sdk.constant;

import com.miui.tsmclient.sesdk.d_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static and is used as Constant.NAME without an instance. A static final
 * primitive or String set from a constant expression is a compile-time constant, so its value is
 * copied into the classes that use it, and changing it means recompiling them. Non-final fields
 * are read at run time instead.
 */
public class Constant {
    public static final String DEVICE_TYPE = "deviceType";
    /**
     * nlp  alarm事件下的key
     */
    public static final String NLP_REMINDER = "reminder";
    public static final String NLP_TIMER = "timer";
    public static final String NLP_ALARM = "alarm";
    /**
     * 提示框相关session内容
     */
    public static final String NLP_TOAST = "toast";
    public static final String NLP_ASR_RESULT= "asrResult";
    /**
     * The value is plain text written as a dotted class name, so renaming a type with that name
     * would not change this string.
     */
    public static final String NLP_APP_SET_DOWN_COUNTER_ID= "cn.beldaren.watch.w100.messages.AddDowncounter";

    /**
     * Only two recognition states are defined, 0 while in progress and 1 once ended.
     */
    public static final int NLP_ASR_ING = 0;
    public static final int NLP_ASR_END = 1;
    /**
     * Push类型
     */
    public static final String PUSH_TYPE_OTA_UPDATE = "watchOtaUpdate";
    /**
     * action type
     */
    public static final String ACTION_UPDATE_NOTIFICATION_LIST_PAGE
            = "cn.beldaren.watch.w100.ui.NotificationManageActivity"+"."+"UpdateNotificationUIBroadcastReceiver";

    /**
     * 进入界面的传值类型
     */
    public static final String INTENT_PAGE_TITTLE_KEY = "intentTittleKey";
    /**
     * These strings are extra keys, so sender and receiver must spell them identically, including
     * "Tittle" as it stands.
     */
    public static final String INTENT_PAGE_LOCATION_KEY = "intentLocationKey";
    public static final String INTENT_PAGE_CONTENT_KEY = "intentContentKey";
    public static final String INTENT_PAGE_CRUD_CODE = "intentCrudCode";
    /**
     * Keys under which whole objects, not single fields, are passed between pages.
     */
    public static final String CLOCK_OBJECT_KEY = "clockObject";
    public static final String REMINDER_OBJECT_KEY = "reminderObject";
    public static final String SPORT_RECORD_OBJECT_KEY = "sportRecordObject";
    public static final String WEB_VIEW_KEY = "webViewKey";

    /**
     * A page that adds a card reads the name and the type under these two separate keys.
     */
    public static final String CARD_ADD_NAME = "addCardName";
    public static final String CARD_ADD_TYPE = "addCardType";


    /**
     * 提醒页面参数
     */
    public static final int REQUEST_CODE = 10;
    public static final int REQUEST_IMAGE_CODE = 11;
    /**
     * Result codes 11 to 16 do not clash with Android's Activity.RESULT_OK (-1) or RESULT_CANCELED
     * (0). A result code comes back apart from the request code, so each set is compared only
     * within its own kind.
     */
    public static final int CLOCK_REMINDER_RESULT_CODE_ADD = 11;
    public static final int CLOCK_REMINDER_RESULT_CODE_EDIT = 12;
    public static final int CLOCK_REMINDER_RESULT_CODE_DELETE = 13;
    public static final int RESULT_CIRCLE_TYPE_EDIT_WHEN_CODE = 14;
    public static final int CLOCK_RESULT_EDIT_CUSTOM_WHEN_CODE = 15;
    public static final int RESULT_REMINDER_CONTENT_EDIT = 16;

    /**
     * Add, edit and delete are numbered 0 to 2 here but 11 to 13 as result codes above, so moving
     * from one set to the other takes an explicit mapping.
     */
    public static final int CLOCK_REMINDER_CODE_ADD_WATCH = 0;
    public static final int CLOCK_REMINDER_CODE_EDIT_WATCH = 1;
    public static final int CLOCK_REMINDER_CODE_DELETE_WATCH = 2;


    /**
     * Cycle types run from 0 to 6 with no gaps; EVERY_MOUTH keeps its spelling as it stands.
     */
    public static final int CYCLE_TYPE_ONCE = 0;
    public static final int CYCLE_TYPE_EVERY_MINUTE = 1;
    public static final int CYCLE_TYPE_EVERY_HOUR = 2;
    public static final int CYCLE_TYPE_EVERYDAY = 3;
    public static final int CYCLE_TYPE_EVERY_WEEK = 4;
    public static final int CYCLE_TYPE_EVERY_MOUTH = 5;
    public static final int CYCLE_TYPE_EVERY_YEAR = 6;

    /**
     * Each weekday is its own bit, Sunday first, so days combine with bitwise OR and are tested
     * with AND. For example, Monday | Wednesday = 2 | 8 = 10, and (10 & CYCLE_DAY_OF_WEEK_FRIDAY)
     * == 0 shows that Friday is not included.
     */
    public static final int CYCLE_DAY_OF_WEEK_SUNDAY = 1;
    public static final int CYCLE_DAY_OF_WEEK_MONDAY = 2;
    public static final int CYCLE_DAY_OF_WEEK_TUESDAY = 4;
    public static final int CYCLE_DAY_OF_WEEK_WEDNESDAY = 8;
    public static final int CYCLE_DAY_OF_WEEK_THURSDAY = 16;
    public static final int CYCLE_DAY_OF_WEEK_FRIDAY = 32;
    public static final int CYCLE_DAY_OF_WEEK_SATURDAY = 64;
    /**
     * 62 is 2 + 4 + 8 + 16 + 32, Monday through Friday; all seven days together would be 127.
     */
    public static final int CYCLE_DAY_OF_WEEK_MONDAY_TO_FRIDAY = 62;

    /**
     * Display labels paired with the cycle names above. None exists for CYCLE_TYPE_EVERY_MINUTE or
     * CYCLE_TYPE_EVERY_HOUR, and the Monday-to-Friday label pairs with the mask 62 rather than
     * with a cycle type.
     */
    public static final String CYCLE_TYPE_ONCE_STR = "仅一次";
    public static final String CYCLE_TYPE_EVERYDAY_STR = "每天";
    public static final String CYCLE_TYPE_MONDAY_TO_FRIDAY_STR = "周一至周五";
    public static final String CYCLE_TYPE_WEEKLY_STR = "每周";
    public static final String CYCLE_TYPE_MOUTH_STR = "每月";
    public static final String CYCLE_TYPE_YEARLY_STR = "每年";

    /**
     * Weekday labels in the same Sunday-first order as the bit flags 1 to 64.
     */
    public static final String CYCLE_TYPE_SUNDAY_STR = "周日";
    public static final String CYCLE_TYPE_MONDAY_STR = "周一";
    public static final String CYCLE_TYPE_TUESDAY_STR = "周二";
    public static final String CYCLE_TYPE_WEDNESDAY_STR = "周三";
    public static final String CYCLE_TYPE_THURSDAY_STR = "周四";
    public static final String CYCLE_TYPE_FRIDAY_STR = "周五";
    public static final String CYCLE_TYPE_SATURDAY_STR = "周六";

    /**
     * 发送给手表的类型
     */
    public static final int MESSAGE_ID_SEND_TO_WATCH_TO_GET_SPORT_STEP_NUMBER = 46;
    /**
     * Requests to the watch come in start/finish pairs, 46/47 and 51/52, while the weather message
     * 61 stands alone.
     */
    public static final int MESSAGE_ID_SEND_TO_WATCH_TO_GET_SPORT_STEP_NUMBER_FINISH = 47;
    public static final int MESSAGE_ID_SEND_TO_WATCH_TO_GET_ALARM_LIST = 51;
    public static final int MESSAGE_ID_SEND_TO_WATCH_TO_GET_ALARM_LIST_FINISH = 52;
    public static final int MESSAGE_ID_SEND_TO_WATCH_WEATHER_INFO = 61;


    /**
     * Three query modes numbered 0 to 2.
     */
    public static final int QUERY_ALARM_SECTION = 0;
    public static final int QUERY_ALARM_ALL = 1;
    public static final int QUERY_ALARM_DONE = 2;

    /**
     * Android application ids, matched as exact strings.
     */
    public static final String PACKAGE_NAME_PHONE = "com.android.incallui";
    public static final String PACKAGE_NAME_MIUI_PLAYER = "com.miui.player";
    public static final String PACKAGE_NAME_CONTACTS = "com.android.contacts";
    public static final String PACKAGE_NAME_SHORT_MESSAGE = "com.android.mms";

    /**
     * Two more application ids, held the same way as those above.
     */
    public static final String PACKAGE_NAME_QQ = "com.tencent.mobileqq";
    public static final String PACKAGE_NAME_WECHAT = "com.tencent.mm";

    /**
     * Each switch key's value equals its own constant name, so stored data shows that name
     * directly.
     */
    public static final String SWITCH_FIND_PHONE = "SWITCH_FIND_PHONE";
    public static final String SWITCH_CALL_PHONE_NOTIFICATION = "SWITCH_CALL_PHONE_NOTIFICATION";
    public static final String SWITCH_WEATHER_SYNC_NOTIFICATION = "SWITCH_WEATHER_SYNC_NOTIFICATION";

    public static final String SWITCH_RAISE_WRIST_LIGHT_UP = "SWITCH_RAISE_WRIST_LIGHT_UP";

    /**
     * Connection and binding states run from 0 to 10 without gaps. The same numbers appear in
     * other groups here, so a value only has meaning once it is known to come from this group.
     */
    public static final int BLE_STATUS_START_CONNECT = 0 ;
    public static final int BLE_STATUS_CONNECTING = 1 ;
    public static final int BLE_STATUS_CONNECT_SUCCESS = 2 ;
    public static final int BLE_STATUS_CONNECT_FAIL = 3 ;
    public static final int BLE_STATUS_CONNECT_DISCONNECT  = 4;
    public static final int BLE_STATUS_CONNECT_CONNECT_TIMEOUT  = 5;
    public static final int BLE_STATUS_BIND_START = 6 ;
    public static final int BLE_STATUS_BIND_SUCCESS = 7 ;
    public static final int BLE_STATUS_BIND_FAIL = 8 ;
    public static final int BLE_STATUS_UNBIND_BY_USER = 9 ;
    public static final int BLE_STATUS_START_SCAN = 10 ;
    /**
     * Not final, unlike the neighbouring keys, so it can be reassigned at run time and is not
     * inlined into callers.
     */
    public static String CARD_ITEM_INDEX = "cardItemIndex";

    /**
     * 绑定 message 状态
     */
    public static final int MESSAGE_ID_BLE_SCAN_DEVICE_START = 31 ;
    /**
     * Message ids are not declared in numeric order (48 sits among 31 to 43, and 55 follows 56 to
     * 58). At present every MESSAGE_ID value in this class is distinct, so check the whole class
     * before choosing a new number.
     */
    public static final int MESSAGE_ID_BLE_SCAN_DEVICE_START_CONNECT = 32 ;
    public static final int MESSAGE_ID_BLE_SCAN_DEVICE_START_CONNECT_FAIL = 33 ;
    public static final int MESSAGE_ID_BLE_CONNECT_SUCCESS= 34 ;
    public static final int MESSAGE_ID_BLE_DIS_NOT_OPEN = 35 ;
    public static final int MESSAGE_ID_BLE_BREAK_OFF = 36 ;
    public static final int MESSAGE_ID_BLE_SCAN_DEVICE_FAILED_IN_SET_TIME = 37 ;
    /**
     * 48 follows the 46/47 step-number pair declared earlier, not the 31 to 37 run around it.
     */
    public static final int MESSAGE_ID_HANDLE_SPORT_NUMBER_FROM_WATCH = 48 ;
    public static final int MESSAGE_ID_BLE_RECEIVE_START = 40 ;
    public static final int MESSAGE_ID_BLE_RECEIVING = 41 ;
    public static final int MESSAGE_ID_BLE_RECEIVE_END = 42 ;
    public static final int MESSAGE_ID_SYNCHRONIZATION_TIME = 43 ;
    public static final int MESSAGE_ID_BLE_BONDING = 56;
    public static final int MESSAGE_ID_BLE_BOND_SUCCESS = 57;
    public static final int MESSAGE_ID_BLE_BOND_FAIL = 58 ;
    /**
     * 55 is declared after the bonding ids 56 to 58 but numbered before them.
     */
    public static final int MESSAGE_ID_BLE_DEAD = 55 ;
    /**
     * 方便系统通知显示内容，传递的Message ID参数
     */
    public static final int MESSAGE_ID_TOAST_CONTENT = 29;
    /**
     * Ids 29, 30, 71, 66 and 76 are scattered values, not a run; 66 and 71 are declared in reverse
     * order.
     */
    public static final int MESSAGE_ID_FIRST_USER_LOGIN_SUCCESS = 30;
    public static final int MESSAGE_ID_GET_WATCH_BATTERY = 71;
    public static final int MESSAGE_ID_GET_WATCH_VERSION = 66;
    public static final int MESSAGE_ID_LOAD_SYNC_DATA = 76;

    /**
     * OAuth results use 111 to 115; the login and register successes have separate ids so a
     * handler can tell the two flows apart.
     */
    public static final int MESSAGE_ID_GET_XIAO_MI_OAUTH_CODE_SUCCESS = 111;
    public static final int MESSAGE_ID_GET_XIAO_MI_OAUTH_CODE_FAIL = 112;
    public static final int MESSAGE_ID_GET_XIAO_MI_ACCESS_TOKEN_SUCCESS_LOGIN = 113;
    public static final int MESSAGE_ID_GET_XIAO_MI_ACCESS_TOKEN_SUCCESS_REGISTER = 114;
    public static final int MESSAGE_ID_GET_XIAO_MI_ACCESS_TOKEN_FAIL = 115;

    public static final int MESSAGE_ID_GET_PHONE_VERIFICATION_SUCCESS = 116;
    public static final int MESSAGE_ID_GET_PHONE_VERIFICATION_FAIL = 117;

    /**
     * These continue at 158 to 160, after the sport-step ids 151 to 157 declared further down.
     */
    public static final int MESSAGE_ID_GET_WEI_XIN_ACCESS_TOKEN_SUCCESS_LOGIN = 158;
    public static final int MESSAGE_ID_GET_WEI_XIN_ACCESS_TOKEN_SUCCESS_REGISTER = 159;
    public static final int MESSAGE_ID_GET_WEI_XIN_ACCESS_TOKEN_FAIL = 160;

    /**
     * 118 to 124 continue the numbering from the verification ids 116 and 117.
     */
    public static final int MESSAGE_ID_USER_REGISTER_SUCCESS = 118;
    public static final int MESSAGE_ID_USER_REGISTER_FAIL = 119;
    public static final int MESSAGE_ID_USER_REGISTER_HAS_BIND_ANOTHER_ACCOUNT = 120;
    public static final int MESSAGE_ID_USER_RE_BIND_ANOTHER_ACCOUNT_SUCCESS = 121;
    public static final int MESSAGE_ID_USER_RE_BIND_ANOTHER_ACCOUNT_FAIL = 122;
    public static final int MESSAGE_ID_GET_WEATHER_SUCCESS = 123;
    public static final int MESSAGE_ID_GET_WEATHER_FAIL = 124;

    /**
     * 127 to 130 form one run: request, success, fail and save token.
     */
    public static final int MESSAGE_ID_HUABAO_ACCOUNT_OUATH = 127;
    public static final int MESSAGE_ID_HUABAO_ACCOUNT_OUATH_SUCCESS = 128;
    public static final int MESSAGE_ID_HUABAO_ACCOUNT_OUATH_FAIL = 129;
    public static final int MESSAGE_ID_HUABAO_SAVE_TOKEN = 130;


    /**
     * Sport-step ids 151 to 157 are declared out of order, starting with 152 and 153 before 151.
     */
    public static final int MESSAGE_ID_GET_USER_ALL_SPORT_STEP_SUCCESS = 152;
    public static final int MESSAGE_ID_GET_USER_ALL_SPORT_STEP_FAIL = 153;
    public static final int MESSAGE_ID_START_UPLOAD_SPORT_STEP= 151;
    public static final int MESSAGE_ID_GET_LASTED_DATE_ABOUT_SPORT_STEP_SUCCESS = 154;
    public static final int MESSAGE_ID_GET_LASTED_DATE_ABOUT_SPORT_STEP_FAIL = 155;

    public static final int MESSAGE_ID_POST_SPORT_STEP_DATA_TO_SERVER_SUCCESS = 156;
    public static final int MESSAGE_ID_POST_SPORT_STEP_DATA_TO_SERVER_FAIL = 157;


    public static final int MESSAGE_ID_VOLUME_CHANGE = 183;

    public static final int MESSAGE_ID_CALENDA_CHANGED = 301;

    /**
     * Call states 101 to 103 come first, and 104 marks an idle state begun from the watch side.
     */
    public static final int MESSAGE_ID_CALL_STATE_RINGING = 101;
    public static final int MESSAGE_ID_CALL_STATE_OFF_HOOK = 102;
    public static final int MESSAGE_ID_CALL_STATE_IDLE = 103;
    public static final int MESSAGE_ID_CALL_IDLE_BY_WATCH = 104;
    public static final String SPORT_STEP_UPLOAD_LASTED_DATE_KEY = "sportStepUploadLastedDateKey";

    /**
     * Record types start at 1, so 0 is not one of the values defined here.
     */
    public static final int SPORT_RECORD_RUN_OUTSIDE = 1;
    public static final int SPORT_RECORD_RUN_MACHINE = 2;
    public static final int SPORT_RECORD_BRISK_WALK = 3;
    public static final int SPORT_RECORD_RIDE_OUTSIDE = 4;
    public static final int SPORT_RECORD_EXERCISE = 5;

    /**
     * Editable profile fields, numbered 0 to 6 in on-screen order from head to weight.
     */
    public static final int USER_EDIT_HEAD = 0;
    public static final int USER_EDIT_NAME = 1;
    public static final int USER_EDIT_TELEPHONE = 2;
    public static final int USER_EDIT_SEX = 3;
    public static final int USER_EDIT_BIRTHDAY = 4;
    public static final int USER_EDIT_HEIGHT = 5;
    public static final int USER_EDIT_WEIGHT = 6;

    /**
     * notification 名称
     */
    public static final String NOTIFICATION_LIGHT_DB_NAME="notificationLiteDb";
    public static final String NOTIFICATION_MANAGE_KEY= "notificationManageKey";
    public static final String NOTIFICATION_HIDE_CONTENT_KEY= "notificationHideContentKey";
    public static final String NOTIFICATION_INIT_FINISH_KEY= "notificationInitFinishKey";

    /**
     * These two are not final, so they are not constant expressions and cannot serve as switch
     * case labels; a comparison must use if/else.
     */
    public static int MSG_TEST_RESPONSE_SUCCESS = 0;
    public static int MSG_TEST_RESPONSE_FAIL = 1;

    /**
     * Test response kinds 0 to 2 share numbers with the success/fail values just above but mean
     * something different.
     */
    public static final int MSG_TEST_RESPONSE_OTA = 0;
    public static final int MSG_TEST_RESPONSE_SET_ALARM = 1;
    public static final int MSG_TEST_RESPONSE_SYNC_TIME = 2;

    /**
     * Echo kinds form small/big pairs for ST (1, 2) and APOLLO (3, 4); these fields are not final.
     */
    public static int MSG_ECHO_SMALL_PACKAGE_ST = 1;
    public static int MSG_ECHO_BIG_PACKAGE_ST = 2;
    public static int MSG_ECHO_SMALL_PACKAGE_APOLLO = 3;
    public static int MSG_ECHO_BIG_PACKAGE_APOLLO = 4;

    /**
     * Test ids fill 1002 to 1010 here, and 1001 is the ASR id declared further down.
     */
    public static final int MESSAGE_TEST_ID_MAKE_BLE_CLOSE = 1002;
    public static final int MESSAGE_TEST_ID_BLE_SCAN_DEVICE_START = 1003;
    public static final int MESSAGE_TEST_ID_BLE_BREAK_OFF = 1004;
    public static final int MESSAGE_TEST_ID_BLE_CONNECT_SUCCESS= 1005;
    public static final int MESSAGE_TEST_ID_BLE_SCAN_DEVICE_FAILED_IN_SET_TIME = 1006;
    public static final int MESSAGE_TEST_ID_BLE_SCAN_DEVICE_START_CONNECT = 1007;
    public static final int MESSAGE_TEST_ID_BLE_TRANSMISSION_SMALL_PACKAGE_START = 1008;
    public static final int MESSAGE_TEST_ID_BLE_TRANSMISSION_SMALL_PACKAGE_END = 1009;
    public static final int MESSAGE_TEST_ID_BLE_TRANSMISSION_SMALL_PACKAGE_TIME_OUT = 1010;
    /**
     * The big-package transfer has only start and end ids (1018, 1019), with no time-out id like
     * the small one's 1010.
     */
    public static final int MESSAGE_TEST_ID_BLE_TRANSMISSION_BIG_PACKAGE_START = 1018;
    public static final int MESSAGE_TEST_ID_BLE_TRANSMISSION_BIG_PACKAGE_END = 1019;
    public static final int MESSAGE_TEST_ID_BLE_STABLY_TEST = 1030;

    /**
     * 1001 is lower than the BLE test ids declared before it; 1042 and 1043 follow the monkey and
     * random-command ids 1040 and 1041.
     */
    public static final int MESSAGE_TEST_ID_ASR_RESULT_SUCCESS = 1001;
    public static final int MESSAGE_TEST_ID_ASR_TEST_START = 1042;
    public static final int MESSAGE_TEST_ID_ASR_TEST_FIAL= 1043;

    public static final int MESSAGE_TEST_ID_BLE_MONKEY_TEST= 1040;
    public static final int MESSAGE_TEST_ID_BLE_RANDOM_COMMAND_TEST = 1041;

    /**
     * Integration ids run from 1060 to 1082 with no gaps, mostly as start/result/time-out triples
     * per feature.
     */
    public static final int MESSAGE_INTEGRATION_TEST_ID_TEST_START = 1060;
    public static final int MESSAGE_INTEGRATION_TEST_ID_TEST_RESULT = 1061;
    public static final int MESSAGE_INTEGRATION_TEST_ID_OTA_START = 1062;
    public static final int MESSAGE_INTEGRATION_TEST_ID_OTA_RESULT = 1063;
    public static final int MESSAGE_INTEGRATION_TEST_ID_OTA_TIME_OUT = 1064;

    /**
     * The echo result 1066 and time-out 1067 are shared by all four echo starts: 1065, 1068, 1069
     * and 1070.
     */
    public static final int MESSAGE_INTEGRATION_TEST_ID_ST_SMALL_PACKAGE_START = 1065;
    public static final int MESSAGE_INTEGRATION_TEST_ID_ECHO_RESULT = 1066;
    public static final int MESSAGE_INTEGRATION_TEST_ID_ECHO_TIME_OUT = 1067;

    /**
     * These three starts have no result or time-out ids of their own and rely on the shared 1066
     * and 1067.
     */
    public static final int MESSAGE_INTEGRATION_TEST_ID_ST_BIG_PACKAGE_START = 1068;
    public static final int MESSAGE_INTEGRATION_TEST_ID_APOLLO_SMALL_PACKAGE_START = 1069;
    public static final int MESSAGE_INTEGRATION_TEST_ID_APOLLO_BIG_PACKAGE_START = 1070;

    public static final int MESSAGE_INTEGRATION_TEST_ID_ASR_SET_ALARM_START = 1071;
    public static final int MESSAGE_INTEGRATION_TEST_ID_ASR_SET_ALARM_RESULT = 1072;
    public static final int MESSAGE_INTEGRATION_TEST_ID_ASR_SET_ALARM_TIME_OUT = 1073;

    public static final int MESSAGE_INTEGRATION_TEST_ID_GET_SPORT_STEP_START = 1074;
    public static final int MESSAGE_INTEGRATION_TEST_ID_GET_SPORT_STEP_RESULT = 1075;
    public static final int MESSAGE_INTEGRATION_TEST_ID_GET_SPORT_STEP_TIME_OUT = 1076;

    public static final int MESSAGE_INTEGRATION_TEST_ID_SYNC_TIME_START = 1077;
    public static final int MESSAGE_INTEGRATION_TEST_ID_SYNC_TIME_RESULT = 1078;
    public static final int MESSAGE_INTEGRATION_TEST_ID_SYNC_TIME_TIME_OUT = 1079;

    public static final int MESSAGE_INTEGRATION_TEST_ID_SIMULATE_MUSIC_CONTROL_START= 1080;
    public static final int MESSAGE_INTEGRATION_TEST_ID_SIMULATE_MUSIC_CONTROL_RESULT = 1081;
    public static final int MESSAGE_INTEGRATION_TEST_ID_SIMULATE_MUSIC_CONTROL_TIME_OUT = 1082;


    /**
     * integration test param
     */

    public static int INTEGRATION_TEST_REQUEST_FUNCTION_MUSIC_TEST = 1;
    /**
     * Function codes 0 to 3 are declared out of numeric order, with OPEN_MIC (0) last, and none of
     * them is final.
     */
    public static int INTEGRATION_TEST_REQUEST_FUNCTION_GET_TIME = 2;
    public static int INTEGRATION_TEST_REQUEST_FUNCTION_TURN_TO_OS_LEVEL = 3;
    public static int INTEGRATION_TEST_REQUEST_FUNCTION_OPEN_MIC = 0;



    /**
     * Success is 1 and fail is 2 here, unlike MSG_TEST_RESPONSE_SUCCESS (0) and
     * MSG_TEST_RESPONSE_FAIL (1), so the two pairs cannot stand in for each other.
     */
    public static int INTEGRATION_RESULT_SUCCESS = 1;
    public static int INTEGRATION_RESULT_FAIL = 2;

    /**
     * A shared mutable flag that starts as false; any code can switch it on.
     */
    public static boolean isIntegrationMode = false;

    /**
     * Open is 1 and close is 2; there is no 0 value.
     */
    public static int checkOpen = 1;
    public static int checkClose = 2;

    /**
     * Source markers, 0 and 1, both non-final.
     */
    public static int fromPhone = 0;
    public static int fromXiaoAi = 1;

    public static final int WAIT_TIME_FOR_RESPONSE = 8000;


    /**
     * NFC card list
     */

    public static final List<d_2> CARD_LIST = new ArrayList<>();

    /**
     * Starts as null, so readers must handle null. CARD_LIST is final, but only its reference is
     * fixed: code can still add to and remove from the list it holds.
     */
    public static d_2 newCardInfo = null;

    /**
     * 来电状态相关
     */

    public static final int phone_state_to_watch_laidian = 0;

    /**
     * This group has no value 3; the default state is 4.
     */
    public static final int phone_state_to_watch_guaduan = 1;

    public static final int phone_state_to_watch_jieting = 2;

    public static final int phone_state_to_watch_default = 4;

    /**
     * 小爱同学相关
     */
    public static final int XIAO_AI_REQUEST_BY_WATCH_NET_WORK_NOT_WORK = 0;
    /**
     * Outcomes 0 to 4, where only 4 names the ready case.
     */
    public static final int XIAO_AI_REQUEST_BY_WATCH_XIAO_AI_DO_NOT_LOGIN = 1;
    public static final int XIAO_AI_REQUEST_BY_WATCH_XIAO_AI_DO_NOT_INT = 2;
    public static final int XIAO_AI_REQUEST_BY_WATCH_XIAO_AI_INT_FAIL = 3;
    public static final int XIAO_AI_REQUEST_BY_WATCH_XIAO_AI_OK = 4;

    /**
     * These strings match those the Android framework uses for its volume-change broadcast and its
     * stream-type extra, and must match exactly for a receiver's filter or lookup to work.
     */
    public static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";

    public static final String VOLUME_CHANGED_ACTION =  "android.media.VOLUME_CHANGED_ACTION";


    /**
     * A non-final storage key name, so it can be reassigned at run time.
     */
    public static String WATCH_BATTERY_KEY = "KEY_WATCH_BATTERY";

    /**
     * Storage key names for sync data; the values are the names themselves, not the stored data,
     * and none is final.
     */
    public static String SYNC_DATA_SEQ_ID_KEY = "SYNC_DATA_SEQ_ID_KEY";
    public static String SYNC_DATA_RECEIVED_ID_KEY = "SYNC_DATA_RECEIVED_ID_KEY";
    public static String SYNC_DATA_SECRET_KEY = "SYNC_DATA_SECRET_KEY";
    public static String SYNC_DATA_TOKEN_KEY = "SYNC_DATA_TOKEN_KEY";

    /**
     * Starts as true, unlike the other boolean flags in this class, which start false except
     * isTestMode.
     */
    public static boolean isPushNotification = true;


    /**
     * 开放平台相关信息
     */
    public static final int MESSAGE_ID_OPEN_PLATFORM_DOWNLOAD_PROGRESS = 201;
    /**
     * Progress 201 and finish 202 have no failure id in this group.
     */
    public static final int MESSAGE_ID_OPEN_PLATFORM_DOWNLOAD_FINISH= 202 ;

    public static final String OPEN_PLATFORM_APP_FATHER_NAME = "appList";
    public static final String OPEN_PLATFORM_APP_DOWNLOAD_FATHER_NAME = "app";

    /**
     * 2000 and 2001 lie far outside the other runs of message ids.
     */
    public static final int MESSAGE_ID_LOAD_SUPPORT_CARD_LIST_SUCCESS = 2000;
    public static final int MESSAGE_ID_LOAD_SUPPORT_CARD_LIST_FAIL = 2001;


    /**
     * Finish (232) is declared before progress (231); fail is 233.
     */
    public static final int MESSAGE_ID_PHONE_APP_DOWNLOAD_FINISH = 232 ;
    public static final int MESSAGE_ID_PHONE_APP_DOWNLOAD_PROGRESS = 231 ;
    public static final int MESSAGE_ID_PHONE_APP_DOWNLOAD_FAIL = 233 ;

    public static final String PRODUCT_ID = "YOUR_PRODUCT_ID";

    /**
     * 语音助手相关
     */
    public static final int MESSAGE_ID_INIT_XIAO_AI = 191;
    /**
     * 191 and 192 are initialisation ids, while 181 belongs to the audio group next to 183.
     */
    public static final int MESSAGE_ID_INIT_NFC = 192;
    public static final int MESSAGE_ID_GET_AUDIO_CONTROL_COMMAND = 181;

    /**
     * NFC request codes run from 0 to 9 without gaps; the last one lacks the REQUEST_ prefix.
     */
    public static final  int NFC_REQUEST_OPEN = 0;
    public static final  int NFC_REQUEST_CLOSE = 1;
    public static final  int NFC_REQUEST_TRANSCEIVE = 2;
    public static final  int NFC_REQUEST_IS_ES_ENABLED = 3;
    public static final  int NFC_REQUEST_GET_DEVICE_ID = 4;
    public static final  int NFC_REQUEST_GET_DEVICE_MODEL = 5;
    public static final  int NFC_REQUEST_STORE_CARD_INFO = 6;
    public static final  int NFC_REQUEST_DELETE_CARD_INFO = 7;
    public static final  int NFC_REQUEST_GET_M1_INFO = 8;
    public static final  int NFC_GET_CARD_STATUS = 9;
    /**
     * Starts as false and is mutable from anywhere.
     */
    public static boolean isShutDownWhenNoEcho = false;



    /**
     * OTA 相关
     */
    public final static int OTA_UPDATE_DEFAULT = 0;
    /**
     * Update phases 0 to 2 go from idle, to started, to waiting for the result.
     */
    public final static int OTA_UPDATE_START = 1;
    public final static int OTA_UPDATE_WAIT_OTA_RESULT = 2;

    public static final String OPEN_OTA_PACKAGE_FATHER_NAME = "otaUpgradePackage";

    /**
     * Status codes 0 to 7 are not final, so they cannot be switch case labels and are read at run
     * time.
     */
    public static int OTA_STATUS_CAN_BE_UPDATE = 0;
    public static int OTA_STATUS_PACKAGE_HAS_BE_SEND_FINISHED =1;
    public static int OTA_STATUS_FLASH_ERROR = 2;
    public static int OTA_STATUS_PACK_SERIAL_ERROR = 3;
    public static int OTA_STATUS_MD5_ERROR = 4;
    public static int OTA_STATUS_POWER_NO_CHARGING = 5;
    public static int OTA_STATUS_POWER_LOW = 6;
    public static int OTA_STATUS_UNKNOWN_ERROR = 7;


    /**
     * The two echo kinds are declared in reverse numeric order, 1 before 0.
     */
    public static final int OTA_FILE_DATE_ECHO_SEND_ECHO = 1;
    public static final int OTA_FILE_INFO_ECHO = 0;
    /**
     * OTA 文件类型
     */
    public static final int OTA_FILE_TYPE_QUAN_LIANG = 1;
    public static final int OTA_FILE_TYPE_FEN_LIANG = 2;
    /**
     * OTA message ids run from 251 to 263 with no gaps.
     */
    public static final int MESSAGE_ID_OTA_START = 251;
    public static final int MESSAGE_ID_OTA_LIST_REQUEST = 252;
    public static final int MESSAGE_ID_OTA_UPLOAD_UPGRADE_PACKAGE = 253;
    public static final int MESSAGE_ID_OTA_UPLOAD_PACKAGE_PROGRESS = 254;
    public static final int MESSAGE_ID_OTA_PUSH_TO_WATCH = 255;
    public static final int MESSAGE_ID_OTA_UPDATE_SUCCESS= 256;
    public static final int MESSAGE_ID_OTA_UPDATE_FAIL= 257;
    public static final int MESSAGE_ID_OTA_CURRENT_VERSION_IS_NEWEST = 258;
    public static final int MESSAGE_ID_OTA_GET_OTA_VERSION_FAIL = 259;
    public static final int MESSAGE_ID_OTA_PUSH_TO_WATCH_FINISH = 260;
    public static final int MESSAGE_ID_OTA_PUSH_TO_WATCH_ERROR = 261;
    public static final int MESSAGE_ID_OTA_PUSH_TO_WATCH_TIME_OUT = 262;
    public static final int MESSAGE_ID_OTA_PUSH_TO_WATCH_PROGRESS = 263;

    public static String receiveThreadError = "";
    /**
     * Both version counters start at 0 and are plain mutable ints.
     */
    public static int reminder_version = 0;
    public static int alarm_version = 0;


    /**
     * test
     */
    public static boolean isLocalSave = false;

    /**
     * Starts as true, whereas isLocalSave just above starts as false.
     */
    public static boolean isTestMode = true;

    /**
     * Sport goals: the daily step and calorie goals StepSetGoalsActivity stores.
     */
    public static final String SPORT_STEP_GOAL_KEY = "sportStepGoalKey";
    public static final String SPORT_CALORIE_GOAL_KEY = "sportCalorieGoalKey";
    /**
     * Sport plan: the days and minutes SportSetPlanActivity stores, and each weekday's minutes
     * SportSetPlanDayActivity stores (this key followed by 0 for Monday .. 6 for Sunday).
     */
    public static final String SPORT_PLAN_DAYS_KEY = "sportPlanDaysKey";
    public static final String SPORT_PLAN_MINUTES_KEY = "sportPlanMinutesKey";
    /**
     * For example, Wednesday's minutes are stored under "sportPlanWeekDayMinutesKey2". This index
     * is Monday-first (0 to 6), while the CYCLE_DAY_OF_WEEK bits are Sunday-first.
     */
    public static final String SPORT_PLAN_WEEK_DAY_MINUTES_KEY = "sportPlanWeekDayMinutesKey";
    /**
     * Host of the YueDong authorisation page (a setting): this machine unless the start or a test
     * sets another loopback address.
     */
    public static String YUE_DONG_HOST = System.getProperty("w100.yuedong.url", "http://127.0.0.1:8084");

}
