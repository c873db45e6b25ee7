// Stand-in for the NIM UI kit (soltebex.nimuikit, the vendor kit of the NIM IM service, copied into the app
// as a module the tree lacks; see NimUIKit): how a message or feed time shows: the
// time today, 昨天 yesterday, the date this year, the full date before.
package soltebex.nimuikit.common.util.sys;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    public static String getTimeShowString(long milliseconds, boolean abbreviate) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(milliseconds);
        Date date = then.getTime();
        String time = new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        Calendar yesterday = (Calendar) now.clone();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (sameDay(now, then)) {
            return time;
        }
        if (sameDay(yesterday, then)) {
            return abbreviate ? "昨天" : "昨天 " + time;
        }
        String day = now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                ? new SimpleDateFormat("M月d日", Locale.CHINA).format(date)
                : new SimpleDateFormat("yyyy年M月d日", Locale.CHINA).format(date);
        return abbreviate ? day : day + " " + time;
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
