/*
 * Stand-in for the console's common logging framework (com.ibm.hwmca.common.log.SystemEventLog):
 * records a system event by writing it to standard output.
 */
package com.ibm.hwmca.common.log;

import com.ibm.hwmca.common.util.LocalizableText;

/**
 * SystemEventLog
 *
 * <pre>A system event: its source and its text.</pre>
 */
public class SystemEventLog
{
   private final String eventSource_;
   private final String eventText_;


   /**
    * public SystemEventLog(LocalizableText eventText, String eventSource)
    *
    * <pre>Records the event with its text.</pre>
    */
   public SystemEventLog(LocalizableText eventText, String eventSource)
   {
      this(eventSource, eventText.toString());
   }


   /**
    * public SystemEventLog(Log logEntry)
    *
    * <pre>Records the event of a log entry: its event name is the source.</pre>
    */
   public SystemEventLog(Log logEntry)
   {
      this(logEntry.getEventName(), logEntry.toString());
   }


   private SystemEventLog(String eventSource, String eventText)
   {
      eventSource_ = eventSource;
      eventText_ = eventText;
      System.out.println("System event " + this);
      System.out.flush();
   }


   public String toString()
   {
      return eventSource_ + ": " + eventText_;
   }
}
