// Stand-in for jlibrtp's DataFrame (see RTPSession.java): the payload of one received RTP packet.
package com.prinevel.externallibrary.jlibrtp;

public class DataFrame {
	private final byte[] data;

	DataFrame(byte[] data) {
		this.data = data;
	}

	public byte[] getConcatenatedData() {
		return data;
	}
}
