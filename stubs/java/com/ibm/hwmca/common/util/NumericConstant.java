/*
 * Stand-in for the console's common logging framework (com.ibm.hwmca.common.util.NumericConstant):
 * only the members that the tracelog code calls.
 */
package com.ibm.hwmca.common.util;

/**
 * NumericConstant
 *
 * <pre>Base of type-safe enumerations with a short value.</pre>
 */
public class NumericConstant
{
   private final short value_;


   protected NumericConstant(short value)
   {
      value_ = value;
   }


   public short shortValue()
   {
      return value_;
   }


   public String toString()
   {
      return Short.toString(value_);
   }
}
