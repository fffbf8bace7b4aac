/*
 * Stand-in for the console's Auxiliary Services log attributes
 * (com.ibm.hsc.common.util.AusMicrocodeLogAttributes): only the members that the tracelog code
 * calls.
 */
package com.ibm.hsc.common.util;

import com.ibm.hwmca.common.log.LogAttributes;
import com.ibm.hwmca.common.util.HexString;

/**
 * AusMicrocodeLogAttributes
 *
 * <pre>Attributes of a microcode log: which traces it omits and its restart level, as bits of
 *      attribs_.</pre>
 */
public class AusMicrocodeLogAttributes extends LogAttributes
{
   private final static short RESTART_ATTR            = ((short)0x0100);
   private final static short OMIT_FULL_TRACE_ATTR    = ((short)0x0200);
   private final static short OMIT_PROCESS_TRACE_ATTR = ((short)0x0400);
   private final static short OMIT_THREAD_TRACE_ATTR  = ((short)0x0800);
   private final static short RESTART_APP_ATTR        = ((short)0x1000);

   /** Attribute bit mask. */
   protected short attribs_;


   /**
    * public AusMicrocodeLogAttributes(boolean error, boolean threshold, boolean propagate,
    *                                  boolean fullTrace, boolean procTrace, boolean thrTrace,
    *                                  boolean reserved, byte restart)
    *
    * @param error        <pre>If true, an error log will be issued.</pre>
    * @param threshold    <pre>Threshold flag; not used by this stand-in.</pre>
    * @param propagate    <pre>Propagate flag; not used by this stand-in.</pre>
    * @param fullTrace    <pre>If false, full trace is omitted.</pre>
    * @param procTrace    <pre>If false, process trace is omitted.</pre>
    * @param thrTrace     <pre>If false, thread trace is omitted.</pre>
    * @param reserved     <pre>Always false from the SN code; not used by this stand-in.</pre>
    * @param restart      <pre>Restart level: 1 or 2.</pre>
    */
   public AusMicrocodeLogAttributes(boolean error, boolean threshold, boolean propagate,
                                    boolean fullTrace, boolean procTrace, boolean thrTrace,
                                    boolean reserved, byte restart)
   {
      super(error);
      if (!fullTrace) {
         attribs_ |= OMIT_FULL_TRACE_ATTR;
      }
      if (!procTrace) {
         attribs_ |= OMIT_PROCESS_TRACE_ATTR;
      }
      if (!thrTrace) {
         attribs_ |= OMIT_THREAD_TRACE_ATTR;
      }
      if (restart == 1) {
         attribs_ |= RESTART_ATTR;
      } else if (restart == 2) {
         attribs_ |= RESTART_APP_ATTR;
      }
   }


   public boolean isFullTrace()
   {
      return (attribs_ & OMIT_FULL_TRACE_ATTR) == 0;
   }


   public boolean isProcessTrace()
   {
      return (attribs_ & OMIT_PROCESS_TRACE_ATTR) == 0;
   }


   public boolean isThreadTrace()
   {
      return (attribs_ & OMIT_THREAD_TRACE_ATTR) == 0;
   }


   /**
    * public String toString()
    *
    * @return <pre>"error" or "information", and the attribute bit mask.</pre>
    */
   public String toString()
   {
      return super.toString() + " attribs=0x" + HexString.toHex(attribs_, true);
   }
}
