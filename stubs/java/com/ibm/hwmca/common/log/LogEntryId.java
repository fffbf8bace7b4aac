/*
 * Stand-in for the console's common logging framework (com.ibm.hwmca.common.log.LogEntryId):
 * the id of one written log entry.
 */
package com.ibm.hwmca.common.log;

import java.util.concurrent.atomic.AtomicLong;

/**
 * LogEntryId
 *
 * <pre>Identifies one written log entry; each entry gets the next number.</pre>
 */
public class LogEntryId
{
   private static final AtomicLong lastId_ = new AtomicLong();

   private final long id_;


   LogEntryId()
   {
      id_ = lastId_.incrementAndGet();
   }


   public String toString()
   {
      return Long.toString(id_);
   }
}
