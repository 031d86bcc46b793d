/*
 * Stores and reads a few per-user values (user id, app-review count and time, an app-lock flag) in
 * one private SharedPreferences file named "com.app.mymanager.user_info". Callers use one shared
 * instance from getInstance. Every accessor reopens that same file through the stored context, and
 * setters write with apply().
 */
package app.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class UserPreferences {

    public static UserPreferences instance;
    public Context context;
    public UserPreferences(Context context){
        this.context = context;
    }

    /**
     * Only the context from the first call is kept; contexts passed on later calls are ignored.
     */
    public static synchronized UserPreferences getInstance(Context context){
        if(instance==null){
            instance = new UserPreferences(context);
        }
        return instance;
    }

    public void setUserId(long userId){
        SharedPreferences.Editor editor = context.getSharedPreferences("com.app.mymanager.user_info", Context.MODE_PRIVATE).edit();
        editor.putLong("USER_ID", userId);
        editor.apply();
    }

    /**
     * Returns 0 when no id has been stored, or after clearUserInfo has run.
     */
    public long getUserId(){
        return context.getSharedPreferences("com.app.mymanager.user_info", Context.MODE_PRIVATE).getLong("USER_ID", 0);
    }

    /**
     * Clears every key in the file, so review count, review time and app lock are wiped along with
     * the user id; the result is true regardless.
     */
    public boolean clearUserInfo(){
        SharedPreferences.Editor editor = context.getSharedPreferences("com.app.mymanager.user_info", Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.apply();
        return true;
    }

    public void setAppReviewCount(int count){
        SharedPreferences.Editor editor = context.getSharedPreferences("com.app.mymanager.user_info", Context.MODE_PRIVATE).edit();
        editor.putInt("APP_REVIEW_COUNT", count);
        editor.apply();
    }

    public void setAppReviewTime(long time){
        SharedPreferences.Editor editor = context.getSharedPreferences("com.app.mymanager.user_info", Context.MODE_PRIVATE).edit();
        editor.putLong("APP_REVIEW_TIME", time);
        editor.apply();
    }

    public void setAppLock(boolean appLock){
        SharedPreferences.Editor editor = context.getSharedPreferences("com.app.mymanager.user_info", Context.MODE_PRIVATE).edit();
        editor.putBoolean("APP_LOCK", appLock);
        editor.apply();
    }

}
