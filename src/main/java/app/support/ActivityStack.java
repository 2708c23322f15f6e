/*
 * Tracks the app's live activities by registering itself for Application lifecycle callbacks,
 * keyed by class name plus hex hash code, and remembers the one most recently created, started or
 * resumed as the top activity. init must run once with the Application before getApplication
 * returns non-null or any callback arrives. The hint helpers read both the application and the top
 * activity from here. finishAllExcept and finishActivitiesOf finish activities and drop them from
 * the same map that onActivityDestroyed prunes.
 */
package app.support;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.collection.ArrayMap;

import java.util.Set;

public final class ActivityStack implements Application.ActivityLifecycleCallbacks {

    /** 单例 */
    private static volatile ActivityStack instance;
    /** 应用程序上下文 */
    private Application application;

    /** activity 栈 */
    private final ArrayMap<String, Activity> activities = new ArrayMap<>();
    /** activity 前台对象 */
    private String currentKey;

    /** 私有构造 */
    private ActivityStack() {
    }

    /**
     * 获取 ActivityStack 对象
     */
    public static ActivityStack getInstance() {
        // 双重锁定，保证只有一个实例
        if (instance == null) {
            synchronized (ActivityStack.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance; the volatile field makes the finished object visible to
                // readers outside the lock.
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    public void init(Application application) {
        this.application = application;
        // From here on the system calls this object for every activity lifecycle event, so init
        // must come before the first activity is created for that activity to be tracked.
        application.registerActivityLifecycleCallbacks(this);
    }

    private static String keyOf(Object object) {
        // Example: an activity of class a.B whose hash code is 255 gets the key a.Bff; two
        // instances of one class get separate entries only if their hash codes differ.
        return object.getClass().getName() + Integer.toHexString(object.hashCode());
    }

    /**
     * 获取 Application 上下文
     */
    public Application getApplication() {
        return application;
    }

    /**
     * 获取当前处于前台界面的 Activity
     */
    public Activity getTopActivity() {
        // Null when no activity is current, for example after the current one is destroyed and
        // before another starts or resumes.
        return activities.get(currentKey);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        currentKey = keyOf(activity);
        // activity 入栈
        activities.put(keyOf(activity), activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentKey = keyOf(activity);

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentKey = keyOf(activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // activity 出栈
        activities.remove(keyOf(activity));

        // currentKey is cleared only when the destroyed activity is the current one, so destroying
        // a background activity keeps the top unchanged.
        if (keyOf(activity).equals(currentKey)) {
            currentKey = null;
        }
    }

    /**
     * 退出所有 Activity
     */
    public void finishAll() {
        // A one-element array holding null matches no activity class, so every activity not
        // already finishing is finished.
        finishAllExcept(new Class[]{null});
    }

    /**
     * 退出所有 Activity 除指定的 Activity 之外
     *
     * @param classes 不能传 null，不然会全部销毁
     */

    @SafeVarargs
    public final void finishAllExcept(Class<? extends Activity>... classes) {
        // Keys are copied to an array first, so removing entries inside the loop does not disturb
        // the iteration.
        String[] keys = activities.keySet().toArray(new String[0]);
        for (String key : keys) {
            Activity activity = activities.get(key);
            // Activities already finishing are skipped and stay in the map until
            // onActivityDestroyed removes them.
            if (activity == null || activity.isFinishing()) continue;
            boolean except = false;
            if (classes != null) {
                for (Class<? extends Activity> clazz : classes) {
                    // Classes are compared by identity, so a subclass of a listed class is not
                    // kept; a null varargs array keeps nothing.
                    if (activity.getClass() == clazz) {
                        except = true;
                        break;
                    }
                }
            }
            if (!except) {
                activity.finish();
                activities.remove(key);
            }
        }
    }

    /**
     * 结束某个 Activity
     */
    public final void finishActivitiesOf(Class<?> cls) {
        Activity targetActivity;
        Set<String> keys = activities.keySet();
        for (String key : keys.toArray(new String[]{})) {
            targetActivity = activities.get(key);
            // Matches the exact class with equals; an activity already finishing is left alone and
            // stays in the map.
            if (targetActivity.getClass().equals(cls) && !targetActivity.isFinishing()) {
                activities.remove(key);
                targetActivity.finish();
            }
        }
    }
}
