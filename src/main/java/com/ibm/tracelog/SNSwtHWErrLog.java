package com.ibm.tracelog;

import com.ibm.hwmca.common.log.ClassLogInfo;
import com.ibm.hwmca.common.util.HexString;
import com.ibm.hwmca.common.util.Trace;

import java.util.ArrayList;

public class SNSwtHWErrLog extends SNErrLog {
	
	public SNSwtHWErrLog(byte logType, short user, int rasData, long errorData, String eventName, String eventLogText) {
		// Both convenience constructors use log class SN_SWITCH_HARDWARE (0xbb). The primary block
		// is added before log() so that it is part of the entry written.
		this(new ClassLogInfo(SN_SWITCH_HARDWARE, logType, eventName), user, errorData);
		addPrimaryBlk(eventLogText);
		log(rasData);
	}

	public SNSwtHWErrLog(byte logType, short user, int rasData, long errorData, String eventName, String eventLogText, ArrayList detailData, ArrayList detailDataIDs) {
		this(new ClassLogInfo(SN_SWITCH_HARDWARE, logType, eventName), user, errorData);
		addPrimaryBlk(eventLogText);
		// The detail blocks also have to be in place before log(rasData) runs.
		addDetailDataBlks(detailData, detailDataIDs);
		log(rasData);
	}

	public SNSwtHWErrLog(ClassLogInfo classLogInfo, short user, short errorId, int errorReason, Throwable throwable, String logId, String towerData) {
		super(classLogInfo.getLogClass(), classLogInfo.getLogType(), user, classLogInfo.getEventName(), null, throwable, logId, towerData);
		
		if (this instanceof SNSwtHWErrLog) {
			Trace.trace(TRACE_MASKT, "<> SNSwtHWErrLog(classLogInfo=" + classLogInfo + ",user=0x" + HexString.toHex(user, true)  + ",errorId=0x" + HexString.toHex(errorId, true) + ",errorReason=0x" + HexString.toHex(errorReason, true));
			Trace.trace(TRACE_MASKT, ",thrown=" + throwable + ",logId=" + logId + ",towerData=" + towerData + ")");
		}
		
		setErrorId(errorId);
		setErrorReason(errorReason);
		
		if (this instanceof SNSwtHWErrLog) {
			Trace.trace(TRACE_MASKT, "<- SNSwtHWErrLog()");
		}
	}

	/**
	 * The (int) cast keeps only the low 32 bits of errorData as errorReason, so 0x100000002L gives
	 * 2. getTowerData still receives the full long.
	 */
	public SNSwtHWErrLog(ClassLogInfo classLogInfo, short errorId, long errorData) {
		// errorId is used both as the user and as the error id
		this(classLogInfo, errorId, errorId, (int) errorData, null, null, getTowerData(classLogInfo, errorId, errorData));
		
		setEventId(classLogInfo, errorId);
	}
}
