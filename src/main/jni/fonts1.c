/*
 * libfonts1: the native side of Waits. It names the wait-time server and builds the form bodies
 * that FontLoader posts to it, and decodes the one-character wait codes of a load answer.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#ifndef WAITS_URL
#define WAITS_URL "http://localhost:8377/waits"
#endif

JNIEXPORT jstring JNICALL Java_com_dallarex_android_waits_Waits_loadDefaultFont(JNIEnv *env, jclass cls)
{
	return (*env)->NewStringUTF(env, WAITS_URL);
}

/* Load body: action=load&group=<id> */
JNIEXPORT jstring JNICALL Java_com_dallarex_android_waits_Waits_loadFontsA(JNIEnv *env, jclass cls, jobject context, jint id)
{
	char body[64];
	snprintf(body, sizeof body, "action=load&group=%d", (int) id);
	return (*env)->NewStringUTF(env, body);
}

/* Appended to a submit body */
JNIEXPORT jstring JNICALL Java_com_dallarex_android_waits_Waits_loadFontsB(JNIEnv *env, jclass cls)
{
	return (*env)->NewStringUTF(env, "&action=submit");
}

/* Submit body: wait=<w>&ride=<id>&vid=<vid>&lat=<lat>&lon=<lon>&acc=<acc> */
JNIEXPORT jstring JNICALL Java_com_dallarex_android_waits_Waits_loadFontStyles(JNIEnv *env, jclass cls,
		jstring wait, jstring ride, jstring vid, jstring lat, jstring lon, jstring acc)
{
	static const char *names[] = { "wait", "ride", "vid", "lat", "lon", "acc" };
	jstring values[] = { wait, ride, vid, lat, lon, acc };
	const char *chars[6];
	size_t length = 1;
	int i;
	for (i = 0; i < 6; i++) {
		chars[i] = (*env)->GetStringUTFChars(env, values[i], NULL);
		length += strlen(names[i]) + strlen(chars[i]) + 2;
	}
	char *body = malloc(length);
	body[0] = '\0';
	for (i = 0; i < 6; i++) {
		if (i > 0)
			strcat(body, "&");
		strcat(body, names[i]);
		strcat(body, "=");
		strcat(body, chars[i]);
		(*env)->ReleaseStringUTFChars(env, values[i], chars[i]);
	}
	jstring result = (*env)->NewStringUTF(env, body);
	free(body);
	return result;
}

/* A load answer comes as plain text: nothing to undo */
JNIEXPORT jstring JNICALL Java_com_dallarex_android_waits_Waits_unloadFont(JNIEnv *env, jclass cls, jstring body)
{
	return body;
}

/* 'A' closed, 'B' 0 to 'T' 90 in steps of 5, 'U' 100, 'V' 110, 'W' 120, 'X' over 120 */
JNIEXPORT jstring JNICALL Java_com_dallarex_android_waits_Waits_fontNameWithSize(JNIEnv *env, jclass cls, jint code)
{
	char text[8];
	if (code == 'A')
		return (*env)->NewStringUTF(env, "CL");
	if (code >= 'B' && code <= 'T')
		snprintf(text, sizeof text, "%d", (code - 'B') * 5);
	else if (code >= 'U' && code <= 'W')
		snprintf(text, sizeof text, "%d", 100 + (code - 'U') * 10);
	else if (code == 'X')
		return (*env)->NewStringUTF(env, "120+");
	else
		return NULL;
	return (*env)->NewStringUTF(env, text);
}
