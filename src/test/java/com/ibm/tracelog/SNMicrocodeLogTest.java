/*
 * Tests SNMicrocodeLog: the fields and blocks it writes, and how the trace bits of a log call
 * decide which trace blocks are added or removed. It also tests the SNMicrocodeLogAttributes that
 * carry those choices. After each log call, the block ids are read back from getBlocks to see
 * which traces remain and in what order.
 */
package com.ibm.tracelog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.hwmca.common.log.ClassLogInfo;
import com.ibm.hwmca.common.log.LogBlock;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class SNMicrocodeLogTest
{
   /**
    * These are the block ids that the assertions expect for the full, process and thread traces.
    */
   private static final byte FULL = (byte)0xEF;
   private static final byte PROCESS = (byte)0xEE;
   private static final byte THREAD = (byte)0xED;

   private static List<Byte> blockIds(SNMicrocodeLog log)
   {
      List<Byte> ids = new ArrayList<Byte>();
      for (Object block : log.getBlocks()) {
         ids.add(((LogBlock)block).getBlockId());
      }
      return ids;
   }

   private static SNMicrocodeLog logWithoutBlocks()
   {
      // A log built from a ClassLogInfo starts with no blocks, which the block-id checks after
      // each log call depend on.
      return new SNMicrocodeLog(new ClassLogInfo(SNErrLog.MICROCODE_SN, (byte)0x10, "SNTEST"),
         (short)0x0123, 0x1234L);
   }

   @Test
   void writesErrorEntryWithPrimaryDetailAndTraceBlocks()
   {
      String written = StandardOutput.of(() -> new SNMicrocodeLog((byte)0x10, (short)0x0123,
         SNErrLog.ERROR, 0x1234L, "SNTEST", "switch lost",
         new ArrayList(Arrays.asList("detail one")), new ArrayList(Arrays.asList((byte)4))));

      assertTrue(written.contains("(error"), written);
      assertTrue(written.contains("class=0xbd type=0x10"), written);
      // The error reason is the 0x1234 argument, padded to 8 hex digits.
      assertTrue(written.contains("errorId=0x0123 errorReason=0x00001234"), written);
      assertTrue(written.contains("Refcode=BD100123\n      RefcodeExt=0000000000001234\n      switch lost"),
         written);
      assertTrue(written.contains("block 0x04: detail one"), written);
      // the full trace block holds the trace that getTowerData wrote
      assertTrue(written.matches("(?s).*block 0xef: .*FSNMAMLD -> getTowerData\\(\\).*"), written);
      assertTrue(written.contains("block 0xee: "), written);
      assertTrue(written.contains("block 0xed: "), written);
   }

   @Test
   void eventIdIsClassTypeAndErrorId()
   {
      String written = StandardOutput.of(() -> new SNMicrocodeLog((byte)0x10, (short)0x0123,
         SNErrLog.ERROR, 0x1234L, "SNTEST", null));

      assertTrue(written.contains("EventId=BD100123\n"), written);
   }

   @Test
   void omitBitsOfTheTraceLevelDropTheirTracesAndNoErrorBitWritesInformation()
   {
      SNMicrocodeLog log = logWithoutBlocks();

      // INFO with two omit bits writes information with attribs 0x0a00, which is 0x0200 | 0x0800.
      // Only the process trace block is added.
      String written = StandardOutput.of(() -> log.log(SNErrLog.INFO | SNErrLog.OMIT_FULL_TRACE |
         SNErrLog.OMIT_THREAD_TRACE));

      assertTrue(written.contains("(information attribs=0x0a00)"), written);
      assertEquals(Arrays.asList(PROCESS), blockIds(log));
   }

   @Test
   void aTraceLevelLeavesTheSharedErrorAttributesAlone()
   {
      SNMicrocodeLog withoutFullTrace = logWithoutBlocks();
      SNMicrocodeLog withDefaultErrorTraces = logWithoutBlocks();

      // Logging the first entry with an omit bit must leave the shared ERROR_LOG attributes
      // unchanged, so the second entry still gets all three traces in the order full, process,
      // thread.
      StandardOutput.of(() -> {
         withoutFullTrace.log(SNErrLog.ERROR | SNErrLog.OMIT_FULL_TRACE);
         withDefaultErrorTraces.log(SNMicrocodeLogAttributes.ERROR_LOG);
      });

      assertEquals(Arrays.asList(FULL, PROCESS, THREAD), blockIds(withDefaultErrorTraces));
   }

   @Test
   void traceBlocksAlreadyPresentAreKeptWhenWantedAndRemovedWhenOmitted()
   {
      SNMicrocodeLog log = logWithoutBlocks();
      // Full and thread trace blocks already exist before logging. With the thread trace omitted,
      // that block is removed, the earlier full trace keeps its text, and a process trace is
      // appended after block 0x05.
      log.add(FULL, "full trace taken earlier", null);
      log.add(THREAD, "thread trace taken earlier", null);
      log.add((byte)5, "other data");

      String written = StandardOutput.of(() -> log.log(new SNMicrocodeLogAttributes(true, false, true,
         true, true, false, (byte)0)));

      assertEquals(Arrays.asList(FULL, (byte)5, PROCESS), blockIds(log));
      assertTrue(written.contains("block 0xef: full trace taken earlier"), written);
   }

   @Test
   void attributesChooseOmittedTracesAndRestartLevel()
   {
      SNMicrocodeLogAttributes attributes = new SNMicrocodeLogAttributes(true, false, true, false,
         true, true, (byte)2);

      assertFalse(attributes.isFullTrace());
      assertTrue(attributes.isProcessTrace());
      assertTrue(attributes.isThreadTrace());

      // The attributes were built with restart 2 (0x1000) and with the full trace omitted.
      // setTraceLevel replaces the omit bits, so only the thread omit bit 0x0800 stays. Restart 1
      // adds 0x0100 without removing 0x1000, so the total is 0x1900.
      attributes.setRestart((byte)1);
      attributes.setTraceLevel(SNErrLog.OMIT_THREAD_TRACE);
      assertTrue(attributes.isFullTrace());
      assertFalse(attributes.isThreadTrace());
      assertEquals("error attribs=0x1900", attributes.toString());
   }
}
