/*
 * Formats the current date and time with a new SimpleDateFormat in the default locale and time
 * zone, counts whole days between two date strings, and opens the app's dialogs. Each picker
 * method builds a dialog, attaches a listener that holds the target SettingBar, and shows it. The
 * bar is left to that listener, which gets its value only when the user picks. The removal helpers
 * ask first. They pass the list, row position and adapter to a listener that acts on the user's
 * answer.
 */
package app.support;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hjq.widget.layout.SettingBar;
import com.solvelin.newhope.R;
import com.solvelin.newhope.ui.dialog.ConfirmDialog;
import com.solvelin.newhope.ui.dialog.DatePickerDialog;
import com.solvelin.newhope.ui.dialog.PickerDialog;
import com.solvelin.newhope.ui.dialog.TimePickerDialog;
import com.solvelin.newhope.ui.dialog.ToastDialog;
import com.solvelin.newhope.ui.dialog.ListDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.ui.adapter.TestListAdapter;

/**
 * Today's date and time as the forms write them, and the pickers that fill a form's SettingBar.
 */
public final class PickerUtils {

    /**
     * The patterns use HH, the 24-hour clock, so afternoon hours read 13 to 23 with no AM/PM
     * marker. DATE is also the pattern daysBetween parses with.
     */
    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String TIME = "HH:mm:ss";

    private PickerUtils() {
    }

    /** Today as yyyy-MM-dd. */
    public static String getCurrentDate() {
        // A formatter is made per call because SimpleDateFormat keeps mutable state and is not
        // safe to share between threads.
        return new SimpleDateFormat(DATE).format(new Date());
    }

    /** Now as yyyy-MM-dd HH:mm:ss. */
    public static String getCurrentTime() {
        return new SimpleDateFormat(DATE_TIME).format(new Date());
    }

    /** The time of day as HH:mm:ss. */
    public static String getTime() {
        return new SimpleDateFormat(TIME).format(new Date());
    }

    /** Whole days from one yyyy-MM-dd date (the rest of the text is ignored) to another; 0 if either is unreadable. */
    public static int daysBetween(String from, String to) {
        // parse(String) reads from the start of the text and stops where the pattern ends. So a
        // yyyy-MM-dd HH:mm:ss value parses as midnight of its day, and its time part never shifts
        // the count.
        SimpleDateFormat format = new SimpleDateFormat(DATE);
        try {
            long millis = format.parse(to).getTime() - format.parse(from).getTime();
            // Rounding instead of truncating absorbs daylight-saving shifts: a 23-hour span is
            // 0.958 days and rounds to 1, where integer division would give 0. The result is
            // negative when to comes before from.
            return (int) Math.round(millis / 86400000.0);
        } catch (ParseException e) {
            return 0;
        }
    }

    /** Writes the picked date into the bar as yyyy-MM-dd. */
    public static void showDatePicker(Context context, SettingBar bar) {
        // The bar-writing listener is itself a DateSelectListener, so both overloads open the same
        // dialog.
        showDatePicker(context, new DatePickBarListener(bar));
    }

    public static void showDatePicker(Context context, DatePickerDialog.DateSelectListener listener) {
        new DatePickerDialog.Builder(context).setListener(listener).show();
    }

    /** After a date is picked: picks the time of day and writes "date time" into the bar. */
    public static void setBarValue(Context context, SettingBar bar, String date) {
        // The date string is handed to the listener, which places it ahead of the picked time.
        new TimePickerDialog.Builder(context).setListener(new PrefixedTimePickListener(bar, date)).show();
    }

    public static void showTimePicker(Context context, SettingBar bar) {
        // Unlike setBarValue, this writes the time alone, with no date in front.
        new TimePickerDialog.Builder(context).setListener(new TimePickBarListener(bar)).show();
    }

    /** Writes the picked item into the bar. */
    public static void showOptionPicker(Context context, SettingBar bar, List<String> list) {
        showPicker(context, list, new SingleChoiceBarListener(bar));
    }

    /** Writes the picked item into the bar and remembers it under spKey for the next visit. */
    public static void showOptionPicker(Context context, SettingBar bar, List<String> list, String spKey) {
        // This opens the same list dialog as the two-argument overload; only the listener differs,
        // adding the save under spKey.
        showPicker(context, list, new SaveChoiceBarListener(bar, spKey));
    }

    /**
     * Writes the checked items, comma-joined, into the bar.
     *
     * @param height the list's fixed height in pixels, or 0 to let it size itself
     */
    public static void showOptionPicker(Context context, SettingBar bar, List<String> list, String title, int height) {
        // This is the only overload that goes through PickerDialog instead of ListDialog and takes
        // a title.
        showPicker(context, list, title, height, new MultiChoiceJoinListener(bar));
    }

    /** A list whose pick goes into the bar unless the caller sets its own listener. */
    public static ListDialog.ListDialogBuilder createStatePicker(Context context, SettingBar bar, List<String> list) {
        // The builder is returned unshown. A later setListener on it replaces the listener field,
        // so the default bar writer is dropped.
        return new ListDialog.ListDialogBuilder(context).setList(list).setListener(new SingleChoiceBarListener(bar));
    }

    public static void showPicker(Context context, List<String> list, ListDialog.OnPickListener<String> listener) {
        new ListDialog.ListDialogBuilder(context).setList(list).setListener(listener).show();
    }

    public static void showPicker(Context context, List<String> list, String title, int height,
                                  PickerDialog.OnPickListener<String> listener) {
        // The height goes to the Builder constructor, so it is fixed before the title and list are
        // set.
        new PickerDialog.Builder(context, height).setTitle(title).setList(list).setListener(listener).show();
    }

    /** A message with one button that closes it. */
    public static void showMessage(Activity activity, String message) {
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(activity).setTitle("提示").setMessage(message);
        // The cancel view is hidden on the builder before show, which leaves the confirm button as
        // the only button in the layout.
        builder.findViewById(R.id.tv_dialog_cancel).setVisibility(View.GONE);
        builder.setOnClickListener(R.id.tv_dialog_confirm, new ConfirmDismissListener()).show();
    }

    public static void showToast(Context context, ToastDialog.Type type, String message) {
        new ToastDialog.Builder(context).setType(type).setMessage(message).show();
    }

    /** An error toast. */
    public static void showToast(Activity activity, String message) {
        // This always uses the ERROR type; the three-argument overload takes any type.
        showToast(activity, ToastDialog.Type.ERROR, message);
    }

    /** Asks, then removes the row at position and updates the count label. */
    public static void handleItemLongClick(Context context, List items, TestListAdapter adapter, int position,
                                           TextView countView) {
        // position is captured at the long press, and the listener uses it only after the user
        // confirms.
        confirmRemove(context, new RemoveItemConfirmListener(items, position, adapter, countView, context));
    }

    /** Asks, then removes the row at position. */
    public static void handleItemLongClickQuiet(Context context, List items, TestListAdapter adapter, int position) {
        confirmRemove(context, new RemoveItemListener(items, position, adapter));
    }

    /**
     * Both removal paths share this, so they ask with the same title and question.
     */
    private static void confirmRemove(Context context, ConfirmDialog.ConfirmListener listener) {
        new ConfirmDialog.Builder(context).setTitle("提醒").setMessage("确定要删除吗？").setListener(listener).show();
    }
}
