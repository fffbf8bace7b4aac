/*
 * Stand-in for the console's common logging framework (com.ibm.hwmca.common.util.HexString):
 * only the members that the tracelog code calls.
 */
package com.ibm.hwmca.common.util;

/**
 * HexString
 *
 * <pre>Writes integral values as hex digits.</pre>
 */
public class HexString
{
   /**
    * public static String toHex(byte value, boolean pad)
    *
    * <pre>Hex digits of a byte.</pre>
    *
    * @param value    <pre>Value to write.</pre>
    * @param pad      <pre>If true, the digits are padded with zeros to 2.</pre>
    *
    * @return <pre>String of hex digits</pre>
    */
   public static String toHex(byte value, boolean pad)
   {
      return toHex(value & 0xffL, 2, pad);
   }


   /**
    * public static String toHex(short value, boolean pad)
    *
    * <pre>Hex digits of a short.</pre>
    *
    * @param value    <pre>Value to write.</pre>
    * @param pad      <pre>If true, the digits are padded with zeros to 4.</pre>
    *
    * @return <pre>String of hex digits</pre>
    */
   public static String toHex(short value, boolean pad)
   {
      return toHex(value & 0xffffL, 4, pad);
   }


   /**
    * public static String toHex(int value, boolean pad)
    *
    * <pre>Hex digits of an int.</pre>
    *
    * @param value    <pre>Value to write.</pre>
    * @param pad      <pre>If true, the digits are padded with zeros to 8.</pre>
    *
    * @return <pre>String of hex digits</pre>
    */
   public static String toHex(int value, boolean pad)
   {
      return toHex(value & 0xffffffffL, 8, pad);
   }


   private static String toHex(long unsignedValue, int width, boolean pad)
   {
      StringBuffer hex = new StringBuffer(Long.toHexString(unsignedValue));
      while (pad && (hex.length() < width)) {
         hex.insert(0, '0');
      }
      return hex.toString();
   }
}
