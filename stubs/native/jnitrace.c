/*
 * Stand-in for the console's native trace library "jnitrace": implements the native
 * JNITraceit.Traceit.  Each call writes one trace record, one line, appended to the file that the
 * environment variable JNITRACE_FILE names, else to standard error.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>

/* Writes a Java string, or "null". */
static void put_string(JNIEnv *env, FILE *out, jstring value)
{
   const char *chars = (value != NULL) ? (*env)->GetStringUTFChars(env, value, NULL) : NULL;

   if (chars == NULL) {
      fputs("null", out);
      return;
   }
   fputs(chars, out);
   (*env)->ReleaseStringUTFChars(env, value, chars);
}

/* Writes the first len chars of a Java char array (no more than it holds), or "null". */
static void put_chars(JNIEnv *env, FILE *out, jcharArray data, jint len)
{
   jsize count;
   jchar *chars;
   jstring text;

   if (data == NULL) {
      fputs("null", out);
      return;
   }
   count = (*env)->GetArrayLength(env, data);
   if (len < count) {
      count = (len > 0) ? len : 0;
   }
   chars = (*env)->GetCharArrayElements(env, data, NULL);
   text = (chars != NULL) ? (*env)->NewString(env, chars, count) : NULL;
   if (chars != NULL) {
      (*env)->ReleaseCharArrayElements(env, data, chars, JNI_ABORT);
   }
   put_string(env, out, text);
   if (text != NULL) {
      (*env)->DeleteLocalRef(env, text);
   }
}

JNIEXPORT jint JNICALL Java_com_ibm_tracelog_JNITraceit_Traceit(JNIEnv *env, jobject self,
   jint ll, jbyte sysid, jstring filename, jint linenum, jbyte trcc, jstring thread_id,
   jstring process_id, jstring procedure_id, jint traceRC, jstring returnmsg, jlong saddr,
   jlong lba, jlong hswwn, jint len, jcharArray data, jstring textData)
{
   const char *path = getenv("JNITRACE_FILE");
   FILE *out = stderr;
   int failed;

   if ((path != NULL) && (*path != '\0')) {
      out = fopen(path, "a");
      if (out == NULL) {
         return 1;
      }
   }

   fprintf(out, "ll=0x%02x trcc=0x%02x sysid=%d file=", (unsigned)ll, trcc & 0xff, sysid & 0xff);
   put_string(env, out, filename);
   fprintf(out, " line=%d thread=", (int)linenum);
   put_string(env, out, thread_id);
   fputs(" process=", out);
   put_string(env, out, process_id);
   fputs(" procedure=", out);
   put_string(env, out, procedure_id);
   fprintf(out, " rc=%d msg=", (int)traceRC);
   put_string(env, out, returnmsg);
   fprintf(out, " saddr=0x%llx lba=0x%llx hswwn=0x%llx data=", (unsigned long long)saddr,
      (unsigned long long)lba, (unsigned long long)hswwn);
   put_chars(env, out, data, len);
   fputs(" text=", out);
   put_string(env, out, textData);
   fputc('\n', out);

   failed = ferror(out);
   if (out == stderr) {
      fflush(out);
   } else if (fclose(out) != 0) {
      failed = 1;
   }
   return failed ? 2 : 0;
}
