package com.ibm.tracelog;

import com.ibm.hwmca.common.log.ClassLogInfo;
import com.ibm.hwmca.common.log.Log;
import com.ibm.hwmca.common.log.LogAttributes;
import com.ibm.hwmca.common.log.LogEntryId;
import com.ibm.hwmca.common.util.HexString;
import com.ibm.hwmca.common.util.Trace;

import java.util.ArrayList;
import java.util.Date;

/**
 * This base class provides generic error logging functions for all SN components.
 *
 */
public class SNErrLog extends Log
{
   protected static final String TRACE_MASKT = "FSNMMLCT";
   protected static final String TRACE_MASKF = "FSNMMLCF";
   protected static final String TRACE_MASKD = "FSNMMLCD";

   /** Set this trace level for an error log. */
   public static final int ERROR = 0x2000;
   /** Set this trace level for an Information  log. */
   public static final int INFO = 0x4000;

   /** Do not take full trace */
   public static final int OMIT_FULL_TRACE = 0x200;
   /** Do not take process trace */
   public static final int OMIT_PROCESS_TRACE = 0x400;
   /** Do not take thread trace */
   public static final int OMIT_THREAD_TRACE = 0x800;

   /* Log Class constants */
   /** Log class for microcode log sent to SNC's Auxiliary Services Microcode task. */
   public static final byte MICROCODE_SN = (byte)0xbd;
   /** Log class for error logs sent to SNC's Auxiliary Services Switch Hardware task. */
   public static final byte SN_SWITCH_HARDWARE = (byte)0xbb;
   /** Log class for error logs sent to SNC's Auxiliary Services Non-switch Hardware task. */
   public static final byte SN_NONSWITCH_HARDWARE = (byte)0xbc;

   /** Components which are common and can be used globally by all SN agents. */
   /** SN Common. */
   public static final byte FNM_COMM = 0x01;
   /** SN Diags. */
   public static final byte FNM_DIAGS = 0x02;
   /** SN Embedded Linux Application. */
   public static final byte FNM_ELA = 0x03;
   /** SN Initialization. */
   public static final byte FNM_INIT = 0x04;
   /** SN Logging. */
   public static final byte FNM_LOGGING = 0x05;
   /** SN Providers. */
   public static final byte FNM_PROVIDERS = 0x06;
   /** SN Recovery. */
   public static final byte FNM_RECOVERY = 0x07;
   /** SN Routing. */
   public static final byte FNM_ROUTING = 0x08;
   /** SN Switch GUI. */
   public static final byte FNM_GUI = 0x09;
   /** SN HMC. */
   public static final byte FNM_HMC = 0x0a;
   /** Switch card. */
   public static final byte SWT = 0x10;
   /** Switch card link. */
   public static final byte SWTLNK = 0x20;
   /** Adapter card. */
   public static final byte ADP = 0x30;
   /** Adapter card link. */
   public static final byte ADPLNK = 0x40;
   /** Riser card. */
   public static final byte RISER = 0x50;
   /** Alert library of components return codes. */
   public static final byte ALERT = 0x60;
   /** Base Platform Assemble (server). */
   public static final byte BPA = 0x70;
   /** Discovery component return codes. */
   public static final byte DCA = (byte)0x80;

   /** Store some persistent data used in creation of tower data and EventId. */
   protected short errorId_;
   /**
    * The error id and reason belong to each log. The EventId and Refcode fields below are static,
    * so every SNErrLog instance shares one value and the latest write wins.
    */
   protected int errorReason_;
   protected static String eventId_;
   protected static String refcode_;
   protected static String refcodeExt_;


   /**
    * public SNErrLog(byte logClass, byte logType ...
    *
    * <pre>Create a generic log object and populate essential values for SN based
    *      error logging.</pre>
    *
    * @param logClass     <pre>Value of the log class.</pre>
    * @param logType      <pre>Value of the log type.</pre>
    * @param user         <pre>User information such as RC returned on base operating systems.</pre>
    * @param eventName    <pre>Name of event.</pre>
    * @param occurred     <pre>Time the event occurred, passed on to the base log.</pre>
    * @param thrown       <pre>Optional Throwable object for exception.</pre>
    * @param logId        <pre>LogId associates this log with other related logs.</pre>
    * @param towerData    <pre>Tower data string for outstanding problem.</pre>
    *
    * @conditions <pre>Enhances Microcode logging for SN Switch specific requirements.</pre>
    *
    */
   public SNErrLog(byte logClass, byte logType, short user, String eventName, Date occurred, Throwable thrown,
                   String logId, String towerData)
   {
      super(logClass, logType, user, eventName, occurred, thrown, logId, towerData);
   }


   public void add(byte blockId, Object obj)
   {
      super.add(blockId, obj);
   }


   /**
    * protected void addPrimaryBlk(String textData)
    *
    * <pre>Add the primary information block.</pre>
    *
    * @param textData    <pre>Text data to go into the primary information block.</pre>
    *
    * @conditions <pre>none</pre>
    *
    * @return <pre>none</pre>
    *
    */
   protected void addPrimaryBlk(String textData)
   {
      // The block text is "EventId=..\nRefcode=..\nRefcodeExt=..\n" followed by textData. It reads
      // the static fields, so setEventId and getTowerData must have run first. Otherwise
      // StringBuffer writes the text "null" for each unset value.
      StringBuffer primaryData = new StringBuffer();
      primaryData.append("EventId=").append(eventId_).append("\n");
      primaryData.append("Refcode=").append(refcode_).append("\n");
      primaryData.append("RefcodeExt=").append(refcodeExt_).append("\n");
      if (textData != null) {
         primaryData.append(textData);
      }
      // Block id 3 holds the primary information.
      add((byte)3, primaryData.toString());
   }


   /**
    * protected void addDetailDataBlks(ArrayList dataPayload, ArrayList dataIds)
    *
    * <pre>Add the detail data blocks</pre>
    *
    * @param dataPayload    <pre>Data payload to put into log blocks.</pre>
    * @param dataIds        <pre>Data IDs to assign to data blocks.</pre>
    *
    * @conditions <pre>none</pre>
    *
    * @return <pre>none</pre>
    *
    */
   protected void addDetailDataBlks(ArrayList dataPayload, ArrayList dataIds)
   {
      // If either list is null, no detail block is added at all.
      if ((dataPayload == null) || (dataIds == null)) {
         return;
      }

      // The loop runs over the payload size. dataIds must hold at least that many entries and each
      // must be a Byte, or get/cast throws. Extra ids beyond the payload size are ignored.
      for (int i = 0; i < dataPayload.size(); i++) {
         add(((Byte)dataIds.get(i)).byteValue(), dataPayload.get(i));
      }
   }


   /**
    * public LogEntryId log()
    *
    * <pre>Write an SN log entry based on selected LogAttributes.</pre>
    *
    * @conditions <pre>none</pre>
    *
    * @return <pre>LogEntryId</pre>
    *
    */
   public LogEntryId log()
   {
      return super.log();
   }


   /**
    * public LogEntryId log(int traceLevel)
    *
    * <pre>Write a SN log entry based on the specified trace level.</pre>
    *
    * @param traceLevel <pre>Trace level to assign to the log entry.  If the ERROR bit is set an
    *                         error log entry is written, otherwise an Information log entry.</pre>
    *
    * @conditions <pre>none</pre>
    *
    * @return <pre>LogEntryId - Unique log record identifier.</pre>
    *
    */
   public LogEntryId log(int traceLevel)
   {
      // Only the ERROR bit (0x2000) is tested, and the OMIT_* bits are ignored here. For example,
      // 0x2200 gives an error log and 0x4200 an information log.
      LogAttributes logAttributes = null;

      /* Create correct log attribute based on trace requested */
      if ((traceLevel & ERROR) != 0) {
         logAttributes = LogAttributes.ERROR_LOG;
      } else {
         logAttributes = LogAttributes.INFO_LOG;
      }

      /* Now we write the log */
      return super.log(logAttributes);
   }


   /**
    * void setClassLogInfo(ClassLogInfo classLog)
    *
    * <pre>Sets all log attributes from a ClassLogInfo object (including logClass,
    *      logType and eventName.)</pre>
    *
    * @param classLog    <pre>ClassLogInfo log object to apply.</pre>
    *
    * @conditions <pre>none</pre>
    *
    * @return <pre>none</pre>
    *
    */
   public void setClassLogInfo(ClassLogInfo classLog)
   {
      // classLog must be non-null. The three setters copy its class, type and event name onto this
      // log.
      setLogClass(classLog.getLogClass());
      setLogType(classLog.getLogType());
      setEventName(classLog.getEventName());
   }


   /**
    * public void setErrorId(short errorId)
    *
    * <pre>Sets the error Id number (or RCI) associated with the error log.</pre>
    *
    * @param errorId    <pre>16 bit (2 byte) integer representing the primary error.</pre>
    *
    * @conditions <pre>none</pre>
    *
    * @return <pre>none</pre>
    *
    */
   public void setErrorId(short errorId)
   {
      // Assigns this log's own field, so other logs keep their error id.
      this.errorId_ = errorId;
   }


   /**
    * public short getErrorId()
    *
    * <pre>Retrieves the error Id number (or RCI) associated with the error log.</pre>
    *
    * @conditions <pre>none</pre>
    *
    * @return <pre>short - 16 bit (2 byte) value of error Id.</pre>
    *
    */
   public short getErrorId()
   {
      return this.errorId_;
   }


   /**
    * public void setErrorReason(int errorReason)
    *
    * <pre>Sets the error reason code associated with the error log.</pre>
    *
    * @param errorReason    <pre>32 bit (4 byte) integer representing the secondary error.</pre>
    *
    * @conditions <pre>none</pre>
    *
    * @return <pre>none</pre>
    *
    */
   public void setErrorReason(int errorReason)
   {
      this.errorReason_ = errorReason;
   }


   /**
    * public int getErrorReason()
    *
    * <pre>Retrieves the error reason code associated with the error log.</pre>
    *
    * @conditions <pre>none</pre>
    *
    * @return <pre>int - 32 bit (4 byte) value of error reason code.</pre>
    *
    */
   public int getErrorReason()
   {
      return this.errorReason_;
   }


   /**
    * public static void setEventId(ClassLogInfo classLog, short errorId)
    *
    * <pre>Builds the 8 digit hex EventId by concatenating the log class, the log type and
    *      the two bytes of the error Id. Without a ClassLogInfo the class and type are
    *      written as "????". The first 2 digits of the message handle are to be
    *      used with the following: Error Message Types (Agent):
    *          - 0x10  (Switch Card)
    *          - 0x20  (Switch Card Link Port)
    *          - 0x30  (Adapter/Daughter Card)
    *          - 0x40  (Adapter/Daughter Card Link Port)
    *          - 0x50  (Riser Card (ASW))
    *          - 0x60  (Alert Software Errors)
    *          - 0x70  (Base Platform Assemble Errors)
    *          - 0x80  (Discovery Component Errors)</pre>
    *
    * @param classLog   <pre>Class log info supplying log class and type.</pre>
    * @param errorId    <pre>16 bit (2 byte) integer representing the primary error.</pre>
    *
    * @conditions <pre>none</pre>
    *
    * @return <pre>none</pre>
    *
    */
   public static void setEventId(ClassLogInfo classLog, short errorId)
   {
      // Result is class, type, then high and low error-id bytes. For example, class 0xBD, type
      // 0x10 and errorId 0x0123 give "BD100123". With no classLog it gives "????0123".
      StringBuffer tempStrBuf = new StringBuffer();

      if (classLog != null) {
         tempStrBuf.append(HexString.toHex(classLog.getLogClass(), true));
         tempStrBuf.append(HexString.toHex(classLog.getLogType(), true));
      } else {
         tempStrBuf.append("????");
      }

      // The short is sign-extended before the shift, but the byte cast keeps only bits 8..15. So
      // (short)0x8001 still yields the bytes 80 and 01.
      tempStrBuf.append(HexString.toHex((byte)(errorId >> 8), true));   // byte it up
      tempStrBuf.append(HexString.toHex((byte)(errorId & 0xff), true)); // byte it down

      // Stored in the static field, replacing the EventId seen by every log.
      eventId_ = tempStrBuf.toString().toUpperCase();
   }


   /**
    * public String getEventId()
    *
    * <pre>Retrieves the EventId number associated with the error log.</pre>
    *
    * @conditions <pre>none</pre>
    *
    * @return <pre>String EventId</pre>
    *
    */
   public String getEventId()
   {
      return eventId_;
   }


   /**
    * public void setRefcodeExt(long errorData);
    *
    * <pre>Sets the Refcode extension passed.</pre>
    *
    * @param errorData    <pre>Opaque error data, written as 8 hex bytes.</pre>
    *
    * @conditions <pre>none</pre>
    *
    * @return <pre>none</pre>
    *
    */
   public void setRefcodeExt(long errorData)
   {
      // Writes the most significant byte first as 16 hex digits. For example, 0x1234 gives
      // "0000000000001234".
      StringBuffer tempStrBuf = new StringBuffer();

      // No mask is needed on the top byte because the byte cast already discards the sign-extended
      // bits.
      tempStrBuf.append(HexString.toHex((byte)(errorData >> 56), true));         // byte 16
      tempStrBuf.append(HexString.toHex((byte)((errorData >> 48) & 0xff), true));// byte 15
      tempStrBuf.append(HexString.toHex((byte)((errorData >> 40) & 0xff), true));// byte 14
      tempStrBuf.append(HexString.toHex((byte)((errorData >> 32) & 0xff), true));// byte 13
      tempStrBuf.append(HexString.toHex((byte)((errorData >> 24) & 0xff), true));// byte 12
      tempStrBuf.append(HexString.toHex((byte)((errorData >> 16) & 0xff), true));// byte 11 (rightjustified)
      tempStrBuf.append(HexString.toHex((byte)((errorData >> 8) & 0xff), true)); // byte 10
      tempStrBuf.append(HexString.toHex((byte)(errorData & 0xff), true));        // byte 09

      refcodeExt_ = tempStrBuf.toString().toUpperCase();
   }


   /**
    * protected static String getTowerData(ClassLogInfo classLog, short errorId, long errorData)
    *
    * <pre>Generate towerData from the ClassLogInfo, errorId and errorData.</pre>
    *
    * @param classLog    <pre>Class log info supplying log class and type.</pre>
    * @param errorId     <pre>16 bit (2 byte) integer representing the primary error.</pre>
    * @param errorData   <pre>Opaque error data.</pre>
    *
    * @conditions <pre>none</pre>
    *
    * @return <pre>String towerData</pre>
    *
    */
   protected static String getTowerData(ClassLogInfo classLog, short errorId, long errorData)
   {
      // Besides returning the tower data, this overwrites the static refcode_ and refcodeExt_ used
      // by addPrimaryBlk. Calling it changes the primary block of any log built afterwards.
      Trace.trace(TRACE_MASKD, "-> getTowerData()");

      StringBuffer tempStrBuf = new StringBuffer();

      /* Store the Class and Type now.. they are part of towerData */
      if (classLog != null) {
         tempStrBuf.append(HexString.toHex(classLog.getLogClass(), true));
         tempStrBuf.append(HexString.toHex(classLog.getLogType(), true));
      } else {
         tempStrBuf.append("????");
      }

      tempStrBuf.append(HexString.toHex((byte)(errorId >> 8), true));   // byte it up
      tempStrBuf.append(HexString.toHex((byte)(errorId & 0xff), true)); // byte it down

      // Refcode has the same layout as the EventId: class, type and error id.
      refcode_ = tempStrBuf.toString().toUpperCase();

      tempStrBuf = new StringBuffer();

      tempStrBuf.append(HexString.toHex((byte)(errorData >> 56), true));          // byte 16
      tempStrBuf.append(HexString.toHex((byte)((errorData >> 48) & 0xff), true)); // byte 15
      tempStrBuf.append(HexString.toHex((byte)((errorData >> 40) & 0xff), true)); // byte 14
      tempStrBuf.append(HexString.toHex((byte)((errorData >> 32) & 0xff), true)); // byte 13
      tempStrBuf.append(HexString.toHex((byte)((errorData >> 24) & 0xff), true)); // byte 12
      tempStrBuf.append(HexString.toHex((byte)((errorData >> 16) & 0xff), true)); // byte 11 (rightjustified)
      tempStrBuf.append(HexString.toHex((byte)((errorData >> 8) & 0xff), true));  // byte 10
      tempStrBuf.append(HexString.toHex((byte)(errorData & 0xff), true));         // byte 09

      refcodeExt_ = tempStrBuf.toString().toUpperCase();

      tempStrBuf = new StringBuffer();

      // Result is "<refcode> <refcodeExt>". For example, "BD100123 0000000000001234", which is 8
      // digits, a space, then 16 digits.
      tempStrBuf.append(refcode_).append(" ").append(refcodeExt_);

      Trace.trace(TRACE_MASKD, "<- getTowerData()");
      return (tempStrBuf.toString().toUpperCase());
   }


   /**
    * public String toString()
    *
    * <pre>Returns the class name, hash code and the main log values.</pre>
    *
    * @conditions <pre>none</pre>
    *
    * @return <pre>String describing this log</pre>
    *
    */
   public String toString()
   {
      // The error id and reason shown are the ones set on this log.
      String className = getClass().getName() + "@" + hashCode();
      return new StringBuffer(className).append("[0x")
                                        .append(HexString.toHex(getLogClass(), true))
                                        .append(",0x").append(HexString.toHex(getLogType(), true))
                                        .append(",0x").append(HexString.toHex(getUser(), true))
                                        .append(",0x").append(HexString.toHex(getErrorId(), true))
                                        .append(",0x").append(HexString.toHex(getErrorReason(), true))
                                        .append(",").append(getTimestamp())
                                        .append(",").append(getLogId())
                                        .append("]").toString();
   }

}
