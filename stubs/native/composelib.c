/* Stand-in for the app's native library libcomposelib.so, which the first commit does not hold.
 * ComposeManager loads it in its static initializer. Here it only lets that load succeed on the
 * JVM that hosts the app (Robolectric); it defines none of ComposeManager's native getters, so
 * calling one fails as it would with the library missing. Built by pom.xml into target/native. */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    return JNI_VERSION_1_6;
}
