/*
 * Application subclass whose startup hands the application context to a PayApplication instance
 * and to the crash handler, then caches the package name, flag bits and APK path in static strings
 * for the getters.
 */
package com.cylaza.cyvidex;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.skymobi.pay.app.PayApplication;

public class MyApplication extends Application {  
	
	private static String _PACKAGE = "";
	private static String _APP_FLAGS = "";
	private static String _LOCATION = "";
	private static String _MD5 = "";
	PayApplication application = new PayApplication();
    @Override  
    public void onCreate() {  
        super.onCreate();  
        application.applicationOnCreat(getApplicationContext());
        MyCrashHandler crashHandler = MyCrashHandler.getInstance(); 
        //注册crashHandler  
        crashHandler.init(getApplicationContext()); 
        
        // Any lookup failure is swallowed, leaving the getters returning empty strings.
        try {
			 ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			 _PACKAGE = getPackageName();
			 // Flags are kept as the decimal text of the bit mask.
			 _APP_FLAGS = String.valueOf(ai.flags);
			 _LOCATION = ai.sourceDir;
        } catch (Exception e) {
		}
        
    }  
    
	public String getPackage()
	{
		return _PACKAGE;
	}
	public String getAppFlags()
	{
		return _APP_FLAGS;
	}
	public String getLocation()
	{
		return _LOCATION;
	}
	public String getMd5() {
		return _MD5;
	}
    
}
