/*
 * Stand-in for the console's common logging framework (com.ibm.hwmca.common.log.ClassLogInfo):
 * only the members that the tracelog code calls.
 */
package com.ibm.hwmca.common.log;

/**
 * ClassLogInfo
 *
 * <pre>Log class, log type and event name of a log.</pre>
 */
public class ClassLogInfo
{
   private final byte logClass_;
   private final byte logType_;
   private final String eventName_;


   public ClassLogInfo(byte logClass, byte logType, String eventName)
   {
      logClass_ = logClass;
      logType_ = logType;
      eventName_ = eventName;
   }


   public byte getLogClass()
   {
      return logClass_;
   }


   public byte getLogType()
   {
      return logType_;
   }


   public String getEventName()
   {
      return eventName_;
   }
}
