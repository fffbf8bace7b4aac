/*
 * Builds system event log entries. The event-id constructors wrap the id and any substitution
 * strings in an SNEventText and pass it, with the event source, to the LocalizableText
 * constructor, which hands both to SystemEventLog. Another constructor wraps an existing Log entry
 * instead. Each constructor traces its arguments once the superclass is built.
 */
package com.ibm.tracelog;

import com.ibm.hwmca.common.log.Log;
import com.ibm.hwmca.common.log.SystemEventLog;
import com.ibm.hwmca.common.util.LocalizableText;
import com.ibm.hwmca.common.util.Trace;

public class SNSystemEventLog extends SystemEventLog {
	private static final String TRACE_MASKT = "FSNMSELT";
	private static final String TRACE_MASKF = "FSNMSELF";
	private static final String TRACE_MASKD = "FSNMSELD";

	/**
	 * substitutions must be non-null, because its length is read for the trace after construction.
	 */
	public SNSystemEventLog(SNEventId eventId, String eventSource, String[] substitutions) {
		this(new SNEventText(eventId, substitutions), eventSource);
		Trace.trace("FFRMSELT: ","<-> SNSystemEventLog." + "SystemEventLog" + "(SystemEventId eventId=" + eventId + ", String eventName=" + eventSource + ", String[] substitutionText length=" + substitutions.length + ")");
	}
	

	/**
	 * Works like the three-argument form, but gives SNEventText null substitutions.
	 */
	public SNSystemEventLog(SNEventId eventId, String eventSource) {
		this(new SNEventText(eventId, null), eventSource);
		Trace.trace("FFRMSELT: ","<-> SNSystemEventLog." + "SystemEventLog" + "(SystemEventId eventId=" + eventId + ", String eventName=" + eventSource + ")");
	}


	public SNSystemEventLog(LocalizableText eventText, String eventSource) {
		super(eventText, eventSource);
		
		Trace.trace(TRACE_MASKT, "<> SNSystemEventLog(eventText=" + eventText + ",eventName=" + eventSource + ")");
	}

	public SNSystemEventLog(Log logEntry) {
		super(logEntry);
		
		Trace.trace(TRACE_MASKT, "<> SNSystemEventLog(logEntry=" + logEntry + ")");
	}
	

	public String toString() {
		return super.toString();
	}
}
