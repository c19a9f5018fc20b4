/*
 * Screen contract for choosing schedule dates: show the dates, hide the loader, or show a message
 * with a finish flag.
 */
package app.schedule;

import java.util.ArrayList;

import alrelio.android.consumer.service.models.schedule.ScheduleDate;

import mvp.BaseView;

public interface ScheduleView extends BaseView {
    void showScheduleDates(ArrayList<ScheduleDate> scheduleDates);
    void hideLoader();
    void showMessage(String message, boolean isFinish);
}
