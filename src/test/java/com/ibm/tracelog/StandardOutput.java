package com.ibm.tracelog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * StandardOutput
 *
 * <pre>Runs test code and gives what it wrote to standard output, where the logs are written.</pre>
 */
final class StandardOutput
{
   static String of(Runnable code)
   {
      PrintStream original = System.out;
      ByteArrayOutputStream written = new ByteArrayOutputStream();
      System.setOut(new PrintStream(written, true));
      try {
         code.run();
      } finally {
         System.setOut(original);
      }
      return written.toString();
   }
}
