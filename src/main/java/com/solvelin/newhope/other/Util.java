/*
 * Static helpers used across the app: an application context holder, date and percentage
 * formatting, keyboard and input setup, version comparison, and APK installation. Percentages flow
 * from calcPercent into the two fill methods, which round every value to two decimals and fill the
 * fourth field with the remainder to 100. installApp follows the same permission pattern as
 * UpdateManager.downLoadApk: it wraps its call in a join point for PermissionsAspect, and the
 * install itself lives in launchInstaller. init must run once with any context before getContext
 * is used.
 */
package com.solvelin.newhope.other;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.solvelin.newhope.aop.PermissionCheck;
import com.solvelin.newhope.aop.PermissionsAspect;
import com.hjq.widget.layout.SettingBar;
import com.hjq.widget.view.ClearEditText;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.io.File;
import java.lang.annotation.Annotation;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class Util
{

    private static final String TAG = "Util";

    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    static
    {
        // Prepares the installApp join point when the class loads, before any call can reach
        // installApp.
        initJoinPoints();
    }

    private static Util instance = null;

    @SuppressLint("SimpleDateFormat")
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private Util()
    {

    }

    public static void init(@NonNull  Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Lazily creates the single instance; the constructor is private, so this is the only way to
     * get one.
     */
    public static Util getInstance() {
        if (instance == null) {
            instance = new Util();
        }
        return instance;
    }

    public static boolean isSamsung(){
        String brand = Build.BRAND;
        // Build.BRAND is lower-cased before the comparison, so any capitalisation of samsung
        // matches.
        return brand.toLowerCase().equals("samsung");
    }

    private static void initJoinPoints()
    {
        Factory factory;
        installAppJoinPoint = (factory = new Factory("Util.java", Util.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("9", "installApp", "com.solvelin.newhope.other.Util", "android.app.Activity:java.io.File",
                "activity:file", "", "void"), 154);
    }

    public static Context getContext() {
        if (appContext == null) {
            // Fails immediately when init has not run, instead of returning null.
            throw new NullPointerException("should be initialized in application");
        }
        return appContext;
    }

    public static String formatDate(String date)
    {
        // Values that the isEmpty check rejects are returned as given, without parsing.
        if(!app.util.StringUtils.isEmpty(date))
        {

            try
            {
                // Parsing and re-formatting with the same pattern normalises the text: an unpadded
                // month or day gains a leading zero, and anything after the date part, such as a
                // time, is dropped. On a ParseException the input is returned unchanged.
                date = dateFormat.format(dateFormat.parse(date));
            } catch (ParseException e)
            {
                e.printStackTrace();
            }
        }
        return date;
    }

    public static void hideKeyboard(Activity activity) {
        ((InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(),
                        0);
    }


    public static String calcPercent(Double divisor, Double dividend, int scale) {
        // Zero is allowed; only negative scales are rejected.
        if (scale < 0){
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        // Example: 1 and 3 with scale 2 gives 33.333..., rounded half up to 33.33. A zero dividend
        // yields infinity or NaN, which the BigDecimal constructor rejects with
        // NumberFormatException. Null arguments fail on unboxing.
        double tmp =  divisor / dividend * 100;
        BigDecimal b1 = new BigDecimal(tmp);
        tmp = b1.setScale(scale,BigDecimal.ROUND_HALF_UP).doubleValue();
        // The result is a double converted to text, so trailing zeros are lost: 12.50 comes back
        // as "12.5", and 50 as "50.0".
        return tmp + "";
    }

    public static void fillPercentages(ClearEditText editText1, ClearEditText editText2, ClearEditText editText3, ClearEditText editText4,
                                ClearEditText editText5, ClearEditText editText6, ClearEditText editText7,
                                double total) {
        String temp1 = editText1.getText().toString();
        String temp2 = editText2.getText().toString();
        String temp3 = editText3.getText().toString();
        // A zero total returns before parsing, so no division by zero reaches calcPercent and no
        // field is changed.
        if (total == 0) {
            return;
        }
        double value1, value2, value3;
        try {
            value1 = Double.parseDouble(temp1);
            value2 = Double.parseDouble(temp2);
            value3 = Double.parseDouble(temp3);
        } catch (NumberFormatException e) {
            return;
        }
        editText5.setText(Util.calcPercent(value1, total, 2));
        editText6.setText(Util.calcPercent(value2, total, 2));
        editText7.setText(Util.calcPercent(value3, total, 2));
        // The remainder is computed from the rounded texts just written, so the four displayed
        // values add up to 100. Example: 1, 1 and 1 with a total of 3 give 33.33 each, and 0.01
        // here.
        double tmp = 100d;
        tmp -= Double.valueOf(editText5.getText().toString());
        tmp -= Double.valueOf(editText6.getText().toString());
        tmp -= Double.valueOf(editText7.getText().toString());
        BigDecimal b1 = new BigDecimal(tmp);
        // Rounding again removes the floating-point noise left by the subtractions.
        tmp = b1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        editText4.setText(String.valueOf(tmp));
    }

    /**
     * Unlike fillPercentages, no input is checked: null or non-numeric text throws from
     * Double.valueOf. Example: "20", "30" and "45.5" write 4.5.
     */
    public static void fillRemainingPercent(String temp1, String temp2, String temp3, ClearEditText editText4) {
        double tmp = 100d;
        tmp -= Double.valueOf(temp1);
        tmp -= Double.valueOf(temp2);
        tmp -= Double.valueOf(temp3);
        BigDecimal b1 = new BigDecimal(tmp);
        tmp = b1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        editText4.setText(String.valueOf(tmp));
    }

    private static JoinPoint.StaticPart installAppJoinPoint;

    private static Annotation installAppAnnotation;

    /**
     * The install-packages permission is required through the aspect; the body itself never checks
     * it.
     */
    @PermissionCheck(Manifest.permission.REQUEST_INSTALL_PACKAGES)
    public static void installApp(Activity activity, File file) {
        PermissionsAspect aspect = PermissionsAspect.aspectOf();

        try {
            // The method is static, so the join point has no this or target, only the two
            // arguments.
            JoinPoint joinPoint = Factory.makeJP(installAppJoinPoint, (Object)null, (Object)null, activity, file);
            // Same order as launchInstaller's parameters: activity, file, join point.
            Object[] args = new Object[]{activity, file, joinPoint};
            Object proceedingJoinPoint = (new InstallAppInvoker(args)).linkClosureAndJoinPoint(65536);
            Annotation annotation;
            // Cached after the first reflective lookup, which names the method and both parameter
            // types.
            if((annotation = installAppAnnotation) == null) {
                annotation = Util.class.getDeclaredMethod("installApp", Activity.class, File.class).getAnnotation(PermissionCheck.class);
                installAppAnnotation = annotation;
            }

            aspect.aroundJoinPoint((ProceedingJoinPoint)proceedingJoinPoint, (PermissionCheck)annotation);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void launchInstaller(Activity activity, File file, JoinPoint joinPoint) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(activity, AppConstants.getAppId() + ".provider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets the installer start as its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public static void createDirectory(String rootDir)
    {
        try
        {
            // mkdir creates only the last path element, so the parent directories must already
            // exist. Failures are only logged.
            File file = new File(rootDir);
            if (!file.exists())
            {
                file.mkdir();
            }
        }catch (Exception e)
        {
            LogUtils.logDebug("文件夹创建失败:", e+"");
        }

    }


    public static int compareVersion(String version1, String version2) {
        // Identical strings return before any parsing.
        if (version1.equals(version2)) {
            return 0;
        }

        // Splits on dots; a field that is not an integer throws NumberFormatException.
        String[] version1Array = version1.split("\\.");
        String[] version2Array = version2.split("\\.");

        int compareValue = 0;
        int index = 0;
        int minLen = Math.min(version1Array.length, version2Array.length);
        long diff = 0;
        //first compare common fields
        while (index < minLen
                && (diff = Integer.parseInt(version1Array[index])
                - Integer.parseInt(version2Array[index])) == 0) {
            index++;
        }

        // When all shared fields are equal, the longer version wins only if one of its extra
        // fields is non-zero. So "1.2.0" equals "1.2", and "1.2.1" is greater.
        if (diff == 0) {
            //then check the rest fields in longer version code
            for (int i = index; i < version1Array.length; i++) {
                if (Integer.parseInt(version1Array[i]) > 0) {
                    return 1;
                }
            }

            //then check the rest fields in longer version code
            for (int i = index; i < version2Array.length; i++) {
                if (Integer.parseInt(version2Array[i]) > 0) {
                    return -1;
                }
            }
            return 0;
        } else {
            compareValue = diff > 0 ? 1 : -1;
        }
        return compareValue;
    }

    public static int getDialogHeight(List<String> arrlist)
    {
        // More than 15 entries get the fixed dialog height; 15 or fewer get 0.
        if(arrlist.size()> 15)
        {
            return AppConstants.DIALOG_HEIGHT;
        }
        else
        {
            return 0;
        }


    }


    public static void setDigitsOnlyInput(AutoCompleteTextView etxtWeight){
        // Samsung devices take a separate path with AlphaNumKeyListener. Any exception from
        // creating or setting it is printed, and the field keeps its current listener.
        if (!Util.isSamsung()){
            // Shows a numeric keyboard, but the key listener accepts ASCII letters as well as
            // digits.
            etxtWeight.setRawInputType(InputType.TYPE_CLASS_NUMBER);
            etxtWeight.setKeyListener(
                    DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));
        } else {
            try {
                etxtWeight.setKeyListener(new AlphaNumKeyListener());
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public static void setSettingBarValue(String key,SettingBar settingBar){
        SpUtils spUtils = SpUtils.getDefault();
        String s = spUtils.getStringOrEmpty(key);
        // An empty or missing value leaves the bar's current right text in place.
        if (s != null && !s.isEmpty()){
            settingBar.setRightText(s);
        }
    }

    /**
     * Same as in UpdateManager: the erased cast rethrows any throwable unchanged, without wrapping
     * it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
