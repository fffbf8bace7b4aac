package com.ibm.tracelog;

import com.ibm.hwmca.common.log.ClassLogInfo;
import com.ibm.hwmca.common.log.LogBlock;
import com.ibm.hwmca.common.log.LogEntryId;
import com.ibm.hwmca.common.log.Logger;
import com.ibm.hwmca.common.log.MicrocodeLog;
import com.ibm.hwmca.common.util.HexString;
import com.ibm.hwmca.common.util.Trace;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * This class provides error logging functions for all SN components.
 */
public class SNMicrocodeLog extends MicrocodeLog
{
   /** Trace masks for Trace and First Failure Data Capture */
   private static final String TRACE_MASKT = "FSNMAMLT";
   private static final String TRACE_MASKF = "FSNMAMLF";
   private static final String TRACE_MASKD = "FSNMAMLD";


   /**
    * public SNMicrocodeLog(byte logType, short errorId, int logFlags,
    *                       long errorData, String entityName, String textData)
    *
    * <pre>Log an event through the HwMCA common logging with FFDC information intact. This
    * constructor is meant to instantiate the log object and immediately log it.</pre>
    *
    * @param logType      <pre>Type of log this is.</pre>
    * @param errorId      <pre>Error or event ID.</pre>
    * @param logFlags     <pre>RAS flags to apply.</pre>
    * @param errorData    <pre>Error data to add.</pre>
    * @param entityName   <pre>Name of entity we are logging for.</pre>
    * @param textData     <pre>Descriptive text data.</pre>
    *
    */
   public SNMicrocodeLog(byte logType, short errorId, int logFlags,
                         long errorData, String entityName, String textData)
   {
      // Log class is always MICROCODE_SN. The entry is written before the constructor returns.
      this(new ClassLogInfo(SNErrLog.MICROCODE_SN, logType, entityName),
         errorId, errorData);

      addPrimaryBlk(textData);
      log(logFlags);
   }


   /**
    * public SNMicrocodeLog(byte logType, short errorId, int logFlags,
    *                       long errorData, String entityName, String textData,
    *                       ArrayList detailData, ArrayList detailDataIDs)
    *
    * <pre>Log an event through the HwMCA common logging with FFDC information intact. This
    * constructor is meant to instantiate the log object and log it immediately but also
    * adds detail data blocks from the two ArrayList parameters.</pre>
    *
    * @param logType      <pre>Type of log this is.</pre>
    * @param errorId      <pre>Error or event ID.</pre>
    * @param logFlags     <pre>RAS flags to apply.</pre>
    * @param errorData    <pre>Error data to add.</pre>
    * @param entityName   <pre>Name of entity we are logging for.</pre>
    * @param textData     <pre>Descriptive text data.</pre>
    * @param detailData  <pre>Array of objects to go into each detail data block of the log.</pre>
    * @param detailDataIDs<pre>Array of block numbers/ids.  The 0th element contains the blockId
    *                           for the 0th element of detailData, 1st element contains the
    *                           blockId for the 1st element of detailData etc.</pre>
    *
    */
   public SNMicrocodeLog(byte logType, short errorId, int logFlags,
                         long errorData, String entityName, String textData,
                         ArrayList detailData, ArrayList detailDataIDs)
   {
      this(new ClassLogInfo(SNErrLog.MICROCODE_SN, logType, entityName),
         errorId, errorData);

      // Blocks must be added before log(), which writes the entry.
      addPrimaryBlk(textData);
      addDetailDataBlks(detailData, detailDataIDs);
      log(logFlags);
   }


   /**
    * public SNMicrocodeLog(ClassLogInfo classInfo, short user, short errorId, long towerData,
    *                       Throwable thrown)
    *
    * <pre>Instantiates Microcode Log manager object.</pre>
    *
    * @param classInfo    <pre>Class log info with log class, log type and event name.</pre>
    * @param user         <pre>User information such as RC returned on base operating systems.</pre>
    * @param errorId      <pre>Error or event ID.</pre>
    * @param towerData    <pre>Error data used for the tower data.</pre>
    * @param thrown       <pre>Optional Throwable object for exception.</pre>
    *
    * @conditions <pre>Enhances Microcode logging for SN Switch specific requirements.</pre>
    *
    */
   public SNMicrocodeLog(ClassLogInfo classInfo, short user, short errorId, long towerData, Throwable thrown)
   {
      // getTowerData is evaluated before the base constructor and fills this class's static
      // refcode_ and refcodeExt_. The low 32 bits of towerData are passed as the int argument.
      super(classInfo, user, errorId, (int)towerData,
         thrown, null, getTowerData(classInfo, errorId, towerData));

      // The EventId is class, type and error id, like the Refcode.
      SNMicrocodeLog.setEventId(classInfo, errorId);
   }


   /**
    * public SNMicrocodeLog(ClassLogInfo classInfo, short errorId, long errorData)
    *
    * <pre>Instantiates Microcode Log manager object with a user value of 0.</pre>
    *
    * @param classInfo    <pre>Class log info with log class, log type and event name.</pre>
    * @param errorId      <pre>Error or event ID.</pre>
    * @param errorData    <pre>Error data to add.</pre>
    *
    * @conditions <pre>Enhances Microcode logging for SN Switch specific requirements.</pre>
    *
    */
   public SNMicrocodeLog(ClassLogInfo classInfo, short errorId, long errorData)
   {
      // Fixes user at 0 and passes no Throwable.
      this(classInfo, (short)0, errorId, errorData, null);
   }


   /**
    * public LogEntryId log(SNMicrocodeLogAttributes logAttributes)
    *
    * <pre>Attach the trace blocks and write the log.</pre>
    *
    * @param logAttributes <pre>Log attributes, such as trace levels, for the log entry.</pre>
    *
    * @conditions <pre>Enhances Microcode logging for SN Switch specific requirements.
    *                      The logAttributes parameter may be set to null, in which case
    *                      default attributes are used.</pre>
    *
    * @return <pre>LogEntryId</pre>
    *
    * @see SNMicrocodeLogAttributes
    */
   public LogEntryId log(SNMicrocodeLogAttributes logAttributes)
   {
      // A null argument becomes a fresh default, which is an error log with propagation and all
      // three traces.
      if (logAttributes == null) {
         logAttributes = new SNMicrocodeLogAttributes();
      }

      // Trace blocks must be attached before the base log writes the entry.
      addTraceBlocks(logAttributes);
      return super.log(logAttributes);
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
      SNMicrocodeLogAttributes logAttributes = null;

      /* Create correct log attribute based on trace requested */
      if ((traceLevel & SNErrLog.ERROR) != 0) {
         // A new attributes object per call, with the values of ERROR_LOG or INFO_LOG, so the
         // shared instances are never changed by setTraceLevel or addTraceBlocks.
         logAttributes = new SNMicrocodeLogAttributes(true);
         logAttributes.setTraceLevel(traceLevel);
      } else {
         logAttributes = new SNMicrocodeLogAttributes(false);
         logAttributes.setTraceLevel(traceLevel);
      }

      /* Now we write the log */
      return log(logAttributes);
   }


   /**
    * public LogEntryId log()
    *
    * <pre>Wrapper for log function using default attributes</pre>
    *
    * @return <pre>LogEntryId</pre>
    *
    */
   public LogEntryId log()
   {
      // A new attributes object per call, so this path never touches the shared ERROR_LOG or
      // INFO_LOG.
      return log(new SNMicrocodeLogAttributes());
   }


   /**
    * private void addTraceBlocks(SNMicrocodeLogAttributes logAttributes)
    *
    * <pre>Attaches full, process, and thread trace information to the log entry.</pre>
    *
    * @param logAttributes  <pre>Attributes for the log entry.</pre>
    *
    * @see Logger
    */
   private void addTraceBlocks(SNMicrocodeLogAttributes logAttributes)
   {
      /* remove full trace block if tracing is omitted in log attributes */
      List blocks = getBlocks();
      // Iterates and removes under the list's lock so other holders of the same list see no
      // partial change.
      synchronized (blocks) {
         final ListIterator iter = blocks.listIterator();
         while (iter.hasNext()) {
            // A block already present with a trace id is kept when that trace is wanted, and its
            // flag is cleared so no second block is made. When the trace is not wanted, the block
            // is removed. Blocks with other ids are left alone.
            switch (((LogBlock)iter.next()).getBlockId()) {
               case FULL_TRACE_BLOCKID: // full trace
                  if (logAttributes.isFullTrace()) {
                     // attrib says take trace but pre-generated
                     // block already exists...
                     //  set attrib to false so trace is omitted
                     //  and block can be added later
                     logAttributes.setFullTrace(false);
                  } else {
                     // dont want full trace... so remove block!
                     iter.remove();
                  }
                  break;

               case PROCESS_TRACE_BLOCKID: // process trace
                  if (logAttributes.isProcessTrace()) {
                     logAttributes.setProcessTrace(false);
                  } else {
                     iter.remove();
                  }
                  break;

               case THREAD_TRACE_BLOCKID: // thread trace
                  if (logAttributes.isThreadTrace()) {
                     logAttributes.setThreadTrace(false);
                  } else {
                     iter.remove();
                  }
                  break;
            }
         }
      }

      // only create logger when a trace has to be taken
      if (logAttributes.isFullTrace() || logAttributes.isProcessTrace() ||
         logAttributes.isThreadTrace()) {
         // A Logger is created only when at least one trace flag is still set after the scan
         // above.
         try {
            Logger logger = new Logger();
            if (logAttributes.isFullTrace()) {
               // Trace kinds 1, 2 and 3 go into blocks 0xEF, 0xEE and 0xED, matching the case
               // labels above.
               add(FULL_TRACE_BLOCKID, logger.getTrace(1), null);
            }

            if (logAttributes.isProcessTrace()) {
               add(PROCESS_TRACE_BLOCKID, logger.getTrace(2), null);
            }

            if (logAttributes.isThreadTrace()) {
               add(THREAD_TRACE_BLOCKID, logger.getTrace(3), null);
            }
         } catch (Exception x) {
            // Any failure here is only traced. The log is still written, without the trace blocks.
            Trace.trace(TRACE_MASKF, "Error adding trace blocks");
            Trace.trace(TRACE_MASKF, x.toString());
         }
      }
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
      // Reads this class's own private static fields, not SNErrLog's, so only
      // SNMicrocodeLog.setEventId and getTowerData fill them.
      StringBuffer primaryData = new StringBuffer();
      primaryData.append("EventId=").append(eventId_).append("\n");
      primaryData.append("Refcode=").append(refcode_).append("\n");
      primaryData.append("RefcodeExt=").append(refcodeExt_).append("\n");
      if (textData != null) {
         primaryData.append(textData);
      }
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
      // If either list is null, no detail block is added.
      if ((dataPayload == null) || (dataIds == null)) {
         return;
      }

      // dataIds needs at least dataPayload.size() Byte entries. Extra ids are ignored.
      for (int i = 0; i < dataPayload.size(); i++) {
         add(((Byte)dataIds.get(i)).byteValue(), dataPayload.get(i));
      }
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

      // Sets this class's static refcode_, which all instances share and the next call replaces.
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

      // Returns "<refcode> <refcodeExt>". For example, class 0xBD, type 0x10, errorId 0x0123 and
      // errorData 0x1234 give "BD100123 0000000000001234".
      tempStrBuf.append(refcode_).append(" ").append(refcodeExt_);

      Trace.trace(TRACE_MASKD, "<- getTowerData()");
      return (tempStrBuf.toString().toUpperCase());
   }


   /**
    * public static void setEventId(ClassLogInfo classLog, short errorId)
    *
    * <pre>Builds the 8 digit hex EventId by concatenating the log class, the log type and
    *        the two bytes of the error Id. Without a ClassLogInfo the class and type are
    *        written as "????". The first 2 digits of the message handle are to be
    *        used with the following: Error Message Types (Agent):
    *          - 0x10  (Switch Card)
    *          - 0x20  (Switch Card Link Port)
    *          - 0x30  (Adapter/Daughter Card)
    *          - 0x40  (Adapter/Daughter Card Link Port)
    *          - 0x50  (Riser Card (ASW))
    *          - 0x60  (Alert Software Errors)
    *          - 0x70  (Base Platform Assemble Errors)
    *          - 0x80  (Discovery Component Errors)</pre>
    *
    * @param classLog    <pre>Class log info supplying log class and type.</pre>
    * @param errorId     <pre>16 bit (2 byte) integer representing the primary error.</pre>
    *
    * @conditions <pre>none</pre>
    *
    * @return <pre>none</pre>
    *
    */
   public static void setEventId(ClassLogInfo classLog, short errorId)
   {
      StringBuffer tempStrBuf = new StringBuffer();

      if (classLog != null) {
         tempStrBuf.append(HexString.toHex(classLog.getLogClass(), true));
         tempStrBuf.append(HexString.toHex(classLog.getLogType(), true));
      } else {
         tempStrBuf.append("????");
      }

      tempStrBuf.append(HexString.toHex((byte)(errorId >> 8), true));   // byte it up
      tempStrBuf.append(HexString.toHex((byte)(errorId & 0xff), true)); // byte it down

      // Replaces the EventId used by the next addPrimaryBlk of any instance.
      eventId_ = tempStrBuf.toString().toUpperCase();
   }


   /** The block numbers for the log blocks used by tracing */
   private static final byte FULL_TRACE_BLOCKID = (byte)0xEF; // 239
   /**
    * The case labels and add calls of addTraceBlocks use these names.
    */
   private static final byte PROCESS_TRACE_BLOCKID = (byte)0xEE; // 238
   private static final byte THREAD_TRACE_BLOCKID = (byte)0xED; // 237

   /* Values referenced for setting EventId */
   /** String EventId. */
   private static String eventId_;
   /** String Refcode. */
   private static String refcode_;
   /** String Refcode_ext. */
   private static String refcodeExt_;

   private static final boolean DEBUG = false;

}
