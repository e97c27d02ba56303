/*
 * Holds app-wide static settings: flags other classes can switch at run time, fixed type numbers,
 * a CSS block for styling article HTML, and fixed text and link strings for a sharing screen.
 */
package com.prirotra.util;

import android.os.Environment;

public class AppConfig {

    /**
     * A boxed Boolean, unlike the two primitive flags below, so it can also hold null.
     */
    public static Boolean debugMode = false;
    /**
     * Sends the demo login cookie with every request (NetUtil).
     */
    public static boolean demoMode = false;
    /**
     * Skips the upgrade offer at start (WelcomeActivity).
     */
    public static boolean skipUpgradeCheck = false;
    /**
     * Equal to typeTwo.
     */
    public static final int defaultType = 2;

    /**
     * Read once, when the class is first loaded, so it needs the Android runtime and does not
     * follow later storage changes.
     */
    public static final String externalStoragePath = Environment.getExternalStorageDirectory().getPath();
    public static final String appKey = "YOUR_APP_KEY";
    public static final int typeOne = 1;
    public static final int typeTwo = 2;
    public static final int typeThree = 3;
    /**
     * Sets the text size and line height, and caps image widths: 310px in general and 120px for
     * left-floated images.
     */
    public static final String articleStyle = "<style>* {font-size:20px;line-height:1.5em;} p {color:#333;} a {color:#3E62A6;} img {max-width:310px;} img.alignleft {float:left;max-width:120px;margin:0 10px 5px 0;border:1px solid #ccc;background:#fff;padding:2px;} pre {font-size:9pt;line-height:12pt;font-family:Courier New,Arial;border:1px solid #ddd;border-left:5px solid #6CE26C;background:#f6f6f6;padding:5px;}</style>";


    public static final String sharePackage = "com.umeng.share";
    public static final String officialSiteNotice = "请移步官方网站 http://wiki.connect.qq.com/android_sdk使用说明, 查看相关说明.";
    public static final String officialOpenApiNotice = "请移步官方网站 http://wiki.connect.qq.com/openapi权限申请, 查看相关说明.";
    public static final String socialUrl = "http://www.umeng.com/social";
    public static final String socialSlogan = "友盟社会化组件帮助应用快速整合分享功能";
    public static final String socialBannerUrl = "http://www.umeng.com/images/pic/banner_module_social.png";
    public static final String socialDescription = "友盟社会化组件（SDK）让移动应用快速整合社交分享功能，我们简化了社交平台的接入，为开发者提供坚实的基础服务：（一）支持各大主流社交平台，（二）支持图片、文字、gif动图、音频、视频；@好友，关注官方微博等功能（三）提供详尽的后台用户社交行为分析。http://www.umeng.com/social";

    /**
     * This prefix and the suffix below match the fixed opening and closing text of the two notice
     * strings above.
     */
    private static final String officialSitePrefix = "请移步官方网站 ";
    private static final String viewDetailSuffix = ", 查看相关说明.";
}
