package com.ibm.tracelog;

/**
 * JNITraceit
 *
 * <pre>This class provides Java access to the native trace library "jnitrace".
 * It provides various traceit logging constants and allows trace records to be written
 * through the native Traceit method.</pre>
 */

public class JNITraceit
{
   /* Load native modules */
   static {
      // Runs once, when the class is first initialized. If "jnitrace" cannot be loaded,
      // initialization fails and no member of this class can be used.
      System.loadLibrary("jnitrace");
   }

   /* General Trace logging classes */
   public static int TRACE_NOTIFY   = 0x01;
   /**
    * Each trace class is a distinct single bit, so several classes can be OR-ed into one mask.
    */
   public static int STATUS_REPORT  = 0x02;
   public static int COMMENTS       = 0x04;
   public static int WARNING        = 0x08;
   public static int USER_ERR       = 0x10;
   public static int CONFIG_ERR     = 0x20;
   public static int SOFTWARE_ERR   = 0x40;
   public static int HARDWARE_ERR   = 0x80;

   /* Trace record specific logging types */
   public static int FORMATTED_MESG   = 0x01;
   /**
    * Record types are also single bits and can be OR-ed.
    */
   public static int UNFORMATTED_DATA = 0x02;
   public static int LOG_HS_PACKET    = 0x04;


   /**
    * Implemented in the native "jnitrace" library loaded above. No argument is checked on the Java
    * side.
    */
   public native int Traceit(int ll, byte sysid, String filename,  int linenum,
                             byte trcc, String thread_id, String process_id, String procedure_id,
                             int traceRC, String returnmsg, long saddr, long lba, long hswwn,
                             int len, char[] data, String textData);
}
