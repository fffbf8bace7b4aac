/*
 * Stand-in for the console's common logging framework (com.ibm.hwmca.common.util.Trace): keeps the
 * trace records in a bounded in-memory buffer, which the stand-in Logger reads.
 */
package com.ibm.hwmca.common.util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Trace
 *
 * <pre>Keeps trace records in a bounded in-memory trace buffer.  Each record is one line:
 *      process id, thread id, time, thread name, trace mask and text.</pre>
 */
public class Trace
{
   /** Number of records the buffer holds; the oldest record is dropped first. */
   private static final int MAX_RECORDS = 1000;

   private static final long PROCESS_ID = ProcessHandle.current().pid();

   private static final LinkedList<String> records_ = new LinkedList<String>();


   /**
    * public static void trace(String mask, String text)
    *
    * <pre>Keeps one trace record.</pre>
    *
    * @param mask    <pre>Trace mask of the component that traces.</pre>
    * @param text    <pre>Trace text.</pre>
    */
   public static void trace(String mask, String text)
   {
      Thread thread = Thread.currentThread();
      String record = PROCESS_ID + " " + thread.getId() + " " +
         new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date()) + " " +
         thread.getName() + " " + mask + " " + text;

      synchronized (records_) {
         records_.add(record);
         if (records_.size() > MAX_RECORDS) {
            records_.removeFirst();
         }
      }
   }


   /**
    * public static List<String> getRecords()
    *
    * <pre>Copy of the records in the trace buffer, oldest first.</pre>
    *
    * @return <pre>List of String records</pre>
    */
   public static List<String> getRecords()
   {
      synchronized (records_) {
         return new ArrayList<String>(records_);
      }
   }
}
