import com.ibm.tracelog.JNITraceit;
import com.ibm.tracelog.SNErrLog;
import com.ibm.tracelog.SNEventId;
import com.ibm.tracelog.SNHWErrLog;
import com.ibm.tracelog.SNMicrocodeLog;
import com.ibm.tracelog.SNSwtHWErrLog;
import com.ibm.tracelog.SNSystemEventLog;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * TracelogExample
 *
 * <pre>Writes one entry of each kind of SN log, a system event and a trace record.</pre>
 */
public class TracelogExample
{
   public static void main(String[] args)
   {
      // microcode log with one detail block, without full trace
      new SNMicrocodeLog((byte)0x10, (short)0x0123, SNErrLog.ERROR | SNErrLog.OMIT_FULL_TRACE,
         0x1234L, "SNEXAMPLE", "switch agent lost its connection",
         new ArrayList<Object>(Arrays.asList("retry count 3")), new ArrayList<Object>(Arrays.asList((byte)4)));

      // non-switch hardware error log: the Refcode is the tower code
      new SNHWErrLog(SNErrLog.RISER, (short)5, SNErrLog.ERROR, 0x1A2B3C4D, 0x99L, "RISER", "riser card failed");

      // switch hardware error log
      new SNSwtHWErrLog(SNErrLog.SWTLNK, (short)0x0042, SNErrLog.INFO, 0x2L, "SWITCHLINK", "link 2 down");

      new SNSystemEventLog(SNEventId.PROFILE_CREATED, "SwitchManager", new String[] {"gold"});

      int rc = new JNITraceit().Traceit(JNITraceit.WARNING, (byte)1, "TracelogExample.java", 34,
         (byte)JNITraceit.FORMATTED_MESG, Thread.currentThread().getName(),
         Long.toString(ProcessHandle.current().pid()), "main()", 0, "ok", 0L, 0L, 0L, 0, null,
         "example trace record");
      System.out.println("Traceit returned " + rc);
   }
}
