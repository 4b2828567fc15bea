// Stand-in for jlibrtp's RTPSession (the app imports jlibrtp under com.prinevel.externallibrary.jlibrtp; the library
// is not served on Maven Central). A small working RTP over the DatagramSockets given: sendData writes a 12-byte RTP
// header (version 2, payload type, sequence number, timestamp, SSRC) and the data to each participant's RTP port;
// a receive thread, started by RTPSessionRegister, parses the packets arriving on the RTP socket and passes each
// one's payload, with its sender, to the application as one DataFrame. No RTCP is sent; endSession closes both sockets.
package com.prinevel.externallibrary.jlibrtp;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public class RTPSession {
	private final DatagramSocket rtpSock;
	private final DatagramSocket rtcpSock;
	private final List<Participant> participants = new CopyOnWriteArrayList<Participant>();
	private final int ssrc;
	private RTPAppIntf appIntf;
	private int payloadType;
	private int seqNum;

	public RTPSession(DatagramSocket rtpSocket, DatagramSocket rtcpSocket) {
		this.rtpSock = rtpSocket;
		this.rtcpSock = rtcpSocket;
		Random random = new Random();
		this.ssrc = random.nextInt();
		this.seqNum = random.nextInt(0x10000);
	}

	public void RTPSessionRegister(RTPAppIntf rtpApp, Object rtcpApp, Object debugApp) {
		this.appIntf = rtpApp;
		Thread receiver = new Thread(new Runnable() {
			@Override
			public void run() {
				receive();
			}
		}, "RTPReceiver");
		receiver.setDaemon(true);
		receiver.start();
	}

	public void payloadType(int payloadType) {
		this.payloadType = payloadType;
	}

	/** Packets from any source are taken here, as with doAccept true. */
	public void naivePktReception(boolean doAccept) {
	}

	public void addParticipant(Participant p) {
		participants.add(p);
	}

	public void sendData(byte[] buf) throws IOException {
		byte[] packet = new byte[12 + buf.length];
		ByteBuffer.wrap(packet).put((byte) 0x80).put((byte) (payloadType & 0x7f)).putShort((short) seqNum++)
				.putInt((int) System.currentTimeMillis()).putInt(ssrc).put(buf);
		for (Participant p : participants) {
			rtpSock.send(new DatagramPacket(packet, packet.length, new InetSocketAddress(p.host, p.rtpPort)));
		}
	}

	public void endSession() {
		rtpSock.close();
		rtcpSock.close();
	}

	private void receive() {
		byte[] buffer = new byte[1500];
		while (!rtpSock.isClosed()) {
			DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
			try {
				rtpSock.receive(packet);
			} catch (IOException e) {
				return; // closed by endSession
			}
			byte[] data = packet.getData();
			int headerLength = 12 + 4 * (data[0] & 0x0f);
			if ((data[0] & 0xc0) != 0x80 || packet.getLength() < headerLength) {
				continue; // not RTP version 2
			}
			Participant from = new Participant(packet.getAddress().getHostAddress(), packet.getPort(), packet.getPort() + 1);
			byte[] payload = new byte[packet.getLength() - headerLength];
			System.arraycopy(data, headerLength, payload, 0, payload.length);
			appIntf.receiveData(new DataFrame(payload), from);
		}
	}
}
