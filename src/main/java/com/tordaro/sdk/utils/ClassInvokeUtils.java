/*
 * Reaches optional libraries and Android internals by reflection, so the SDK runs whether or not
 * each library is on the classpath. Each method looks up a class by name and either calls into it
 * or returns quietly when the class is absent. Exceptions are swallowed, and some handlers print a
 * stack trace. The two engine resume helpers first check for a Cocos2d-x or Unity class before
 * touching the activity.
 */
package com.tordaro.sdk.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class ClassInvokeUtils {
    // Suppresses the hidden API warning dialog shown on Android P
    public static void closeAndroidPDialog(){
        try {
            // A failure in this block is ignored, so the second block still runs.
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
        }
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            // currentActivityThread is static, so it is invoked with a null receiver. The instance
            // it returns is the target of the field write below.
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void env(Context context,InvocationHandler handler,ClassLoader classLoader){
        try {
            Class<?> safeManagerClass = Class.forName("com.hardy.safeverify.SafeManager");
            Class<?> callBackClass = Class.forName("com.hardy.safeverify.SafeManager$CallBack");
            Method envMethod = safeManagerClass.getMethod("env", Context.class, callBackClass);
            // The proxy implements SafeManager$CallBack and routes each callback method to the
            // given handler. The classLoader must be able to see the callback interface, or the
            // call throws and is swallowed.
            Object callBackInstance = Proxy.newProxyInstance(classLoader, new Class[]{callBackClass}, handler);
            envMethod.invoke(null, context, callBackInstance);
        }catch (Exception e){

        }
    }

    /**
     * Returns false when SafeManager is absent or the call throws, so a missing library reads as
     * not rooted.
     */
    public static boolean getIsRoot(){
        boolean result = false;
        try {
            Class<?> safeManagerClass = Class.forName("com.hardy.safeverify.SafeManager");
            Method isRootMethod = safeManagerClass.getMethod("isRoot");
            result = (boolean)isRootMethod.invoke(null);
        }catch (Exception e){

        }
        return result;
    }

    public static void installLeakCanary(Application application){
        try {
            Class<?> canaryClass = Class.forName("com.squareup.leakcanary.LeakCanary");
            Method installMethod = canaryClass.getMethod("install", Application.class);
            installMethod.invoke(null,application);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void resumeCocos2dx(Activity activity){
        try {
            // Only proceeds when the Cocos2d-x engine is present
            Class.forName("org.cocos2dx.lib.Cocos2dxActivity");
            // A null activity is skipped. onWindowFocusChanged is called directly here, not
            // delivered by the window system.
            if(activity!=null && !activity.hasWindowFocus()) {
                activity.onWindowFocusChanged(true);
            }
        }catch (Exception e){}
    }

    public static void resumeUnityPlayer(Activity activity){
        try {
            // Only proceeds when the Unity engine is present
            Class.forName("com.unity3d.player.UnityPlayerActivity");
            Field field = null;
            Class<?> clazz = activity.getClass();
            // Walks up the class hierarchy until a class that declares mUnityPlayer is found or
            // Object is reached, so subclasses of the Unity activity also work.
            while ((field == null)&&(clazz!=Object.class)){
                try{
                    field = clazz.getDeclaredField("mUnityPlayer");
                }catch (Exception e){}
                clazz = clazz.getSuperclass();
            }
            if(field!=null) {
                field.setAccessible(true);
                Object mUnityPlayer = field.get(activity);
                // resume is looked up on the runtime class of the player object. A null field
                // value throws here, and the exception is swallowed.
                Method resumeMethod = mUnityPlayer.getClass().getMethod("resume");
                resumeMethod.invoke(mUnityPlayer);
                activity.onWindowFocusChanged(true);
            }
        }catch (Exception e){}
    }
}
