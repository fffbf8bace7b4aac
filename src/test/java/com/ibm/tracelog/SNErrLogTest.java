/*
 * Tests SNErrLog and its two hardware subclasses by capturing what they write to standard output
 * through StandardOutput.of and searching that text for the expected fields. A hand-built switch
 * hardware log is shared by several tests. SNHWErrLog and SNSwtHWErrLog produce their output while
 * being constructed, so their constructors run inside the capture.
 */
package com.ibm.tracelog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.hwmca.common.log.ClassLogInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.junit.jupiter.api.Test;

class SNErrLogTest
{
   /**
    * Builds the log's tower data from error id 0x0123 and extension 0x55, then sets the id,
    * reason, event id and refcode extension one by one; the log starts with no blocks.
    */
   private static SNErrLog handMadeLog()
   {
      ClassLogInfo classInfo = new ClassLogInfo(SNErrLog.SN_SWITCH_HARDWARE, SNErrLog.SWT, "HANDMADE");
      SNErrLog log = new SNErrLog((byte)0, (byte)0, (short)7, null, null, null, "LOG1",
         SNErrLog.getTowerData(classInfo, (short)0x0123, 0x55L));
      log.setClassLogInfo(classInfo);
      log.setErrorId((short)0x0123);
      log.setErrorReason(0xab);
      // setEventId is static and takes the ClassLogInfo rather than the log. A later test shows
      // that the log's getEventId then returns whatever the last static call set.
      SNErrLog.setEventId(classInfo, (short)0x0123);
      log.setRefcodeExt(0x1234L);
      return log;
   }

   @Test
   void buildsWritesAndDescribesAHandMadeLog()
   {
      SNErrLog log = handMadeLog();
      log.addPrimaryBlk("by hand");

      String written = StandardOutput.of(() -> log.log());

      assertTrue(written.contains("(error): class=0xbb type=0x10 user=0x0007 event=HANDMADE logId=LOG1"),
         written);
      // The tower data is the 8-digit event id (class 0xbb, type 0x10, id 0x0123 giving BB100123),
      // then a space and the extension 0x55 padded to 16 digits.
      assertTrue(written.contains("towerData=BB100123 0000000000000055"), written);
      assertTrue(written.contains("block 0x03: EventId=BB100123\n      Refcode=BB100123\n" +
         "      RefcodeExt=0000000000001234\n      by hand"), written);
      assertTrue(log.toString().startsWith("com.ibm.tracelog.SNErrLog@"), log.toString());
      // toString lists class, type, user, error id and reason in that order, with the reason 0xab
      // padded to 8 digits.
      assertTrue(log.toString().contains("[0xbb,0x10,0x0007,0x0123,0x000000ab,"), log.toString());
      assertTrue(log.toString().endsWith(",LOG1]"), log.toString());
   }

   @Test
   void eachLogKeepsItsOwnErrorIdAndReason()
   {
      // Both logs come from the same helper, so changing the second log's id and reason must not
      // show up in the first log's getErrorId or toString.
      SNErrLog first = handMadeLog();
      SNErrLog second = handMadeLog();
      second.setErrorId((short)0x0456);
      second.setErrorReason(0xcd);

      assertEquals((short)0x0123, first.getErrorId());
      assertTrue(first.toString().contains(",0x0123,0x000000ab,"), first.toString());
   }

   @Test
   void logCarriesTheTimeItsCallerGave()
   {
      // 86400000 ms is one day after the epoch. The log must report and write this time, not the
      // time it was written.
      Date occurred = new Date(86400000L);
      SNErrLog log = new SNErrLog(SNErrLog.SN_SWITCH_HARDWARE, SNErrLog.SWT, (short)1, "SWITCH", occurred,
         null, "LOG3", null);

      String written = StandardOutput.of(() -> log.log());

      assertEquals(occurred, log.getTimestamp());
      assertTrue(written.contains("timestamp=" + occurred + "\n"), written);
   }

   @Test
   void errorBitAloneChoosesAnErrorOrAnInformationEntry()
   {
      SNErrLog log = handMadeLog();

      // Adding OMIT_FULL_TRACE to either call must not change the choice; only the ERROR bit
      // decides between an error entry and an information entry.
      assertTrue(StandardOutput.of(() -> log.log(SNErrLog.ERROR | SNErrLog.OMIT_FULL_TRACE))
         .contains("(error)"));
      assertTrue(StandardOutput.of(() -> log.log(SNErrLog.INFO | SNErrLog.OMIT_FULL_TRACE))
         .contains("(information)"));
   }

   @Test
   void eventIdAndRefcodesWriteEveryByteWithoutSignExtension()
   {
      SNErrLog log = handMadeLog();

      // 0x8001 and 0x80ff have their top bit set, and -2L is all ones except the last bit. The
      // expected strings show each value written unsigned, for example -2L as FFFFFFFFFFFFFFFE,
      // and a null ClassLogInfo writes ???? in place of class and type.
      SNErrLog.setEventId(null, (short)0x8001);
      assertEquals("????8001", log.getEventId());
      assertEquals("????80FF FFFFFFFFFFFFFFFE", SNErrLog.getTowerData(null, (short)0x80ff, -2L));
      log.setRefcodeExt(0x8000000000000001L);
      log.addPrimaryBlk(null);
      assertTrue(StandardOutput.of(() -> log.log()).contains("EventId=????8001\n      Refcode=????80FF\n" +
         "      RefcodeExt=8000000000000001\n"));
   }

   @Test
   void detailBlocksFollowThePayloadAndNeedBothLists()
   {
      SNErrLog log = handMadeLog();

      // A call with a null id list adds no block. The second call pairs strings with ids by
      // position, so the unpaired id 0x23 adds nothing and the log ends up with 2 blocks.
      log.addDetailDataBlks(new ArrayList(Arrays.asList("lost")), null);
      log.addDetailDataBlks(new ArrayList(Arrays.asList("a", "b")),
         new ArrayList(Arrays.asList((byte)0x21, (byte)0x22, (byte)0x23)));

      String written = StandardOutput.of(() -> log.log());
      assertEquals(2, log.getBlocks().size());
      assertTrue(written.contains("block 0x21: a\n   block 0x22: b\n"), written);
   }

   @Test
   void hardwareErrorLogTakesItsRefcodeFromTheTowerCode()
   {
      // SNHWErrLog gets class 0xbc, and its Refcode is the given tower code 0x1A2B3C4D rather than
      // its event id BC200005.
      String written = StandardOutput.of(() -> new SNHWErrLog((byte)0x20, (short)5, SNErrLog.ERROR,
         0x1A2B3C4D, 0x99L, "NONSWITCH", "fan failed",
         new ArrayList(Arrays.asList("fan 2")), new ArrayList(Arrays.asList((byte)0x30))));

      assertTrue(written.contains("(error): class=0xbc type=0x20 user=0x0005 event=NONSWITCH"), written);
      assertTrue(written.contains("towerData=1A2B3C4D 0000000000000099"), written);
      assertTrue(written.contains("EventId=BC200005\n      Refcode=1A2B3C4D\n" +
         "      RefcodeExt=0000000000000099\n      fan failed"), written);
      assertTrue(written.contains("block 0x30: fan 2"), written);
   }

   @Test
   void switchHardwareErrorLogIsClassBB()
   {
      // 0x100000002L does not fit in 32 bits, and the expected RefcodeExt 0000000100000002 shows
      // that all 64 bits are kept.
      String written = StandardOutput.of(() -> new SNSwtHWErrLog(SNErrLog.SWTLNK, (short)0x0042,
         SNErrLog.INFO, 0x100000002L, "SWITCH", "link down"));

      assertTrue(written.contains("(information): class=0xbb type=0x20 user=0x0042 event=SWITCH"), written);
      assertTrue(written.contains("EventId=BB200042\n      Refcode=BB200042\n" +
         "      RefcodeExt=0000000100000002\n      link down"), written);
   }
}
