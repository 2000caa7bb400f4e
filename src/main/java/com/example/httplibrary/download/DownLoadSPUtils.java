/*
 * Static helpers over the app's default SharedPreferences. save() picks the put method from the
 * value's runtime type, and get() picks the getter from the type of the default value. Every write
 * ends in SharedPreferencesCompat.apply, which calls Editor.apply() by reflection when it exists
 * and otherwise uses commit(). DownLoadManagerToos uses save() to record download offsets keyed by
 * URL.
 */
package com.example.httplibrary.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Set;

/**
 * SharedPreferences工具类
 */
public class DownLoadSPUtils {
    public DownLoadSPUtils(){
        // Throws so that the class is used only through its static methods.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * A value matches at most one branch; null or an unsupported type puts nothing, yet the empty
     * edit is still applied.
     */
    public static boolean save(Context ctx,String key,Object object){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor editor = sp.edit();

        if (object instanceof String){
            editor.putString(key,String.valueOf(object));
        }
        if (object instanceof Boolean){
            editor.putBoolean(key,Boolean.valueOf(String.valueOf(object)));
        }
        if (object instanceof Float){
            editor.putFloat(key,Float.valueOf(String.valueOf(object)));
        }
        if (object instanceof Integer){
            editor.putInt(key,Integer.valueOf(String.valueOf(object)));
        }
        if (object instanceof Long){
            editor.putLong(key,Long.valueOf(String.valueOf(object)));
        }
        if (object instanceof Set){
            editor.putStringSet(key, (Set<String>) object);
        }
        return SharedPreferencesCompat.apply(editor);
    }

    /**
     * The default's type chooses the getter: get(ctx, url, 0L) reads a Long offset, while get(ctx,
     * url, 0) would call getInt, which throws ClassCastException if a Long is stored.
     */
    public static Object get(Context ctx, String key, Object obj){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);

        if (obj instanceof String){

            //key对应的值
            return sp.getString(key,(String)obj);
        }
        if (obj instanceof Integer){
            return sp.getInt(key,(Integer) obj);
        }
        if (obj instanceof Boolean){
            return sp.getBoolean(key,(Boolean) obj);
        }
        if (obj instanceof Float){
            return sp.getFloat(key,(Float) obj);
        }
        if (obj instanceof Long){
            return sp.getLong(key,(Long) obj);
        }
        if (obj instanceof Set){
            return sp.getStringSet(key,(Set)obj);
        }
        // A null or unsupported default is returned unchanged, without reading the preferences.
        return obj;
    }

    public static boolean remove(Context ctx,String key){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        return SharedPreferencesCompat.apply(editor);
    }

    public static boolean clear(Context ctx){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor editor=sp.edit();
        editor.clear();
        return  SharedPreferencesCompat.apply(editor);
    }

    /*
     * 版本兼容（为了对apply做版本兼容）
     *
     * */
    private static class SharedPreferencesCompat{
        /**
         * Looked up once, when the nested class is first used.
         */
        private static final Method sApplyMethod=findApplyMethod();

        private static Method findApplyMethod(){
            try{
                //SharedPreferences.Editor为接口，apply()是接口里面的方法
                Class clz=SharedPreferences.Editor.class;
                //反射做版本兼容
                return clz.getMethod("apply");
            }catch(NoSuchMethodException e){
            }
            // A null method sends every apply() call to commit().
            return null;
        }

        /**
         * 存在apply方法时通过反射调用，否则使用commit
         */
        public static boolean apply(SharedPreferences.Editor editor){

            try{
                if (sApplyMethod!=null){
                    sApplyMethod.invoke(editor);
                    // apply() writes to memory at once and to disk in the background, so true here
                    // means only that the write was scheduled, not that it reached storage.
                    return true;
                }
            }catch(IllegalArgumentException e){
            }catch(IllegalAccessException e){
            }catch(InvocationTargetException e){
            }

            //允许commit,等待返回的布尔结果告知操作是否成功
            return editor.commit();
        }
    }
}
