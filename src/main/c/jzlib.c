/* libstub_1.2: JZlib's native methods, zlib format (compress2 / uncompress). */
#include <jni.h>
#include <stdlib.h>
#include <zlib.h>

/* compress, or uncompress into rawLen bytes; null on a zlib error or a negative rawLen */
static jbyteArray run(JNIEnv *env, jbyteArray buf, jint offset, jint size, int compress, jint rawLen) {
    if (!compress && rawLen < 0) {
        return NULL;
    }
    uLongf len = compress ? compressBound((uLong) size) : (uLongf) rawLen;
    Bytef *dst = malloc(len > 0 ? len : 1);
    jbyte *src = (*env)->GetByteArrayElements(env, buf, NULL);
    jbyteArray out = NULL;
    int rc = compress
            ? compress2(dst, &len, (const Bytef *) src + offset, (uLong) size, Z_DEFAULT_COMPRESSION)
            : uncompress(dst, &len, (const Bytef *) src + offset, (uLong) size);
    (*env)->ReleaseByteArrayElements(env, buf, src, JNI_ABORT);
    if (rc == Z_OK && (out = (*env)->NewByteArray(env, (jsize) len)) != NULL) {
        (*env)->SetByteArrayRegion(env, out, 0, (jsize) len, (const jbyte *) dst);
    }
    free(dst);
    return out;
}

JNIEXPORT jbyteArray JNICALL Java_com_qihoo_cleandroid_cleanwx_sdk_cloudquery_utils_JZlib_zlib_1compress(
        JNIEnv *env, jclass cls, jbyteArray buf, jint offset, jint size) {
    return run(env, buf, offset, size, 1, 0);
}

JNIEXPORT jbyteArray JNICALL Java_com_qihoo_cleandroid_cleanwx_sdk_cloudquery_utils_JZlib_zlib_1uncompress(
        JNIEnv *env, jclass cls, jbyteArray buf, jint offset, jint size, jint rawDataLen) {
    return run(env, buf, offset, size, 0, rawDataLen);
}
