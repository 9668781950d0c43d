/*
 * Stand-in for the native library that com.tordaren.app.utils.EncryUtil loads (not to be had).
 * A thin JNI shim: each native method of EncryUtil hands its arguments to the Java class
 * encrylib.EncryLibrary (stubs/java), which does the work. Built by build-android.xml as
 * target/native/lib.so (EncryUtil loads the library by a hidden, empty name).
 */
#include <jni.h>

static jclass lib(JNIEnv *env) {
    return (*env)->FindClass(env, "encrylib/EncryLibrary");
}

JNIEXPORT jstring JNICALL Java_com_tordaren_app_utils_EncryUtil_Dec(
        JNIEnv *env, jclass cls, jobject context, jstring data, jstring key, jint keyIndex) {
    jclass c = lib(env);
    jmethodID m = (*env)->GetStaticMethodID(env, c, "dec",
            "(Ljava/lang/String;Ljava/lang/String;I)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, c, m, data, key, keyIndex);
}

JNIEXPORT jstring JNICALL Java_com_tordaren_app_utils_EncryUtil_Enc(
        JNIEnv *env, jclass cls, jobject context, jstring str, jstring key) {
    jclass c = lib(env);
    jmethodID m = (*env)->GetStaticMethodID(env, c, "enc",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, c, m, str, key);
}

JNIEXPORT jboolean JNICALL Java_com_tordaren_app_utils_EncryUtil_gSt(
        JNIEnv *env, jclass cls, jobject context) {
    jclass c = lib(env);
    jmethodID m = (*env)->GetStaticMethodID(env, c, "sign", "(Ljava/lang/Object;)Z");
    return (*env)->CallStaticBooleanMethod(env, c, m, context);
}

JNIEXPORT jstring JNICALL Java_com_tordaren_app_utils_EncryUtil_get5(
        JNIEnv *env, jclass cls, jbyteArray data) {
    jclass c = lib(env);
    jmethodID m = (*env)->GetStaticMethodID(env, c, "md5", "([B)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, c, m, data);
}

JNIEXPORT void JNICALL Java_com_tordaren_app_utils_EncryUtil_rim(
        JNIEnv *env, jclass cls, jobject context) {
}
