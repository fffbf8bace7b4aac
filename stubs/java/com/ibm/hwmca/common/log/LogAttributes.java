/*
 * Stand-in for the console's common logging framework (com.ibm.hwmca.common.log.LogAttributes):
 * only the members that the tracelog code calls.
 */
package com.ibm.hwmca.common.log;

/**
 * LogAttributes
 *
 * <pre>Says whether a log entry is written as an error or as information.</pre>
 */
public class LogAttributes
{
   /** Write the entry as an error. */
   public static final LogAttributes ERROR_LOG = new LogAttributes(true);
   /** Write the entry as information. */
   public static final LogAttributes INFO_LOG = new LogAttributes(false);

   private final boolean error_;


   protected LogAttributes(boolean error)
   {
      error_ = error;
   }


   /**
    * public String toString()
    *
    * @return <pre>"error" or "information"</pre>
    */
   public String toString()
   {
      return error_ ? "error" : "information";
   }
}
