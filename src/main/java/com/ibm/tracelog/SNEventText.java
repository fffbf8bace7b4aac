package com.ibm.tracelog;

import com.ibm.hwmca.common.util.LocalizableText;
import com.ibm.hwmca.common.util.Trace;

/**
 * SNEventText
 *
 * <pre>Provides localizable message text for Switch Manager events.</pre>
 *
 */
public class SNEventText extends LocalizableText
{
   /* Trace group ID's */
   private final static String TRACE_MASKT = "FSNMFETT";   // trace
   private final static String TRACE_MASKF = "FSNMFETF";   // flow
   private final static String TRACE_MASKD = "FSNMFETD";   // data


   /**
    * The message key is the id in decimal inside the "com/ibm/tracelog/swtevent" resource. Id 3
    * looks up key "3". eventId must be non-null.
    */
   public SNEventText(SNEventId eventId, String[] substitutionValues)
   {
      /* Construct object from common text description text */
      super("com/ibm/tracelog/swtevent", Short.toString(eventId.shortValue()), substitutionValues);
      // Concatenating the array prints its identity, not its contents.
      Trace.trace(TRACE_MASKT, "<> " + "SNEventText(eventId=" +
         eventId + ",subst=" + substitutionValues + ")");

      return;
   }


   public SNEventText(SNEventId eventId)
   {
      this(eventId, null);
   }

}
