package com.ibm.tracelog;

import com.ibm.hwmca.common.util.NumericConstant;

/**
 * SNEventId
 *
 * <pre>Provides the type-safe enumeration for Switch Manager event Ids.</pre>
 *
 *
 */
public class SNEventId extends NumericConstant
{

   /** Event Id for switch initialization start */
   public static final SNEventId SWT_INIT_START = new SNEventId((short)1);
   /** Event Id for switch initialization end */
   public static final SNEventId SWT_INIT_END = new SNEventId((short)2);
   /** Event Id for PROFILE_CREATED events. */
   public static final SNEventId PROFILE_CREATED = new SNEventId((short)3);

   /**
    * Protected, so the only ids are the constants declared here or in subclasses.
    */
   protected SNEventId(short value) {
      super(value);
   }
}
