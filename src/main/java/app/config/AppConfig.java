package app.config;

/**
 * App 配置类
 */
public final class AppConfig {

    /** 是否使用调试模式 */
    public static final boolean DEBUG = false;
    /** 包名 */
    public static final String APPLICATION_ID = "com.solvelin.newhope";
    /** 构建类型 */
    public static final String BUILD_TYPE = "release";
    /** 渠道名称 */
    public static final String FLAVOR = "huawei";
    /** 版本号 */
    public static final int VERSION_CODE = 48;
    /** 版本名 */
    public static final String VERSION_NAME = "1.3.8";

    /** 提示替换 Bugly 的 AppID */
    public static final String BUGLY_APP_ID_HINT = "请自行替换 Bugly 上面的 AppID";
}
