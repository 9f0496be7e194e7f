/*
 * Stand-in for the native protocol library libJPlatin64 (no part, no registry holds it) and,
 * through it, for the application server, which cannot be had here.
 *
 * It implements every native method of JniTraceAdaptor, JniGuiUtilities, JniAgComAdaptor,
 * JniAgiLibAdaptor, JniAutomationResultList and JniGmuxManager. The trivial ones are answered
 * here; the transport, translator and result-list ones are forwarded to the static methods of the
 * same name and signature in the Java class jplatin.Library (stubs/src/main/java), which plays the
 * server. The build compiles this file into target/bin/libJPlatin64.so.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

static jclass library(JNIEnv *env)
{
    static jclass cls = NULL;
    if (cls == NULL) {
        jclass local = (*env)->FindClass(env, "jplatin/Library");
        if (local == NULL) {
            return NULL;
        }
        cls = (*env)->NewGlobalRef(env, local);
    }
    return cls;
}

static jmethodID method(JNIEnv *env, const char *name, const char *sig)
{
    jclass cls = library(env);
    return cls == NULL ? NULL : (*env)->GetStaticMethodID(env, cls, name, sig);
}

/* Forwards a native method to jplatin.Library.NAME with signature SIG; KIND is the JNI call type. */
#define FORWARD(KIND, NAME, SIG, ...) \
    jmethodID m = method(env, NAME, SIG); \
    return m == NULL ? 0 : (*env)->CallStatic##KIND##Method(env, library(env), m, __VA_ARGS__)
#define FORWARD_VOID(NAME, SIG, ...) \
    jmethodID m = method(env, NAME, SIG); \
    if (m != NULL) (*env)->CallStaticVoidMethod(env, library(env), m, __VA_ARGS__)

#define TRACE(NAME) Java_com_sap_platin_r3_util_JniTraceAdaptor_##NAME
#define UTIL(NAME) Java_com_sap_platin_r3_util_JniGuiUtilities_##NAME
#define AGCOM(NAME) Java_com_sap_platin_r3_protocol_ni_JniAgComAdaptor_##NAME
#define AGILIB(NAME) Java_com_sap_platin_r3_protocol_diag_JniAgiLibAdaptor_##NAME
#define RESULTS(NAME) Java_com_sap_platin_r3_protocol_diag_JniAutomationResultList_##NAME
#define GMUX(NAME) Java_com_sap_platin_r3_gmux_JniGmuxManager_##NAME

/* JniTraceAdaptor */
JNIEXPORT jstring JNICALL TRACE(jniGetLibVersionString)(JNIEnv *env, jclass c)
{
    return (*env)->NewStringUTF(env, "stand-in 1.0");
}
JNIEXPORT void JNICALL TRACE(jniInitialise)(JNIEnv *env, jclass c, jstring path) { }
JNIEXPORT void JNICALL TRACE(jniSetEnabled)(JNIEnv *env, jclass c, jboolean enabled) { }
JNIEXPORT jstring JNICALL TRACE(jniTranslateSsoCookie)(JNIEnv *env, jclass c, jstring cookie)
{
    return cookie;
}
JNIEXPORT jstring JNICALL TRACE(jniGetMessageServerInfo)(JNIEnv *env, jclass c, jstring server)
{
    return (*env)->NewStringUTF(env, "");
}

/* JniGuiUtilities */
JNIEXPORT void JNICALL UTIL(jniForceFocus)(JNIEnv *env, jclass c, jobject hint) { }
JNIEXPORT void JNICALL UTIL(jniExitCWorld)(JNIEnv *env, jclass c) { }
JNIEXPORT jstring JNICALL UTIL(jniGetEnv)(JNIEnv *env, jclass c, jstring var)
{
    const char *name = (*env)->GetStringUTFChars(env, var, NULL);
    const char *value = getenv(name);
    (*env)->ReleaseStringUTFChars(env, var, name);
    return value == NULL ? NULL : (*env)->NewStringUTF(env, value);
}
JNIEXPORT void JNICALL UTIL(jniSetEnv)(JNIEnv *env, jclass c, jstring var)
{
    const char *text = (*env)->GetStringUTFChars(env, var, NULL);
    putenv(strdup(text));
    (*env)->ReleaseStringUTFChars(env, var, text);
}

/* JniAgComAdaptor: the transport */
JNIEXPORT jlong JNICALL AGCOM(jniCreateAgComAdaptor)(JNIEnv *env, jobject o)
{
    FORWARD(Long, "jniCreateAgComAdaptor", "()J", 0);
}
JNIEXPORT jint JNICALL AGCOM(jniConnect)(JNIEnv *env, jobject o, jlong id, jstring hostSpec,
                                         jlong contentId, jboolean hasRfcId)
{
    FORWARD(Int, "jniConnect", "(JLjava/lang/String;JZ)I", id, hostSpec, contentId, hasRfcId);
}
JNIEXPORT jlong JNICALL AGCOM(jniRead)(JNIEnv *env, jobject o, jlong id)
{
    FORWARD(Long, "jniRead", "(J)J", id);
}
JNIEXPORT jint JNICALL AGCOM(jniGetType)(JNIEnv *env, jobject o, jlong id, jlong contentId)
{
    FORWARD(Int, "jniGetType", "(J)I", contentId);
}
JNIEXPORT jint JNICALL AGCOM(jniGetModusId)(JNIEnv *env, jobject o, jlong id, jlong contentId)
{
    FORWARD(Int, "jniGetModusId", "(J)I", contentId);
}
JNIEXPORT jint JNICALL AGCOM(jniWrite)(JNIEnv *env, jobject o, jlong id, jlong contentId)
{
    FORWARD(Int, "jniWrite", "(JJ)I", id, contentId);
}
JNIEXPORT void JNICALL AGCOM(jniClose)(JNIEnv *env, jobject o, jlong id)
{
    FORWARD_VOID("jniClose", "(J)V", id);
}
JNIEXPORT void JNICALL AGCOM(jniCancelRequest)(JNIEnv *env, jobject o, jlong id, jlong session) { }
JNIEXPORT void JNICALL AGCOM(jniNewSession)(JNIEnv *env, jobject o, jlong id, jlong session)
{
    FORWARD_VOID("jniNewSession", "(J)V", id);
}
JNIEXPORT jstring JNICALL AGCOM(jniGetLastError)(JNIEnv *env, jobject o, jlong id)
{
    FORWARD(Object, "jniGetLastError", "(J)Ljava/lang/String;", id);
}
JNIEXPORT jstring JNICALL AGCOM(jniGetLastMessage)(JNIEnv *env, jobject o, jlong id)
{
    FORWARD(Object, "jniGetLastError", "(J)Ljava/lang/String;", id);
}
JNIEXPORT jlong JNICALL AGCOM(jniWrapBlob)(JNIEnv *env, jobject o, jbyteArray blob)
{
    FORWARD(Long, "jniWrapBlob", "([B)J", blob);
}
JNIEXPORT jbyteArray JNICALL AGCOM(jniUnwrapBlob)(JNIEnv *env, jobject o, jlong contentId)
{
    FORWARD(Object, "jniUnwrapBlob", "(J)[B", contentId);
}
JNIEXPORT void JNICALL AGCOM(jniFinalize)(JNIEnv *env, jobject o, jlong id)
{
    FORWARD_VOID("jniRelease", "(J)V", id);
}

/* JniAgiLibAdaptor: the translator between the server's blocks and automation call lists */
JNIEXPORT jlong JNICALL AGILIB(jniCreateAgiLibAdaptor)(JNIEnv *env, jobject o, jint connAutoId,
        jint codePage, jobject parser, jstring encoding, jstring tracePath, jstring binPath)
{
    FORWARD(Long, "jniCreateAgiLibAdaptor", "(ILjava/lang/Object;Ljava/lang/String;)J",
            connAutoId, parser, encoding);
}
JNIEXPORT jlong JNICALL AGILIB(jniGetConnectInfo)(JNIEnv *env, jobject o, jlong id,
        jstring codeline, jstring resolve, jstring client, jstring language,
        jboolean hasTransactionData, jstring transaction, jint codepage, jboolean autoCodepage,
        jint useUnicode, jboolean wan, jboolean workplace, jboolean hasSso2Token,
        jstring sso2Token, jboolean sncOn, jboolean manualLogin, jstring sncName, jint sncQop,
        jstring rfcId, jboolean accMode, jboolean accFlags)
{
    FORWARD(Long, "jniGetConnectInfo",
            "(JLjava/lang/String;Ljava/lang/String;Ljava/lang/String;)J", id, resolve, client, language);
}
JNIEXPORT jint JNICALL AGILIB(jniProcessSessionCreate)(JNIEnv *env, jobject o, jlong id,
                                                       jint modus, jlong contentId)
{
    FORWARD(Int, "jniProcessSessionCreate", "(JI)I", id, modus);
}
JNIEXPORT jint JNICALL AGILIB(jniProcessSessionDestroy)(JNIEnv *env, jobject o, jlong id,
                                                        jint modus, jlong contentId)
{
    FORWARD(Int, "jniProcessSessionDestroy", "(JI)I", id, modus);
}
JNIEXPORT jint JNICALL AGILIB(jniProcessSessionData)(JNIEnv *env, jobject o, jlong id,
                                                     jint modus, jlong contentId)
{
    FORWARD(Int, "jniProcessSessionData", "(JIJ)I", id, modus, contentId);
}
JNIEXPORT jint JNICALL AGILIB(jniProcessEvent)(JNIEnv *env, jobject o, jlong id, jint source,
                                               jint type, jlong paramListId)
{
    FORWARD(Int, "jniProcessEvent", "(JIIJ)I", id, source, type, paramListId);
}
JNIEXPORT jint JNICALL AGILIB(jniProcessAutomationResultList)(JNIEnv *env, jobject o, jlong id,
                                                              jint modus, jlong resultListId)
{
    FORWARD(Int, "jniProcessAutomationResultList", "(JIJ)I", id, modus, resultListId);
}
JNIEXPORT jlong JNICALL AGILIB(jniWrapBlob)(JNIEnv *env, jobject o, jbyteArray blob)
{
    FORWARD(Long, "jniWrapBlob", "([B)J", blob);
}
JNIEXPORT jbyteArray JNICALL AGILIB(jniUnwrapBlob)(JNIEnv *env, jobject o, jlong contentId)
{
    FORWARD(Object, "jniUnwrapBlob", "(J)[B", contentId);
}
JNIEXPORT void JNICALL AGILIB(jniClearFocus)(JNIEnv *env, jobject o, jlong id) { }
JNIEXPORT void JNICALL AGILIB(jniDestroy)(JNIEnv *env, jobject o, jlong id)
{
    FORWARD_VOID("jniRelease", "(J)V", id);
}

/* JniAutomationResultList: call results and event parameters */
JNIEXPORT jlong JNICALL RESULTS(jniCreateAutomationResultList)(JNIEnv *env, jobject o, jlong id)
{
    FORWARD(Long, "jniCreateAutomationResultList", "(J)J", id);
}
JNIEXPORT void JNICALL RESULTS(jniAddConvertedResult)(JNIEnv *env, jobject o, jlong list,
                                                      jbyteArray bytes)
{
    FORWARD_VOID("jniAddConvertedResult", "(J[B)V", list, bytes);
}
/* The overloads of jniAddResult go to one Java method that takes the value boxed. */
static void addBoxed(JNIEnv *env, jlong list, const char *boxClass, const char *sig, jvalue v)
{
    jclass box = (*env)->FindClass(env, boxClass);
    jmethodID valueOf = (*env)->GetStaticMethodID(env, box, "valueOf", sig);
    jobject boxed = (*env)->CallStaticObjectMethodA(env, box, valueOf, &v);
    FORWARD_VOID("jniAddResult", "(JLjava/lang/Object;)V", list, boxed);
}
JNIEXPORT void JNICALL RESULTS(jniAddResult__JJ)(JNIEnv *env, jobject o, jlong list, jlong value)
{
    jvalue v; v.j = value;
    addBoxed(env, list, "java/lang/Long", "(J)Ljava/lang/Long;", v);
}
JNIEXPORT void JNICALL RESULTS(jniAddResult__JZ)(JNIEnv *env, jobject o, jlong list, jboolean value)
{
    jvalue v; v.z = value;
    addBoxed(env, list, "java/lang/Boolean", "(Z)Ljava/lang/Boolean;", v);
}
JNIEXPORT void JNICALL RESULTS(jniAddResult__JD)(JNIEnv *env, jobject o, jlong list, jdouble value)
{
    jvalue v; v.d = value;
    addBoxed(env, list, "java/lang/Double", "(D)Ljava/lang/Double;", v);
}
JNIEXPORT void JNICALL RESULTS(jniAddResult__JI)(JNIEnv *env, jobject o, jlong list, jint value)
{
    jvalue v; v.i = value;
    addBoxed(env, list, "java/lang/Integer", "(I)Ljava/lang/Integer;", v);
}
JNIEXPORT void JNICALL RESULTS(jniAddResult__J_3B)(JNIEnv *env, jobject o, jlong list,
                                                   jbyteArray value)
{
    FORWARD_VOID("jniAddResult", "(JLjava/lang/Object;)V", list, value);
}
JNIEXPORT void JNICALL RESULTS(jniAddResult__J)(JNIEnv *env, jobject o, jlong list)
{
    FORWARD_VOID("jniAddResult", "(JLjava/lang/Object;)V", list, NULL);
}
JNIEXPORT void JNICALL RESULTS(jniAddObject)(JNIEnv *env, jobject o, jlong list, jlong objectId)
{
    jvalue v; v.j = objectId;
    addBoxed(env, list, "java/lang/Long", "(J)Ljava/lang/Long;", v);
}
JNIEXPORT void JNICALL RESULTS(jniAddException)(JNIEnv *env, jobject o, jlong list, jstring text)
{
    FORWARD_VOID("jniAddException", "(JLjava/lang/String;)V", list, text);
}

/* JniGmuxManager: the stand-in server creates no gmux manager, so there is none to drive. */
JNIEXPORT jlong JNICALL GMUX(jniCreateGmuxManager)(JNIEnv *env, jobject o, jobject mgr, jstring path)
{
    return 0;
}
JNIEXPORT void JNICALL GMUX(jniDestroyGmuxManager)(JNIEnv *env, jobject o, jlong id) { }
JNIEXPORT jint JNICALL GMUX(jniProcessGmuxRequest)(JNIEnv *env, jobject o, jlong id, jbyteArray b)
{
    return -1;
}
JNIEXPORT jint JNICALL GMUX(jniGetStatus)(JNIEnv *env, jobject o, jlong id) { return -1; }
JNIEXPORT jint JNICALL GMUX(jniEndOfTransaction)(JNIEnv *env, jobject o, jlong id) { return 0; }
JNIEXPORT jboolean JNICALL GMUX(jniIsGraphActive)(JNIEnv *env, jobject o, jlong id)
{
    return JNI_FALSE;
}
JNIEXPORT jint JNICALL GMUX(jniProcessPlatformSpecificEvent)(JNIEnv *env, jclass c, jint event,
        jint reply, jint refCon, jint type)
{
    return 0;
}
JNIEXPORT jint JNICALL GMUX(jniWaitForPlatformSpecificEvents)(JNIEnv *env, jobject o, jlong id)
{
    return 0;
}
