/*
 * Stand-in for the console's common logging framework (com.ibm.hwmca.common.log.MicrocodeLog):
 * only the members that the tracelog code calls.
 */
package com.ibm.hwmca.common.log;

import com.ibm.hwmca.common.util.HexString;

/**
 * MicrocodeLog
 *
 * <pre>A log entry for a microcode error, with its error id and reason.</pre>
 */
public class MicrocodeLog extends Log
{
   private final short errorId_;
   private final int errorReason_;


   /**
    * public MicrocodeLog(ClassLogInfo classInfo, short user, short errorId, int errorReason,
    *                     Throwable thrown, String logId, String towerData)
    *
    * @param classInfo      <pre>Class log info with log class, log type and event name.</pre>
    * @param user           <pre>User information.</pre>
    * @param errorId        <pre>Error or event ID.</pre>
    * @param errorReason    <pre>Error reason code.</pre>
    * @param thrown         <pre>Optional Throwable object for exception.</pre>
    * @param logId          <pre>LogId associates this log with other related logs.</pre>
    * @param towerData      <pre>Tower data string.</pre>
    */
   public MicrocodeLog(ClassLogInfo classInfo, short user, short errorId, int errorReason,
                       Throwable thrown, String logId, String towerData)
   {
      super(classInfo.getLogClass(), classInfo.getLogType(), user, classInfo.getEventName(),
         null, thrown, logId, towerData);
      errorId_ = errorId;
      errorReason_ = errorReason;
   }


   protected String getDetails()
   {
      return "errorId=0x" + HexString.toHex(errorId_, true) +
         " errorReason=0x" + HexString.toHex(errorReason_, true);
   }
}
