/*
 * Stand-in for the console's common logging framework (com.ibm.hwmca.common.log.LogBlock):
 * only the members that the tracelog code calls.
 */
package com.ibm.hwmca.common.log;

/**
 * LogBlock
 *
 * <pre>One block of a log entry: its block id and its data.</pre>
 */
public class LogBlock
{
   private final byte blockId_;
   final Object data_;
   final String description_;


   LogBlock(byte blockId, Object data, String description)
   {
      blockId_ = blockId;
      data_ = data;
      description_ = description;
   }


   public byte getBlockId()
   {
      return blockId_;
   }
}
