/*
 * Stand-in for the console's common logging framework (com.ibm.hwmca.common.util.LocalizableText):
 * only the members that the tracelog code calls.
 */
package com.ibm.hwmca.common.util;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * LocalizableText
 *
 * <pre>Text looked up by key in a resource bundle and formatted with substitution values.</pre>
 */
public class LocalizableText
{
   private final String bundleName_;
   private final String key_;
   private final String[] substitutionValues_;


   /**
    * public LocalizableText(String bundleName, String key, String[] substitutionValues)
    *
    * @param bundleName            <pre>Name of the ResourceBundle holding the text.</pre>
    * @param key                   <pre>Key of the text in the bundle.</pre>
    * @param substitutionValues    <pre>Values for {0}, {1}, ... in the text; may be null.</pre>
    */
   public LocalizableText(String bundleName, String key, String[] substitutionValues)
   {
      bundleName_ = bundleName;
      key_ = key;
      substitutionValues_ = substitutionValues;
   }


   /**
    * public String toString()
    *
    * @return <pre>The text in the default locale, with the substitution values in place.</pre>
    */
   public String toString()
   {
      String pattern = ResourceBundle.getBundle(bundleName_).getString(key_);
      return MessageFormat.format(pattern, (Object[])substitutionValues_);
   }
}
