/*
 * Checks that JNITraceit.Traceit returns 0 and appends one text line per call to the file named by
 * the JNITRACE_FILE environment variable. The file's size is read before the calls, and only the
 * text after that point is compared, so records from earlier runs don't affect the result.
 */
package com.ibm.tracelog;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class JNITraceitTest
{
   @Test
   void writesTraceRecordsThroughTheNativeTraceit() throws Exception
   {
      Path file = Path.of(System.getenv("JNITRACE_FILE"));
      // A file that does not exist yet counts as size 0, so the whole file is compared once the
      // first record creates it.
      long before = Files.exists(file) ? Files.size(file) : 0;
      JNITraceit traceit = new JNITraceit();

      assertEquals(0, traceit.Traceit(JNITraceit.WARNING, (byte)1, "Switch.java", 42,
         (byte)JNITraceit.FORMATTED_MESG, "main", "17", "init()", 0, "ok", 0x10L, 0x20L, 0x500507L,
         0, null, "switch up"));
      // The data length of 3 with a four-character array expects only "abc" in the record, and the
      // null thread, message and text each appear as the word null.
      assertEquals(0, traceit.Traceit(JNITraceit.HARDWARE_ERR, (byte)2, "Link.java", 7,
         (byte)JNITraceit.UNFORMATTED_DATA, null, "17", "scan()", -1, null, 0L, 0L, 0L,
         3, new char[] {'a', 'b', 'c', 'd'}, null));

      String records = new String(Files.readAllBytes(file), StandardCharsets.UTF_8).substring((int)before);
      assertEquals("ll=0x08 trcc=0x01 sysid=1 file=Switch.java line=42 thread=main process=17 " +
         "procedure=init() rc=0 msg=ok saddr=0x10 lba=0x20 hswwn=0x500507 data=null text=switch up\n" +
         "ll=0x80 trcc=0x02 sysid=2 file=Link.java line=7 thread=null process=17 procedure=scan() " +
         "rc=-1 msg=null saddr=0x0 lba=0x0 hswwn=0x0 data=abc text=null\n", records);
   }
}
