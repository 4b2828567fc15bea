// Stand-in for jlibrtp's Participant (see RTPSession.java): a peer's host and RTP port (no RTCP is sent).
package com.prinevel.externallibrary.jlibrtp;

public class Participant {
	final String host;
	final int rtpPort;

	public Participant(String networkAddress, int rtpPort, int rtcpPort) {
		this.host = networkAddress;
		this.rtpPort = rtpPort;
	}
}
