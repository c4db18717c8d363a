/*
 * Formats and parses date-time values for display, mostly Chinese labels built from epoch
 * milliseconds or text in the yyyy-MM-dd HH:mm:ss layout. Every method is static and stateless,
 * and each formatter is created per call, so no formatter is shared between threads. Parsing
 * helpers usually catch the failure and fall back to the current time, an empty string, null, 0 or
 * false, so callers cannot tell bad input from a real result.
 */
package com.cymevio.cba.library_commoncore.util;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class TimeHelper {
	
	/**
	 * Full timestamp layout; the other patterns keep only the date, the month-day, the hour-minute
	 * or the minute-second part.
	 */
	private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";
	private static final String DAY_PATTERN = "yyyy-MM-dd";
	private static final String MONTH_PATTERN = "MM-dd";
	private static final String HOUR_PATTERN = "HH:mm";
    private static final String MINUTE_PATTERN = "mm:ss";

	private TimeHelper() {}

    @SuppressLint("SimpleDateFormat")
	public static long timeToMilliseconds(String timeStr) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(PATTERN, Locale.CHINA);
        Date date = sdf.parse(timeStr);
        return date.getTime();
	}
	
	public static String getCurrentTime() {
		Calendar calendar = Calendar.getInstance();
		// The hour is not padded but the minute is, so 9:05 yields 今天9:05.
		return String.format("今天%s:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
	}

	public static long getChinaCurrentTimeMili() {
		// The locale does not change the instant, so this returns the same epoch milliseconds as
		// System.currentTimeMillis().
		Calendar calendar = Calendar.getInstance(Locale.CHINA);
		Date date = calendar.getTime();
		return date.getTime();
	}

    @SuppressLint("SimpleDateFormat")
    public static String getFormattedTime(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat(PATTERN, Locale.CHINA);
        return sdf.format(new Date(timestamp));
    }
	@SuppressLint("SimpleDateFormat")
    public static String getFormattedTimeForDate(long timestamp) {
		SimpleDateFormat sdf = new SimpleDateFormat(DAY_PATTERN, Locale.CHINA);
		return sdf.format(new Date(timestamp));
	}
    @SuppressLint("SimpleDateFormat")
    public static String getFormattedTimeForMonth(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat(MONTH_PATTERN, Locale.CHINA);
        return sdf.format(new Date(timestamp));
    }
    @SuppressLint("SimpleDateFormat")
    public static String getFormattedTimeForHour(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat(HOUR_PATTERN, Locale.CHINA);
        return sdf.format(new Date(timestamp));
    }
    @SuppressLint("SimpleDateFormat")
    public static String getFormattedTimeForMinute(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat(MINUTE_PATTERN, Locale.CHINA);
        return sdf.format(new Date(timestamp));
    }

    @SuppressLint("SimpleDateFormat")
    public static String getRelativeTime(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            long timestamp = sdf.parse(time).getTime();
            return getRelativeTime(timestamp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getMatchTime(Long nowTime, Long timeStamp){
        // Both times are shifted by eight hours (China time) before they are divided by one
        // day's length; each quotient is a day index, and the two indexes are compared.
        Long nowTimeStamp = nowTime + 8 * 3600 * 1000;
        Long matchTimeStamp = timeStamp + 8 * 3600 * 1000;
        int oneDayTimeStamp = 24 * 3600 * 1000;
        SimpleDateFormat sdf;
        String ret = "";
        try{
            if (matchTimeStamp/oneDayTimeStamp == (nowTimeStamp)/oneDayTimeStamp){
                ret = "今天";
            } else if ((matchTimeStamp)/oneDayTimeStamp - nowTimeStamp/oneDayTimeStamp == 1){
                ret = "明天";
            } else {
                sdf = new SimpleDateFormat("MM-dd", Locale.CHINA);
                ret = sdf.format(new Date(timeStamp));
            }
        } catch (Exception e){}

        return ret;
    }

    @SuppressLint("SimpleDateFormat")
    public static String getRelativeTime(@Nullable Long timestamp) {
        if (timestamp == null || timestamp == -1) {
            return "";
        }
        Date time = new Date(timestamp);
        // Seconds elapsed since the timestamp; a future timestamp gives a negative count and so
        // reads 刚刚. For example, 7200 seconds gives 2小时前, and anything a day or older shows as
        // yyyy-MM-dd.
        int seconds = (int) ((System.currentTimeMillis() - time.getTime()) / 1000);
        if (seconds < 60) {
            return "刚刚";
        } else if (seconds < 60 * 60) {
            return seconds / 60 + "分钟前";
        } else if (seconds >= 60 * 60 && seconds < 24 * 60 * 60) {
            return seconds / 3600 + "小时前";
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            return sdf.format(timestamp);
        }
    }

	public static String getLeftTime(long millis) {
        if (millis <= 0) {
            return "0秒";
        }
        // Each unit is taken modulo the next larger one and hours modulo 24, so whole days are
        // dropped: 90061000 ms becomes 01小时01分钟01秒.
        long second = ((millis / 1000) % 60);
        long minute = ((millis / (60 * 1000)) % 60);
        long hour = ((millis / (60 * 60 * 1000)) % 24);

        return String.format("%02d小时%02d分钟%02d秒", hour, minute, second);
	}
	
    public static String getLeftTimeForMinute(int seconds) {
        if (seconds <= 0) {
            return "00:00";
        }
        // The argument is split by 60, so 125 yields 02:05.
        int minutes = seconds / 60;
        int remainingSeconds = seconds % 60;
        
        return String.format("%02d:%02d", minutes, remainingSeconds);
	}

    @SuppressLint("SimpleDateFormat")
    public static String getRemainTime(@Nullable String date) {
        if (date == null) {
            return "";
        }

        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // If parsing failed, c still holds the current time, so seconds is about zero and the result is
        // 00:00:00.
        int seconds = (int) ((c.getTimeInMillis() - System.currentTimeMillis()) / 1000);

        if (seconds < 24 * 60 * 60) {
            return secToTime(seconds);
        } else {
            // Values of one day or more gain a day prefix; 90061 seconds gives 1天 01:01:01.
            return (seconds / (24 * 60 * 60)) + "天 " + secToTime(seconds % (24 * 60 * 60));
        }
    }

    private static String secToTime(int time) {
        String timeStr;
        int hour;
        int minute;
        int second;
        if (time <= 0) {
            return "00:00:00";
        } else {
            // For example, 3725 seconds gives 62 minutes, which is 1 hour, 2 minutes and 5
            // seconds, shown as 01:02:05.
            minute = time / 60;
            if (minute < 60) {
                second = time % 60;
                timeStr = "00:" + unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;
                // Anything from 100 hours upward is capped at a fixed 99:59:59.
                if (hour > 99) {
                    return "99:59:59";
                }

                minute = minute % 60;
                second = time - hour * 3600 - minute * 60;

                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":"
                        + unitFormat(second);
            }
        }
        return timeStr;
    }

    private static String unitFormat(int i) {
        String retStr;
        // Only 0 to 9 get a leading zero; negative values and values of 10 or more print as they
        // are.
        if (i >= 0 && i < 10) {
            retStr = "0" + Integer.toString(i);
        } else {
            retStr = "" + i;
        }
        return retStr;
    }

    @SuppressLint("SimpleDateFormat")
    public static boolean isValid(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            long invalidTime = sdf.parse(time).getTime();
            // Only a time still in the future counts; a time in the past or unparseable text
            // returns false.
            if (System.currentTimeMillis() < invalidTime) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @SuppressLint("SimpleDateFormat")
    public static Calendar formatStringToCalendar(String date) {
        // When parsing fails, the returned calendar keeps the current time.
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return c;
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatStringToWeek(String date) {
        Calendar c = Calendar.getInstance();
        try {
            String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
            c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes
            // weekDays directly.
            int w = c.get(Calendar.DAY_OF_WEEK) - 1;
            if (w < 0)
                w = 0;
            return weekDays[w];
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getMatchTime(String date) {
        try {
            Calendar today = Calendar.getInstance(Locale.CHINA);
            Calendar matchDay = Calendar.getInstance(Locale.CHINA);
            // Today is round-tripped through yyyy-MM-dd so that both calendars begin from midnight
            // of their day before the difference is taken.
            Date d = today.getTime();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String str = sdf.format(d);
            matchDay.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
            today.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(str));
            today.set(Calendar.HOUR, 0); //时
            today.set(Calendar.MINUTE, 0); //分
            today.set(Calendar.SECOND, 0); //秒
            today.set(Calendar.MILLISECOND, 0);
            matchDay.set(Calendar.HOUR, 0); //时
            matchDay.set(Calendar.MINUTE, 0); //分
            matchDay.set(Calendar.SECOND, 0); //秒
            matchDay.set(Calendar.MILLISECOND, 0);

            // Day difference from today to the given date: 0, -1 and 1 get 今日, 昨日 and 明日, and any
            // other value gets the weekday name.
            int dayDiff = (int) ((matchDay.getTimeInMillis() - today.getTimeInMillis()) / (1000 * 60 * 60 * 24));
            if (dayDiff == 0) {
                return String.format("%s %s", date, "今日");
            } else if (dayDiff == -1) {
                return String.format("%s %s", date, "昨日");
            } else if (dayDiff == 1) {
                return String.format("%s %s", date, "明日");
            } else {
                return String.format("%s %s", date, formatStringToWeek(date));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, so callers must handle null here, unlike the empty
        // string returned elsewhere.
        return null;
    }

    public static String getTimeWithoutSecond(@Nullable String time) {
        // Keeps the first 16 characters, up to the minutes; a shorter string throws
        // StringIndexOutOfBoundsException.
        return time == null ? "" : time.substring(0, 16);
    }

    public static String getTimeSplitByPoint(@Nullable String time) {
        return time == null ? "" : getTimeWithoutSecond(time).replace("-", ".");
    }

    @SuppressLint("SimpleDateFormat")
    public static int getDeltaTime(String time) {
        Calendar c = Calendar.getInstance();

        try {
            c.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(
                    time));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Whole minutes from now until the given time, negative for the past; a parse failure
        // leaves c at the current time, which gives about 0.
        return (int) ((c.getTimeInMillis() - Calendar.getInstance()
                .getTimeInMillis()) / 1000 / 60);
    }

    @SuppressLint("SimpleDateFormat")
    public static int getDeltaTimeDay(String time) {
        Calendar cStart = Calendar.getInstance();
        Calendar cEnd = Calendar.getInstance();

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        try {
            cStart.setTime(format.parse(time));
            // Today is formatted and parsed back to midnight, so both ends sit on day boundaries;
            // a date one day in the past yields 1, and future dates yield negative values.
            cEnd.setTime(format.parse(format.format(Calendar.getInstance()
                    .getTime())));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return (int) ((cEnd.getTimeInMillis() - cStart
                .getTimeInMillis()) / 1000 / 60 / 60 / 24);
    }

    @SuppressLint("SimpleDateFormat")
    public static int compare(String lhs, String rhs) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date lDate = null;
        Date rDate = null;
        try {
            lDate = format.parse(lhs);
            rDate = format.parse(rhs);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // If either side fails to parse, 0 is returned, the same as for equal times.
        if (lDate != null && rDate != null) {
            return lDate.compareTo(rDate);
        }
        return 0;
    }
}
