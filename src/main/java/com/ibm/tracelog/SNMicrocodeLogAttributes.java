package com.ibm.tracelog;

import com.ibm.hsc.common.util.AusMicrocodeLogAttributes;

/**
 * SNMicrocodeLogAttributes
 *
 * <pre>Encapsulates the attributes that to be specified for an SNC MicrocodeLog.</pre>
 */

public class SNMicrocodeLogAttributes extends AusMicrocodeLogAttributes
{
   /** Error log attribute option */
   public static final SNMicrocodeLogAttributes ERROR_LOG = new SNMicrocodeLogAttributes(true/*error*/,
                                                                                         false/*threshold*/,
                                                                                         true/*propagate*/,
                                                                                         true/*fullTrace*/,
                                                                                         true/*procTrace*/,
                                                                                         true/*thrTrace*/,
                                                                                         (byte)0);
   /** Informational log attribute option */
   public static final SNMicrocodeLogAttributes INFO_LOG = new SNMicrocodeLogAttributes(false,
                                                                                        false,
                                                                                        false,
                                                                                        true,
                                                                                        true,
                                                                                        true,
                                                                                        (byte)0);

   // constants for bitmask key to decode attribute bitmask
   private final static short RESTART_ATTR             = ((short)0x0100);
   /**
    * Restart bits are set by setRestart. Value 1 maps to 0x0100 and value 2 to 0x1000.
    */
   private final static short RESTART_APP_ATTR         = ((short)0x1000);

   /**
    * These equal SNErrLog.OMIT_FULL_TRACE, OMIT_PROCESS_TRACE and OMIT_THREAD_TRACE (0x200, 0x400,
    * 0x800).
    */
   private final static short OMIT_FULL_TRACE_ATTR       = ((short)0x0200);
   private final static short OMIT_PROCESS_TRACE_ATTR    = ((short)0x0400);
   private final static short OMIT_THREAD_TRACE_ATTR     = ((short)0x0800);

   /**
    * public SNMicrocodeLogAttributes(boolean error, boolean threshold, boolean propagate,
    *                      boolean fullTrace, boolean procTrace, boolean thrTrace,
    *                      byte restart)
    *
    * <pre>Constructor.</pre>
    *
    * @param       error    <pre>If true, an error log will be issued</pre>
    * @param       threshold  <pre>Threshold flag passed to the base attributes</pre>
    * @param       propagate  <pre>If true, the event should be propagated</pre>
    * @param       fullTrace  <pre>If false, full trace is omitted from the log</pre>
    * @param       procTrace  <pre>If false, process trace is omitted from the log</pre>
    * @param       thrTrace <pre>If false, thread trace is omitted from the log</pre>
    * @param       restart  <pre>Restart level</pre>
    *
    * @conditions  <pre>None</pre>
    *
    */
   public SNMicrocodeLogAttributes(boolean error, boolean threshold, boolean propagate,
                                   boolean fullTrace, boolean procTrace, boolean thrTrace,
                                   byte restart)
   {
      // A false trace flag sets the matching omit bit and a true one clears it. A restart of 1 or 2
      // sets the matching restart bit, and 0 adds nothing.
      super(error, threshold, propagate, fullTrace, procTrace, thrTrace, false, restart);

      // process trace attrbs
      setFullTrace(fullTrace);
      setProcessTrace(procTrace);
      setThreadTrace(thrTrace);

      // set restart
      setRestart(restart);
   }


   /**
    * public SNMicrocodeLogAttributes(boolean error)
    *
    * <pre>Constructor.  By default all traces are taken, no threshold,
    *		the event is propagated if error is true, and restart level is none.</pre>
    *
    * @param       error    <pre>If true, an error log will be issued</pre>
    *
    * @conditions  <pre>None</pre>
    *
    */
   public SNMicrocodeLogAttributes(boolean error)
   {
      // Propagation follows error. All traces are taken and the restart level is 0.
      super(error, false, error, true, true, true, false, (byte)0);
   }


   /**
    * public SNMicrocodeLogAttributes()
    *
    * <pre>Constructor.  By default, error and propagate are set to true, and
    * all traces are taken, no threshold, and restart level is none.</pre>
    *
    * @conditions  <pre>None</pre>
    *
    */
   public SNMicrocodeLogAttributes()
   {
      super(true, false, true, true, true, true, false, (byte)0);
   }


   /**
    * public void setFullTrace(boolean fullTraceFlag)
    *
    * <pre>Marks full trace as omitted for this SNC log when the flag is false, as taken when true.</pre>
    *
    * @param fullTraceFlag <pre>If false, the omit full trace bit is set; if true, it is cleared</pre>
    *
    * @conditions <pre>none</pre>
    *
    * @return     <pre>none</pre>
    *
    */
   public void setFullTrace(boolean fullTraceFlag)
   {
      if (!fullTraceFlag) {
         attribs_ |= OMIT_FULL_TRACE_ATTR;
      } else {
         attribs_ &= ~OMIT_FULL_TRACE_ATTR;
      }
   }


   /**
    * public void setProcessTrace(boolean processTraceFlag)
    *
    * <pre>Marks process trace as omitted for this SNC log when the flag is false, as taken when true.</pre>
    *
    * @param processTraceFlag <pre>If false, the omit process trace bit is set; if true, it is cleared</pre>
    *
    * @conditions <pre>none</pre>
    *
    * @return     <pre>none</pre>
    *
    */
   public void setProcessTrace(boolean processTraceFlag)
   {
      if (!processTraceFlag) {
         attribs_ |= OMIT_PROCESS_TRACE_ATTR;
      } else {
         attribs_ &= ~OMIT_PROCESS_TRACE_ATTR;
      }
   }


   /**
    * public void setThreadTrace(boolean threadTraceFlag)
    *
    * <pre>Marks thread trace as omitted for this SNC log when the flag is false, as taken when true.</pre>
    *
    * @param threadTraceFlag <pre>If false, the omit thread trace bit is set; if true, it is cleared</pre>
    *
    * @conditions <pre>none</pre>
    *
    * @return     <pre>none</pre>
    *
    */
   public void setThreadTrace(boolean threadTraceFlag)
   {
      if (!threadTraceFlag) {
         attribs_ |= OMIT_THREAD_TRACE_ATTR;
      } else {
         attribs_ &= ~OMIT_THREAD_TRACE_ATTR;
      }
   }


   /**
    * public void setTraceLevel(int traceFlags)
    *
    * <pre>Applies the OMIT_*_TRACE bits of the trace flags to the trace attributes.</pre>
    *
    * @param traceFlags <pre>Defines the mask for trace levels to properly set bits.</pre>
    *
    * @conditions <pre>none</pre>
    *
    * @return     <pre>none</pre>
    *
    */
   public void setTraceLevel(int traceFlags)
   {

      // An omit bit that is present omits its trace, and one that is absent takes it again. For
      // example, 0x2200 omits full trace, and a later call with 0x2000 restores it.
      if ((traceFlags & SNErrLog.OMIT_FULL_TRACE) != 0) {
         setFullTrace(false);
      } else {
         setFullTrace(true);
      }

      if ((traceFlags & SNErrLog.OMIT_PROCESS_TRACE) != 0) {
         setProcessTrace(false);
      } else {
         setProcessTrace(true);
      }

      if ((traceFlags & SNErrLog.OMIT_THREAD_TRACE) != 0) {
         setThreadTrace(false);
      } else {
         setThreadTrace(true);
      }
   }


   /**
    * public void setRestart(byte restartFlag)
    *
    * <pre>To set the restart level for this SNC log event</pre>
    *
    * @param restartFlag <pre>2 sets RESTART_APP_ATTR, 1 sets RESTART_ATTR; any other value
    * leaves the attributes unchanged</pre>
    *
    * @conditions <pre>none</pre>
    *
    * @return     <pre>none</pre>
    *
    */
   public void setRestart(byte restartFlag)
   {
      // Bits accumulate. Calling with 1 and then 2 leaves both 0x0100 and 0x1000 set, and 0 or any
      // other value changes nothing.
      if (restartFlag == 2) {
         attribs_ |= RESTART_APP_ATTR;
      }

      else if (restartFlag == 1) {
         attribs_ |= RESTART_ATTR;
      }
   }
}
