/*
 * Stand-in for the console's common logging framework (com.ibm.hwmca.common.log.Log): only the
 * members that the tracelog code calls.  log() writes the entry to standard output.
 */
package com.ibm.hwmca.common.log;

import com.ibm.hwmca.common.util.HexString;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Log
 *
 * <pre>A log entry: its class, type, user, event name and blocks.</pre>
 */
public class Log
{
   private byte logClass_;
   private byte logType_;
   private final short user_;
   private String eventName_;
   private final Date occurred_;
   private final Throwable thrown_;
   private final String logId_;
   private final String towerData_;
   private Date written_;
   private final List<LogBlock> blocks_ = new ArrayList<LogBlock>();


   /**
    * public Log(byte logClass, byte logType, short user, String eventName, Date occurred,
    *            Throwable thrown, String logId, String towerData)
    *
    * @param logClass     <pre>Value of the log class.</pre>
    * @param logType      <pre>Value of the log type.</pre>
    * @param user         <pre>User information.</pre>
    * @param eventName    <pre>Name of event.</pre>
    * @param occurred     <pre>Time of the event; if null, the time the entry is written.</pre>
    * @param thrown       <pre>Optional Throwable object for exception.</pre>
    * @param logId        <pre>LogId associates this log with other related logs.</pre>
    * @param towerData    <pre>Tower data string.</pre>
    */
   public Log(byte logClass, byte logType, short user, String eventName, Date occurred,
              Throwable thrown, String logId, String towerData)
   {
      logClass_ = logClass;
      logType_ = logType;
      user_ = user;
      eventName_ = eventName;
      occurred_ = occurred;
      thrown_ = thrown;
      logId_ = logId;
      towerData_ = towerData;
   }


   public void add(byte blockId, Object data)
   {
      add(blockId, data, null);
   }


   /**
    * public void add(byte blockId, Object data, String description)
    *
    * @param blockId        <pre>Id of the block.</pre>
    * @param data           <pre>Data of the block.</pre>
    * @param description    <pre>Optional description written with the block; may be null.</pre>
    */
   public void add(byte blockId, Object data, String description)
   {
      synchronized (blocks_) {
         blocks_.add(new LogBlock(blockId, data, description));
      }
   }


   /**
    * public List getBlocks()
    *
    * @return <pre>The live list of this entry's LogBlocks.</pre>
    */
   public List getBlocks()
   {
      return blocks_;
   }


   public void setLogClass(byte logClass)
   {
      logClass_ = logClass;
   }


   public byte getLogClass()
   {
      return logClass_;
   }


   public void setLogType(byte logType)
   {
      logType_ = logType;
   }


   public byte getLogType()
   {
      return logType_;
   }


   public void setEventName(String eventName)
   {
      eventName_ = eventName;
   }


   public String getEventName()
   {
      return eventName_;
   }


   public short getUser()
   {
      return user_;
   }


   /**
    * public Date getTimestamp()
    *
    * @return <pre>The time given as occurred, else the time the entry was written (null before).</pre>
    */
   public Date getTimestamp()
   {
      return (occurred_ != null) ? occurred_ : written_;
   }


   public String getLogId()
   {
      return logId_;
   }


   /**
    * public LogEntryId log()
    *
    * <pre>Writes the entry as an error.</pre>
    *
    * @return <pre>LogEntryId</pre>
    */
   public LogEntryId log()
   {
      return log(LogAttributes.ERROR_LOG);
   }


   /**
    * public LogEntryId log(LogAttributes attributes)
    *
    * <pre>Writes the entry, then each of its blocks, to standard output.</pre>
    *
    * @param attributes    <pre>Error or information, and the attributes that go with it.</pre>
    *
    * @return <pre>LogEntryId of the written entry</pre>
    */
   public LogEntryId log(LogAttributes attributes)
   {
      written_ = new Date();
      LogEntryId entryId = new LogEntryId();

      StringBuffer entry = new StringBuffer("Log entry ").append(entryId)
         .append(" (").append(attributes).append(")")
         .append(": class=0x").append(HexString.toHex(logClass_, true))
         .append(" type=0x").append(HexString.toHex(logType_, true))
         .append(" user=0x").append(HexString.toHex(user_, true))
         .append(" event=").append(eventName_)
         .append(" logId=").append(logId_).append("\n");
      entry.append("   towerData=").append(towerData_).append("\n");
      entry.append("   thrown=").append(thrown_).append("\n");
      entry.append("   timestamp=").append(getTimestamp()).append("\n");
      String details = getDetails();
      if (details != null) {
         entry.append("   ").append(details).append("\n");
      }

      synchronized (blocks_) {
         for (LogBlock block : blocks_) {
            entry.append("   block 0x").append(HexString.toHex(block.getBlockId(), true));
            if (block.description_ != null) {
               entry.append(" (").append(block.description_).append(")");
            }
            entry.append(": ").append(String.valueOf(block.data_).replace("\n", "\n      "))
                 .append("\n");
         }
      }

      System.out.print(entry);
      System.out.flush();
      return entryId;
   }


   /**
    * protected String getDetails()
    *
    * @return <pre>A line of values that a kind of log adds to its written entry, or null.</pre>
    */
   protected String getDetails()
   {
      return null;
   }
}
