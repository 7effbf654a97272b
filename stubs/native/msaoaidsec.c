/* Stand-in for the MSA OAID SDK's native library libmsaoaidsec.so (a device library, not served).
 * ComposeManager.initZygote loads it; here it only lets that load succeed on the JVM that hosts the
 * app (Robolectric). The OAID SDK's Java side is the stand-in in stubs/com/bun/miitmdid. Built by
 * pom.xml into target/native. */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    return JNI_VERSION_1_6;
}
