/*
 * Formats the current local time as 24-hour HH:MM and the date as weekday, day and month name,
 * then writes them into the two TextViews passed at construction.
 */
package com.talvelor.screen.lighter.cigarate.pstr;

import android.widget.TextView;

import java.util.Calendar;

public class TimeAndDateSetter {

    private TextView tvTime;
    private TextView tvDate;
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1, because that field counts Sunday as 1.
     */
    private String[] days = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
    /**
     * Indexed directly by Calendar.MONTH, which counts January as 0.
     */
    private String[] months = {"January", "February", "March", "April", "May", "June", "July", "August","September", "October", "November", "December"};


    // Takes the TextView that shows the time and the TextView that shows the date.
    public TimeAndDateSetter(TextView tvTime, TextView tvDate)
    {
        this.tvTime = tvTime;
        this.tvDate = tvDate;
    }
    
    public void setTimeAndDate()
    {

        // If either view is null, nothing is written.
        if(tvTime != null && tvDate != null)
        {
            Calendar calendar = Calendar.getInstance();
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            String day = days[calendar.get(Calendar.DAY_OF_WEEK) - 1];
            int date = calendar.get(Calendar.DATE);
            String month = months[calendar.get(Calendar.MONTH)];

            String time = "";
            // Adding the int 0 appends the character "0". For example, 9:05 becomes "09:05" and
            // 14:30 stays "14:30". The date line reads like "Sunday, 3 March".
            if(hour < 10)
            {
                time += 0;
            }
            time += hour + ":";
            if(minute < 10)
            {
                time += 0;
            }
            time += minute;

            String strDate = day + ", " + date + " " + month;

            tvTime.setText(time);
            tvDate.setText(strDate);
        }
    }
}
