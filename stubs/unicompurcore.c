/*
 * Stand-in for libunicompurcore, the maker's native security core that PurSecurityIF loads and
 * that cannot be had here. It holds only the natives that the SDK calls:
 *   printFinger()      - its result is not used by the SDK: the stand-in's own name;
 *   getDataFormat(s)   - the signature of s: CRC-32 of its UTF-8 bytes as 8 lowercase hex digits.
 * The pay platform stand-in (PayServer.java) signs and checks with the same CRC-32.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

JNIEXPORT jstring JNICALL Java_com_unicom_smspurchase_PurSecurityIF_printFinger(JNIEnv *env, jclass cls)
{
	return (*env)->NewStringUTF(env, "unicompurcore stand-in");
}

JNIEXPORT jstring JNICALL Java_com_unicom_smspurchase_PurSecurityIF_getDataFormat(JNIEnv *env, jclass cls, jstring s)
{
	jclass stringClass = (*env)->GetObjectClass(env, s);
	jmethodID getBytes = (*env)->GetMethodID(env, stringClass, "getBytes", "(Ljava/lang/String;)[B");
	jbyteArray bytes = (jbyteArray) (*env)->CallObjectMethod(env, s, getBytes, (*env)->NewStringUTF(env, "UTF-8"));
	jsize length = (*env)->GetArrayLength(env, bytes);
	jbyte *data = (*env)->GetByteArrayElements(env, bytes, NULL);
	unsigned long crc = 0xFFFFFFFFUL;
	char hex[9];
	int i, bit;

	for (i = 0; i < length; i++) {
		crc ^= (unsigned char) data[i];
		for (bit = 0; bit < 8; bit++) {
			crc = (crc >> 1) ^ (0xEDB88320UL & (0UL - (crc & 1UL)));
		}
	}
	(*env)->ReleaseByteArrayElements(env, bytes, data, JNI_ABORT);
	snprintf(hex, sizeof hex, "%08lx", (crc ^ 0xFFFFFFFFUL) & 0xFFFFFFFFUL);
	return (*env)->NewStringUTF(env, hex);
}
