/*
 * Turns the alarm and reminder entities of the phone's screens into watch messages, sends each
 * add, update or delete, and reports the watch's answer back. Each public change method builds its
 * message and passes it with the entity and listener to sendAlarm or sendReminder. These wrap the
 * listener in an Answer and call send, which blocks on RpcService on a new thread and posts the
 * result to the main thread. The two static converters run the other way, turning messages the
 * watch returns into entities for the list screens.
 */
package cn.beldaren.watch.sdk.manager.clock;

import cn.beldaren.watch.sdk.constant.Constant;
import cn.beldaren.watch.sdk.entitiy.ClockListEntity;
import cn.beldaren.watch.sdk.entitiy.ReminderListEntity;
import cn.beldaren.watch.sdk.handler.MainHandler;
import cn.beldaren.watch.sdk.listener.clock.OnCrudClockDataListener;
import cn.beldaren.watch.sdk.listener.reminder.OnCrudReminderDataListener;
import cn.beldaren.watch.sdk.manager.rpc.RpcService;
import cn.beldaren.watch.sdk.utils.LogUtil;
import cn.beldaren.watch.sdk.utils.TimeUtils;
import cn.beldaren.watch.w100.messages.AddAlarm;
import cn.beldaren.watch.w100.messages.AddReminder;
import cn.beldaren.watch.w100.messages.ChangeAlarmResponse;
import cn.beldaren.watch.w100.messages.DeleteAlarm;
import cn.beldaren.watch.w100.messages.DeleteReminder;
import cn.beldaren.watch.w100.messages.MessageBase;
import cn.beldaren.watch.w100.messages.ModifyAlarm;
import cn.beldaren.watch.w100.messages.ModifyReminder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Alarm and reminder changes sent to the watch (add, update, delete), each answered by the
 * watch's ChangeAlarmResponse; the listener hears the result on the main thread, success with
 * (the watch's id, the entity's crud state). Also the mapping between the screens' entities
 * (time and repeat as text) and the watch's messages (hour, minute, cycle type, week-day mask).
 */
public class ClockAgendaCrudUtils {

    /**
     * Reported as the result when the response is not a ChangeAlarmResponse. Being non-zero, it
     * always lands in the fail callback.
     */
    private static final int TIME_OUT_RESULT = -1;
    /**
     * WEEK_DAYS and WEEK_DAY_BITS are parallel arrays: the text at index i and the bit at index i
     * name the same day. Their Monday-first order is also the order of days in the text
     * toClockListEntity builds.
     */
    private static final String[] WEEK_DAYS = {Constant.CYCLE_TYPE_MONDAY_STR, Constant.CYCLE_TYPE_TUESDAY_STR,
            Constant.CYCLE_TYPE_WEDNESDAY_STR, Constant.CYCLE_TYPE_THURSDAY_STR, Constant.CYCLE_TYPE_FRIDAY_STR,
            Constant.CYCLE_TYPE_SATURDAY_STR, Constant.CYCLE_TYPE_SUNDAY_STR};
    private static final int[] WEEK_DAY_BITS = {Constant.CYCLE_DAY_OF_WEEK_MONDAY, Constant.CYCLE_DAY_OF_WEEK_TUESDAY,
            Constant.CYCLE_DAY_OF_WEEK_WEDNESDAY, Constant.CYCLE_DAY_OF_WEEK_THURSDAY, Constant.CYCLE_DAY_OF_WEEK_FRIDAY,
            Constant.CYCLE_DAY_OF_WEEK_SATURDAY, Constant.CYCLE_DAY_OF_WEEK_SUNDAY};
    /**
     * Parallel to REMINDER_CYCLE_TYPES by index, so the text at i maps to the type at i;
     * toReminder and toReminderListEntity both rely on this.
     */
    private static final String[] REMINDER_CYCLES = {Constant.CYCLE_TYPE_ONCE_STR, Constant.CYCLE_TYPE_EVERYDAY_STR,
            Constant.CYCLE_TYPE_WEEKLY_STR, Constant.CYCLE_TYPE_MOUTH_STR, Constant.CYCLE_TYPE_YEARLY_STR};
    private static final int[] REMINDER_CYCLE_TYPES = {Constant.CYCLE_TYPE_ONCE, Constant.CYCLE_TYPE_EVERYDAY,
            Constant.CYCLE_TYPE_EVERY_WEEK, Constant.CYCLE_TYPE_EVERY_MOUTH, Constant.CYCLE_TYPE_EVERY_YEAR};

    /**
     * Created lazily under the class lock in getInstance; the object holds no other state.
     */
    private static ClockAgendaCrudUtils instance;

    public static ClockAgendaCrudUtils getInstance() {
        // Every call takes the class lock, not just the first.
        synchronized (ClockAgendaCrudUtils.class) {
            if (instance == null) {
                instance = new ClockAgendaCrudUtils();
            }
        }
        return instance;
    }

    public void setAlarmToWatchByPhone(ClockListEntity clockListEntity, OnCrudClockDataListener listener) {
        sendAlarm(toAlarm(new AddAlarm(), clockListEntity), clockListEntity, listener);
    }

    public void updateAlarmToWatchByPhone(ClockListEntity clockListEntity, OnCrudClockDataListener listener) {
        // toReminder/toAlarm take an AddAlarm, so ModifyAlarm is a subtype of it. The update
        // carries the same fields, including the entity's id, which selects the alarm to change.
        sendAlarm(toAlarm(new ModifyAlarm(), clockListEntity), clockListEntity, listener);
    }

    public void deleteAlarmToWatchByPhone(ClockListEntity clockListEntity, OnCrudClockDataListener listener) {
        // A delete carries only the id, so the entity's time and repeat text are never read here.
        DeleteAlarm deleteAlarm = new DeleteAlarm();
        deleteAlarm.alarm_id = clockListEntity.getId();
        sendAlarm(deleteAlarm, clockListEntity, listener);
    }

    public void setReminderToWatchByPhone(ReminderListEntity reminderListEntity, OnCrudReminderDataListener listener) {
        sendReminder(toReminder(new AddReminder(), reminderListEntity), reminderListEntity, listener);
    }

    public void updateReminderToWatchByPhone(ReminderListEntity reminderListEntity, OnCrudReminderDataListener listener) {
        sendReminder(toReminder(new ModifyReminder(), reminderListEntity), reminderListEntity, listener);
    }

    public void deleteReminderToWatchByPhone(ReminderListEntity reminderListEntity, OnCrudReminderDataListener listener) {
        DeleteReminder deleteReminder = new DeleteReminder();
        deleteReminder.reminder_id = reminderListEntity.getId();
        sendReminder(deleteReminder, reminderListEntity, listener);
    }

    private void sendAlarm(MessageBase message, ClockListEntity entity, OnCrudClockDataListener listener) {
        send(message, (result, id) -> {
            // Only 0 counts as success; any other code, including TIME_OUT_RESULT, is passed to
            // the fail callback unchanged. The crud state is read from the entity when the answer
            // arrives on the main thread.
            if (result == 0) {
                listener.onCrudClockSuccess(id, entity.getCrudState());
            } else {
                listener.onCrudClockFail(result);
            }
        });
    }

    private void sendReminder(MessageBase message, ReminderListEntity entity, OnCrudReminderDataListener listener) {
        send(message, (result, id) -> {
            if (result == 0) {
                listener.onCrudReminderSuccess(id, entity.getCrudState());
            } else {
                listener.onCrudReminderFail(result);
            }
        });
    }

    /**
     * One shape for both alarm and reminder answers, so send serves both.
     */
    private interface Answer {
        void onAnswer(int result, int id);
    }

    /**
     * Sends off the main thread (RpcService waits for the answer) and answers on it.
     */
    private void send(MessageBase message, Answer answer) {
        // Each call gets its own thread, with no queue, so several changes can wait on the watch
        // at once.
        new Thread(() -> {
            MessageBase response = RpcService.requestSend(message, 5);
            LogUtil.d("闹钟/提醒 " + message.getClass().getSimpleName() + " 手表反馈:" + response);
            // Any response other than a ChangeAlarmResponse yields result -1 and id 0.
            int result = response instanceof ChangeAlarmResponse ? ((ChangeAlarmResponse) response).result : TIME_OUT_RESULT;
            int id = response instanceof ChangeAlarmResponse ? ((ChangeAlarmResponse) response).item_id : 0;
            // Posting here means the listeners always run on the main thread.
            MainHandler.getInstance().post(() -> answer.onAnswer(result, id));
        }, "clock agenda crud").start();
    }

    private static AddAlarm toAlarm(AddAlarm alarm, ClockListEntity entity) {
        // The time must be "H:M"; for example "07:30" gives hour 7 and minute 30. A missing colon
        // throws ArrayIndexOutOfBoundsException and a non-number throws NumberFormatException,
        // both on the caller's thread before anything is sent.
        String[] time = entity.getTime().split(":");
        alarm.alarm_id = entity.getId();
        alarm.hour = Integer.parseInt(time[0].trim());
        alarm.minute = Integer.parseInt(time[1].trim());
        alarm.enable = entity.isChecked() ? 1 : 0;
        String when = String.valueOf(entity.getTimeWhen());
        // The repeat text is tested in order: once, every day, Monday to Friday. Anything else is
        // read as a custom set of days.
        if (when.equals(Constant.CYCLE_TYPE_ONCE_STR)) {
            alarm.cycle_type = Constant.CYCLE_TYPE_ONCE;
        } else if (when.equals(Constant.CYCLE_TYPE_EVERYDAY_STR)) {
            alarm.cycle_type = Constant.CYCLE_TYPE_EVERYDAY;
            alarm.week_days = 127;
        } else if (when.equals(Constant.CYCLE_TYPE_MONDAY_TO_FRIDAY_STR)) {
            alarm.cycle_type = Constant.CYCLE_TYPE_EVERY_WEEK;
            alarm.week_days = Constant.CYCLE_DAY_OF_WEEK_MONDAY_TO_FRIDAY;
        } else {
            alarm.cycle_type = Constant.CYCLE_TYPE_EVERY_WEEK;
            // Each day whose text occurs in the repeat text ORs in its bit; text naming Monday and
            // Wednesday sets exactly those two bits. If no day matches, week_days keeps the
            // message's starting value.
            for (int i = 0; i < WEEK_DAYS.length; i++) {
                if (when.contains(WEEK_DAYS[i])) {
                    alarm.week_days |= WEEK_DAY_BITS[i];
                }
            }
        }
        return alarm;
    }

    /**
     * The watch's alarm as the alarm screens show it: "HH:mm", 上午/下午, and the repeat text of
     * the repeat screens (a custom set of days as the days joined by spaces, Monday first).
     */
    public static ClockListEntity toClockListEntity(AddAlarm alarm) {
        ClockListEntity entity = new ClockListEntity();
        entity.setId(alarm.alarm_id);
        // Zero-padded, so hour 7 and minute 5 give "07:05", the form toAlarm parses back.
        entity.setTime(String.format(Locale.CHINA, "%02d:%02d", alarm.hour, alarm.minute));
        entity.setTriggerTime(entity.getTime());
        // Hours 0 to 11 map to 上午, and 12 and above to 下午.
        entity.setTimeSlot(alarm.hour < 12 ? "上午" : "下午");
        entity.setChecked(alarm.enable == 1);
        if (alarm.cycle_type == Constant.CYCLE_TYPE_ONCE) {
            entity.setTimeWhen(Constant.CYCLE_TYPE_ONCE_STR);
        } else if (alarm.cycle_type == Constant.CYCLE_TYPE_EVERYDAY || alarm.week_days == 127) {
            entity.setTimeWhen(Constant.CYCLE_TYPE_EVERYDAY_STR);
        } else if (alarm.week_days == Constant.CYCLE_DAY_OF_WEEK_MONDAY_TO_FRIDAY) {
            entity.setTimeWhen(Constant.CYCLE_TYPE_MONDAY_TO_FRIDAY_STR);
        } else {
            // Set days are joined by single spaces, for example Monday's and Friday's texts as
            // "Mon Fri" in those constants' form. toAlarm reads this back with contains.
            StringBuilder when = new StringBuilder();
            for (int i = 0; i < WEEK_DAYS.length; i++) {
                if ((alarm.week_days & WEEK_DAY_BITS[i]) != 0) {
                    when.append(when.length() > 0 ? " " : "").append(WEEK_DAYS[i]);
                }
            }
            entity.setTimeWhen(when.toString());
        }
        return entity;
    }

    private static AddReminder toReminder(AddReminder reminder, ReminderListEntity entity) {
        reminder.reminder_id = entity.getId();
        // TimeUtils gives milliseconds; the watch takes seconds as an int.
        reminder.trigger_time = (int) (TimeUtils.getReminderManageAlarmTimeStamp(entity) / 1000);
        reminder.enable = entity.isChecked() ? 1 : 0;
        reminder.content = entity.getReminder();
        // Without a matching text, cycle_type keeps its starting value.
        for (int i = 0; i < REMINDER_CYCLES.length; i++) {
            if (REMINDER_CYCLES[i].equals(entity.getCircleType())) {
                reminder.cycle_type = REMINDER_CYCLE_TYPES[i];
            }
        }
        return reminder;
    }

    /**
     * The watch's reminder as the agenda screens show it: time "MM月dd日 HH:mm", its year kept
     * beside it, and the repeat text.
     */
    public static ReminderListEntity toReminderListEntity(AddReminder reminder) {
        ReminderListEntity entity = new ReminderListEntity();
        entity.setId(reminder.reminder_id);
        // Multiplying by 1000L makes the arithmetic long, so seconds beyond int milliseconds do
        // not overflow.
        Date date = new Date(reminder.trigger_time * 1000L);
        // Formatted in the phone's default time zone. The year is dropped from the text, so it is
        // stored separately.
        String time = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA).format(date);
        entity.setYear(Integer.parseInt(new SimpleDateFormat("yyyy", Locale.CHINA).format(date)));
        entity.setTime(time);
        entity.setTriggerTime(time);
        entity.setReminder(reminder.content);
        entity.setEvent(reminder.content);
        entity.setChecked(reminder.enable == 1);
        // Defaults to once and is replaced only when the watch's cycle type is one of
        // REMINDER_CYCLE_TYPES.
        entity.setCircleType(Constant.CYCLE_TYPE_ONCE_STR);
        for (int i = 0; i < REMINDER_CYCLE_TYPES.length; i++) {
            if (REMINDER_CYCLE_TYPES[i] == reminder.cycle_type) {
                entity.setCircleType(REMINDER_CYCLES[i]);
            }
        }
        return entity;
    }
}
