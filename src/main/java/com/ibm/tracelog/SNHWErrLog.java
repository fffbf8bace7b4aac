/*
 * Builds and writes non-switch hardware error logs. The short constructors wrap
 * SN_NONSWITCH_HARDWARE, the log type and the entity name in a ClassLogInfo and hand off to the
 * four-argument constructor. They then add the primary block and any detail blocks, and write the
 * log with rasData as the trace level. The four-argument constructor formats towerCode and
 * towerData into the shared static Refcode and RefcodeExt, sets the static EventId, and passes the
 * formatted text on as tower data. addPrimaryBlk reads those static fields, so it must run after
 * that chain.
 */
package com.ibm.tracelog;

import com.ibm.hwmca.common.log.ClassLogInfo;
import com.ibm.hwmca.common.util.HexString;
import com.ibm.hwmca.common.util.Trace;

import java.util.ArrayList;

/**
 * This class provides error logging functions for all SN components.
 *
 */
public class SNHWErrLog extends SNErrLog
{


   public SNHWErrLog(byte logType, short user, int rasData, int towerCode,
                     long towerData, String entityName, String textData)
   {
      this(new ClassLogInfo(SNErrLog.SN_NONSWITCH_HARDWARE, logType, entityName),
         user, towerCode, towerData);

      // Runs after the delegated constructor has set EventId, Refcode and RefcodeExt, which this
      // block prints.
      addPrimaryBlk(textData);
      // With the ERROR bit (0x2000) set in rasData an error log is written, otherwise an
      // information log.
      log(rasData);
   }


   public SNHWErrLog(byte logType, short user, int rasData, int towerCode,
                     long towerData, String entityName, String textData,
                     ArrayList detailData, ArrayList detailDataIDs)
   {
      this(new ClassLogInfo(SNErrLog.SN_NONSWITCH_HARDWARE, logType, entityName),
         user, towerCode, towerData);

      addPrimaryBlk(textData);
      // Does nothing if either list is null; ids are paired with payloads by index.
      addDetailDataBlks(detailData, detailDataIDs);
      log(rasData);
   }


   public SNHWErrLog(ClassLogInfo classLog, short user, short errorId, int errorReason,
                     Throwable thrown, String logId, String towerData)
   {
      // No occurred time is passed, so the base log gets null.
      super(classLog.getLogClass(), classLog.getLogType(), user, classLog.getEventName(),
         null, thrown, logId, towerData);

      if (this instanceof SNHWErrLog) {
         Trace.trace(TRACE_MASKT, "<> " + "SNHWErrLog(classLogInfo=" + classLog +
            ",user=0x" + HexString.toHex(user, true) +
            ",errorId=0x" + HexString.toHex(errorId, true) +
            ",errorReason=0x" + HexString.toHex(errorReason, true));
         Trace.trace(TRACE_MASKT, ",thrown=" + thrown +
            ",logId=" + logId + ",towerData=" + towerData + ")");
      }

      // Both setters write this log's own fields.
      setErrorId(errorId);
      setErrorReason(errorReason);

      if (this instanceof SNHWErrLog) {
         Trace.trace(TRACE_MASKT, "<- " + "SNHWErrLog()");
      }
   }


   public SNHWErrLog(ClassLogInfo classLog, short user, int towerCode, long towerData)
   {
      // user serves as both the user and the error id, and (int)towerData keeps only the low 32
      // bits as the error reason, so 0x100000005L gives 5. The two-argument getTowerData is this
      // class's private one, evaluated before the chained constructor runs.
      this(classLog, user, user, (int)towerData, null, null, getTowerData(towerCode, towerData));
      // EventId uses user as the error id, the same value this log stores.
      SNErrLog.setEventId(classLog, user);
      return;
   }


   /**
    * Unlike SNErrLog's version, the Refcode comes straight from the four towerCode bytes, with no
    * log class or type.
    */
   private static String getTowerData(int towerCode, long towerData)
   {
      Trace.trace(TRACE_MASKD, "-> getTowerData()");

      StringBuffer tempStrBuf = new StringBuffer();

      /*
         The Refcode is retrieved directly from the 4 byte towerCode.
         Tower Data is broken out into the Refcode_Ext.
      */
      tempStrBuf.append(HexString.toHex((byte)(towerCode >> 24), true));         // byte it up
      // Bytes go most significant first: 0x12345678 yields 0x12, 0x34, 0x56, 0x78 in that order.
      tempStrBuf.append(HexString.toHex((byte)((towerCode >> 16) & 0xff), true));// byte it up
      tempStrBuf.append(HexString.toHex((byte)((towerCode >> 8) & 0xff), true)); // byte it up
      tempStrBuf.append(HexString.toHex((byte)(towerCode & 0xff), true));        // byte it down

      refcode_ = tempStrBuf.toString().toUpperCase();

      tempStrBuf = new StringBuffer();

      // The eight towerData bytes go to RefcodeExt the same way; the top shift needs no mask
      // because the cast keeps only the low byte.
      tempStrBuf.append(HexString.toHex((byte)(towerData >> 56), true));          // byte 16 (rightjustified)
      tempStrBuf.append(HexString.toHex((byte)((towerData >> 48) & 0xff), true)); // byte 15
      tempStrBuf.append(HexString.toHex((byte)((towerData >> 40) & 0xff), true)); // byte 14
      tempStrBuf.append(HexString.toHex((byte)((towerData >> 32) & 0xff), true)); // byte 13
      tempStrBuf.append(HexString.toHex((byte)((towerData >> 24) & 0xff), true)); // byte 12
      tempStrBuf.append(HexString.toHex((byte)((towerData >> 16) & 0xff), true)); // byte 11
      tempStrBuf.append(HexString.toHex((byte)((towerData >> 8) & 0xff), true));  // byte 10
      tempStrBuf.append(HexString.toHex((byte)(towerData & 0xff), true));         // byte 09

      refcodeExt_ = tempStrBuf.toString().toUpperCase();

      tempStrBuf = new StringBuffer();

      // The result is Refcode and RefcodeExt joined by one space.
      tempStrBuf.append(refcode_).append(" ").append(refcodeExt_);

      Trace.trace(TRACE_MASKD, "<- getTowerData()");
      return (tempStrBuf.toString().toUpperCase());
   }

}
