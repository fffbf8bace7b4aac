/*
 * Tests that SNSystemEventLog writes a "System event" line to standard output. The event takes its
 * source and localized text either from an SNEventId or from a log entry's event name and
 * toString.
 */
package com.ibm.tracelog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SNSystemEventLogTest
{
   @Test
   void recordsASwitchManagerEventWithItsLocalizedText()
   {
      // The array lets the lambda keep the events it creates, so they can be checked after the
      // capture ends.
      SNSystemEventLog[] event = new SNSystemEventLog[2];

      String written = StandardOutput.of(() -> {
         // The String array fills in the profile name, so "gold" gives "Profile gold was created."
         event[0] = new SNSystemEventLog(SNEventId.PROFILE_CREATED, "SwitchManager", new String[] {"gold"});
         event[1] = new SNSystemEventLog(SNEventId.SWT_INIT_START, "SwitchManager");
      });

      assertEquals("SwitchManager: Profile gold was created.", event[0].toString());
      assertEquals("SwitchManager: Switch initialization started.", event[1].toString());
      assertTrue(written.contains(event[0] + "\n"), written);
   }


   @Test
   void recordsTheEventOfALogEntry()
   {
      // The event's source is the log's event name SWITCH, and its text is the log's toString.
      SNErrLog log = new SNErrLog(SNErrLog.SN_SWITCH_HARDWARE, SNErrLog.SWT, (short)1, "SWITCH", null,
         null, "LOG2", null);

      String written = StandardOutput.of(() -> new SNSystemEventLog(log));

      assertTrue(written.contains("SWITCH: " + log), written);
   }
}
