/*
 * Stand-in for the console's common logging framework (com.ibm.hwmca.common.log.Logger): gives
 * the records of the stand-in Trace buffer.
 */
package com.ibm.hwmca.common.log;

import com.ibm.hwmca.common.util.Trace;

/**
 * Logger
 *
 * <pre>Takes traces from the trace buffer.</pre>
 */
public class Logger
{
   /** Full trace: every record. */
   private static final int FULL_TRACE = 1;
   /** Process trace: the records of this process. */
   private static final int PROCESS_TRACE = 2;
   /** Thread trace: the records of the calling thread. */
   private static final int THREAD_TRACE = 3;


   public Logger()
   {
   }


   /**
    * public String getTrace(int traceType)
    *
    * @param traceType    <pre>1 full trace, 2 process trace, 3 thread trace.</pre>
    *
    * @return <pre>The trace records, one a line.</pre>
    */
   public String getTrace(int traceType)
   {
      // Each record starts with the process id and the thread id.
      String process = ProcessHandle.current().pid() + " ";
      String thread = process + Thread.currentThread().getId() + " ";

      StringBuffer trace = new StringBuffer();
      for (String record : Trace.getRecords()) {
         if ((traceType == FULL_TRACE) ||
            ((traceType == PROCESS_TRACE) && record.startsWith(process)) ||
            ((traceType == THREAD_TRACE) && record.startsWith(thread))) {
            trace.append((trace.length() > 0) ? "\n" : "").append(record);
         }
      }
      return trace.toString();
   }
}
