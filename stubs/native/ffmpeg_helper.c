/*
 * Plain stand-in for the app's native "ffmpeg-helper" library, whose source is not in the
 * project: it lets FfmpegHelper load on this host. It holds getVersion alone, the one native
 * method the app calls, and names itself as the stand-in.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_galmeto_firstcampro_camera_1l4plus_utils_FfmpegHelper_getVersion(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "ffmpeg-helper stand-in");
}
