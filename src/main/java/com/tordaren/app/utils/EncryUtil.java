/*
 * Java front to a native library loaded by the static block when the class is first used.
 * Init(Context) stores the application context, and Decrypt and Encrypt pass that stored value to
 * native code, so Init(Context) must run first or they pass null.
 */
package com.tordaren.app.utils;

import android.content.Context;

import app.util3.StringDecoder;

public class EncryUtil {
   private static  Context  context;

   static {
      System.loadLibrary(StringDecoder.decode(new byte[]{},new byte[]{}));
   }

   /**
    * Stores the application context rather than the caller's, so no Activity is held; a null
    * argument keeps the earlier value.
    */
   public static void Init(Context context) {
      if (context!= null) {
         EncryUtil.context = context.getApplicationContext();
      }
   }

   public static Context Init() {
      return context;
   }

   private static native String Dec(Context context,String data,String keyStr,int keyIndex);

   public static String Decrypt(String keyStr, String str2, int keyIndex) {
      return Dec(Init(),keyStr, str2,keyIndex);
   }

   private static native String Enc(Context context,String str,String keyStr);

   public static String Encrypt(String str, String keyStr) {
      return Enc(Init(),str, keyStr);
   }

   private static native boolean gSt(Context context);

   /**
    * Unlike Decrypt and Encrypt, this and getRim pass the context given by the caller, not the
    * stored one.
    */
   public static boolean getSign(Context context) {
      return gSt(context);
   }

   private static native String get5(byte[] data);

   public static String getMD5(byte[] data) {
      return get5(data);
   }

   private static native void rim(Context context);

   public static void getRim(Context context) {
      rim(context);
   }
}
