// Stand-in for jlibrtp's RTPAppIntf (see RTPSession.java): what the application implements to get RTP data.
// frameSize and userEvent are not called here: each packet is one frame, and no RTCP events are raised.
package com.prinevel.externallibrary.jlibrtp;

public interface RTPAppIntf {
	void receiveData(DataFrame frame, Participant participant);

	void userEvent(int type, Participant[] participant);

	int frameSize(int payloadType);
}
