/*
 * Stand-in for the game's native library (its engine and game logic, not part of this project):
 * only the two JNI callbacks that VideoAds declares. Each prints what it received on System.out and
 * appends it, followed by ';', to the Java system property "game.<callback name>", where tests read it.
 */
#include <jni.h>
#include <stdio.h>

static void record(JNIEnv *env, const char *callback, const char *value) {
    char name[64], line[1024];
    jclass system = (*env)->FindClass(env, "java/lang/System");

    /* Through System.out, which the Java side's stdout is (and which surefire captures). */
    jobject out = (*env)->GetStaticObjectField(env, system,
            (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;"));
    jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println", "(Ljava/lang/String;)V");
    snprintf(line, sizeof line, "game: %s(%s)", callback, value);
    (*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, line));

    snprintf(name, sizeof name, "game.%s", callback);
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    jmethodID set = (*env)->GetStaticMethodID(env, system, "setProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    jstring key = (*env)->NewStringUTF(env, name);
    jstring before = (*env)->CallStaticObjectMethod(env, system, get, key, (*env)->NewStringUTF(env, ""));
    const char *chars = (*env)->GetStringUTFChars(env, before, NULL);
    snprintf(line, sizeof line, "%s%s;", chars, value);
    (*env)->ReleaseStringUTFChars(env, before, chars);
    (*env)->CallStaticObjectMethod(env, system, set, key, (*env)->NewStringUTF(env, line));
}

JNIEXPORT void JNICALL Java_shooter_bubble_match3_VideoAds_callBackVideoFinished(
        JNIEnv *env, jclass cls, jstring zone, jboolean isSkiped) {
    char value[512];
    const char *chars = (*env)->GetStringUTFChars(env, zone, NULL);
    snprintf(value, sizeof value, "%s,%s", chars, isSkiped ? "true" : "false");
    (*env)->ReleaseStringUTFChars(env, zone, chars);
    record(env, "callBackVideoFinished", value);
}

JNIEXPORT void JNICALL Java_shooter_bubble_match3_VideoAds_callBackVideoAvailable(
        JNIEnv *env, jclass cls, jboolean visible) {
    record(env, "callBackVideoAvailable", visible ? "true" : "false");
}
